package app.blackjack.handlers;

import com.weldazo.video_blackjack.Blackjack_main;

// Kind 0 moves one bet unit from the cash to the bet, any other kind deals the round
public final class DelayedBetTask
    implements Runnable
{
    public final int kind;
    public final ActionClickListener2 listener;

    public DelayedBetTask(ActionClickListener2 actionclicklistener2, int kind)
    {
        this.kind = kind;
        listener = actionclicklistener2;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        case 0:
            // Each run adds one unit and takes one step from the cash, rounded to cents so
            // repeated float subtraction stays at two decimals; for example, 1.00 less 0.25 four
            // times ends at 0.00.
            listener.game.bet = listener.game.bet + 1;
            listener.game.cash = (float)(Math.round(((double)listener.game.cash - Blackjack_main.DENOMINATIONS[listener.game.denominationIndex]) * 100.0D) / 100D);
            listener.game.updateCredits();
            if (listener.game.soundOn && !listener.game.fullSound)
            {
                Blackjack_main.soundPool.play(listener.game.sounds[0], 1.0F, 1.0F, 0, 0, 1.0F);
            }
            if (listener.game.soundOn && listener.game.fullSound)
            {
                Blackjack_main.soundPool.play(listener.game.sounds[7], 1.0F, 1.0F, 0, 0, 1.0F);
            }
            break;

        default:
            // Sets state 2, in which the stand press acts, before deal is called.
            listener.game.handFinished = 2;
            listener.game.deal();
            break;
        }
    }
}
