package androidx.fragment.app;

/**
 * Builds resource names such as "card2" from a prefix and a number.
 */
public final class a_2
{
	public static String l(String prefix, int number)
	{
		return prefix + number;
	}
}
