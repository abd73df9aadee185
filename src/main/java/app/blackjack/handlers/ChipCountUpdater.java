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

    public ChipCountUpdater(Blackjack_main activity, TextView countView, int taskId) {
        this.game = activity;
        this.countView = countView;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        Blackjack_main game = this.game;
        // taskId 0, 1 and 2 deal dealer slots 3, 4 and 5; any other value deals slot 6. Each count
        // is read from dealerTotals at the slot's index, so the array needs at least 7 entries.
        switch (taskId) {
            case 0:
                game.drawDealerCard(3, game.dealerCard3);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.soundIds[game.soundIndex], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.showCount(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[3], countView);
                // Only the task whose slot equals dealPhase calls finishHandResult; the others
                // just draw and update the count.
                if (game.dealPhase == 3) {
                    game.finishHandResult();
                }
                break;

            case 1:
                game.drawDealerCard(4, game.dealerCard4);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.soundIds[game.soundIndex], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.showCount(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[4], countView);
                if (game.dealPhase == 4) {
                    game.finishHandResult();
                }
                break;

            case 2:
                game.drawDealerCard(5, game.dealerCard5);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.soundIds[game.soundIndex], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.showCount(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[5], countView);
                if (game.dealPhase == 5) {
                    game.finishHandResult();
                }
                break;

            default:
                game.drawDealerCard(6, game.dealerCard6);
                if (game.soundOn) {
                    Blackjack_main.soundPool.play(game.soundIds[game.soundIndex], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                TextFormatter.showCount(new StringBuilder().append(Blackjack_main.dealerLabel).append(" "), game.dealerTotals[6], countView);
                if (game.dealPhase == 6) {
                    game.finishHandResult();
                }
                break;
        }
    }
}
