package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the SDK's flag list.
 */
public final class xh
{
	public static final th Kb = new th();

	public static void a(Context context)
	{
	}
}
