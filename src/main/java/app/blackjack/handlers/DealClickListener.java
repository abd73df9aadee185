/*
 * Handles a deal click in two independent steps. If a surrender is offered, it blanks and disables
 * the action buttons and settles the hand through payout. If the ride offer is open, it resets the
 * round state and clears the table. It then posts on one Handler a PayoutTicker for each unit of
 * the last payout, each moving one unit from cash into the bet. A final ticker comes last; it sets
 * handFinished to 2 and calls deal. Both steps can run on the same click.
 */
package app.blackjack.handlers;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.CustomButton;
import com.weldazo.video_blackjack.R;

// Click listener that settles a surrendered hand, or lets the last payout
// ride as the next bet and counts it in unit by unit.
public final class DealClickListener implements View.OnClickListener {

    public final Blackjack_main game;
    public final Button betButton;
    public final Button dealButton;
    public final CustomButton gamesButton;
    public final Button maxButton;
    public final Button extraButton;

    public DealClickListener(Blackjack_main activity, Button bet, Button deal, CustomButton games, Button max, Button extra) {
        this.game = activity;
        this.betButton = bet;
        this.dealButton = deal;
        this.gamesButton = games;
        this.maxButton = max;
        this.extraButton = extra;
    }

    @Override
    public void onClick(View v) {
        // This block does not return. After the surrender payout, the ride block below still runs
        // if keepGamesButton is set.
        if (game.surrenderOffered) {
            betButton.setText("");
            dealButton.setText("");
            gamesButton.setText("");
            maxButton.setText("");
            betButton.setEnabled(false);
            dealButton.setEnabled(false);
            maxButton.setEnabled(false);
            gamesButton.setEnabled(false);
            // With helpAlwaysEnabled set, the extra button keeps its text and enabled state.
            if (!game.helpAlwaysEnabled) {
                extraButton.setEnabled(false);
                extraButton.setText("");
            }
            // An open double down offer lapses, so half the bet comes back undoubled.
            game.doubledDown = false;
            game.handResult = 0;
            game.payout();
        }
        if (game.keepGamesButton) {
            gamesButton.setEnabled(false);
            gamesButton.setText("");
            gamesButton.setRed(false);
            game.keepGamesButton = false;
            if (game.modernMachine) {
                maxButton.setAnimation(AnimationUtils.loadAnimation(game, R.anim.press));
            }
            game.rideStreak++;
            // payoutAmount is captured before bet is zeroed. It fixes both the number of tickers
            // posted and, through payoutCount, lastBet.
            int payoutAmount = game.payoutCount;
            FrameLayout playersCardsFrame = (FrameLayout)game.findViewById(R.id.players_cards);
            playersCardsFrame.setVisibility(View.VISIBLE);
            final FrameLayout playerSplitFrame = (FrameLayout)game.findViewById(R.id.player_split);
            playerSplitFrame.setVisibility(View.GONE);
            game.lastBet = game.payoutCount;
            game.splitState = 0;
            game.lastSplit = false;
            game.doubledDown = false;
            game.playerTotal = 0;
            game.dealerTotal = 0;
            // Clears all seven dealerTotals slots, 0 to 6, which is the range ChipCountUpdater
            // reads from.
            for (int i = 0; i < 7; i++) {
                game.dealerTotals[i] = 0;
            }
            game.handFinished = 1;
            game.payingOut = true;
            game.shuffle();
            // statsPlayed grows by units times the denomination value. For example, 30 units at a
            // denomination of 0.25 would add 7.5.
            game.statsPlayed += payoutAmount * Blackjack_main.DENOMINATIONS[game.denominationIndex];
            game.updateCredits();
            game.clearDealerCards();
            game.clearPlayerCards();
            game.showGameOver(false);
            game.showDealBlink(false);
            final TextView buttonBet2 = (TextView)game.findViewById(R.id.button_bet);
            buttonBet2.setText("");
            final TextView buttonDeal2 = (TextView)game.findViewById(R.id.button_deal);
            buttonDeal2.setText("");
            final TextView buttonMax = (TextView)game.findViewById(R.id.button_max);
            buttonMax.setText("");
            buttonBet2.setEnabled(false);
            buttonDeal2.setEnabled(false);
            buttonMax.setEnabled(false);
            // The per-unit delay shrinks as the payout grows against maxBet. The checks run in
            // rising order, so the last match wins. With maxBet 20, a payout of 15 ticks every 120
            // ms, 50 every 60 ms, 150 every 30 ms and 250 every 10 ms.
            int payoutDelay = 120;
            if (payoutAmount > game.maxBet) {
                payoutDelay = 60;
            }
            if (payoutAmount > game.maxBet * 5) {
                payoutDelay = 30;
            }
            if (payoutAmount > game.maxBet * 10) {
                payoutDelay = 10;
            }
            final Handler handler = new Handler();
            // bet starts at zero because each ticker adds one to it. After all tickers run, it
            // equals payoutAmount.
            game.bet = 0;
            for (int j = 0; j < payoutAmount; ++j) {
                final PayoutTicker payoutTicker = new PayoutTicker(this, 0);
                // Ticker j runs at j times the delay, so the first runs at once and the units
                // arrive evenly spaced.
                handler.postDelayed(payoutTicker, j * payoutDelay);
            }
            final PayoutTicker payoutTicker2 = new PayoutTicker(this, 1);
            // The finishing ticker is scheduled one step after the last unit, at payoutAmount
            // times the delay. With payoutAmount 0, no unit tickers are posted and it runs at
            // once.
            handler.postDelayed(payoutTicker2, payoutAmount * payoutDelay);
        }
    }
}
