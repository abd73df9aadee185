package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the SDK's thread switches, both off, so
 * the start runs on the calling thread.
 */
public final class zi
{
	public static final zi a = new zi();
	public static final zi b = new zi();

	public Object q()
	{
		return Boolean.FALSE;
	}
}
