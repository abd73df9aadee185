package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: one SDK flag.
 */
public final class th
{
}
