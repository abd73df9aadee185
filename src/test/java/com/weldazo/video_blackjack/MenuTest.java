/*
 * Robolectric tests that open the game's dialogs by clicking views, then read back the dialogs'
 * views and the activity's fields. The options and rebuy helpers reach the options dialog and,
 * through its rebuy button, the rebuy alert, each taking the latest dialog that Robolectric
 * recorded. The tests cover sound toggling, the stats figures and their reset, the about links,
 * the help texts per machine, bill timing and cash out.
 */
package com.weldazo.video_blackjack;

import static com.weldazo.video_blackjack.Table.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs that the buttons open, and the money they move.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Dialog options(Blackjack_main game) {
        click(game, R.id.button_options);
        // getLatestDialog returns the most recently shown dialog, so this must run right after the
        // click.
        return ShadowDialog.getLatestDialog();
    }

    private static AlertDialog rebuy(Blackjack_main game) {
        options(game).findViewById(R.id.btn_menu_rebuy).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void optionsToggleSoundAndOpenRebuy() {
        Blackjack_main game = start(1);
        Dialog options = options(game);
        options.findViewById(R.id.btn_menu_sound).performClick();
        assertFalse(game.soundOn);
        // The label follows the state: MUTE when sound is off, SOUND when it is on.
        assertEquals("MUTE", text(options, R.id.btn_menu_sound));
        options.findViewById(R.id.btn_menu_sound).performClick();
        assertTrue(game.soundOn);
        assertEquals("SOUND", text(options, R.id.btn_menu_sound));
        options.findViewById(R.id.btn_menu_rebuy).performClick();
        // Rebuy replaces the options dialog instead of stacking on top of it.
        assertFalse(options.isShowing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void statsShowTheFiguresAndResetClearsAllSeven() {
        Blackjack_main game = start(1);
        game.statsHands = 12;
        game.statsPlayed = 7.5F;
        game.statsWon = 6.25F;
        game.statsBlackjacks = 2;
        game.statsRideStreak = 3;
        game.statsDoubleDowns = 4;
        game.statsDoubleDownsWon = 1;
        Dialog options = options(game);
        options.findViewById(R.id.btn_menu_stats).performClick();
        Dialog stats = ShadowDialog.getLatestDialog();
        assertEquals("12", text(stats, R.id.stats_hands));
        // Played and won show two decimals, so 7.5 reads 7.50.
        assertEquals("7.50", text(stats, R.id.stats_played));
        assertEquals("6.25", text(stats, R.id.stats_won));
        assertEquals("2", text(stats, R.id.stats_bj));
        assertEquals("3", text(stats, R.id.stats_ride));
        assertEquals("4", text(stats, R.id.stats_ddown));
        assertEquals("1", text(stats, R.id.stats_ddownWon));
        stats.findViewById(R.id.stats_close).performClick();
        assertFalse(stats.isShowing());
        // Close dismisses only the stats dialog; reset below also closes the options dialog and
        // zeroes all seven figures.
        assertTrue(options.isShowing());

        options.findViewById(R.id.btn_menu_stats).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stats_reset).performClick();
        assertFalse(options.isShowing());
        assertEquals(0, game.statsHands + game.statsBlackjacks + game.statsRideStreak + game.statsDoubleDowns
                + game.statsDoubleDownsWon);
        assertEquals(0.0F, game.statsPlayed + game.statsWon, 0.0F);
    }

    @Test
    public void aboutOpensTheStoreLinksOrTheWebLinks() {
        Blackjack_main game = start(1);
        options(game).findViewById(R.id.btn_menu_about).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        about.findViewById(R.id.about_rate).performClick();
        assertEquals(Uri.parse(game.getString(R.string.appMarketLink)), shadowOf(game).getNextStartedActivity().getData());

        // With checkActivities(true), starting an intent that nothing resolves throws, so a
        // browser entry is registered for the web link before clicking.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getString(R.string.devWebLink)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
        about.findViewById(R.id.about_other).performClick();
        assertEquals(web.getData(), shadowOf(game).getNextStartedActivity().getData());
    }

    @Test
    public void helpShowsTheMachinesTextsAndATapCloses() {
        Blackjack_main game = start(1);
        click(game, R.id.button_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Blackjack pays 3 to 2", text(help, R.id.help_txt_BJ));
        assertEquals(View.VISIBLE, help.findViewById(R.id.help_txt_splitAcesB).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.help_txt_splitAces).getVisibility());
        help.findViewById(R.id.green_screen).performClick();
        assertFalse(help.isShowing());

        Blackjack_main modern = start(2);
        modern.findViewById(R.id.button_help).setEnabled(true);
        click(modern, R.id.button_help);
        help = ShadowDialog.getLatestDialog();
        // Machine 2 pays blackjack 1 to 1 and shows the plain split-aces line instead of the B
        // line.
        assertEquals("Blackjack pays 1 to 1", text(help, R.id.help_txt_BJ));
        assertEquals(View.VISIBLE, help.findViewById(R.id.help_txt_splitAces).getVisibility());
    }

    @Test
    public void longPressOnHelpShowsTheMachineRules() {
        Blackjack_main game = start(0);
        game.findViewById(R.id.button_help).performLongClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(((ImageView) info.findViewById(R.id.mInfo_name)).getDrawable());
        // The expected mInfo1 text keeps its leading space.
        assertEquals("3 : 2", text(info, R.id.mInfo0));
        assertEquals(" 10", text(info, R.id.mInfo1));
        assertEquals("YES", text(info, R.id.mInfo2));
        assertEquals("NO", text(info, R.id.mInfo3));
        assertEquals("NO", text(info, R.id.mInfo4));
        assertEquals("NO", text(info, R.id.mInfo5));
        assertEquals("YES", text(info, R.id.mInfo6));

        Blackjack_main modern = start(3);
        modern.findViewById(R.id.button_help).performLongClick();
        info = ShadowAlertDialog.getLatestAlertDialog();
        // Machine 3 changes the payout to 1 : 1 and flips the answers of mInfo2 to mInfo5.
        assertEquals("1 : 1", text(info, R.id.mInfo0));
        assertEquals("NO", text(info, R.id.mInfo2));
        assertEquals("YES", text(info, R.id.mInfo3));
        assertEquals("YES", text(info, R.id.mInfo4));
        assertEquals("YES", text(info, R.id.mInfo5));
    }

    @Test
    public void billsAddTheirAmountAfterTheFeedAndOnlyTenClicksCount() {
        Blackjack_main game = start(1);
        AlertDialog rebuy = rebuy(game);
        rebuy.findViewById(R.id.rebuy20).performClick();
        idle(1400);
        // A $20 click is credited only after a delay: cash is still 100 at 1400 ms and 120 a
        // little past 1500 ms, and 480 credits means 4 credits per dollar on machine 1.
        assertEquals(100.0F, game.cash, 0.0F);
        idle(100 + FRAME);
        assertEquals(120.0F, game.cash, 0.0F);
        assertEquals("CREDITS 480", text(game, R.id.credits_total));
        for (int i = 0; i < 10; i++) {
            rebuy.findViewById(R.id.rebuy100).performClick();
        }
        idle(1500);
        // Ten clicks count in all, and the $20 click was one of them, so nine of these $100 clicks
        // are credited: 120 plus 900 gives 1020.
        assertEquals(1020.0F, game.cash, 0.0F);
        rebuy.findViewById(R.id.rebuy100).performLongClick();
        rebuy.findViewById(R.id.rebuy20).performLongClick();
        idle(1500);
        // Long presses still add after that limit: 100 plus 20 takes 1020 to 1140.
        assertEquals(1140.0F, game.cash, 0.0F);
        rebuy.findViewById(R.id.rebuyCancel).performClick();
        assertFalse(rebuy.isShowing());
    }

    @Test
    public void cashOutAsksThenEmptiesTheCash() {
        Blackjack_main game = start(1);
        rebuy(game).findViewById(R.id.rebuyCashout).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Cash out all your money?", text(prompt, R.id.prompt_txt));
        prompt.findViewById(R.id.prompt_cancel).performClick();
        assertFalse(prompt.isShowing());
        // Cancel leaves cash at 100; OK below empties it, and the meter then shows just 0 with no
        // label.
        assertEquals(100.0F, game.cash, 0.0F);

        rebuy(game).findViewById(R.id.rebuyCashout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_ok).performClick();
        assertEquals(0.0F, game.cash, 0.0F);
        assertEquals("0", text(game, R.id.credits_total));
    }
}
