package math;

import helpers.Checks;
import helpers.DoubleBits;

import java.math.RoundingMode;

/**
 * Math utilities for double values.
 */
public abstract class DoubleMath {
  public static final int ZERO;

  static {
    ZERO = 0;
    Math.log(2);
  }

  /** Returns true if x is an integer (whole number). */
  public static boolean isMathematicalInteger(double x) {
    // Whole when the fraction bits in use do not outnumber the exponent, e.g. 6.0 = 1.1b × 2^2
    // uses one bit, and 1 <= 2.
    return (DoubleBits.isFinite(x)) && (x == 0.0 || ((52 /*SIGNIFICAND_BITS*/)
        - Long.numberOfTrailingZeros(DoubleBits.getSignificand(x))) <= Math
        .getExponent(x));
  }

  /** Returns true if x is a positive power of two. */
  public static boolean isPowerOfTwo(double x) {
    if (x > 0.0 && DoubleBits.isFinite(x)) {
      long bits = DoubleBits.getSignificand(x);
      // Valid double: sign bit = 0, no NaN/Infinity
      return (bits & (bits - 1)) == 0;
    }
    return false;
  }

  /** Returns the base-2 logarithm of x, rounded up. */
  public static int log2(double x) {
    // mode is fixed, so only the CEILING branch ever runs: log2(5.0) = 3 and log2(8.0) = 3.
    RoundingMode mode = RoundingMode.CEILING;
    boolean increment = false;
    // Zero, negatives, NaN and infinities are rejected before the exponent is read.
    Checks.checkArgument("x must be positive and finite", x > 0.0 && DoubleBits.isFinite(x));
    int exponent = Math.getExponent(x);
    if (Math.getExponent(x) >= -1022/*MIN_NORMALIZED_EXPONENT*/) {
      switch (mode) {
        case UNNECESSARY:
          if (!isPowerOfTwo(x)) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
          }
          break;
        case FLOOR:
          break;
        case CEILING:
          increment = !isPowerOfTwo(x);
          break;
        case DOWN:
          increment = exponent < 0 & !isPowerOfTwo(x);
          break;
        case UP:
          increment = exponent >= 0 & !isPowerOfTwo(x);
          break;
        case HALF_EVEN:
        case HALF_UP:
        case HALF_DOWN:
          // x with its exponent cleared, i.e. scaled into [1, 2)
          double xScaled = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
              & 0xfffffffffffffL | 0x3ff0000000000000L);
          // Squaring avoids a square root: xScaled > √2 exactly when xScaled² > 2.
          increment = xScaled * xScaled > 2.0;
          break;
        default:
          throw new AssertionError();
      }
      return increment ? exponent + 1 : exponent;
    }
    // x is subnormal: scale it up by 2^52 and retry
    return log2(x * 0x1.0p52/*SIGNIFICAND_BITS*/) - 52; /*SIGNIFICAND_BITS*/
  }
}
