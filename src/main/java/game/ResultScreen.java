/*
 * A plain holder for a screen's state and its activity, with no behaviour of its own.
 */
package game;

import android.app.Activity;

/**
 * The result screen that MenuClickListener closes from actions above 5: state 2 marks it done.
 */
public final class ResultScreen
{
	public int state;
	public Activity activity;
}
