/*
 * Robolectric tests that drive the Blackjack_main activity through its views and public fields,
 * waiting with idle for posted steps. They cover swiping between the four machines and what each
 * sets, machine 0's tilt counter and malfunction, and the outcomes forced with GameUpdateTask ids
 * 8 to 11. They also cover the banner count kept in adCounter. Most tests set fields such as
 * tiltCounter or cash directly to reach a state quickly, then click and check text, visibility and
 * money.
 */
package com.weldazo.video_blackjack;

import static com.weldazo.video_blackjack.Table.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import app.blackjack.handlers.GameUpdateTask;

/**
 * Machine switching, machine 0's tilt and malfunctions, and the banner schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    /**
     * Sends down, move and up events 20 ms apart at a fixed height, so the GestureDetector sees a
     * horizontal fling; fromX above toX makes a left swipe.
     */
    private static void fling(Blackjack_main game, float fromX, float toX) {
        View screen = game.findViewById(R.id.green_screen);
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Swipes and waits for the new machine's table to be drawn. */
    private static void swipe(Blackjack_main game, float fromX, float toX) {
        fling(game, fromX, toX);
        // 750 ms plus one frame covers the delay before the new table is drawn and the buttons
        // become clickable again.
        idle(750 + FRAME);
    }

    private static int visibility(Blackjack_main game, int id) {
        return game.findViewById(id).getVisibility();
    }

    @Test
    public void swipesSwitchMachinesWithTheirRulesUnitsAndLook() {
        ActivityController<Blackjack_main> controller = Robolectric.buildActivity(Blackjack_main.class).setup();
        idle(FRAME);
        Blackjack_main game = controller.get();
        // The first left swipe lands on machine 2, so the activity started on machine 1.
        fling(game, 300, 50);
        assertEquals(2, game.machine);
        assertFalse(game.findViewById(R.id.button_deal).isClickable());
        idle(750 + FRAME);
        assertTrue(game.findViewById(R.id.button_deal).isClickable());
        assertEquals(10, game.maxBet);
        assertFalse(game.blackjackPays3to2);
        assertEquals(View.INVISIBLE, visibility(game, R.id.marble));

        swipe(game, 300, 50);
        assertEquals(3, game.machine);
        // At 100 in cash, 100 credits here and 2000 on machine 0 mean 1 and 20 credits per dollar.
        assertEquals("CREDITS 100", text(game, R.id.credits_total));
        swipe(game, 300, 50);
        assertEquals(0, game.machine);
        assertEquals("CREDITS 2000", text(game, R.id.credits_total));
        assertTrue(game.blackjackPays3to2);
        assertEquals(View.VISIBLE, visibility(game, R.id.marble));
        assertEquals(View.VISIBLE, visibility(game, R.id.dirty_screen));
        // Right swipes go back one machine at a time and wrap from 0 to 3.
        swipe(game, 50, 300);
        assertEquals(3, game.machine);
        swipe(game, 50, 300);
        swipe(game, 50, 300);
        assertEquals(1, game.machine);
        assertEquals(20, game.maxBet);
        swipe(game, 50, 300);

        // Machine is 0 here; the left swipe during the dealt hand is refused, so 0 is both
        // asserted and saved on pause.
        deal(game, 110, 210, 107, 209);
        swipe(game, 300, 50);
        assertEquals(0, game.machine);
        controller.pause();
        assertEquals(0, game.getSharedPreferences("video_blackjack", 0).getInt("machine", -1));
    }

    @Test
    public void tiltWarnsOnceAtEachStepAndMalfunctionsAtTheLimit() {
        Blackjack_main game = start(0);
        // With tiltCounter preset to 30, one deal sets warned50 but not warned70 and plays none of
        // the malfunction sounds.
        game.tiltCounter = 30;
        game.soundOn = false;
        deal(game, 110, 210, 107, 209);
        assertTrue(game.warned50);
        ShadowSoundPool sounds = shadowOf(Blackjack_main.soundPool);
        assertFalse(sounds.wasResourcePlayed(R.raw.snd_malf_spark_hum) || sounds.wasResourcePlayed(R.raw.snd_malf_vsync)
                || sounds.wasResourcePlayed(R.raw.snd_malf_buzz));
        assertFalse(game.warned70);
        assertEquals("STAND", text(game, R.id.button_bet));
        click(game, R.id.button_bet);

        // At 60 the next deal still takes its stake and then malfunctions: tiltLimit becomes 66,
        // the counter and warning reset, and the deal and units buttons stay off until idle(25000)
        // brings back DEAL.
        game.tiltCounter = 60;
        click(game, R.id.button_deal);
        assertEquals(99.95F, game.cash, 0.001F);
        assertEquals(66, game.tiltLimit);
        assertEquals(0, game.tiltCounter);
        assertFalse(game.warned50);
        assertFalse(game.findViewById(R.id.button_deal).isEnabled());
        assertFalse(game.findViewById(R.id.button_units).isEnabled());
        assertEquals(View.VISIBLE, visibility(game, R.id.double_down));
        assertTrue(text(game, R.id.gameover_text).contains("MALFUNCTION") || text(game, R.id.gameover_text).contains("TILT"));
        idle(25000);
        assertTrue(game.findViewById(R.id.button_deal).isEnabled());
        assertEquals("DEAL", text(game, R.id.button_deal));
    }

    @Test
    public void forcedBlackjackPaysTwentyUnitsAtThreeToTwo() {
        Blackjack_main game = start(0);
        new GameUpdateTask(game, 8).run();
        // Cash of 112.5 shows as 2250 credits at machine 0's 20 credits per dollar once the payout
        // count ends.
        assertEquals(112.5F, game.cash, 0.001F);
        assertEquals("BLACKJACK", text(game, R.id.player_result));
        assertEquals(0, game.denominationIndex);
        idle(6000);
        assertEquals("DEAL", text(game, R.id.button_deal));
        assertEquals("CREDITS 2250", text(game, R.id.credits_total));
    }

    @Test
    public void fiftyUnitWinThenTheSavedHandComesBack() {
        Blackjack_main game = start(0);
        // The card put at position 5 is still visible at 10.5 s and gone half a second later, when
        // the restored table replaces it.
        game.showPlayerCard(5, 309);
        new GameUpdateTask(game, 9).run();
        assertEquals(125.0F, game.cash, 0.001F);
        idle(10500);
        assertEquals(View.VISIBLE, visibility(game, R.id.card_value5));
        idle(500 + FRAME);
        assertEquals(View.INVISIBLE, visibility(game, R.id.card_value5));
        assertEquals("PLAYER 21", text(game, R.id.player_count));
    }

    @Test
    public void resetCutsTheCashAndRestartsMachineZero() {
        Blackjack_main game = start(0);
        game.cash = 0.5F;
        game.tiltLimit = 72;
        // Task 10 cuts 0.5 to exactly 0.05, since the delta is 0, and resets tiltLimit to 60.
        new GameUpdateTask(game, 10).run();
        idle(FRAME);
        assertEquals(0.05F, game.cash, 0.0F);
        assertEquals(60, game.tiltLimit);
        assertEquals("CASH 0.05", text(game, R.id.credits_total));
        assertEquals("DEAL", text(game, R.id.button_deal));
    }

    @Test
    public void bonusComesFromAnotherGroupEachTime() {
        Blackjack_main game = start(0);
        new GameUpdateTask(game, 11).run();
        int first = game.auxState;
        String text = text(game, R.id.gameover_text);
        assertTrue(Arrays.asList("GAME SPEED+", "GAME SPEED++", "PAY SPEED+", "PAY SPEED++", "$5 OPEN", "$10 OPEN",
                "MAX BET 40", "MAX BET 20", "CRT DEGAUSS").contains(text));
        new GameUpdateTask(game, 11).run();
        // Two runs in a row must leave different auxState values.
        assertNotEquals(first, game.auxState);
        assertEquals("DEAL", text(game, R.id.button_deal));
    }

    @Test
    public void bannerShowsFromThe130thDealFor30Deals() {
        Blackjack_main game = start(1);
        View banner = game.findViewById(R.id.adView);
        // From 128, the first deal leaves the banner hidden and the second shows it. From 158, one
        // more deal keeps it, and the next hides it and resets the counter to 0.
        game.adCounter = 128;
        deal(game, 110, 210, 107, 209);
        click(game, R.id.button_bet);
        assertEquals(View.GONE, banner.getVisibility());
        deal(game, 110, 210, 107, 209);
        click(game, R.id.button_bet);
        assertEquals(View.VISIBLE, banner.getVisibility());
        game.adCounter = 158;
        deal(game, 110, 210, 107, 209);
        click(game, R.id.button_bet);
        assertEquals(View.VISIBLE, banner.getVisibility());
        deal(game, 110, 210, 107, 209);
        click(game, R.id.button_bet);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, game.adCounter);
    }
}
