package c1;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: finishes the manager's start on an executor.
 */
public final class i2_2 implements Runnable
{
	private final k2 manager;

	public i2_2(k2 manager, int kind)
	{
		this.manager = manager;
	}

	@Override
	public void run()
	{
		manager.c();
	}
}
