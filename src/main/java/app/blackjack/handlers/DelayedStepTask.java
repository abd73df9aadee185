/*
 * Runs one deferred step chosen by id, casting owner to the type that id implies. Bill ids add
 * money to cash and redraw the credit meter; every other id clears the cards and restores the
 * table through a GameUpdateTask's activity. The id and the owner must agree, or the cast fails.
 */
package app.blackjack.handlers;

import com.weldazo.video_blackjack.Blackjack_main;

/**
 * Delayed steps posted by the handlers. 12 and 13 feed a $20 or $100 bill clicked in the rebuy
 * dialog, 14 and 15 the same bills long-pressed. 16 puts the saved hand back on the table after
 * a malfunction's stray cards.
 */
public final class DelayedStepTask implements Runnable {

    public final int id;
    public final Object owner;

    public DelayedStepTask(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (id) {
            case 12:
                addCash(((ActionClickListener) owner).activity, 20.0F);
                break;
            case 13:
                addCash(((ActionClickListener) owner).activity, 100.0F);
                break;
            case 14:
                addCash(((LongPressListener) owner).activity, 20.0F);
                break;
            case 15:
                addCash(((LongPressListener) owner).activity, 100.0F);
                break;
            // Every id outside 12 to 15 lands here, not only 16, and owner must then be a
            // GameUpdateTask.
            default:
                Blackjack_main game = ((GameUpdateTask) owner).game;
                game.clearPlayerCards();
                game.clearDealerCards();
                game.restoreTable();
                break;
        }
    }

    /**
     * Adds the amount with no rounding; updateCredits redraws the meter from the new cash.
     */
    private static void addCash(Blackjack_main activity, float amount) {
        activity.cash += amount;
        activity.updateCredits();
    }
}
