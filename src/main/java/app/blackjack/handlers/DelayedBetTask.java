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
            listener.game.currentBet = listener.game.currentBet + 1;
            listener.game.cash = (float)(Math.round(((double)listener.game.cash - Blackjack_main.betSteps[listener.game.unitIndex]) * 100.0D) / 100D);
            listener.game.updateCreditsDisplay();
            if (listener.game.soundOn && !listener.game.loudSound)
            {
                Blackjack_main.soundPool.play(listener.game.soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
            }
            if (listener.game.soundOn && listener.game.loudSound)
            {
                Blackjack_main.soundPool.play(listener.game.soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
            }
            break;

        default:
            // Sets state 2, in which the stand press acts, before finishRound is called.
            listener.game.roundSettled = 2;
            listener.game.finishRound();
            break;
        }
    }
}
