/*
 * A Runnable posted after cards are out that turns the bet and deal buttons into STAND and HIT and
 * computes the player total. For taskId 9 it starts play on the first split hand; for any other id
 * it re-enables the help button. It saves splitState before updatePlayerTotal so it can tell
 * whether that call ended the first split hand. If so, it shows the second hand's second card and
 * that hand's total.
 */
package game;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;

/**
 * Posted once the cards are out: taskId 6 after the four cards of a deal, 9 after a split. It
 * offers STAND and HIT and shows the player total with its offers.
 */
public final class DelayedDealTask implements Runnable {

    public final Blackjack_main game;
    public final Button betButton;
    public final Button dealButton;
    public final Button helpButton;
    public final int taskId;

    /**
     * No caller passes anything but false as the last argument.
     */
    public DelayedDealTask(Blackjack_main activity, Button bet, Button deal, Button help, int taskId, boolean unused) {
        this.game = activity;
        this.betButton = bet;
        this.dealButton = deal;
        this.helpButton = help;
        this.taskId = taskId;
    }

    /**
     * This constructor leaves helpButton null, so it suits only taskId 9, the one path in run that
     * never touches the help button.
     */
    public DelayedDealTask(Blackjack_main activity, Button bet, Button deal, int taskId, boolean unused) {
        this(activity, bet, deal, null, taskId, unused);
    }

    @Override
    public void run() {
        if (taskId == 9) {
            // Play starts on the first split hand, marked by its arrow.
            game.splitState = 2;
            ImageView arrow1 = (ImageView) game.findViewById(R.id.split_arrow1);
            arrow1.setVisibility(View.VISIBLE);
            if (game.animateArrows) {
                arrow1.startAnimation(AnimationUtils.loadAnimation(game, R.anim.arrow_blink));
            }
        } else {
            // Every taskId other than 9, not only 6, reaches this branch.
            helpButton.setEnabled(true);
            helpButton.setText(R.string.help);
        }
        betButton.setEnabled(true);
        betButton.setText(R.string.stand);
        dealButton.setEnabled(true);
        dealButton.setText(R.string.hit);
        int state = game.splitState;
        game.updatePlayerTotal(1);
        // A first split hand that ends at once hands play to the second hand.
        if (state == 2 && game.splitState == 3) {
            game.showSplitCard2(2, game.splitCard2);
            game.updatePlayerTotal(2);
        }
    }
}
