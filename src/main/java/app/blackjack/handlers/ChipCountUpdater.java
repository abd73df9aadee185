/*
 * Reveals one more dealer card when run as a posted task. The taskId picks the slot: 0, 1 and 2
 * map to slots 3, 4 and 5, and every other value maps to slot 6. Each branch draws the stored card
 * for its slot and plays the deal sound when sound is on. It then rewrites the count view from
 * dealerTotals at the same index, so that array must hold at least seven entries. Game state is
 * read from the activity when the task runs, not when it is built.
 */
package app.blackjack.handlers;

import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;

import util.TextFormatter;

// Deals the dealer's cards in slots 3..6 one at a time, updates the dealer
// count and finishes the hand when the slot matches the deal phase.
public final class ChipCountUpdater implements Runnable {

    public final Blackjack_main game;
    public final TextView countView;
    public final int taskId;

    /**
     * The taskId is not range-checked. A negative or large value falls to the default branch and
     * shows slot 6.
     */
    public ChipCountUpdater(Blackjack_main activity, TextView countView, int taskId) {
        this.game = activity;
        this.countView = countView;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // For example, taskId 2 shows dealerCard5 in slot 5 and labels the count with
        // dealerTotals[5].
        switch (taskId) {
            case 0:
                game.showDealerCard(3, game.dealerCard3);
                if (game.soundOn) {
                    // Volumes 1.0, priority 0, loop 0 and rate 1.0 play the deal sound once at
                    // normal speed on both channels.
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // The builder holds only the dealer label and one space. The slot's total is
                // passed to setLabel separately.
                TextFormatter.setLabel(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[3], countView);
                // Only the task whose slot equals dealerCardIndex calls settleHand; the others
                // just draw and update the count.
                if (game.dealerCardIndex == 3) {
                    game.settleHand();
                }
                break;

            case 1:
                game.showDealerCard(4, game.dealerCard4);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.setLabel(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[4], countView);
                if (game.dealerCardIndex == 4) {
                    game.settleHand();
                }
                break;

            case 2:
                game.showDealerCard(5, game.dealerCard5);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.setLabel(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[5], countView);
                if (game.dealerCardIndex == 5) {
                    game.settleHand();
                }
                break;

            // The default branch catches taskId 3 and any other value, not only 3.
            default:
                game.showDealerCard(6, game.dealerCard6);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.sounds[game.dealSound], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.setLabel(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[6], countView);
                if (game.dealerCardIndex == 6) {
                    game.settleHand();
                }
                break;
        }
    }
}
