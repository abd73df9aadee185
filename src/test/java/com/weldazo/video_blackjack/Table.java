/*
 * Holds the helpers each test uses to launch the game and act on it as a player would. start saves
 * the machine and pauses the choreographer before building the activity, so afterwards only idle
 * moves time, in short steps. deal presses DEAL and calls stack to overwrite the first four cards
 * and the draws before the delayed reveal shows them.
 */
package com.weldazo.video_blackjack;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app and drives it as a player does, for the tests.
 */
final class Table {
    private Table() {
    }

    /** The session the app starts from, as onPause saves it. */
    static SharedPreferences.Editor saved() {
        // Mode 0 is MODE_PRIVATE; the caller must commit or apply the edits.
        return RuntimeEnvironment.getApplication().getSharedPreferences("video_blackjack", 0).edit();
    }

    /**
     * Starts the app on the given machine and lets its start-up task run. The blinking texts
     * would move the clock on frame by frame, so frames wait for the test's clock.
     */
    static Blackjack_main start(int machine) {
        ShadowChoreographer.setPaused(true);
        // Committed before the build so the activity reads this machine when it starts.
        saved().putInt("machine", machine).commit();
        Blackjack_main game = Robolectric.buildActivity(Blackjack_main.class).setup().get();
        idle(FRAME);
        return game;
    }

    /** Long enough for a frame, which lets the tasks queued behind a layout pass run. */
    static final long FRAME = 20;

    /**
     * Lets ms pass in steps shorter than a frame: a layout pass holds the tasks queued behind it
     * until its frame, and one long idle would stop at it.
     */
    static void idle(long ms) {
        // Each step is 10 ms and the last takes the rest, so 25 ms runs as 10, 10 and 5; zero or
        // negative ms does nothing.
        for (long left = ms; left > 0; left -= 10) {
            ShadowLooper.idleMainLooper(Math.min(10, left), TimeUnit.MILLISECONDS);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Presses DEAL, puts these cards in the deck (player, dealer, player, dealer, then the draws)
     * and lets the deal run until STAND and HIT are offered.
     */
    static void deal(Blackjack_main game, int player1, int dealer1, int player2, int dealer2, int... draws) {
        // The press draws its own cards first; stack then replaces the deck slots and card fields
        // before any is shown, and six deal delays plus a frame let all four cards turn over.
        click(game, R.id.button_deal);
        stack(game, player1, dealer1, player2, dealer2, draws);
        idle(game.dealDelay * 6L + FRAME);
    }

    static void stack(Blackjack_main game, int player1, int dealer1, int player2, int dealer2, int... draws) {
        game.playerCard1 = game.deck[1] = player1;
        game.dealerCard1 = game.deck[2] = dealer1;
        game.playerCard2 = game.deck[3] = player2;
        game.dealerCard2 = game.deck[4] = dealer2;
        // Draws fill deck slots 5 onward in the order given; later slots keep their shuffled
        // cards.
        System.arraycopy(draws, 0, game.deck, 5, draws.length);
    }
}
