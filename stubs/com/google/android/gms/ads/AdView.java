/*
 * Unlike the SDK's AdView, which fetches and draws banners, this adds nothing to a FrameLayout.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import w0.i_2;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the banner view of the layout.
 */
public final class AdView extends i_2
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
