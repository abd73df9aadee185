/*
 * Launches the activity through create, start, resume and visible, runs the tasks queued on the
 * main looper, then draws the whole window into a bitmap and saves it as a PNG. NATIVE graphics
 * mode makes the drawing produce real pixels, and the qualifiers give a 640 by 360 dp landscape
 * screen. The meter texts and the seven button labels are then printed to standard output.
 */
package com.weldazo.video_blackjack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, lets its start-up task run, writes target/screen.png and prints
 * the meters and the button labels. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class StartApp {
    @Test
    public void start() throws Exception {
        Blackjack_main app = Robolectric.buildActivity(Blackjack_main.class).create().start().resume().visible().get();
        ShadowLooper.idleMainLooper();
        View screen = app.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so target must already exist; the quality
        // value is ignored for PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Meter:   " + text(app, R.id.credits_total));
        System.out.println("Bet:     " + text(app, R.id.credits_bet));
        int[] buttons = {R.id.button_help, R.id.button_games, R.id.button_options, R.id.button_units,
                R.id.button_bet, R.id.button_max, R.id.button_deal};
        StringBuilder labels = new StringBuilder("Buttons:");
        for (int id : buttons) {
            labels.append(" [").append(text(app, id)).append("]");
        }
        System.out.println(labels);
        System.out.println("Screen:  target/screen.png");
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static CharSequence text(Blackjack_main app, int id) {
        return ((TextView) app.findViewById(id)).getText();
    }
}
