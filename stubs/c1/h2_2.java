package c1;

import android.content.Context;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: an SDK helper made at start-up.
 */
public final class h2_2
{
	public h2_2(Context context)
	{
	}
}
