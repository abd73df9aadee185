/*
 * Handles the two buttons of the cash-out prompt that MenuClickListener mode 3 builds. It reaches
 * the activity through that listener's target. Mode 0 (cancel) closes the prompt with a click. Any
 * other mode closes it, sets cash to zero and rewrites the credits display.
 */
package app.blackjack.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;

public final class DialogCancelListener implements View.OnClickListener {
    public final int mode;
    public final MenuClickListener menu;
    public final Dialog dialog;

    public DialogCancelListener(MenuClickListener menu, Dialog dialog, int mode) {
        this.mode = mode;
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MenuClickListener menu = this.menu;
                if (((Blackjack_main) this.menu.target).soundOn) {
                    Blackjack_main.soundPool.play(((Blackjack_main) menu.target).sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                dialog.cancel();
                return;
            }
            default: {
                dialog.cancel();
                MenuClickListener menu = this.menu;
                // The cash-out sample plays only when sound is on and cash is nonzero. This check
                // runs before cash is cleared, so cashing out an empty balance is silent.
                if (((Blackjack_main) menu.target).soundOn
                        && ((Blackjack_main) menu.target).cash != 0.0F) {
                    var activity = (Blackjack_main) menu.target;
                    Blackjack_main.soundPool.play(activity.sounds[4], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                var activity = (Blackjack_main) menu.target;
                // Only cash is zeroed here. The credits field is recalculated from cash the next
                // time MenuClickListener mode 5 switches the display to credits.
                activity.cash = 0.0F;
                TextView creditsTextView = activity.findViewById(R.id.credits_total);
                // The zero is written in whichever format is showing, the cash label plus "0.00"
                // or a plain "0" in credits mode.
                if (((Blackjack_main) menu.target).showCash) {
                    creditsTextView.setText(Blackjack_main.cashLabel + "0.00");
                } else {
                    creditsTextView.setText("0");
                }
            }
        }
    }
}
