package app.blackjack.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.CustomButton;
import com.weldazo.video_blackjack.CustomButtonThree;
import com.weldazo.video_blackjack.R;

import java.util.Random;

// Simple deferred tasks posted via Handler.  Each instance is bound to a
// specific Blackjack_main and a known type via `taskId`.
public final class GameUpdateTask implements Runnable {

    public final Blackjack_main game;
    public final int taskId;

    public GameUpdateTask(Blackjack_main activity, int taskId) {
        this.game = activity;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // taskId 0 to 10 each select one fixed step; any other value, negative ones included, runs
        // the bonus branch under default.
        switch (taskId) {
            case 0:
                // Restore the table display and make the bet buttons clickable again.
                final ImageView marble = (ImageView)game.findViewById(R.id.marble);
                if (game.showDealerBust) {
                    marble.setVisibility(View.VISIBLE);
                } else {
                    marble.setVisibility(View.INVISIBLE);
                }
                final ImageView dirty_screen = (ImageView)game.findViewById(R.id.dirty_screen);
                if (game.basicMachine) {
                    dirty_screen.setVisibility(View.VISIBLE);
                } else {
                    dirty_screen.setVisibility(View.INVISIBLE);
                }
                final CustomButton info_button = (CustomButton)game.findViewById(R.id.button_help);
                if (game.strictRules) {
                    info_button.setRed(true);
                } else {
                    info_button.setRed(false);
                }
                info_button.refreshDrawableState();
                final TextView creditsBet = (TextView)game.findViewById(R.id.credits_bet);
                final TextView creditsPlayer = (TextView)game.findViewById(R.id.player_count);
                final TextView creditsDealer = (TextView)game.findViewById(R.id.dealer_count);
                // The offset starts from the bet text's current shadow and is shared by all three
                // counts; only sw800 screens whose density is not 320 force it to 2.
                float shadowOffset = creditsBet.getShadowDx();
                if (game.screenTag.equals("sw800") && game.densityDpi != 320.0f) {
                    shadowOffset = 2.0f;
                }
                // A radius of 1 draws an opaque black (0xFF000000) shadow; a radius of 0 removes
                // the shadow layer, so the offsets then have no effect.
                if (game.advancedMode) {
                    creditsBet.setShadowLayer(1.0f, shadowOffset, shadowOffset, -16777216);
                    creditsPlayer.setShadowLayer(1.0f, shadowOffset, shadowOffset, -16777216);
                    creditsDealer.setShadowLayer(1.0f, shadowOffset, shadowOffset, -16777216);
                }
                else {
                    creditsBet.setShadowLayer(0.0f, shadowOffset, shadowOffset, -16777216);
                    creditsPlayer.setShadowLayer(0.0f, shadowOffset, shadowOffset, -16777216);
                    creditsDealer.setShadowLayer(0.0f, shadowOffset, shadowOffset, -16777216);
                }
                // A split table keeps lastSplit, so clearTable keeps the split cards and
                // refreshTable shows the split frame again.
                if (game.lastSplit) {
                    final FrameLayout playerSplitFrame = (FrameLayout)game.findViewById(R.id.player_split);
                    playerSplitFrame.setVisibility(View.GONE);
                    final FrameLayout playerCardsFrame = (FrameLayout)game.findViewById(R.id.players_cards);
                    playerCardsFrame.setVisibility(View.VISIBLE);
                }
                // Still open means the ride offered at the end of the round was not taken, so the
                // offer is withdrawn and the streak starts over at 0.
                if (game.keepGamesButton) {
                    final CustomButton bDeal = (CustomButton)game.findViewById(R.id.button_games);
                    bDeal.setEnabled(false);
                    bDeal.setText("");
                    bDeal.setRed(false);
                    game.keepGamesButton = false;
                    game.rideStreak = 0;
                }
                game.clearPlayerCards();
                game.clearDealerCards();
                // When the flag is false it is raised only around the call and dropped again, so
                // showGameOver(false) always sees it true and the flag still ends false.
                if (game.showGameOverText) {
                    game.showGameOver(true);
                }
                else {
                    game.showGameOverText = true;
                    game.showGameOver(false);
                    game.showGameOverText = false;
                }
                game.restoreTable();
                game.updateCredits();
                final CustomButtonThree bUnits = (CustomButtonThree)game.findViewById(R.id.button_units);
                bUnits.refreshDrawableState();
                final Button b1 = (Button)game.findViewById(R.id.button_bet);
                final Button b2 = (Button)game.findViewById(R.id.button_max);
                final Button b3 = (Button)game.findViewById(R.id.button_deal);
                // The bet, max and deal buttons become clickable only after the table, texts and
                // credits are redrawn.
                b1.setClickable(true);
                b2.setClickable(true);
                b3.setClickable(true);
                break;

            case 1:
                // Deal one card and play the card sound.
                game.showPlayerCard(1, game.playerCard1);
                if (game.soundOn) {
                    // Full volume on both channels, priority 0, no loop, normal rate.
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            case 2:
                game.showDealerCard(1, game.dealerCard1);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            case 3:
                game.showPlayerCard(2, game.playerCard2);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            case 4:
                game.showDealerCard(2, 0);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            case 5:
                game.showSplitCard2(1, game.splitCard1);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            case 6:
                game.showSplitCard(2, game.playerCard2);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            case 7:
                // End of round: stop the loud sound and decide whether the win may ride.
                if (game.soundOn && game.fullSound) {
                    // Stops the stream stored in rollStreamId; with sound off or loud sound unset
                    // nothing is stopped.
                    Blackjack_main.soundPool.stop(game.rollStreamId);
                }
                // Results 1, 3, 4 and 7 count for either hand; the split hand counts only when
                // splitState is not 0.
                boolean wonOrTied = false;
                if (game.handResult == 1 || game.handResult == 4 || game.handResult == 7 || game.handResult == 3) {
                    wonOrTied = true;
                }
                if (game.splitState != 0 && (game.splitHandResult == 1 || game.splitHandResult == 4 || game.splitHandResult == 7 || game.splitHandResult == 3)) {
                    wonOrTied = true;
                }
                // These vetoes run after both positive checks, so any one of them wins: a payout
                // of 1000 or more, or a result of 3 on either hand while rideStreak is 0.
                if (game.payoutCount >= 1000) {
                    wonOrTied = false;
                }
                if (game.rideStreak == 0 && game.handResult == 3) {
                    wonOrTied = false;
                }
                if (game.splitState != 0 && game.rideStreak == 0 && game.splitHandResult == 3) {
                    wonOrTied = false;
                }
                // The ride offer also needs extendedRules; keepGamesButton then stays set until
                // the deal listener or the taskId 0 step closes it.
                if (game.extendedRules && wonOrTied) {
                    game.keepGamesButton = true;
                    final CustomButton bDeal2 = (CustomButton)game.findViewById(R.id.button_games);
                    bDeal2.setText(R.string.ride);
                    bDeal2.setEnabled(true);
                    bDeal2.setRed(true);
                    bDeal2.refreshDrawableState();
                }
                // Runs whether or not the ride was offered.
                game.endHand();
                break;

            case 8:
                // Show a forced blackjack and pay it out at a 20 unit bet.
                if (game.soundOn) {
                    // Four copies of one sound at rates 2.0, 1.5, 1.0 and 0.5, spanning the full
                    // rate range SoundPool accepts.
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 2.0f);
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 1.5f);
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 0.5f);
                }
                game.clearPlayerCards();
                game.clearDealerCards();
                game.showPlayerCard(1, 401);
                game.showPlayerCard(2, 410);
                final FrameLayout playerResultFrame = (FrameLayout)game.findViewById(R.id.player_result_box);
                playerResultFrame.setVisibility(View.VISIBLE);
                final TextView playerResult = (TextView)game.findViewById(R.id.player_result);
                playerResult.setVisibility(View.VISIBLE);
                playerResult.setText(R.string.BJ);
                // The bet is forced to 20 at unit index 1 for this payout only, and the display
                // shows that bet; both are restored afterwards, but handResult stays 7 and the
                // credits are not redrawn with the restored bet.
                final int oldCurrentBet = game.bet;
                final int oldUnitIndex = game.denominationIndex;
                game.bet = 20;
                game.denominationIndex = 1;
                game.updateCredits();
                game.handResult = 7;
                game.payout();
                game.bet = oldCurrentBet;
                game.denominationIndex = oldUnitIndex;
                final TextView credits = (TextView)game.findViewById(R.id.credits_win);
                credits.setVisibility(View.VISIBLE);
                break;

            case 9:
                // Pay out a 50 unit win, then post a follow-up task after 11 seconds.
                final int oldCurrentBet2 = game.bet;
                game.bet = 50;
                game.denominationIndex = 1;
                game.handResult = 1;
                game.payout();
                game.bet = oldCurrentBet2;
                // A Handler built without a looper takes the current thread's, so this step must
                // run on a looper thread such as the main one.
                final Handler handler = new Handler();
                handler.postDelayed(new DelayedStepTask(16, this), 11000L);
                break;

            case 10:
                // Take a random amount off the cash and restart in machine mode 0.
                final Random random = new Random();
                // Random.nextInt needs a bound of at least 1, so the subtraction only runs once
                // (int)cash is 1 or more.
                if (game.cash < 1.0f) {
                    game.cash = 0.05f;
                }
                else {
                    // Takes 1 to (int)cash off, so cash never goes negative: 7.5 loses 1 to 7 and
                    // ends between 0.5 and 6.5. Anything under 5 then drops to 0.05.
                    game.cash -= random.nextInt((int)game.cash) + 1;
                    if (game.cash < 5.0f) {
                        game.cash = 0.05f;
                    }
                }
                // Back to the opening state: 60 rounds left, unit index 0, a bet of 1, cash shown.
                game.setMachine(0, false);
                game.tiltLimit = 60;
                game.denominationIndex = 0;
                game.bet = 1;
                game.showCash = true;
                game.updateCredits();
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 2.0f);
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 1.5f);
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 0.5f);
                }
                game.clearPlayerCards();
                game.clearDealerCards();
                game.restoreTable();
                game.endHand();
                break;

            default:
                // Grant a random bonus from a different group than the last one.
                final int[] bonusSounds = game.sounds;
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(bonusSounds[0], 1.0f, 1.0f, 0, 0, 2.0f);
                    Blackjack_main.soundPool.play(bonusSounds[0], 1.0f, 1.0f, 0, 0, 1.5f);
                    Blackjack_main.soundPool.play(bonusSounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
                    Blackjack_main.soundPool.play(bonusSounds[0], 1.0f, 1.0f, 0, 0, 0.5f);
                }
                final Random bonusRandom = new Random();
                int roll;
                int lastBonus;
                // Rolls 0 to 19 fall into five groups, 0-5, 6-9, 10-14, 15-18 and 19, each
                // recorded by its top value in auxState. When lastBonus is one of those tops,
                // a roll in its group is turned into lastBonus so the loop rolls again, and the
                // loop ends on a roll from another group.
                do {
                    roll = bonusRandom.nextInt(20);
                    lastBonus = game.auxState;
                    if (lastBonus == 5 && roll <= 5) {
                        roll = lastBonus;
                    }
                    if (lastBonus == 9 && roll <= 9 && roll > 5) {
                        roll = lastBonus;
                    }
                    if (lastBonus == 14 && roll <= 14 && roll > 9) {
                        roll = lastBonus;
                    }
                    if (lastBonus == 18 && roll <= 18 && roll > 14) {
                        roll = lastBonus;
                    }
                } while (roll == lastBonus);
                // "error" never reaches the screen: every roll above 5 lands in one of the later
                // groups and overwrites it.
                String bonusText;
                if (roll <= 5) {
                    // At or below 125 ms, including 75 already, the delay goes to 75; anything
                    // slower goes to 125.
                    if (game.dealDelay <= 125) {
                        game.dealDelay = 75;
                        bonusText = "GAME SPEED++";
                    } else {
                        game.dealDelay = 125;
                        bonusText = "GAME SPEED+";
                    }
                    game.auxState = 5;
                } else {
                    bonusText = "error";
                }
                if (roll <= 9 && roll > 5) {
                    // Toggles 50 to 25; any other value, 25 included, goes to 50.
                    if (game.payoutDelay == 50) {
                        game.payoutDelay = 25;
                        bonusText = "PAY SPEED++";
                    } else {
                        game.payoutDelay = 50;
                        bonusText = "PAY SPEED+";
                    }
                    game.auxState = 9;
                }
                if (roll <= 14 && roll > 9) {
                    // Alternates the opening unit between index 4 and 5 and selects it as the
                    // current unit.
                    if (game.machineUnits0 == 4) {
                        game.machineUnits0 = 5;
                        game.denominationIndex = 5;
                        bonusText = "$10 OPEN";
                    } else {
                        game.machineUnits0 = 4;
                        game.denominationIndex = 4;
                        bonusText = "$5 OPEN";
                    }
                    game.auxState = 14;
                }
                if (roll <= 18 && roll > 14) {
                    // Toggles the max bet between 20 and 40, sets the bet to it, and caps
                    // payoutDelay at 75 either way.
                    if (game.maxBet == 20) {
                        game.maxBet = 40;
                        game.bet = 40;
                        if (game.payoutDelay > 75) {
                            game.payoutDelay = 75;
                        }
                        bonusText = "MAX BET 40";
                    } else {
                        game.maxBet = 20;
                        game.bet = 20;
                        if (game.payoutDelay > 75) {
                            game.payoutDelay = 75;
                        }
                        bonusText = "MAX BET 20";
                    }
                    game.auxState = 18;
                }
                if (roll == 19) {
                    // Hides the overlay with GONE and clears basicMachine, so the next taskId 0 pass
                    // keeps it INVISIBLE.
                    game.basicMachine = false;
                    final ImageView screenOverlay = (ImageView)game.findViewById(R.id.dirty_screen);
                    screenOverlay.setVisibility(View.GONE);
                    game.auxState = 19;
                    bonusText = "CRT DEGAUSS";
                }
                game.updateCredits();
                game.clearPlayerCards();
                game.clearDealerCards();
                game.restoreTable();
                game.endHand();
                final TextView gameOverText = (TextView)game.findViewById(R.id.gameover_text);
                gameOverText.setText(bonusText);
                break;
        }
    }
}
