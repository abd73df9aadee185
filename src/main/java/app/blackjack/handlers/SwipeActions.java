/*
 * Turns touches on the green screen into machine changes. Touches go to a GestureDetector whose
 * SwipeGestureListener calls swipeLeft or swipeRight. Both compute the neighbouring index modulo 4
 * and pass it to switchMachine. switchMachine refuses unless no hand is in play and no payout is
 * running. Otherwise it disables the bet, max and deal buttons, stores the machine and lets
 * setMachine redraw the table.
 */
package app.blackjack.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.weldazo.video_blackjack.Blackjack_main;

/**
 * Touch listener of the green screen. A swipe between hands moves to the next machine (left) or
 * the previous one (right), wrapping around the four.
 */
public final class SwipeActions implements View.OnTouchListener {
    public final Blackjack_main game;
    public final Button maxButton;
    public final Button dealButton;
    public final Button betButton;
    public final GestureDetector detector;

    public SwipeActions(Blackjack_main activity, Button max, Button deal, Button bet) {
        this.game = activity;
        this.maxButton = max;
        this.dealButton = deal;
        this.betButton = bet;
        this.detector = new GestureDetector(activity, new SwipeGestureListener(this));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public final void swipeLeft() {
        switchMachine((game.machine + 1) % 4);
    }

    public final void swipeRight() {
        // Adding 3 instead of subtracting 1 keeps the result non-negative, so machine 0 goes to 3.
        switchMachine((game.machine + 3) % 4);
    }

    private void switchMachine(int machine) {
        if (game.handFinished != 1 || game.payingOut) {
            return;
        }
        if (game.soundOn) {
            Blackjack_main.soundPool.play(game.sounds[6], 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // GameUpdateTask 0 makes these clickable again once the new machine is drawn.
        betButton.setClickable(false);
        maxButton.setClickable(false);
        dealButton.setClickable(false);
        game.machine = machine;
        game.setMachine(machine, true);
    }
}
