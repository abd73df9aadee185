/*
 * Turns fling gestures into left or right swipe calls on a SwipeActions callback. A fling counts
 * only when its horizontal travel is greater than its vertical travel and more than 25 pixels, and
 * its horizontal velocity is above 100. onDown returns true so the detector keeps following the
 * gesture. Every path through onFling returns false.
 */
package app.blackjack.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{

    public final SwipeActions callback;

    public SwipeGestureListener(SwipeActions swipeactions)
    {
        callback = swipeactions;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
    {
        float dx;
        try
        {
            float dy = end.getY() - start.getY();
            dx = end.getX() - start.getX();
            // Equal horizontal and vertical travel counts as vertical, and vertical swipes are not
            // handled.
            if (!(Math.abs(dx) > Math.abs(dy)))
            {
                // Vertical swipes are not handled
                if (Math.abs(dy) > 25.0F)
                {
                    Math.abs(velocityY);
                }
                return false;
            }
            // Short horizontal moves or slow flings are ignored.
            if (!(Math.abs(dx) > 25.0F) || !(Math.abs(velocityX) > 100.0F))
            {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        SwipeActions swipeactions = callback;
        try
        {
            // Positive dx means the finger moved right; zero cannot reach here because of the
            // 25-pixel check.
            if (dx > 0.0F)
            {
                swipeactions.swipeRight();
                return false;
            }
            swipeactions.swipeLeft();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
        callback.getClass();
        return true;
    }
}
