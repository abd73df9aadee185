package c1;

import com.google.android.gms.internal.ads.th;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the SDK's flag store. Every flag reads false.
 */
public final class s
{
	public static final s e = new s();

	public final Flags c = new Flags();

	public static final class Flags
	{
		public Object a(th flag)
		{
			return Boolean.FALSE;
		}
	}
}
