/*
 * Handles presses of the deal button, which acts as DEAL or as HIT depending on game.handFinished.
 * A deal checks cash against the stake and resets the per-hand fields of the Blackjack_main
 * activity. It then takes the stake from cash and sets handFinished to 2 before game.deal() deals,
 * so the next press becomes a hit. A hit first withdraws any open double-down, surrender or split
 * offer. It then draws the next card from game.deck and stores it under the hand in play before
 * updatePlayerTotal recomputes the total. All game state lives in the activity; the listener keeps
 * only its buttons.
 */
package app.blackjack.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.CustomButton;
import com.weldazo.video_blackjack.R;

/**
 * The deal button: DEAL with the current bet while no hand is in play (handFinished 1), and HIT
 * for the hand in play while one is (handFinished 2). The help button is left to deal(), which
 * turns it off, and to DelayedDealTask, which brings it back.
 */
public final class DealButtonListener implements View.OnClickListener {
    public final Blackjack_main game;
    public final Button dealButton;
    public final Button maxButton;
    public final CustomButton gamesButton;

    public DealButtonListener(Blackjack_main activity, Button deal, Button max, CustomButton games, Button help) {
        this.game = activity;
        this.dealButton = deal;
        this.maxButton = max;
        this.gamesButton = games;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 1, not only 2, sends the press to hit().
        if (game.handFinished == 1) {
            deal();
        } else {
            hit();
        }
    }

    private void deal() {
        if (game.modernMachine) {
            dealButton.setAnimation(AnimationUtils.loadAnimation(game, R.anim.press));
        }
        // With no cash the first two presses show a toast, and later ones open the rebuy dialog.
        if (game.cash == 0.0F) {
            // auxCounter is raised before the test and is not reset here, so after the second
            // broke press every later one opens the dialog.
            if (++game.auxCounter > 2) {
                game.showRebuyDialog();
            } else {
                Toast.makeText(game, Blackjack_main.brokeMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Stake in dollars is bet units times the denomination; for example, 5 units at a
        // denomination of 0.25 would stake 1.25.
        float stake = game.bet * Blackjack_main.DENOMINATIONS[game.denominationIndex];
        // A bet that the cash does not cover switches the meter to cash and deals nothing.
        if (stake > game.cash) {
            game.showCash = true;
            game.updateCredits();
            return;
        }
        if (game.soundOn) {
            Blackjack_main.soundPool.play(game.sounds[game.fullSound ? 7 : 0], 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // A games button still lit from the previous hand is blanked and unlit before the new
        // deal.
        if (game.keepGamesButton) {
            gamesButton.setEnabled(false);
            gamesButton.setText("");
            gamesButton.setRed(false);
            game.keepGamesButton = false;
        }
        game.rideStreak = 0;
        ((FrameLayout) game.findViewById(R.id.players_cards)).setVisibility(View.VISIBLE);
        ((FrameLayout) game.findViewById(R.id.player_split)).setVisibility(View.GONE);
        // Split, double-down and total fields are cleared before shuffling, so nothing from the
        // last hand reaches updatePlayerTotal.
        game.splitState = 0;
        game.lastSplit = false;
        game.doubledDown = false;
        game.playerTotal = 0;
        game.dealerTotal = 0;
        for (int i = 0; i < 7; i++) {
            game.dealerTotals[i] = 0;
        }
        game.lastBet = game.bet;
        // While payingOut is set, SwipeActions refuses machine switches.
        game.payingOut = true;
        game.shuffle();
        // The stake leaves cash at once, rounded to cents.
        game.cash = (float) (Math.round(((double) game.cash - stake) * 100.0D) / 100.0D);
        game.statsPlayed += stake;
        game.updateCredits();
        game.clearDealerCards();
        game.clearPlayerCards();
        game.showGameOver(false);
        game.showDealBlink(false);
        // Set before game.deal() so that the next press of this button goes to hit().
        game.handFinished = 2;
        game.deal();
    }

    private void hit() {
        // Taking a card withdraws the double down, surrender and split offers.
        if (game.doubledDown) {
            maxButton.setEnabled(false);
            maxButton.setText("");
            game.doubledDown = false;
        }
        if (game.surrenderOffered) {
            gamesButton.setEnabled(false);
            gamesButton.setText("");
            game.surrenderOffered = false;
        }
        if (game.splitState == 1) {
            Button optionsButton = (Button) game.findViewById(R.id.button_options);
            optionsButton.setEnabled(false);
            optionsButton.setText("");
            game.splitState = 0;
        }
        if (game.soundOn) {
            Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // deckPosition is pre-incremented, so it always names the last card dealt. Only positions
        // 3 to 6 are stored in fields below.
        int card = game.deck[++game.deckPosition];
        int position = ++game.splitHandCardIndex;
        // splitCard2..6 hold the second split hand; the plain hand and the first split hand use
        // playerCard1..6.
        if (game.splitState == 3) {
            if (position == 3) {
                game.splitCard3 = card;
            }
            if (position == 4) {
                game.splitCard4 = card;
            }
            if (position == 5) {
                game.splitCard5 = card;
            }
            if (position == 6) {
                game.splitCard6 = card;
            }
            game.showSplitCard2(position, card);
            game.updatePlayerTotal(2);
            return;
        }
        if (position == 3) {
            game.playerCard3 = card;
        }
        if (position == 4) {
            game.playerCard4 = card;
        }
        if (position == 5) {
            game.playerCard5 = card;
        }
        if (position == 6) {
            game.playerCard6 = card;
        }
        // The state is read before updatePlayerTotal, which can move splitState from 2 to 3.
        // Comparing the old and new values detects that the first split hand has just ended.
        int state = game.splitState;
        if (state == 2) {
            game.showSplitCard(position, card);
        } else {
            game.showPlayerCard(position, card);
        }
        game.updatePlayerTotal(1);
        // A first split hand that ends on this card hands play to the second hand.
        if (state == 2 && game.splitState == 3) {
            // The second hand's own second card is drawn at position 2 when play reaches it.
            game.showSplitCard2(2, game.splitCard2);
            game.updatePlayerTotal(2);
        }
    }
}
