/*
 * Plays whole hands through the on-screen buttons and checks the meters, labels, cash and counters
 * that follow. Each test gets a fresh game from Table.start. Table.deal or Table.stack then
 * overwrites the shuffled cards so every card is known, and Table.idle moves the paused clock so
 * the delayed deal, dealer and payout tasks run. A card is written as a hundreds digit of 1 to 4
 * plus a rank of 1 to 13, so 110 is a ten, 101 an ace and 111 to 113 count ten. During a hand the
 * buttons change role: bet is STAND, deal is HIT, max is DOUBLE DOWN, options is SPLIT and games
 * is SURRENDER or RIDE.
 */
package com.weldazo.video_blackjack;

import static com.weldazo.video_blackjack.Table.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A hand from the buttons to the meters. Machine 1 starts with $100 at 0.25 a credit.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void unitsStepThroughTheMachineRangeAndAreKeptPerMachine() {
        // Each press moves to the next unit size: 200 credits at 0.50, 100 at 1.00, then back to
        // 400 at 0.25. The fourth press therefore lands again on the 200-credit step, which
        // machineUnits1 records as 2.
        Blackjack_main game = start(1);
        click(game, R.id.button_units);
        assertEquals("CREDITS 200", text(game, R.id.credits_total));
        click(game, R.id.button_units);
        assertEquals("CREDITS 100", text(game, R.id.credits_total));
        click(game, R.id.button_units);
        assertEquals("CREDITS 400", text(game, R.id.credits_total));
        click(game, R.id.button_units);
        assertEquals(2, game.machineUnits1);
        deal(game, 110, 210, 107, 208);
        // A press once a hand is dealt leaves denominationIndex at 2, so the unit size does not
        // change mid-hand.
        click(game, R.id.button_units);
        assertEquals(2, game.denominationIndex);
    }

    @Test
    public void betOneStepsTheBetAndWrapsWithoutTakingCash() {
        Blackjack_main game = start(1);
        // maxBet is lowered to 3 so the wrap comes soon: 1, 2, 3, then 1 again on the third press.
        game.maxBet = 3;
        click(game, R.id.button_bet);
        assertEquals("BET 2", text(game, R.id.credits_bet));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.card_value1).getVisibility());
        click(game, R.id.button_bet);
        click(game, R.id.button_bet);
        assertEquals("BET 1", text(game, R.id.credits_bet));
        // $0.50 covers only two 0.25 credits, so from 1 the bet goes to 2 and then wraps to 1
        // before maxBet's 3; betting takes no cash.
        game.cash = 0.5F;
        click(game, R.id.button_bet);
        click(game, R.id.button_bet);
        assertEquals("BET 1", text(game, R.id.credits_bet));
        assertEquals(0.5F, game.cash, 0.0F);
    }

    @Test
    public void noCashToastsTwiceThenOffersRebuy() {
        Blackjack_main game = start(1);
        // With no cash, the bet press and the deal press each show brokeMessage, hence two toasts;
        // max bet then opens the dialog holding rebuy20.
        game.cash = 0.0F;
        click(game, R.id.button_bet);
        click(game, R.id.button_deal);
        assertEquals(Blackjack_main.brokeMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        click(game, R.id.button_max);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rebuy20));
    }

    @Test
    public void maxBetCountsTheUnitsOffAndDeals() {
        Blackjack_main game = start(1);
        // $3.10 covers 12 credits at 0.25 with 0.10 left. The cards are stacked after the press
        // but before any is shown, and the wait gives 120 ms to each counted credit plus a frame.
        game.cash = 3.1F;
        click(game, R.id.button_max);
        stack(game, 110, 209, 107, 208);
        idle(12 * 120 + FRAME);
        assertEquals(12, game.bet);
        assertEquals(0.1F, game.cash, 0.001F);
        assertEquals(2, game.handFinished);
        idle(game.dealDelay * 6L + FRAME);
        assertEquals("STAND", text(game, R.id.button_bet));

        // $0.20 is short of one 0.25 credit, so max bet only switches the meter to cash and no
        // deal starts: handFinished stays at 1, not the 2 seen above.
        Blackjack_main broke = start(1);
        broke.cash = 0.2F;
        click(broke, R.id.button_max);
        assertEquals("CASH 0.20", text(broke, R.id.credits_total));
        assertEquals(1, broke.handFinished);
    }

    @Test
    public void dealTakesTheStakeAndOffersStandAndHit() {
        Blackjack_main game = start(1);
        // The one-credit stake leaves the meter before any card shows: 400 - 1 = 399.
        click(game, R.id.button_deal);
        assertEquals("CREDITS 399", text(game, R.id.credits_total));
        stack(game, 110, 209, 107, 208);
        // Cards turn over one per dealDelay in deal order, so after one delay only the player's
        // first card shows.
        idle(game.dealDelay + FRAME);
        assertEquals(View.VISIBLE, game.findViewById(R.id.card_value1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.card_value2).getVisibility());
        idle(game.dealDelay * 5L);
        assertEquals("7", text(game, R.id.card_value2));
        assertEquals("STAND", text(game, R.id.button_bet));
        assertEquals("HIT", text(game, R.id.button_deal));
        // 10 + 7 = 17; statsPlayed grows by the stake in dollars, one 0.25 credit.
        assertEquals("PLAYER 17", text(game, R.id.player_count));
        assertEquals(0.25F, game.statsPlayed, 0.0F);
    }

    @Test
    public void hitAddsCardsUntilABustPaysNothing() {
        Blackjack_main game = start(1);
        // Player 5 + 3 = 8; the draws 4 and 10 go to the player in turn, so the first HIT makes 12
        // and the second 22.
        deal(game, 105, 210, 103, 207, 104, 110);
        click(game, R.id.button_deal);
        assertEquals("PLAYER 12", text(game, R.id.player_count));
        assertEquals("4", text(game, R.id.card_value3));
        click(game, R.id.button_deal);
        assertEquals("BUST", text(game, R.id.player_result));
        idle(2000);
        assertEquals(99.75F, game.cash, 0.0F);
        assertEquals("DEAL", text(game, R.id.button_deal));
    }

    @Test
    public void sixCardsWithoutBustingWin() {
        Blackjack_main game = start(1);
        // 2 + 3 plus draws of 2, 2, 2 and 3 make a six-card 14, which wins although the dealer
        // holds 10 + 7 = 17, and pays even money.
        deal(game, 102, 210, 103, 207, 202, 302, 402, 203);
        for (int i = 0; i < 4; i++) {
            click(game, R.id.button_deal);
        }
        assertEquals("WINNER", text(game, R.id.player_result));
        idle(2000);
        assertEquals(100.25F, game.cash, 0.0F);
    }

    @Test
    public void standLetsTheDealerDrawAndTicksTheWinOntoTheMeter() {
        Blackjack_main game = start(1);
        // Player 10 + 9 = 19 stands; the dealer's 10 + 6 = 16 draws the 2 to 18 and loses.
        deal(game, 110, 210, 109, 206, 102);
        click(game, R.id.button_bet);
        idle(game.dealDelay + FRAME);
        assertEquals("DEALER 18", text(game, R.id.dealer_count));
        assertEquals("WINNER", text(game, R.id.player_result));
        // One payoutDelay puts the whole 2-credit win, stake plus one, on the meter: 399 + 2 =
        // 401. Two more let the buttons return to DEAL and BET ONE.
        idle(game.payoutDelay);
        assertEquals("WIN 2", text(game, R.id.credits_win));
        assertEquals("CREDITS 401", text(game, R.id.credits_total));
        idle(game.payoutDelay * 2L);
        assertEquals("DEAL", text(game, R.id.button_deal));
        assertEquals("BET ONE", text(game, R.id.button_bet));
        assertEquals(100.25F, game.cash, 0.0F);
    }

    @Test
    public void blackjackPaysThreeToTwoOnOldMachinesAndEvenMoneyOnNewOnes() {
        Blackjack_main game = start(1);
        // Four credits are $1. Ace and king against a dealer 16 settle on the deal alone: machine
        // 1 pays 3 to 2, 100 - 1 + 2.50 = 101.50, machine 2 even money, 101.00.
        game.bet = 4;
        deal(game, 101, 209, 113, 207);
        assertEquals("BLACKJACK", text(game, R.id.player_result));
        assertEquals(101.5F, game.cash, 0.0F);

        Blackjack_main modern = start(2);
        modern.bet = 4;
        deal(modern, 101, 209, 113, 207);
        assertEquals(101.0F, modern.cash, 0.0F);

        Blackjack_main both = start(1);
        // Both sides hold an ace and a ten-value card, so the hand pushes and cash is unchanged.
        deal(both, 101, 201, 113, 210);
        assertEquals("PUSH", text(both, R.id.player_result));
        assertEquals(100.0F, both.cash, 0.0F);
    }

    @Test
    public void doubleDownTakesOneCardAndPaysDouble() {
        Blackjack_main game = start(1);
        // Player 6 + 5 = 11 against a dealer 17. The press adds one credit, draws just the 9 for
        // 20, and wins twice the 0.25 stake: 100 - 0.50 + 1.00 = 100.50.
        deal(game, 106, 210, 105, 207, 109);
        assertEquals("DOUBLE DOWN", text(game, R.id.button_max));
        click(game, R.id.button_max);
        assertEquals("DOUBLE DOWN   1", text(game, R.id.double_down));
        assertEquals("PLAYER 20", text(game, R.id.player_count));
        idle(2000);
        assertEquals(100.5F, game.cash, 0.0F);
        assertEquals(1, game.statsDoubleDowns);
    }

    @Test
    public void standingOnAnOfferedDoubleDownPaysSingle() {
        Blackjack_main winner = start(1);
        // The same 11 stands instead; the dealer's 16 draws the 10, busts, and only the single
        // stake is paid.
        deal(winner, 106, 210, 105, 206, 110);
        click(winner, R.id.button_bet);
        idle(2000);
        assertEquals(100.25F, winner.cash, 0.0F);
    }

    @Test
    public void splitPlaysTwoHandsInTurnAgainstOneDealer() {
        Blackjack_main game = start(1);
        // A pair of 8s against a dealer 17. SPLIT takes a second 0.25 stake at once (99.50). The
        // first hand draws the 3 for 11 and hits the 9 for 20; standing moves the arrow on, and
        // only then does the second hand draw the 10 for 18. Both beat 17: 100 - 0.50 + 1.00 =
        // 100.50.
        deal(game, 108, 210, 208, 207, 103, 109, 110);
        assertEquals("SPLIT", text(game, R.id.button_options));
        click(game, R.id.button_options);
        assertEquals(99.5F, game.cash, 0.0F);
        idle(game.dealDelay * 3L + FRAME);
        assertEquals(View.VISIBLE, game.findViewById(R.id.split_arrow1).getVisibility());
        assertEquals("PLAYER 11", text(game, R.id.player_count));
        click(game, R.id.button_deal);
        assertEquals("PLAYER 20", text(game, R.id.player_count));
        click(game, R.id.button_bet);
        assertEquals(View.VISIBLE, game.findViewById(R.id.split_arrow2).getVisibility());
        assertEquals("PLAYER 18", text(game, R.id.player_count2));
        click(game, R.id.button_bet);
        assertEquals("WINNER", text(game, R.id.player_result1));
        assertEquals("WINNER", text(game, R.id.player_result2));
        idle(2000);
        assertEquals(100.5F, game.cash, 0.0F);
    }

    @Test
    public void splitAcesTakeOneCardEachOnNewMachines() {
        Blackjack_main game = start(2);
        // On machine 2 each split ace takes one card, A + 5 = 16 and A + 6 = 17, and the dealer
        // plays with no press. 16 loses and 17 pushes: 100 - 0.50 + 0.25 = 99.75.
        deal(game, 101, 210, 201, 207, 105, 106);
        click(game, R.id.button_options);
        idle(game.dealDelay * 3L + FRAME);
        assertEquals("PLAYER 16", text(game, R.id.player_count));
        assertEquals("PLAYER 17", text(game, R.id.player_count2));
        assertEquals("DEALER 17", text(game, R.id.dealer_count));
        idle(2000);
        assertEquals(99.75F, game.cash, 0.0F);
    }

    @Test
    public void bustOnTheFirstSplitHandMovesPlayToTheSecond() {
        Blackjack_main game = start(1);
        // The first hand's 8 + 6 + 10 busts at 24 and play moves straight on; the second hand
        // draws the J for 18 and beats 17, so one stake lost and one won leave $100.
        deal(game, 108, 210, 208, 207, 106, 110, 111);
        click(game, R.id.button_options);
        idle(game.dealDelay * 3L + FRAME);
        click(game, R.id.button_deal);
        assertEquals("BUST", text(game, R.id.player_result1));
        assertEquals("PLAYER 18", text(game, R.id.player_count2));
        assertEquals("J", text(game, R.id.split2_value2));
        click(game, R.id.button_bet);
        idle(2000);
        assertEquals(100.0F, game.cash, 0.0F);
    }

    @Test
    public void surrenderReturnsHalfTheBet() {
        Blackjack_main game = start(2);
        // A 4-credit ($1) bet surrenders for half back, 99.50, on 16 and below on 11 alike; when
        // the dealer's first card is an ace the button is disabled.
        game.bet = 4;
        deal(game, 110, 210, 106, 207);
        assertEquals("SURRENDER", text(game, R.id.button_games));
        click(game, R.id.button_games);
        idle(2000);
        assertEquals(99.5F, game.cash, 0.0F);

        Blackjack_main eleven = start(2);
        eleven.bet = 4;
        deal(eleven, 106, 210, 105, 207);
        click(eleven, R.id.button_games);
        idle(2000);
        assertEquals(99.5F, eleven.cash, 0.0F);

        Blackjack_main ace = start(2);
        ace.bet = 4;
        deal(ace, 110, 201, 106, 207);
        assertFalse(ace.findViewById(R.id.button_games).isEnabled());
    }

    @Test
    public void rideLetsTheWholePayoutRideAsTheNextBet() {
        Blackjack_main game = start(2);
        // Player 19 beats the dealer's 18 for 2 credits, and the games button then offers RIDE.
        // Pressing it bets that payout: 2 credits count off at 120 ms each, cash falls 0.50 to
        // 99.75 and rideStreak counts 1.
        deal(game, 110, 210, 109, 208);
        click(game, R.id.button_bet);
        idle(1000);
        assertEquals("RIDE", text(game, R.id.button_games));
        assertEquals(100.25F, game.cash, 0.0F);
        click(game, R.id.button_games);
        stack(game, 108, 210, 208, 207, 106, 105);
        idle(2 * 120 + FRAME);
        assertEquals(2, game.bet);
        assertEquals(99.75F, game.cash, 0.0F);
        assertEquals(1, game.rideStreak);
        assertTrue(game.handFinished == 2);
        idle(game.dealDelay * 6L + FRAME);
        assertEquals("SPLIT", text(game, R.id.button_options));
        click(game, R.id.button_options);
        idle(game.dealDelay * 3L + FRAME);
        // The ridden 8s are split; standing on 14 and then on 13 loses to the dealer's 17, and the
        // loss sets rideStreak back to 0.
        click(game, R.id.button_bet);
        click(game, R.id.button_bet);
        assertEquals("DEALER 17", text(game, R.id.dealer_count));
        assertEquals(0, game.rideStreak);
    }
}
