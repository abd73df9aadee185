/*
 * view holds the sound menu button in mode 0, or an AlertDialog in any other mode, since both
 * implement KeyEvent.Callback. Mode 0 flips soundOn and rewrites the button label to match. Any
 * other mode plays a click if sound is on and dismisses the dialog.
 */
package app.blackjack.handlers;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;

public final class SoundMenuListener implements View.OnClickListener {
    public final int mode;
    public final Blackjack_main activity;
    public final KeyEvent.Callback view;

    public SoundMenuListener(Blackjack_main activity, KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        view = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TextView soundItem = (Button) this.view;
                if (activity.soundOn) {
                    activity.soundOn = Boolean.FALSE;
                    soundItem.setText(activity.getString(R.string.mute));
                    // autoPause pauses every stream the pool is currently playing, so muting also
                    // stops sounds already under way.
                    Blackjack_main.soundPool.autoPause();
                } else {
                    activity.soundOn = Boolean.TRUE;
                    soundItem.setText(activity.getString(R.string.sound));
                    // The confirmation sample plays only after soundOn is set, so the user hears
                    // that sound is back on.
                    Blackjack_main.soundPool.play(activity.sounds[1], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                return;
            }
            default: {
                if (activity.soundOn) {
                    // The click plays before the dismiss, while the dialog is still showing.
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                ((AlertDialog) this.view).dismiss();
            }
        }
    }
}
