/*
 * Handles the buttons of a confirmation dialog that is opened from a GameDialog and reaches the
 * activity through owner.activity. Mode 0 plays a click and closes only the confirmation. Any
 * other mode also closes the owner's dialog and sets the seven statistics fields to zero.
 */
package app.blackjack.handlers;

import android.app.Dialog;
import android.view.View;

import com.weldazo.video_blackjack.Blackjack_main;

public final class ResetBetListener implements View.OnClickListener {
    public final int mode;
    public final GameDialog owner;
    public final Dialog dialog;

    public ResetBetListener(GameDialog owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (owner.activity.soundOn) {
                    Blackjack_main.soundPool.play(owner.activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                dialog.cancel();
                return;
            default:
                if (owner.activity.soundOn) {
                    Blackjack_main.soundPool.play(owner.activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                dialog.cancel();
                // The owner's dialog is closed as well, so the reset leaves neither dialog open.
                owner.dialog.cancel();
                var activity = owner.activity;
                // Only statistics are cleared. Cash, bet and credits are left as they are.
                activity.statsHands = 0;
                activity.statsPlayed = 0.0F;
                activity.statsWon = 0.0F;
                activity.statsBlackjacks = 0;
                activity.statsDoubleDowns = 0;
                activity.statsDoubleDownsWon = 0;
                activity.statsRideStreak = 0;
        }
    }
}
