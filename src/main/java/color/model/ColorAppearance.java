/*
 * Models a color in the CAM16 appearance space. fromColor runs a packed color int through
 * linearization, XYZ, cone responses, adaptation and compression to get hue, chroma and lightness.
 * fromJch fills the same fields straight from those three values, and toRgb inverts the chain back
 * to an int. Both factories use ViewingEnvironment.DEFAULT while toRgb takes the environment as a
 * parameter, so a round trip matches only when DEFAULT is passed.
 */
package color.model;

import android.graphics.Color;

import colorspace.ColorUtils;

public final class ColorAppearance
{
  /**
   * fromColor wraps hue into [0, 360) degrees, while fromJch stores the caller's value as given.
   */
  public final float hue;
  public final float chroma;
  public final float lightness;
  /**
   * J* = 1.7J / (1 + 0.007J), so J = 50 gives 85 / 1.35 ≈ 62.96. aAxis and bAxis are M* times the
   * cosine and sine of the hue.
   */
  public final float jStar;
  public final float aAxis;
  public final float bAxis;

  public ColorAppearance(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5, float paramFloat6)
  {
    this.hue = paramFloat1;
    this.chroma = paramFloat2;
    this.lightness = paramFloat3;
    this.jStar = paramFloat4;
    this.aAxis = paramFloat5;
    this.bAxis = paramFloat6;
  }

  public static ColorAppearance fromColor(int paramInt)
  {
    ViewingEnvironment localViewingConditions = ViewingEnvironment.DEFAULT;
    float f1 = ColorMath.linearize(Color.red(paramInt));
    float f2 = ColorMath.linearize(Color.green(paramInt));
    float f3 = ColorMath.linearize(Color.blue(paramInt));
    float[][] arrayOfFloat1 = ColorMath.RGB_TO_XYZ;
    float f4 = arrayOfFloat1[0][0] * f1 + arrayOfFloat1[0][1] * f2 + arrayOfFloat1[0][2] * f3;
    float f5 = arrayOfFloat1[1][0] * f1 + arrayOfFloat1[1][1] * f2 + arrayOfFloat1[1][2] * f3;
    float f6 = arrayOfFloat1[2][0] * f1 + arrayOfFloat1[2][1] * f2 + arrayOfFloat1[2][2] * f3;
    float[][] arrayOfFloat2 = ColorMath.XYZ_TO_CONE;
    f1 = arrayOfFloat2[0][0] * f4 + arrayOfFloat2[0][1] * f5 + arrayOfFloat2[0][2] * f6;
    f2 = arrayOfFloat2[1][0] * f4 + arrayOfFloat2[1][1] * f5 + arrayOfFloat2[1][2] * f6;
    f3 = arrayOfFloat2[2][0] * f4 + arrayOfFloat2[2][1] * f5 + arrayOfFloat2[2][2] * f6;
    f1 = localViewingConditions.rgbD[0] * f1;
    f2 = localViewingConditions.rgbD[1] * f2;
    f3 = localViewingConditions.rgbD[2] * f3;
    // Compression works on the magnitude and the sign is restored below. Negative cone values
    // therefore stay negative instead of pow returning NaN.
    float f7 = (float)Math.pow(localViewingConditions.fl * Math.abs(f1) / 100.0D, 0.42D);
    float f8 = (float)Math.pow(localViewingConditions.fl * Math.abs(f2) / 100.0D, 0.42D);
    float f9 = (float)Math.pow(localViewingConditions.fl * Math.abs(f3) / 100.0D, 0.42D);
    float f10 = Math.signum(f1) * 400.0F * f7 / (f7 + 27.13F);
    float f11 = Math.signum(f2) * 400.0F * f8 / (f8 + 27.13F);
    float f12 = Math.signum(f3) * 400.0F * f9 / (f9 + 27.13F);
    // f13 is the red-green axis a = (11R − 12G + B)/11, and f3 is reused as yellow-blue b = (R + G
    // − 2B)/9. f14 and f15 feed the chroma denominator and the achromatic response.
    float f13 = (float)(f11 * -12.0D + f10 * 11.0D + f12) / 11.0F;
    f3 = (float)(f10 + f11 - f12 * 2.0D) / 9.0F;
    float f14 = (f11 * 20.0F + f10 * 20.0F + f12 * 21.0F) / 20.0F;
    float f15 = (f10 * 40.0F + f11 * 20.0F + f12) / 20.0F;
    float f16 = (float)Math.atan2(f3, f13) * 180.0F / 3.1415927F;
    // atan2 yields −180..180 degrees, so negatives gain 360; −30 becomes 330.
    if (f16 < 0.0F)
      f16 += 360.0F;
    else if (f16 >= 360.0F)
      f16 -= 360.0F;
    float f17 = 3.1415927F * f16 / 180.0F;
    // Lightness J = 100·(A/aw)^(surround·z), where A is the achromatic response scaled by nbb.
    float f18 = (float)Math.pow(f15 * localViewingConditions.nbb / localViewingConditions.aw, localViewingConditions.z * localViewingConditions.surround) * 100.0F;
    Math.sqrt(f18 / 100.0F);
    float f19 = localViewingConditions.aw + 4.0F;
    // Hues under 20.14 are shifted up by 360 before the eccentricity term, and 3846.1538 is
    // 50000/13.
    float f20 = (float)(Math.cos((f16 < 20.14D ? 360.0F + f16 : f16) * 3.141592653589793D / 180.0D + 2.0D) + 3.8D) * 0.25F * 3846.1538F
      * localViewingConditions.nc * localViewingConditions.ncb * (float)Math.sqrt(f3 * f3 + f13 * f13) / (f14 + 0.305F);
    // Chroma is alpha·sqrt(J/100), where alpha = t^0.9·(1.64 − 0.29^n)^0.73.
    float f21 = (float)Math.pow(1.64D - Math.pow(0.29D, localViewingConditions.n), 0.73D) * (float)Math.pow(f20, 0.9D);
    float f22 = f21 * (float)Math.sqrt(f18 / 100.0D);
    Math.sqrt(f21 * localViewingConditions.surround / f19);
    // Colorfulness M is chroma times flRoot, compressed as ln(1 + 0.0228M)/0.0228, and 43.85965 is
    // 1/0.0228. M = 10 gives about 9.01.
    float f23 = (float)Math.log(localViewingConditions.flRoot * f22 * 0.0228F + 1.0F) * 43.85965F;
    float f24 = f23 * (float)Math.cos(f17);
    float f25 = f23 * (float)Math.sin(f17);
    return new ColorAppearance(f16, f22, f18, 1.7F * f18 / (0.007F * f18 + 1.0F), f24, f25);
  }

  /**
   * Takes lightness, chroma and hue in that order and fills the uniform coordinates as fromColor
   * does, without checking ranges.
   */
  public static ColorAppearance fromJch(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    ViewingEnvironment localViewingConditions = ViewingEnvironment.DEFAULT;
    float f1 = localViewingConditions.surround;
    double d1 = paramFloat1 / 100.0D;
    Math.sqrt(d1);
    float f3 = localViewingConditions.aw + 4.0F;
    float f2 = localViewingConditions.flRoot * paramFloat2;
    Math.sqrt(paramFloat2 / (float)Math.sqrt(d1) * localViewingConditions.surround / f3);
    float f4 = (float)Math.log(f2 * 0.0228D + 1.0D) * 43.85965F;
    double d2 = 3.1415927F * paramFloat3 / 180.0F;
    float f5 = f4 * (float)Math.cos(d2);
    float f6 = f4 * (float)Math.sin(d2);
    return new ColorAppearance(paramFloat3, paramFloat2, paramFloat1, 1.7F * paramFloat1 / (0.007F * paramFloat1 + 1.0F), f5, f6);
  }

  public final int toRgb(ViewingEnvironment paramViewingConditions)
  {
    float f1;
    // Zero chroma or lightness gives alpha 0 and avoids dividing by sqrt(0).
    if ((this.chroma != 0.0D) && (this.lightness != 0.0D))
      f1 = this.chroma / (float)Math.sqrt(this.lightness / 100.0D);
    else
      f1 = 0.0F;
    // Inverts the chroma step, since 1.1111 is 1/0.9.
    float f2 = (float)Math.pow(f1 / Math.pow(1.64D - Math.pow(0.29D, paramViewingConditions.n), 0.73D), 1.1111111111111112D);
    double d = this.hue * 3.1415927F / 180.0F;
    float f3 = (float)(Math.cos(2.0D + d) + 3.8D) * 0.25F;
    // A = aw·(J/100)^(1/(surround·z)), which inverts the lightness formula of fromColor.
    float f4 = paramViewingConditions.aw * (float)Math.pow(this.lightness / 100.0D, 1.0D / paramViewingConditions.surround / paramViewingConditions.z);
    float f5 = f3 * 3846.1538F * paramViewingConditions.nc * paramViewingConditions.ncb;
    float f6 = f4 / paramViewingConditions.nbb;
    float f7 = (float)Math.sin(d);
    float f8 = (float)Math.cos(d);
    // gamma scales the opponent axes, and a and b are its cosine and sine parts at the hue.
    float f9 = (0.305F + f6) * 23.0F * f2 / (f2 * 108.0F * f7 + (11.0F * f2 * f8 + f5 * 23.0F));
    float f10 = f8 * f9;
    float f11 = f9 * f7;
    float f12 = f6 * 460.0F;
    // The rows over 1403 rebuild the three compressed cone responses from the achromatic term and
    // a, b.
    float f13 = (288.0F * f11 + (451.0F * f10 + f12)) / 1403.0F;
    float f14 = (f12 - 891.0F * f10 - 261.0F * f11) / 1403.0F;
    float f15 = (f12 - f10 * 220.0F - f11 * 6300.0F) / 1403.0F;
    float f16 = 100.0F / paramViewingConditions.fl;
    // Undoes 400x/(x + 27.13). max turns magnitudes above 400, whose base would be negative, into
    // 0, and 2.3809 is 1/0.42.
    float f17 = (float)Math.max(0.0D, Math.abs(f13) * 27.13D / (400.0D - Math.abs(f13)));
    f17 = Math.signum(f13) * f16 * (float)Math.pow(f17, 2.380952380952381D);
    float f18 = (float)Math.max(0.0D, Math.abs(f14) * 27.13D / (400.0D - Math.abs(f14)));
    f18 = Math.signum(f14) * f16 * (float)Math.pow(f18, 2.380952380952381D);
    float f19 = (float)Math.max(0.0D, Math.abs(f15) * 27.13D / (400.0D - Math.abs(f15)));
    f19 = Math.signum(f15) * f16 * (float)Math.pow(f19, 2.380952380952381D);
    // Dividing by rgbD undoes the adaptation factors applied in fromColor before the cone-to-XYZ
    // step.
    float f20 = f17 / paramViewingConditions.rgbD[0];
    float f21 = f18 / paramViewingConditions.rgbD[1];
    float f22 = f19 / paramViewingConditions.rgbD[2];
    float[][] arrayOfFloat = ColorMath.CONE_TO_XYZ;
    float f23 = arrayOfFloat[0][0] * f20 + arrayOfFloat[0][1] * f21 + arrayOfFloat[0][2] * f22;
    float f24 = arrayOfFloat[1][0] * f20 + arrayOfFloat[1][1] * f21 + arrayOfFloat[1][2] * f22;
    float f25 = arrayOfFloat[2][0] * f20 + arrayOfFloat[2][1] * f21 + arrayOfFloat[2][2] * f22;
    return ColorUtils.xyzToColor(f23, f24, f25);
  }
}
