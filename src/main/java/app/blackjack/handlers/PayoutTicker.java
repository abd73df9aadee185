package app.blackjack.handlers;

import com.weldazo.video_blackjack.Blackjack_main;

/**
 * taskId 0 moves one unit from cash into the bet; any other value marks handFinished as 2 and
 * finishes the round.
 */
public final class PayoutTicker implements Runnable {

    public final DealClickListener owner;
    public final int taskId;

    public PayoutTicker(DealClickListener owner, int taskId) {
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        Blackjack_main game = this.owner.game;
        switch (taskId) {
            case 0:
                // Move one unit from the cash into the current bet.
                game.bet++;
                // Rounds to cents so float error does not pile up over many ticks: 12.30 less a
                // 0.10 unit stores 12.2.
                game.cash = (float)(Math.round(((double)game.cash - Blackjack_main.DENOMINATIONS[game.denominationIndex]) * 100.0) / 100.0);
                game.updateCredits();
                // Exactly one tick sound plays when sound is on: index 7 for loud sound, 0
                // otherwise.
                if (game.soundOn && !game.fullSound) {
                    Blackjack_main.soundPool.play(game.sounds[0], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                if (game.soundOn && game.fullSound) {
                    Blackjack_main.soundPool.play(game.sounds[7], 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;

            default:
                game.handFinished = 2;
                game.deal();
                break;
        }
    }
}
