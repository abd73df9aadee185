package w0;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: an ad request.
 */
public final class f_2
{
	public f_2(e_2 builder)
	{
	}
}
