/*
 * Dispatches menu and dialog buttons on action. Action 0 opens the about dialog, 1 and 2 open a
 * store link with a web fallback, 3 asks to confirm cash-out, 4 shows the help screen and 5
 * switches the credits display between credits and cash. Any other action closes the result
 * screen. Actions 0 to 5 need a Blackjack_main as target, and the default needs a ResultScreen.
 * Some branches create further listeners. The about dialog's buttons get new instances with
 * actions 1 and 2, and the cash-out prompt's buttons get DialogCancelListener bound to this
 * instance, which reads target from it.
 */
package app.blackjack.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;
import game.ResultScreen;
import util.TextFormatter;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and so fixes the type target must have.
     */
    public final int action;

    /**
     * Typed as Object because actions 0 to 5 cast it to Blackjack_main and the default branch
     * casts it to ResultScreen.
     */
    public final Object target;

    public MenuClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Blackjack_main activity = (Blackjack_main) target;
                if (activity.soundOn) {
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                ViewGroup container = activity.findViewById(com.weldazo.video_blackjack.R.id.about);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // With a non-null container, inflate attaches the layout to it and returns the
                // container. If findViewById finds nothing, the newly inflated view is returned
                // and used as the dialog content.
                View aboutView = LayoutInflater.from(activity).inflate(com.weldazo.video_blackjack.R.layout.about, container);
                builder.setView(aboutView);
                builder.setCancelable(true);
                builder.show();
                Button rateButton = aboutView.findViewById(com.weldazo.video_blackjack.R.id.about_rate);
                // The rate and other-apps buttons are wired after the dialog is shown. Their
                // listeners get the activity as target, which actions 1 and 2 need.
                rateButton.setOnClickListener(new app.blackjack.handlers.MenuClickListener(1, activity));
                Button otherButton = aboutView.findViewById(com.weldazo.video_blackjack.R.id.about_other);
                otherButton.setOnClickListener(new app.blackjack.handlers.MenuClickListener(2, activity));
                return;
            }
            case 1: {
                Blackjack_main activity = (Blackjack_main) target;
                if (activity.soundOn) {
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                String webStoreLink = activity.getString(com.weldazo.video_blackjack.R.string.appMarketLink);
                String appStoreLink = activity.getString(com.weldazo.video_blackjack.R.string.appWebLink);
                try {
                    // The appMarketLink string is tried first. If no installed app can handle it,
                    // ActivityNotFoundException is thrown and the appWebLink string is opened
                    // instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webStoreLink)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink)));
                }
                return;
            }
            case 2: {
                Blackjack_main activity = (Blackjack_main) target;
                if (activity.soundOn) {
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                String webStoreLink = activity.getString(com.weldazo.video_blackjack.R.string.devMarketLink);
                String appStoreLink = activity.getString(com.weldazo.video_blackjack.R.string.devWebLink);
                try {
                    // Same fallback order as action 1, using the developer link strings.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webStoreLink)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink)));
                }
                return;
            }
            case 3: {
                Blackjack_main activity = (Blackjack_main) target;
                if (activity.soundOn) {
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                Dialog promptDialog = new Dialog(activity);
                Window window = promptDialog.getWindow();
                if (window != null) {
                    // As with the options dialog, the no-title feature must be requested before
                    // setContentView.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
                promptDialog.setContentView(com.weldazo.video_blackjack.R.layout.prompt);
                promptDialog.show();
                TextView promptText = promptDialog.findViewById(com.weldazo.video_blackjack.R.id.prompt_txt);
                StringBuilder sb = new StringBuilder();
                promptText.setText(sb.append(activity.getString(com.weldazo.video_blackjack.R.string.cashout_confirm)).toString());
                Button cancelButton = promptDialog.findViewById(com.weldazo.video_blackjack.R.id.prompt_cancel);
                // Both prompt buttons get this listener, so DialogCancelListener can reach the
                // activity through target. Mode 0 only cancels the prompt, and mode 1 also zeroes
                // cash.
                cancelButton.setOnClickListener(new DialogCancelListener(this, promptDialog, 0));
                Button okButton = promptDialog.findViewById(com.weldazo.video_blackjack.R.id.prompt_ok);
                okButton.setOnClickListener(new DialogCancelListener(this, promptDialog, 1));
                return;
            }
            case 4: {
                Blackjack_main activity = (Blackjack_main) target;
                // Exactly one of the two click samples plays, chosen by fullSound; nothing plays
                // when sound is off.
                if (activity.soundOn && !activity.fullSound) {
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (activity.soundOn && activity.fullSound) {
                    Blackjack_main.soundPool.play(activity.sounds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                // The help screen is a full-screen dialog with no title bar, taken from the
                // platform theme.
                Dialog helpDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                helpDialog.setContentView(com.weldazo.video_blackjack.R.layout.help);
                helpDialog.show();
                LinearLayout paySourceView = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_text);
                // The help screen is stretched horizontally only when screenScale differs from 1. Only
                // within that case does the text block's vertical scale take baseScale, and
                // only when that is not 1.
                if (activity.screenScale != 1.0F) {
                    RelativeLayout helpBackground = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_screen);
                    helpBackground.setScaleX(activity.screenScale);
                    float defaultScaleX = activity.baseScale;
                    if (defaultScaleX != 1.0F) {
                        paySourceView.setScaleY(defaultScaleX);
                    }
                }
                // With the Spanish locale the text block's horizontal scale is set to
                // fontScale, independent of screenScale.
                if (activity.spanishLayout) {
                    paySourceView.setScaleX(activity.fontScale);
                }
                // The card rotation animation runs only when machine is 3.
                if (activity.machine == 3) {
                    ImageView cardsLeftImage = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_cards_left);
                    Animation cardRotate = AnimationUtils.loadAnimation(activity, com.weldazo.video_blackjack.R.anim.help_card_rot);
                    cardsLeftImage.startAnimation(cardRotate);
                }
                // paintStyle 1 keeps the images from the help layout. Value 0 swaps in the 8-bit
                // drawables, and any other value swaps in the new-style pair.
                if (activity.paintStyle != 1) {
                    ImageView cardsRight = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_cards_right);
                    ImageView cardsLeft = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_cards_left);
                    Drawable dLeft, dRight;
                    if (activity.paintStyle == 0) {
                        dLeft = activity.getResources().getDrawable(com.weldazo.video_blackjack.R.drawable.help_cards_left_8bit, null);
                        dRight = activity.getResources().getDrawable(com.weldazo.video_blackjack.R.drawable.help_cards_right_8bit, null);
                    } else {
                        dLeft = activity.getResources().getDrawable(com.weldazo.video_blackjack.R.drawable.help_cards_left_new, null);
                        dRight = activity.getResources().getDrawable(com.weldazo.video_blackjack.R.drawable.help_cards_right_new, null);
                    }
                    cardsLeft.setImageDrawable(dLeft);
                    cardsRight.setImageDrawable(dRight);
                }
                ImageView dirtyOverlayImage = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.dirty_help_screen);
                // The dirty-screen overlay is visible only for basicMachine and removed from
                // layout otherwise.
                if (activity.basicMachine) {
                    dirtyOverlayImage.setVisibility(View.VISIBLE);
                } else {
                    dirtyOverlayImage.setVisibility(View.GONE);
                }
                TextView text3 = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_txt_BJ);
                // Body text is help_txt3 followed by one of two suffixes chosen by blackjackPays3to2.
                if (activity.blackjackPays3to2) {
                    StringBuilder sb = new StringBuilder();
                    text3.setText(sb.append(activity.getString(com.weldazo.video_blackjack.R.string.help_txt3)).append(activity.getString(com.weldazo.video_blackjack.R.string.help_txt3B)).toString());
                } else {
                    StringBuilder sb = new StringBuilder();
                    text3.setText(sb.append(activity.getString(com.weldazo.video_blackjack.R.string.help_txt3)).append(activity.getString(com.weldazo.video_blackjack.R.string.help_txt3A)).toString());
                }
                TextView splitAceText = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_txt_splitAces);
                TextView splitAceBText = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.help_txt_splitAcesB);
                // Exactly one of the two split-aces texts is visible, chosen by splitAcesOneCard.
                if (activity.splitAcesOneCard) {
                    splitAceText.setVisibility(View.VISIBLE);
                    splitAceBText.setVisibility(View.GONE);
                } else {
                    splitAceText.setVisibility(View.GONE);
                    splitAceBText.setVisibility(View.VISIBLE);
                }
                View screenOverlay = helpDialog.findViewById(com.weldazo.video_blackjack.R.id.green_screen);
                screenOverlay.setSoundEffectsEnabled(false);
                // A tap anywhere on the green screen is handled by GameDialog mode 0 with the help
                // dialog. The system click sound is off, so only the handler's own sounds play.
                screenOverlay.setOnClickListener(new GameDialog(activity, helpDialog, 0));
                return;
            }
            case 5: {
                Blackjack_main activity = (Blackjack_main) target;
                TextView creditsTextView = activity.findViewById(com.weldazo.video_blackjack.R.id.credits_total);
                // The CRT typeface is applied to the credits text each time it is toggled,
                // whichever format comes next.
                creditsTextView.setTypeface(Blackjack_main.crtTypeface);
                if (activity.soundOn && !activity.fullSound) {
                    Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (activity.soundOn && activity.fullSound) {
                    Blackjack_main.soundPool.play(activity.sounds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                }
                if (activity.showCash) {
                    activity.showCash = false;
                    // Credits are cash times the denomination's rate, truncated toward zero by the
                    // int cast. For example, cash 12.30 at a rate of 4 gives 49.2, which becomes
                    // 49 credits.
                    activity.credits = (int) (activity.cash * Blackjack_main.CREDITS_PER_DOLLAR[activity.denominationIndex]);
                    StringBuilder sb = new StringBuilder();
                    TextFormatter.setLabel(sb
                            .append(Blackjack_main.creditsLabel)
                            .append(" "), activity.credits, creditsTextView);
                } else {
                    activity.showCash = true;
                    // Switching to cash formats the stored float cash with CASH_FORMAT after the
                    // cash label. credits is not read on this path.
                    creditsTextView.setText(Blackjack_main.cashLabel + Blackjack_main.CASH_FORMAT.format(activity.cash));
                }
                return;
            }
            default:
                ResultScreen rs = (ResultScreen) target;
                // The result screen's state is set to 2 before its activity is finished, so the
                // new state is already in place when the activity closes.
                rs.state = 2;
                rs.activity.finish();
        }
    }
}
