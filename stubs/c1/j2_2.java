package c1;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the manager's start-up callback.
 */
public final class j2_2
{
	public j2_2(int kind, k2 manager)
	{
	}
}
