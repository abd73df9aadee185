/*
 * Mode selects the DelayedStepTask step, 14 for mode 0 and 15 for any other value. The listener
 * passes itself to the task, so the task gets its activity, button, animation and dialog. Both
 * paths return true, which tells Android the long press was consumed, so no ordinary click is
 * delivered for the same touch.
 */
package app.blackjack.handlers;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.weldazo.video_blackjack.Blackjack_main;

/**
 * Long-press counterpart of ActionClickListener modes 0 and 1, with no tickCounter limit. Every
 * long press plays a sound, animates the button and schedules the task 1.5 s later.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final int mode;
    public final Blackjack_main activity;
    public final Button button;
    public final Animation animation;
    public final AlertDialog dialog;

    public LongPressListener(Blackjack_main activity, Button button, Animation anim, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
        this.animation = anim;
        this.dialog = dialog;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0: {
                if (activity.soundOn) {
                    Blackjack_main.soundPool.play(activity.sounds[5], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                button.startAnimation(animation);
                // Unlike the click listener, nothing is counted here, so repeated long presses
                // each post another task.
                new Handler().postDelayed(new DelayedStepTask(14, this), 1500L);
                return true;
            }
            default: {
                if (activity.soundOn) {
                    Blackjack_main.soundPool.play(activity.sounds[5], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                button.startAnimation(animation);
                new Handler().postDelayed(new DelayedStepTask(15, this), 1500L);
            }
        }
        return true;
    }
}
