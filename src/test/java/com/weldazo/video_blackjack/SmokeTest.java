package com.weldazo.video_blackjack;

import static org.junit.Assert.*;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Blackjack_main a = Robolectric.buildActivity(Blackjack_main.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("CREDITS: " + ((TextView) a.findViewById(R.id.credits_total)).getText());
        System.out.println("PLAYER: " + ((TextView) a.findViewById(R.id.player_count)).getText());
    }
}
