package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the mediation adapter handed to the settings.
 */
public final class go
{
}
