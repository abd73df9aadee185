/*
 * Advances a running payout display by one tick. Each run adds units to the activity's shared
 * tickCounter and writes the counted win. It sets the total meter to cash minus the share of
 * amount still uncounted, shown in dollars or in credits as showCash chooses. Cash itself is never
 * changed here.
 */
package app.blackjack.handlers;

import android.widget.TextView;

import com.weldazo.video_blackjack.Blackjack_main;
import com.weldazo.video_blackjack.R;

import util.TextFormatter;

/**
 * One tick of a payout. payout has already added amount to cash; each tick counts units more of
 * the win on credits_win and moves the credit meter from the credits before the win towards
 * those after it.
 */
public final class PayoutCountTask implements Runnable {

    public final Blackjack_main game;
    public final float amount;
    public final int units;

    public PayoutCountTask(Blackjack_main activity, float amount, int units) {
        this.game = activity;
        this.amount = amount;
        this.units = units;
    }

    @Override
    public void run() {
        game.tickCounter += units;
        TextView creditsWin = (TextView) game.findViewById(R.id.credits_win);
        TextFormatter.setLabel(new StringBuilder().append(game.getString(R.string.win)).append(" "), game.tickCounter, creditsWin);
        // The part of the win not yet counted is held back; the last tick shows cash itself.
        float shown = game.cash - amount * (game.payoutCount - game.tickCounter) / game.payoutCount;
        TextView creditsTotal = (TextView) game.findViewById(R.id.credits_total);
        if (game.showCash) {
            creditsTotal.setText(Blackjack_main.cashLabel + Blackjack_main.CASH_FORMAT.format(shown));
        } else {
            // Credits are the dollar figure times the machine's credits per dollar, truncated by
            // the int cast.
            TextFormatter.setLabel(new StringBuilder().append(Blackjack_main.creditsLabel).append(" "),
                    (int) (shown * Blackjack_main.CREDITS_PER_DOLLAR[game.denominationIndex]), creditsTotal);
        }
        // Machines with full sound play the rolling sound for the whole payout instead.
        if (game.soundOn && !game.fullSound) {
            Blackjack_main.soundPool.play(game.sounds[2], 1.0F, 1.0F, 0, 0, 1.0F);
        }
    }
}
