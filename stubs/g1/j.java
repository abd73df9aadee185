package g1;

import android.util.Log;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the SDK's log.
 */
public final class j
{
	public static void c(String message)
	{
		Log.d("Ads", message);
	}

	public static void i(String message, Throwable error)
	{
		Log.w("Ads", message, error);
	}
}
