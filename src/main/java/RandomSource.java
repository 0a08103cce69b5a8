import java.util.Random;

/**
 *	Seedable <code>Random</code> shared as a single instance, with 
 *	static helpers for bounded <code>int</code> values and random flags.
 *
 */

public class RandomSource extends Random
{	// static objects
	private static RandomSource instance;
	private static String boundErrorMsg = "";

	static
	{	boundErrorMsg = xorString(boundErrorMsg);
	}

// constructors

	private RandomSource()	{	super(timeSeed(0xFFFFL));	}

	private RandomSource(long seed)	{	super(seed);	}
// methods

	/**
	 *	Returns a value from <code>0</code> up to, but not including, 
	 *	<code>bound</code>.
	 */
	private int nextBounded (int bound)
	{
		int x, y;

		if (bound <= 0)
		{	throw new IllegalArgumentException(boundErrorMsg);
		}

		if ((bound & -bound) == bound)  // i.e., bound is a power of 2
		{	return (int)((bound * (long)next(31)) >> 31);
		}

		do
		{	x = next(31);
			y = x % bound;
		}
		while (x - y + (bound - 1) < 0);
		return y;
	}

	private boolean nextFlag()
	{
		return (nextInt() & 0x8000) != 0;
	}
// static 

	/**
	 *	Hands back a random <code>int</code> value.
	 * @param 	bound	exclusive upper limit of the value
	 * @return	<code>int</code> representing the random
	 */
	public static int randomBelow (int bound)
	{
		return getInstance().nextBounded(bound);
	}

	/**
	 *	Hands back a random <code>int</code> value.
	 * @param 	lower	inclusive lower limit of the value
	 * @param 	upper	inclusive upper limit of the value
	 */
	public static int randomInRange (int lower, int upper)
	{
		return (getInstance().nextBounded(upper - lower + 1) + lower);
	}

	public static boolean randomFlag()
	{
		return getInstance().nextFlag();
	}

	/**
	 *	Retrieve the RandomSource instance.
	 */
	public static RandomSource getInstance()
	{
		if (instance == null)
		{	instance = new RandomSource();
		}

		return instance;
	}

	/**
	 *	Retrieve the RandomSource instance with a known random seed value.
	 */
	public static RandomSource getSeeded(long seed)
	{
		if (instance == null)
		{	instance = new RandomSource(seed);
		}
		else	instance.setSeed(seed);

		return instance;
	}

	/**
	 *	Get a millisecond-based long suitable for use as a seed
	 */
	public static long timeSeed (long filter)
	{
		long mills = System.currentTimeMillis();
		return mills & filter;
	}

	private static String xorString(String in)
	{	int len = in.length();
		char[] out = new char[len];
		for (int i = 0 ; i < len ; i++)
		{	out[i] = (char) (in.charAt(i) ^ 0xFFFFA938);
		}
		return new String(out);
	}
}
