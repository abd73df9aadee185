package w0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the banner view. It loads and shows no ad;
 * the game shows or hides it as a plain view.
 */
public class i_2 extends FrameLayout
{
	public i_2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Destroys the banner. */
	public void a()
	{
	}

	/** Loads an ad: none here. */
	public void b(f_2 request)
	{
	}

	/** Pauses the banner. */
	public void c()
	{
	}

	/** Resumes the banner. */
	public void d()
	{
	}
}
