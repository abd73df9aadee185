/*
 * Opens an information dialog on a long click. It plays a click sound, inflates the info layout,
 * sets it as the dialog's view and shows the dialog. It then fills the inflated view's image and
 * six text fields from the current game settings. Filling after show still reaches the screen
 * because mInfoView is the same object passed to setView.
 */
package app.blackjack.handlers;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;

// Long-click listener that shows the current play mode info in a dialog.
public final class InfoDialogListener implements View.OnLongClickListener {

    public final Blackjack_main game;

    public InfoDialogListener(Blackjack_main activity) {
        this.game = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // When sound is on, exactly one sound plays: sounds[0] without fullSound, or sounds[7]
        // with it. When sound is off, nothing plays.
        final int[] soundIds = game.sounds;
        if (game.soundOn) {
            if (!game.fullSound) {
                Blackjack_main.soundPool.play(soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
        if (game.soundOn && game.fullSound) {
            Blackjack_main.soundPool.play(soundIds[7], 1.0f, 1.0f, 0, 0, 1.0f);
        }
        final ViewGroup infoGroup = (ViewGroup)game.findViewById(R.id.info);
        AlertDialog.Builder d = new AlertDialog.Builder(game);
        View mInfoView = LayoutInflater.from(game).inflate(R.layout.info, infoGroup);
        d.setView(mInfoView);
        // Icon resource 0 gives the dialog no icon. setCancelable(true) lets the back key dismiss
        // it.
        d.setIcon(0);
        d.setCancelable(true);
        d.show();
        final ImageView mInfoName = (ImageView)mInfoView.findViewById(R.id.mInfo_name);
        Drawable arachnix = null;
        // A machine outside 0 to 3 leaves the drawable null and the image empty. getDrawable
        // with a theme argument needs API 21 or later.
        if (game.machine == 0) {
            arachnix = game.getResources().getDrawable(R.drawable.casino0, null);
        }
        if (game.machine == 1) {
            arachnix = game.getResources().getDrawable(R.drawable.casino1, null);
        }
        if (game.machine == 2) {
            arachnix = game.getResources().getDrawable(R.drawable.casino2, null);
        }
        if (game.machine == 3) {
            arachnix = game.getResources().getDrawable(R.drawable.casino3, null);
        }
        mInfoName.setImageDrawable(arachnix);
        final TextView mInfo0 = (TextView)mInfoView.findViewById(R.id.mInfo0);
        // blackjackPays3to2 selects the text 3 : 2. Otherwise 1 : 1 is shown.
        if (game.blackjackPays3to2) {
            mInfo0.setText("3" + " : " + "2");
        } else {
            mInfo0.setText("1" + " : " + "1");
        }
        final TextView mInfo1 = (TextView)mInfoView.findViewById(R.id.mInfo1);
        // The leading space pads the max bet, so maxBet 40 shows as " 40".
        mInfo1.setText(" " + game.maxBet);
        final TextView mInfo2 = (TextView)mInfoView.findViewById(R.id.mInfo2);
        // yesNo turns each of the five remaining rule flags into the display text for its field.
        mInfo2.setText(game.yesNo(game.tiltEnabled));
        final TextView mInfo3 = (TextView)mInfoView.findViewById(R.id.mInfo3);
        mInfo3.setText(game.yesNo(game.extendedRules));
        final TextView mInfo4 = (TextView)mInfoView.findViewById(R.id.mInfo4);
        mInfo4.setText(game.yesNo(game.surrenderAllowed));
        final TextView mInfo5 = (TextView)mInfoView.findViewById(R.id.mInfo5);
        mInfo5.setText(game.yesNo(game.splitAcesOneCard));
        final TextView mInfo6 = (TextView)mInfoView.findViewById(R.id.mInfo6);
        mInfo6.setText(game.yesNo(game.blackjackAfterSplit));
        // Returning true consumes the long press, so the view does not also fire its regular
        // click.
        return true;
    }
}
