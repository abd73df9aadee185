package w0;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: an ad request builder.
 */
public final class e_2
{
	public e_2(int kind)
	{
	}
}
