package app.blackjack.handlers;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.CustomButton;
import com.weldazo.video_blackjack.CustomButtonThree;
import com.weldazo.video_blackjack.R;
import util.TextFormatter;

/**
 * Handles several buttons by kind: 0 steps through bet units, 1 adds one unit to the bet or moves
 * through split hands, and any other kind bets the most units the cash covers and deals, or
 * doubles down.
 */
public final class ActionClickListener2 implements View.OnClickListener
{
    public final int kind;
    public final Blackjack_main game;
    public final Button button;
    public final CustomButton customButton;

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0:
        {
            final int soundIds[] = game.soundIds;
            // Unit changes are ignored while roundSettled is 2 or payoutDone is set.
            if (game.roundSettled != 2 && !game.payoutDone)
            {
                if (game.betPanelOpen)
                {
                    customButton.setEnabled(false);
                    customButton.setText("");
                    customButton.setRed(false);
                    game.betPanelOpen = false;
                    game.streakCount = 0;
                }
                if (game.splitAvailable)
                {
                    Animation animation = AnimationUtils.loadAnimation(game, R.anim.press);
                    button.startAnimation(animation);
                }
                TextView creditsText = (TextView)game.findViewById(R.id.credits_total);
                creditsText.setTypeface(Blackjack_main.crtTypeface);
                if (game.soundOn && !game.loudSound)
                {
                    Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (game.soundOn && game.loudSound)
                {
                    Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // Past modeLevel the index wraps to modeVariant, not to 0, so after the first wrap
                // it stays within modeVariant..modeLevel.
                if (++game.unitIndex > game.modeLevel)
                {
                    game.unitIndex = game.modeVariant;
                }
                // Any unit change drops the pending bet back to one unit.
                game.currentBet = 1;
                CustomButtonThree unitsButton = (CustomButtonThree)game.findViewById(R.id.button_units);
                // The lamps show the index: 0 none, 1 one, 2 two, 3 one and two, 4 all three;
                // other values leave the lamps as they were.
                if (game.unitIndex == 0)
                {
                    unitsButton.setOne(false);
                    unitsButton.setTwo(false);
                    unitsButton.setThree(false);
                }
                if (game.unitIndex == 1)
                {
                    unitsButton.setOne(true);
                    unitsButton.setTwo(false);
                    unitsButton.setThree(false);
                }
                if (game.unitIndex == 2)
                {
                    unitsButton.setOne(false);
                    unitsButton.setTwo(true);
                    unitsButton.setThree(false);
                }
                if (game.unitIndex == 3)
                {
                    unitsButton.setOne(true);
                    unitsButton.setTwo(true);
                    unitsButton.setThree(false);
                }
                if (game.unitIndex == 4)
                {
                    unitsButton.setOne(true);
                    unitsButton.setTwo(true);
                    unitsButton.setThree(true);
                }
                if (game.showCash)
                {
                    creditsText.setText((new StringBuilder(String.valueOf(Blackjack_main.cashLabel))).append(Blackjack_main.moneyFormat.format(game.cash)).toString());
                } else
                {
                    // Credits are cash times the unit multiplier, cut to an int; for example, cash
                    // 12.50 at multiplier 4 shows 50.
                    game.creditsTotalDisplay = (int)((float)game.cash * Blackjack_main.creditMultipliers[game.unitIndex]);
                    TextFormatter.setNumberText(new StringBuilder().append(Blackjack_main.creditsLabel).append(" "), game.creditsTotalDisplay, creditsText);
                }
                // The choice is saved per machineMode; modes outside 0..3 keep no setting.
                if (game.machineMode == 0)
                {
                    game.units0Setting = game.unitIndex;
                }
                if (game.machineMode == 1)
                {
                    game.units1Setting = game.unitIndex;
                }
                if (game.machineMode == 2)
                {
                    game.units2Setting = game.unitIndex;
                }
                if (game.machineMode == 3)
                {
                    game.units3Setting = game.unitIndex;
                }
            }
            return;
        }

        case 1:
        {
            final int soundIds[] = game.soundIds;
            if (game.splitAvailable)
            {
                Animation animation = AnimationUtils.loadAnimation(game, R.anim.press);
                button.setAnimation(animation);
            }
            int state = game.roundSettled;
            if (state == 1)
            {
                float cash = game.cash;
                // With exactly zero cash nothing is bet: the first two presses show a toast, and
                // the third and later open the rebuy dialog.
                if (cash == 0.0F)
                {
                    if (++game.unusedCounter > 2)
                    {
                        game.showRebuyDialog();
                    } else
                    {
                        Toast.makeText(game, Blackjack_main.brokeMessage, 0).show();
                    }
                } else
                {
                    float step = Blackjack_main.betSteps[game.unitIndex];
                    // Nothing happens when even one unit at this step costs more than the cash.
                    if (!(step > cash))
                    {
                        // A bet above one unit from the previous round restarts the count, so this
                        // press makes it 1.
                        if (game.previousBet > 1)
                        {
                            game.previousBet = 0;
                            game.currentBet = 0;
                        }
                        // The bet wraps to 1 past maxBet or when it would cost more than the cash;
                        // for example, step 0.25, cash 1.00, bet 4 to 5 costs 1.25 and falls back
                        // to 1. Cash is not deducted here.
                        if (++game.currentBet > game.maxBet)
                        {
                            game.currentBet = 1;
                        }
                        if ((float)game.currentBet * step > cash)
                        {
                            game.currentBet = 1;
                        }
                        if (game.soundOn && !game.loudSound)
                        {
                            Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                        if (game.soundOn && game.loudSound)
                        {
                            Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                        if (game.betPanelOpen)
                        {
                            customButton.setEnabled(false);
                            customButton.setText("");
                            customButton.setRed(false);
                            game.betPanelOpen = false;
                            game.streakCount = 0;
                        }
                        ((FrameLayout)game.findViewById(R.id.players_cards)).setVisibility(0);
                        ((FrameLayout)game.findViewById(R.id.player_split)).setVisibility(8);
                        game.handMode = 0;
                        game.lastSplit = false;
                        game.payoutDone = true;
                        game.clearDealerCards();
                        game.clearTable();
                        game.updateCreditsDisplay();
                        game.updateGameOverText(false);
                        game.setDealButtonsVisible(false);
                    }
                }
            } else if (state == 2)
            {
                // In state 2 the press stands the current hand.
                if (game.soundOn && !game.loudSound)
                {
                    Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (game.soundOn && game.loudSound)
                {
                    Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // Order matters: mode 1 falls to 0 and then stands below, and mode 3 is tested
                // before mode 2 so a hand that just moved from 2 to 3 is not stood by the same
                // press.
                if (game.handMode == 1)
                {
                    game.handMode = 0;
                }
                if (game.handMode == 3)
                {
                    ImageView arrow2 = (ImageView)game.findViewById(R.id.split_arrow2);
                    arrow2.setVisibility(8);
                    arrow2.clearAnimation();
                    game.standAndDraw();
                }
                // Finishing the first split hand: the next deck card goes to the second hand, with
                // the index advanced before the read, and its arrow is shown.
                if (game.handMode == 2)
                {
                    game.splitPhase = 2;
                    game.handMode = 3;
                    game.splitCard2 = game.deck[++game.deckIndex];
                    ImageView arrow1 = (ImageView)game.findViewById(R.id.split_arrow1);
                    ImageView arrow2 = (ImageView)game.findViewById(R.id.split_arrow2);
                    arrow1.setVisibility(8);
                    arrow2.setVisibility(0);
                    if (game.blinkSplitArrows)
                    {
                        arrow1.clearAnimation();
                        arrow2.startAnimation(AnimationUtils.loadAnimation(game, R.anim.arrow_blink));
                    }
                    game.drawSplitTwoCard(2, game.splitCard2);
                    game.updatePlayerScore(2);
                }
                // Single hands (modes 0 and 1) stand directly.
                if (game.handMode < 2)
                {
                    game.standAndDraw();
                }
            }
            return;
        }

        default:
        {
            final int soundIds[] = game.soundIds;
            // Zero cash after a settled round gets the same toast, then the rebuy dialog, as the
            // single-unit press.
            if (game.cash == 0.0F && game.roundSettled == 1)
            {
                if (++game.unusedCounter > 2)
                {
                    game.showRebuyDialog();
                } else
                {
                    Toast.makeText(game, Blackjack_main.brokeMessage, 0).show();
                }
            } else
            {
                if (game.splitAvailable)
                {
                    Animation animation = AnimationUtils.loadAnimation(game, R.anim.press);
                    button.setAnimation(animation);
                }
                int state = game.roundSettled;
                // Dealing happens only from states other than 0 and 2.
                if (state != 0 && state != 2)
                {
                    if (game.betPanelOpen)
                    {
                        customButton.setEnabled(false);
                        customButton.setText("");
                        customButton.setRed(false);
                        game.betPanelOpen = false;
                    }
                    game.streakCount = 0;
                    // Largest number of bet units the cash still covers
                    int betUnits = 0;
                    // Bet cost grows with i, so the last i that fits is the largest; for example,
                    // step 0.50, cash 1.75, maxBet 5 gives 3.
                    for (int i = 1; i < game.maxBet + 1; i++)
                    {
                        if ((float)i * Blackjack_main.betSteps[game.unitIndex] <= game.cash)
                        {
                            betUnits = i;
                        }
                    }
                    // When no unit fits, the display switches to cash and nothing is dealt.
                    if (betUnits == 0)
                    {
                        game.showCash = true;
                        game.updateCreditsDisplay();
                        return;
                    }
                    ((FrameLayout)game.findViewById(R.id.players_cards)).setVisibility(0);
                    ((FrameLayout)game.findViewById(R.id.player_split)).setVisibility(8);
                    game.handMode = 0;
                    game.lastSplit = false;
                    game.doubledDown = false;
                    game.playerTotal = 0;
                    game.dealerTotal = 0;
                    // Clears all seven dealer total slots.
                    for (int i = 0; i < 7; i++)
                    {
                        game.dealerTotals[i] = 0;
                    }

                    // Kept so the next single-unit press restarts from 1 when this bet was more
                    // than one unit.
                    game.previousBet = betUnits;
                    game.roundSettled = 1;
                    game.payoutDone = true;
                    game.shuffleDeck();
                    // The whole stake is counted now, though cash leaves one unit at a time in the
                    // delayed tasks.
                    game.totalPlayed = game.totalPlayed + (float)betUnits * Blackjack_main.betSteps[game.unitIndex];
                    game.updateCreditsDisplay();
                    game.clearDealerCards();
                    game.clearTable();
                    game.updateGameOverText(false);
                    game.setDealButtonsVisible(false);
                    final TextView buttonBet = (TextView)game.findViewById(R.id.button_bet);
                    buttonBet.setText("");
                    final TextView buttonDeal = (TextView)game.findViewById(R.id.button_deal);
                    buttonDeal.setText("");
                    final TextView buttonMax = (TextView)game.findViewById(R.id.button_max);
                    buttonMax.setText("");
                    // The buttons are blanked and disabled before the delayed tasks run.
                    buttonBet.setEnabled(false);
                    buttonDeal.setEnabled(false);
                    buttonMax.setEnabled(false);
                    // Created in onClick on the UI thread, so the posted tasks run on that thread
                    // too.
                    final Handler handler = new Handler();
                    // Starts at 0; each delayed unit task adds one, ending at betUnits.
                    game.currentBet = 0;

                    // One unit is moved to the bet every 120 ms, then the round is dealt
                    for (int i = 0; i < betUnits; i++)
                    {
                        // For three units the tasks land at 0, 120 and 240 ms.
                        handler.postDelayed(new DelayedBetTask(this, 0), i * 120);
                    }

                    // The deal runs one step after the last unit, at 360 ms for three units.
                    handler.postDelayed(new DelayedBetTask(this, 1), betUnits * 120);
                }
                // A fresh deal has just cleared doubledDown above, so this branch runs only on a
                // press that did not deal.
                if (game.doubledDown)
                {
                    if (game.soundOn && !game.loudSound)
                    {
                        Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    if (game.soundOn && game.loudSound)
                    {
                        Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    if (game.countingMode)
                    {
                        game.tiltCounter++;
                    }
                    game.handMode = 0;
                    game.lastSplit = false;
                    // Takes a second stake equal to the current bet, rounded to cents; for
                    // example, cash 10.00, bet 2, step 0.25 gives 9.50.
                    game.cash = (float)(Math.round(((double)game.cash - (float)game.currentBet * Blackjack_main.betSteps[game.unitIndex]) * 100D) / 100D);
                    game.totalPlayed = game.totalPlayed + (float)game.currentBet * Blackjack_main.betSteps[game.unitIndex];
                    game.doubleDownCount++;
                    game.updateCreditsDisplay();
                    TextView doubleDownText = (TextView)game.findViewById(R.id.double_down);
                    doubleDownText.setVisibility(0);
                    String label = game.getString(R.string.ddown_scr);
                    TextFormatter.setNumberText(new StringBuilder().append(label).append("   "), game.currentBet, doubleDownText);
                    game.splitPhase = 3;
                    // The doubled hand gets exactly one more card and then stands.
                    game.playerCard3 = game.deck[++game.deckIndex];
                    game.drawPlayerCard(3, game.playerCard3);
                    game.updatePlayerScore(1);
                    game.standAndDraw();
                }
            }
            return;
        }
        }
    }

    public ActionClickListener2(Blackjack_main blackjack_main, Button button, CustomButton custombutton, int kind)
    {
        this.kind = kind;
        game = blackjack_main;
        this.button = button;
        customButton = custombutton;
    }

    /**
     * This form always builds the kind 0 listener.
     */
    public ActionClickListener2(Blackjack_main blackjack_main, CustomButton custombutton, Button button)
    {
        kind = 0;
        game = blackjack_main;
        customButton = custombutton;
        this.button = button;
    }
}
