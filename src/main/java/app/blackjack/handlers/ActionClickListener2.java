/*
 * Handles the buttons of one blackjack machine screen, each listener picking its behaviour by
 * kind. Kind 0 cycles the bet denomination. Kind 1 steps the bet while handFinished is 1 and
 * stands while it is 2. Any other kind either starts a round at the largest bet the cash covers or
 * carries out a pending double down. All state is read from and written to the shared
 * Blackjack_main object. A new round is dealt through DelayedBetTask runnables: they move the bet
 * one unit at a time, and the last one sets handFinished to 2 and deals.
 */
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

public final class ActionClickListener2 implements View.OnClickListener
{
    /**
     * Selects the behaviour: 0 is the units button, 1 is bet or stand, and any other value is deal
     * or double down.
     */
    public final int kind;
    public final Blackjack_main game;
    public final Button button;
    /**
     * The keep-games button, which is disabled, blanked and un-reddened whenever the bet or units
     * change or a round starts.
     */
    public final CustomButton customButton;

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0:
        {
            final int soundIds[] = game.sounds;
            // Unit changes are ignored while handFinished is 2 or payingOut is set.
            if (game.handFinished != 2 && !game.payingOut)
            {
                // A pending keep-games offer is cancelled by a units change, and the ride streak
                // restarts from zero.
                if (game.keepGamesButton)
                {
                    customButton.setEnabled(false);
                    customButton.setText("");
                    customButton.setRed(false);
                    game.keepGamesButton = false;
                    game.rideStreak = 0;
                }
                if (game.modernMachine)
                {
                    Animation animation = AnimationUtils.loadAnimation(game, R.anim.press);
                    button.startAnimation(animation);
                }
                // The credits text gets the CRT typeface here because it is rewritten below.
                TextView creditsText = (TextView)game.findViewById(R.id.credits_total);
                creditsText.setTypeface(Blackjack_main.crtTypeface);
                // Sound id 0 plays when sound is on without full sound, and id 7 plays with full
                // sound. The same pair of checks is used for every press sound in this class.
                if (game.soundOn && !game.fullSound)
                {
                    Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (game.soundOn && game.fullSound)
                {
                    Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // Past machineLevel the index wraps to machineGrade, not to 0, so after the first wrap
                // it stays within machineGrade..machineLevel.
                if (++game.denominationIndex > game.machineLevel)
                {
                    game.denominationIndex = game.machineGrade;
                }
                // Any stepped bet count is dropped back to one unit when the denomination changes.
                game.bet = 1;
                CustomButtonThree unitsButton = (CustomButtonThree)game.findViewById(R.id.button_units);
                // Indices 0 to 4 light the three lamp flags as none, one, two, one and two, then
                // all three. Any index above 4 leaves the flags as they were.
                if (game.denominationIndex == 0)
                {
                    unitsButton.setOne(false);
                    unitsButton.setTwo(false);
                    unitsButton.setThree(false);
                }
                if (game.denominationIndex == 1)
                {
                    unitsButton.setOne(true);
                    unitsButton.setTwo(false);
                    unitsButton.setThree(false);
                }
                if (game.denominationIndex == 2)
                {
                    unitsButton.setOne(false);
                    unitsButton.setTwo(true);
                    unitsButton.setThree(false);
                }
                if (game.denominationIndex == 3)
                {
                    unitsButton.setOne(true);
                    unitsButton.setTwo(true);
                    unitsButton.setThree(false);
                }
                if (game.denominationIndex == 4)
                {
                    unitsButton.setOne(true);
                    unitsButton.setTwo(true);
                    unitsButton.setThree(true);
                }
                // With showCash the dollar amount is shown. Otherwise credits are recomputed from
                // cash for the new denomination and truncated by the int cast, so cash 2.30 with a
                // rate of 4 gives 9 credits.
                if (game.showCash)
                {
                    creditsText.setText((new StringBuilder(String.valueOf(Blackjack_main.cashLabel))).append(Blackjack_main.CASH_FORMAT.format(game.cash)).toString());
                } else
                {
                    game.credits = (int)((float)game.cash * Blackjack_main.CREDITS_PER_DOLLAR[game.denominationIndex]);
                    TextFormatter.setLabel(new StringBuilder().append(Blackjack_main.creditsLabel).append(" "), game.credits, creditsText);
                }
                // The choice is saved per machine; modes outside 0..3 keep no setting.
                if (game.machine == 0)
                {
                    game.machineUnits0 = game.denominationIndex;
                }
                if (game.machine == 1)
                {
                    game.machineUnits1 = game.denominationIndex;
                }
                if (game.machine == 2)
                {
                    game.machineUnits2 = game.denominationIndex;
                }
                if (game.machine == 3)
                {
                    game.machineUnits3 = game.denominationIndex;
                }
            }
            return;
        }

        case 1:
        {
            final int soundIds[] = game.sounds;
            if (game.modernMachine)
            {
                Animation animation = AnimationUtils.loadAnimation(game, R.anim.press);
                button.setAnimation(animation);
            }
            int state = game.handFinished;
            // State 1 is the betting phase between hands.
            if (state == 1)
            {
                float cash = game.cash;
                // With no cash, the first two presses show a toast and every later one opens the
                // rebuy dialog. The default case bumps the same auxCounter, so presses on both
                // buttons count together.
                if (cash == 0.0F)
                {
                    if (++game.auxCounter > 2)
                    {
                        game.showRebuyDialog();
                    } else
                    {
                        Toast.makeText(game, Blackjack_main.brokeMessage, 0).show();
                    }
                } else
                {
                    // step is the dollar value of one unit. The press does nothing when a single
                    // unit costs more than the cash.
                    float step = Blackjack_main.DENOMINATIONS[game.denominationIndex];
                    if (!(step > cash))
                    {
                        // The deal button stores the units it bet in lastBet. The first step after
                        // such a round restarts from zero, so the increment below yields 1.
                        if (game.lastBet > 1)
                        {
                            game.lastBet = 0;
                            game.bet = 0;
                        }
                        // The count wraps back to 1 past maxBet, and also when it would cost more
                        // than the cash. For example, with step 0.25 and cash 0.60, going from 2
                        // to 3 units costs 0.75, so the bet falls back to 1.
                        if (++game.bet > game.maxBet)
                        {
                            game.bet = 1;
                        }
                        if ((float)game.bet * step > cash)
                        {
                            game.bet = 1;
                        }
                        if (game.soundOn && !game.fullSound)
                        {
                            Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                        if (game.soundOn && game.fullSound)
                        {
                            Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                        if (game.keepGamesButton)
                        {
                            customButton.setEnabled(false);
                            customButton.setText("");
                            customButton.setRed(false);
                            game.keepGamesButton = false;
                            game.rideStreak = 0;
                        }
                        ((FrameLayout)game.findViewById(R.id.players_cards)).setVisibility(View.VISIBLE);
                        ((FrameLayout)game.findViewById(R.id.player_split)).setVisibility(View.GONE);
                        game.splitState = 0;
                        game.lastSplit = false;
                        // Setting payingOut also makes later units presses be ignored.
                        game.payingOut = true;
                        game.clearDealerCards();
                        game.clearPlayerCards();
                        game.updateCredits();
                        game.showGameOver(false);
                        game.showDealBlink(false);
                    }
                }
            } else if (state == 2)
            {
                if (game.soundOn && !game.fullSound)
                {
                    Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (game.soundOn && game.fullSound)
                {
                    Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // Standing withdraws an open double down offer, so the win is not doubled.
                game.doubledDown = false;
                // The checks run in this order on purpose. If state 2 were tested before state 3,
                // the move to 3 would trigger dealerPlay in the same press. From 1 or 0 the dealer
                // plays at once.
                if (game.splitState == 1)
                {
                    game.splitState = 0;
                }
                if (game.splitState == 3)
                {
                    ImageView arrow2 = (ImageView)game.findViewById(R.id.split_arrow2);
                    arrow2.setVisibility(View.GONE);
                    arrow2.clearAnimation();
                    game.dealerPlay();
                }
                // Standing on the first split hand moves play to the second hand. Its second card
                // is drawn with a pre-increment of deckPosition, the arrow moves to it, and the
                // dealer does not play yet.
                if (game.splitState == 2)
                {
                    game.splitHandCardIndex = 2;
                    game.splitState = 3;
                    game.splitCard2 = game.deck[++game.deckPosition];
                    ImageView arrow1 = (ImageView)game.findViewById(R.id.split_arrow1);
                    ImageView arrow2 = (ImageView)game.findViewById(R.id.split_arrow2);
                    arrow1.setVisibility(View.GONE);
                    arrow2.setVisibility(View.VISIBLE);
                    if (game.animateArrows)
                    {
                        arrow1.clearAnimation();
                        arrow2.startAnimation(AnimationUtils.loadAnimation(game, R.anim.arrow_blink));
                    }
                    game.showSplitCard2(2, game.splitCard2);
                    game.updatePlayerTotal(2);
                }
                if (game.splitState < 2)
                {
                    game.dealerPlay();
                }
            }
            return;
        }

        default:
        {
            final int soundIds[] = game.sounds;
            // Same broke handling as kind 1, with the shared auxCounter.
            if (game.cash == 0.0F && game.handFinished == 1)
            {
                if (++game.auxCounter > 2)
                {
                    game.showRebuyDialog();
                } else
                {
                    Toast.makeText(game, Blackjack_main.brokeMessage, 0).show();
                }
            } else
            {
                if (game.modernMachine)
                {
                    Animation animation = AnimationUtils.loadAnimation(game, R.anim.press);
                    button.setAnimation(animation);
                }
                int state = game.handFinished;
                // A round starts only outside states 0 and 2, which in practice means the betting
                // phase.
                if (state != 0 && state != 2)
                {
                    if (game.keepGamesButton)
                    {
                        customButton.setEnabled(false);
                        customButton.setText("");
                        customButton.setRed(false);
                        game.keepGamesButton = false;
                    }
                    // Unlike the other kinds, the ride streak is reset even when no keep-games
                    // offer is showing.
                    game.rideStreak = 0;
                    // Largest number of bet units the cash still covers
                    int betUnits = 0;
                    // Keeps the last i from 1 to maxBet whose cost fits. With step 0.25, cash 1.10
                    // and maxBet 5, the result is 4.
                    for (int i = 1; i < game.maxBet + 1; i++)
                    {
                        if ((float)i * Blackjack_main.DENOMINATIONS[game.denominationIndex] <= game.cash)
                        {
                            betUnits = i;
                        }
                    }
                    // When not even one unit fits, the display switches to cash and nothing is
                    // dealt.
                    if (betUnits == 0)
                    {
                        game.showCash = true;
                        game.updateCredits();
                        return;
                    }
                    ((FrameLayout)game.findViewById(R.id.players_cards)).setVisibility(View.VISIBLE);
                    ((FrameLayout)game.findViewById(R.id.player_split)).setVisibility(View.GONE);
                    game.splitState = 0;
                    game.lastSplit = false;
                    // Clearing doubledDown here also keeps the double-down block below from
                    // running in the same press that starts a round.
                    game.doubledDown = false;
                    game.playerTotal = 0;
                    game.dealerTotal = 0;
                    // Seven dealer total slots are cleared.
                    for (int i = 0; i < 7; i++)
                    {
                        game.dealerTotals[i] = 0;
                    }

                    // lastBet lets the bet button restart its count after this round.
                    game.lastBet = betUnits;
                    // handFinished stays 1 while the bet is being moved; the final DelayedBetTask
                    // sets it to 2 just before dealing.
                    game.handFinished = 1;
                    game.payingOut = true;
                    game.shuffle();
                    // The whole wager is added to statsPlayed at once, while the cash itself is
                    // taken off one unit at a time by the delayed tasks.
                    game.statsPlayed = game.statsPlayed + (float)betUnits * Blackjack_main.DENOMINATIONS[game.denominationIndex];
                    game.updateCredits();
                    game.clearDealerCards();
                    game.clearPlayerCards();
                    game.showGameOver(false);
                    game.showDealBlink(false);
                    final TextView buttonBet = (TextView)game.findViewById(R.id.button_bet);
                    buttonBet.setText("");
                    final TextView buttonDeal = (TextView)game.findViewById(R.id.button_deal);
                    buttonDeal.setText("");
                    final TextView buttonMax = (TextView)game.findViewById(R.id.button_max);
                    buttonMax.setText("");
                    // The bet, deal and max buttons are blanked and disabled while the bet is
                    // being moved.
                    buttonBet.setEnabled(false);
                    buttonDeal.setEnabled(false);
                    buttonMax.setEnabled(false);
                    final Handler handler = new Handler();
                    // The bet starts at 0 because each delayed task adds one unit.
                    game.bet = 0;

                    // One unit is moved to the bet every 120 ms, then the round is dealt
                    for (int i = 0; i < betUnits; i++)
                    {
                        // Unit tasks run at 0, 120, … ms and the deal follows one step later. For
                        // 3 units that is 0, 120 and 240, with the deal at 360.
                        handler.postDelayed(new DelayedBetTask(this, 0), i * 120);
                    }

                    handler.postDelayed(new DelayedBetTask(this, 1), betUnits * 120);
                }
                // Reached only when no round was started above. It carries out an offered double
                // down: a second stake equal to the bet, exactly one more card, then the dealer
                // plays.
                if (game.doubledDown)
                {
                    if (game.soundOn && !game.fullSound)
                    {
                        Blackjack_main.soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    if (game.soundOn && game.fullSound)
                    {
                        Blackjack_main.soundPool.play(soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    if (game.tiltEnabled)
                    {
                        game.tiltCounter++;
                    }
                    game.splitState = 0;
                    game.lastSplit = false;
                    // The same stake is taken again and rounded to cents. For example, cash 5.00,
                    // bet 2 and step 0.25 leave 4.50.
                    game.cash = (float)(Math.round(((double)game.cash - (float)game.bet * Blackjack_main.DENOMINATIONS[game.denominationIndex]) * 100D) / 100D);
                    game.statsPlayed = game.statsPlayed + (float)game.bet * Blackjack_main.DENOMINATIONS[game.denominationIndex];
                    game.statsDoubleDowns++;
                    game.updateCredits();
                    TextView doubleDownText = (TextView)game.findViewById(R.id.double_down);
                    doubleDownText.setVisibility(View.VISIBLE);
                    String label = game.getString(R.string.ddown_scr);
                    TextFormatter.setLabel(new StringBuilder().append(label).append("   "), game.bet, doubleDownText);
                    // The double-down card goes into the third player slot, drawn with a
                    // pre-increment of deckPosition.
                    game.splitHandCardIndex = 3;
                    game.playerCard3 = game.deck[++game.deckPosition];
                    game.showPlayerCard(3, game.playerCard3);
                    game.updatePlayerTotal(1);
                    game.dealerPlay();
                }
            }
            return;
        }
        }
    }

    /**
     * Builds a listener of the given kind.
     */
    public ActionClickListener2(Blackjack_main blackjack_main, Button button, CustomButton custombutton, int kind)
    {
        this.kind = kind;
        game = blackjack_main;
        this.button = button;
        customButton = custombutton;
    }

    /**
     * Builds a units-button listener with kind fixed at 0; note the button arguments come in a
     * different order.
     */
    public ActionClickListener2(Blackjack_main blackjack_main, CustomButton custombutton, Button button)
    {
        kind = 0;
        game = blackjack_main;
        customButton = custombutton;
        this.button = button;
    }
}
