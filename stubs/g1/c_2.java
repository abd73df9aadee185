package g1;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the SDK's executors, which run each task at
 * once on the caller's thread.
 */
public final class c_2
{
	public static final Executor a = Runnable::run;
	public static final Executor b = Runnable::run;
}
