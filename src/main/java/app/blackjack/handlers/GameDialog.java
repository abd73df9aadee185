/*
 * Handles clicks on buttons inside the game's dialogs, with the mode fixed when the listener is
 * built. Every click plays sound 0 when sound is on. It then closes the given dialog, swaps it for
 * the rebuy dialog, or builds a stats dialog filled from the activity's seven counters. The stats
 * dialog's close and reset buttons get ResetBetListener instances that carry this listener, which
 * holds the options dialog, together with the stats dialog.
 */
package app.blackjack.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;

/**
 * Mode 0 closes the help screen, mode 1 trades the options dialog for the rebuy dialog, and any
 * other mode opens the stats dialog over the options dialog.
 */
public final class GameDialog implements View.OnClickListener {
    public final Blackjack_main activity;
    public final Dialog dialog;
    public final int mode;

    public GameDialog(Blackjack_main activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (activity.soundOn) {
            Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
        }
        switch (mode) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                activity.showRebuyDialog();
                return;
            // The dialog field stays open in this branch, so the stats dialog appears on top of
            // it.
            default: {
                Dialog stats = new Dialog(activity);
                Window window = stats.getWindow();
                // getWindow() may return null, and the title feature must be requested before
                // setContentView, which is why this comes first.
                if (window != null) {
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
                stats.setContentView(R.layout.stats);
                // Played and won are floats formatted with CASH_FORMAT; the five counts are ints
                // shown with String.valueOf.
                stats.show();
                ((TextView) stats.findViewById(R.id.stats_hands)).setText(String.valueOf(activity.statsHands));
                ((TextView) stats.findViewById(R.id.stats_played)).setText(Blackjack_main.CASH_FORMAT.format(activity.statsPlayed));
                ((TextView) stats.findViewById(R.id.stats_won)).setText(Blackjack_main.CASH_FORMAT.format(activity.statsWon));
                ((TextView) stats.findViewById(R.id.stats_bj)).setText(String.valueOf(activity.statsBlackjacks));
                ((TextView) stats.findViewById(R.id.stats_ride)).setText(String.valueOf(activity.statsRideStreak));
                ((TextView) stats.findViewById(R.id.stats_ddown)).setText(String.valueOf(activity.statsDoubleDowns));
                ((TextView) stats.findViewById(R.id.stats_ddownWon)).setText(String.valueOf(activity.statsDoubleDownsWon));
                // MenuTest shows that mode 0 closes only the stats dialog, while mode 1 zeroes the
                // figures and also closes the options dialog.
                stats.findViewById(R.id.stats_close).setOnClickListener(new ResetBetListener(this, stats, 0));
                stats.findViewById(R.id.stats_reset).setOnClickListener(new ResetBetListener(this, stats, 1));
            }
        }
    }
}
