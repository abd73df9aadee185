/*
 * Handles clicks for three kinds of game-screen buttons, chosen by an int mode, and keeps all game
 * state in the shared Blackjack_main instance. Modes 0 and 1 count clicks on the activity's
 * tickCounter and hand the listener itself to a DelayedStepTask posted 1.5 s later. The default
 * mode checks splitState. Unless it is 1, it builds the options dialog and wires that dialog's
 * buttons to further listeners. When it is 1, it charges a second bet, moves the second card into
 * the split hand and draws a new card from the deck. It then posts three timed steps that finish
 * the split deal.
 */
package app.blackjack.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.CustomButton;
import com.weldazo.video_blackjack.R;
import game.DelayedDealTask;

/**
 * Modes 0 and 1 come from the five-argument constructor. The four-argument constructor always uses
 * mode 2. It stores the games CustomButton in the animation field, the max button in the button
 * field and the options button in the dialog field, and the default branch casts them back.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Modes 0 and 1 run the same steps and differ only in the step
     * number given to DelayedStepTask, 12 or 13. Every other value takes the default branch.
     */
    public final int mode;
    public final Blackjack_main activity;
    public final Button button;
    public final Object animation;
    /**
     * Declared as KeyEvent.Callback because it must hold either an AlertDialog or a Button, and
     * Dialog and View both implement that interface.
     */
    public final KeyEvent.Callback dialog;

    /**
     * Used for modes 0 and 1. The listener passes itself to DelayedStepTask, so the fields stored
     * here go with it to the delayed step.
     */
    public ActionClickListener(Blackjack_main activity, Button button, Animation anim, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
        this.animation = anim;
        this.dialog = dialog;
    }

    /**
     * The default branch casts animation to CustomButton and dialog to Button, so it needs the
     * argument types this constructor stores.
     */
    public ActionClickListener(Blackjack_main activity, CustomButton gamesButton, Button maxButton, Button optionsButton) {
        mode = 2;
        this.activity = activity;
        this.animation = gamesButton;
        this.button = maxButton;
        this.dialog = optionsButton;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // tickCounter increases on every click, even past 10. Only while it stays at 10 or
                // below does a click play a sound, animate the button and schedule the task 1.5 s
                // later.
                if (++activity.tickCounter <= 10) {
                    if (activity.soundOn) {
                        Blackjack_main.soundPool.play(activity.sounds[5], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    button.startAnimation((Animation) animation);
                    // new Handler() binds to the looper of the thread handling the click, so the
                    // task runs on that thread. For example, with tickCounter at 9, the next two
                    // clicks raise it to 10 and 11. Only the first of them posts a task; the
                    // second just increments.
                    new Handler().postDelayed(new DelayedStepTask(12, this), 1500L);
                }
                return;
            }
            case 1: {
                if (++activity.tickCounter <= 10) {
                    if (activity.soundOn) {
                        Blackjack_main.soundPool.play(activity.sounds[5], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    button.startAnimation((Animation) animation);
                    // Same limit as mode 0, but this posts step 13.
                    new Handler().postDelayed(new DelayedStepTask(13, this), 1500L);
                }
                return;
            }
            default: {
                CustomButton gamesButton = (CustomButton) animation;
                // The two splitState checks are exclusive. Any value other than 1 opens the options
                // dialog, and 1 runs the split sequence.
                if (activity.splitState != 1) {
                    // fullSound picks which click sample plays, sounds[0] or sounds[7]. At most
                    // one plays, and none when sound is off.
                    if (activity.soundOn && !activity.fullSound) {
                        Blackjack_main.soundPool.play(activity.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    if (activity.soundOn && activity.fullSound) {
                        Blackjack_main.soundPool.play(activity.sounds[7], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    // A new options dialog is built on each click. It is final so the GameDialog
                    // listeners below can receive it and close it.
                    final Dialog options = new Dialog(activity);
                    Window window = options.getWindow();
                    if (window != null) {
                        // Window features must be requested before setContentView adds content, so
                        // these calls have to come first.
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        window.setBackgroundDrawable(new ColorDrawable(Color.GREEN));
                    }
                    options.setContentView(R.layout.options);
                    options.setCanceledOnTouchOutside(true);
                    options.show();
                    if (activity.screenScale != 1.0F) {
                        LinearLayout menuScreen = options.findViewById(R.id.options);
                        menuScreen.setScaleX(activity.screenScale);
                    }
                    // The label shows the current sound state. SoundMenuListener mode 0 gets this
                    // same button, flips soundOn and rewrites the label the same way.
                    Button menuSound = options.findViewById(R.id.btn_menu_sound);
                    if (activity.soundOn) {
                        menuSound.setText(activity.getString(R.string.sound));
                    } else {
                        menuSound.setText(activity.getString(R.string.mute));
                    }
                    Button menuRebuy = options.findViewById(R.id.btn_menu_rebuy);
                    if (activity.spanishLayout) {
                        menuRebuy.setTextScaleX(0.85F);
                    }
                    // Turning off the system click sound on each menu button means only the
                    // samples the handlers play through soundPool are heard.
                    menuSound.setSoundEffectsEnabled(false);
                    menuSound.setOnClickListener(new SoundMenuListener(activity, menuSound, 0));
                    menuRebuy.setSoundEffectsEnabled(false);
                    // Rebuy and stats both go to GameDialog with the options dialog, using modes 1
                    // and 2.
                    menuRebuy.setOnClickListener(new GameDialog(activity, options, 1));
                    Button menuStats = options.findViewById(R.id.btn_menu_stats);
                    menuStats.setSoundEffectsEnabled(false);
                    menuStats.setOnClickListener(new GameDialog(activity, options, 2));
                    Button menuAbout = options.findViewById(R.id.btn_menu_about);
                    menuAbout.setSoundEffectsEnabled(false);
                    menuAbout.setOnClickListener(new MenuClickListener(0, activity));
                }
                if (activity.splitState == 1) {
                    // A surrender or double-down offer is withdrawn once the hand splits. The
                    // matching button is disabled and blanked, and its flag is cleared so it is
                    // not offered again.
                    if (activity.surrenderOffered) {
                        gamesButton.setEnabled(false);
                        gamesButton.setText("");
                        activity.surrenderOffered = false;
                    }
                    if (activity.doubledDown) {
                        button.setEnabled(false);
                        button.setText("");
                        activity.doubledDown = false;
                    }
                    activity.lastSplit = true;
                    FrameLayout playersCardsTable = activity.findViewById(R.id.players_cards);
                    playersCardsTable.setVisibility(View.INVISIBLE);
                    FrameLayout playerSplitHandTable = activity.findViewById(R.id.player_split);
                    playerSplitHandTable.setVisibility(View.VISIBLE);
                    // The second bet is bet times the current denomination. The result is rounded
                    // to whole cents in double arithmetic and stored back as a float. For example,
                    // cash 100.00, bet 3 and denomination 0.25 give 99.25, then 9925 after
                    // multiplying by 100 and rounding, then 99.25 again.
                    activity.cash = (float) (Math.round(((double) activity.cash - activity.bet * Blackjack_main.DENOMINATIONS[activity.denominationIndex]) * 100.0D) / 100.0D);
                    // statsPlayed grows by the same amount without rounding.
                    activity.statsPlayed += (float) activity.bet * Blackjack_main.DENOMINATIONS[activity.denominationIndex];
                    activity.updateCredits();
                    final TextView part1Bet = activity.findViewById(R.id.split_bet1);
                    final TextView part2Bet = activity.findViewById(R.id.split_bet2);
                    final StringBuilder sb = new StringBuilder();
                    // Both split hands show the same label, because each hand carries the original
                    // bet.
                    String s = sb.append(activity.getString(R.string.split_bet)).append(activity.bet).toString();
                    part1Bet.setText(s);
                    part2Bet.setText(s);
                    TextView creditsBetText = activity.findViewById(R.id.credits_bet);
                    TextView splitCountText = activity.findViewById(R.id.player_count2);
                    // The shadow offset copies the credits text's x offset. On sw800 screens whose
                    // density is not 320 dpi it is forced to 2.
                    float shadowPosition = creditsBetText.getShadowDx();
                    if (activity.screenTag.equals("sw800") && activity.densityDpi != 320.0F) {
                        shadowPosition = 2.0F;
                    }
                    // A radius of 0 removes the shadow layer, so advancedMode decides whether
                    // the split labels are shadowed.
                    if (activity.advancedMode) {
                        part1Bet.setShadowLayer(1.0F, shadowPosition,
                                shadowPosition, Color.BLACK);
                        part2Bet.setShadowLayer(1.0F, shadowPosition,
                                shadowPosition, Color.BLACK);
                        splitCountText.setShadowLayer(1.0F, shadowPosition, shadowPosition, Color.BLACK);
                    } else {
                        part1Bet.setShadowLayer(0.0F, shadowPosition,
                                shadowPosition, Color.BLACK);
                        part2Bet.setShadowLayer(0.0F, shadowPosition,
                                shadowPosition, Color.BLACK);
                        splitCountText.setShadowLayer(0.0F, shadowPosition, shadowPosition, Color.BLACK);
                    }
                    ((Button) dialog).setText(R.string.options);
                    final Button bet = activity.findViewById(R.id.button_bet);
                    Button deal = activity.findViewById(R.id.button_deal);
                    // Bet and deal are disabled and blanked while the split is being dealt. The
                    // same two buttons are then handed to DelayedDealTask.
                    bet.setEnabled(false);
                    bet.setText("");
                    deal.setEnabled(false);
                    deal.setText("");
                    // The first card stays on the split table and the second card becomes
                    // splitCard1. The pre-increment reads the next deck entry, so deck must have
                    // an element at deckPosition + 1.
                    activity.showSplitCard(1, activity.playerCard1);
                    if (activity.soundOn) {
                        Blackjack_main.soundPool.play(activity.sounds[activity.dealSound], 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                    activity.splitCard1 = activity.playerCard2;
                    activity.playerCard2 = activity.deck[++activity.deckPosition];
                    // The three steps are staggered by one, two and three delays. For example,
                    // dealDelay 400 runs them at 400, 800 and 1200 ms.
                    new Handler().postDelayed(new GameUpdateTask(activity, 5), activity.dealDelay);
                    new Handler().postDelayed(new GameUpdateTask(activity, 6), activity.dealDelay * 2);
                    // The last step gets the bet and deal buttons with step 9 and false, and runs
                    // after both GameUpdateTask steps.
                    new Handler().postDelayed(new DelayedDealTask(activity, bet, deal, 9, false), activity.dealDelay * 3);
                }
            }
        }
    }
}
