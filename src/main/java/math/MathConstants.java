package math;

import java.math.BigInteger;

public abstract class MathConstants {
  public static final int ZERO;

  static {
    // ZERO is always 0.
    ZERO = 0;
    // The results below are computed and discarded.
    new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a",16);
    Math.log(10);
    Math.log(2);
  }

}
