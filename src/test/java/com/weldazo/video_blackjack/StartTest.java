/*
 * Checks what the app shows at launch, with nothing saved and with a session already in the
 * preferences, and that pausing writes the session back. The session tests fill the preferences
 * through Table.saved before building the activity, so the values are there when it starts. The
 * first test builds the activity itself, leaving the preferences empty and the choreographer
 * running.
 */
package com.weldazo.video_blackjack;

import static com.weldazo.video_blackjack.Table.*;
import static org.junit.Assert.assertEquals;

import android.media.SoundPool;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheDefaultTable() {
        Blackjack_main game = Robolectric.buildActivity(Blackjack_main.class).setup().get();
        idle(FRAME);
        // With nothing saved: machine 1, $100 as 400 credits, and a hand of A and J against a
        // dealer 9.
        assertEquals(1, game.machine);
        assertEquals("CREDITS 400", text(game, R.id.credits_total));
        assertEquals("BET 1", text(game, R.id.credits_bet));
        assertEquals("PLAYER 21", text(game, R.id.player_count));
        assertEquals("DEALER 9", text(game, R.id.dealer_count));
        assertEquals("A", text(game, R.id.card_value1));
        assertEquals("J", text(game, R.id.card_value2));
    }

    @Test
    public void savedSessionShowsAndIsWrittenBackOnPause() {
        // Unit step 2 on machine 2 is 0.50 a credit, so $50.50 reads 101 and maxBet is 10; player
        // 5 + 4 + 10 = 19, dealer Q + 7 = 17.
        saved().putInt("machine", 2).putFloat("cash", 50.5F).putInt("units2", 2).putInt("bet", 3)
                .putInt("player1", 305).putInt("player2", 204).putInt("player3", 110)
                .putInt("dealer1", 112).putInt("dealer2", 107).commit();
        ActivityController<Blackjack_main> first = Robolectric.buildActivity(Blackjack_main.class).setup();
        idle(FRAME);
        Blackjack_main game = first.get();
        assertEquals(10, game.maxBet);
        assertEquals("CREDITS 101", text(game, R.id.credits_total));
        assertEquals("BET 3", text(game, R.id.credits_bet));
        assertEquals("PLAYER 19", text(game, R.id.player_count));
        assertEquals("DEALER 17", text(game, R.id.dealer_count));

        // The changed cash must survive pause, stop and destroy: the SoundPool's mState reads 0
        // after destroy, and the next launch shows 42 / 0.50 = 84 credits.
        game.cash = 42.0F;
        SoundPool sounds = Blackjack_main.soundPool;
        first.pause().stop().destroy();
        assertEquals("released", 0, (int) ReflectionHelpers.getField(sounds, "mState"));
        Blackjack_main again = Robolectric.buildActivity(Blackjack_main.class).setup().get();
        idle(FRAME);
        assertEquals(2, again.machine);
        assertEquals("CREDITS 84", text(again, R.id.credits_total));
        assertEquals("PLAYER 19", text(again, R.id.player_count));
    }

    @Test
    public void savedSplitHandShowsBothHands() {
        // With lastSplit set, player1 and player2 make the first hand, 8 + 3 = 11, and the playerS
        // slots the second, 8 + 10 + 2 = 20.
        saved().putBoolean("lastSplit", true).putInt("player1", 108).putInt("player2", 103)
                .putInt("playerS1", 208).putInt("playerS2", 110).putInt("playerS3", 102).commit();
        Blackjack_main game = start(1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.player_split).getVisibility());
        assertEquals("PLAYER 11", text(game, R.id.player_count));
        assertEquals("PLAYER 20", text(game, R.id.player_count2));
        assertEquals("2", text(game, R.id.split2_value3));
    }

    @Test
    public void creditMeterTogglesBetweenCreditsAndCash() {
        Blackjack_main game = start(1);
        click(game, R.id.credits_total);
        assertEquals("CASH 100.00", text(game, R.id.credits_total));
        click(game, R.id.credits_total);
        assertEquals("CREDITS 400", text(game, R.id.credits_total));
    }
}
