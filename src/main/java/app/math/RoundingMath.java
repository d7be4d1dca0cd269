package app.math;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Math constants and a division helper that rounds with a given {@code RoundingMode}.
 */
public final class RoundingMath {
	/** Fixed-point constant parsed from its hexadecimal digits. */
	public static final BigInteger HEX_MODULUS = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);

	/** The natural logarithm of 10. */
	public static final double LN_10 = Math.log(10.0);

	/** The natural logarithm of 2. */
	public static final double LN_2 = Math.log(2.0);

	/**
	 * Divides at scale 0, so the quotient is always whole and toBigIntegerExact cannot fail; 7/2
	 * gives 4 under HALF_UP, 5/2 gives 2 under HALF_EVEN. A zero denom throws ArithmeticException.
	 */
	public static BigInteger divideRounded(BigInteger num, BigInteger denom, RoundingMode mode) {
		return new BigDecimal(num).divide(new BigDecimal(denom), 0, mode).toBigIntegerExact();
	}
}
