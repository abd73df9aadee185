/*
 * Sets game fields directly and calls the totalling, scoring, payout and shuffle methods without
 * playing through the buttons. judge fills the dealer's card slots and returns evaluateHand's
 * result code; pay settles one hand and returns the cash it moved.
 */
package com.weldazo.video_blackjack;

import static com.weldazo.video_blackjack.Table.*;
import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the hands rest on: totals, outcomes, payout amounts and the shuffle.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Blackjack_main game;

    @Before
    public void startMachineOne() {
        game = start(1);
    }

    /**
     * Dealer cards fill six slots in order, unused slots stay 0, and more than six would overflow
     * the copy. updateDealerTotal runs first so dealerTotal matches these cards.
     */
    private int judge(int playerTotal, int... dealer) {
        game.handFinished = 2;
        game.playerTotal = playerTotal;
        int[] cards = new int[6];
        System.arraycopy(dealer, 0, cards, 0, dealer.length);
        game.dealerCard1 = cards[0];
        game.dealerCard2 = cards[1];
        game.dealerCard3 = cards[2];
        game.dealerCard4 = cards[3];
        game.dealerCard5 = cards[4];
        game.dealerCard6 = cards[5];
        game.updateDealerTotal();
        return game.evaluateHand(0);
    }

    @Test
    public void evaluateHandDecidesEachOutcome() {
        // A third card makes the 18 no natural. Dealer 24 gives 4, 18 gives 3, 19 gives 2, 17
        // gives 1, two-card 16 gives 0, and ace-queen against 20 gives 5.
        game.playerCard3 = 105;
        assertEquals(4, judge(18, 110, 106, 108));
        assertEquals(3, judge(18, 110, 108));
        assertEquals(2, judge(18, 110, 109));
        assertEquals(1, judge(18, 110, 107));
        assertEquals(0, judge(18, 110, 106));
        assertEquals(5, judge(20, 101, 112));
        // With two cards a 21 gives 3 against the dealer's ace-queen and 7 against 19.
        game.playerCard3 = 0;
        assertEquals(3, judge(21, 101, 112));
        assertEquals(7, judge(21, 110, 109));
        // A six-card 20 gives 1 even against the dealer's three-card 21.
        game.playerCard3 = 102;
        game.playerCard6 = 103;
        assertEquals(1, judge(20, 110, 105, 106));
    }

    @Test
    public void acesCountElevenUntilTheyWouldBust() {
        // An ace counts 11 unless that busts: A + 5 = 16, A + 5 + 9 = 15, A + A + 9 = 11 + 1 + 9 =
        // 21; the player's total follows the same rule.
        judge(0, 101, 105);
        assertEquals(16, game.dealerTotal);
        judge(0, 101, 105, 109);
        assertEquals(15, game.dealerTotal);
        judge(0, 101, 201, 109);
        assertEquals(21, game.dealerTotal);

        game.handFinished = 1;
        game.playerCard1 = 101;
        game.playerCard2 = 106;
        game.playerCard3 = 0;
        game.updatePlayerTotal(1);
        assertEquals("PLAYER 17", text(game, R.id.player_count));
        game.playerCard3 = 108;
        game.updatePlayerTotal(1);
        assertEquals("PLAYER 15", text(game, R.id.player_count));
        game.playerCard2 = 201;
        game.playerCard3 = 0;
        game.updatePlayerTotal(1);
        assertEquals("PLAYER 12", text(game, R.id.player_count));
    }

    private float pay(int bet, int result, boolean doubled) {
        float before = game.cash;
        game.splitState = 0;
        game.bet = bet;
        game.handResult = result;
        game.doubledDown = doubled;
        game.payout();
        return game.cash - before;
    }

    @Test
    public void payoutAmounts() {
        // At 0.25 a credit: code 7 on 5 credits returns 11 ($2.75), code 3 the 5-credit stake,
        // code 0 two credits, a doubled 1-credit win 4 credits, code 2 nothing.
        assertEquals(2.75F, pay(5, 7, false), 0.001F);
        assertEquals(11, game.payoutCount);
        assertEquals(1.25F, pay(5, 3, false), 0.001F);
        assertEquals(0.5F, pay(5, 0, false), 0.001F);
        assertEquals(1.0F, pay(1, 1, true), 0.001F);
        assertEquals(4, game.payoutCount);
        assertEquals(0.0F, pay(5, 2, false), 0.001F);
    }

    @Test
    public void shuffleDeals52DistinctCards() {
        // Slots 1 to 52 must hold 52 different valid cards; shuffle also deals slot 1 to the
        // player and slot 2 to the dealer and leaves deckPosition at 4.
        game.shuffle();
        Set<Integer> cards = new HashSet<>();
        for (int i = 1; i <= 52; i++) {
            int card = game.deck[i];
            assertEquals(true, card / 100 >= 1 && card / 100 <= 4 && card % 100 >= 1 && card % 100 <= 13);
            cards.add(card);
        }
        assertEquals(52, cards.size());
        assertEquals(game.deck[1], game.playerCard1);
        assertEquals(game.deck[2], game.dealerCard1);
        assertEquals(4, game.deckPosition);
    }
}
