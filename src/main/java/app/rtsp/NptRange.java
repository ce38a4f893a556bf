package app.rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.ContentParseException;
import util.MediaUtils;

/**
 * Normal Play Time (NPT) represented by start and end times in milliseconds.
 */
public final class NptRange {
  /**
   * The end equals Long.MIN_VALUE + 1, the same marker parse uses for an open range.
   */
  public static final NptRange ZERO_RANGE = new NptRange(0, Long.MIN_VALUE + 1);

  /**
   * The end is optional: "npt=10-20" and "npt=now-" both match; a missing end leaves group 2 null.
   */
  public static final Pattern NPT_PATTERN = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

  /** Start of the range, in milliseconds. */
  public final long startMs;

  /** End of the range, in milliseconds. */
  public final long endMs;

  public NptRange(long startMs, long endMs) {
    this.startMs = startMs;
    this.endMs = endMs;
  }

  /**
   * Parses the given {@code value} into an {@link NptRange} object.
   * @param value The attribute-value part of an NPT-Time or Media-Property attribute.
   * @return The parsed {@link NptRange} object.
   * @throws ContentParseException If the given {@code value} could not be parsed.
   */
  public static NptRange parse(String value) throws ContentParseException {
    Matcher matcher = NPT_PATTERN.matcher(value);
    Pattern pattern = RtspPatterns.pattern;
    if (!matcher.matches()) {
      throw ContentParseException.malformed(value, /* cause= */ null);
    }
    String startTimeString = matcher.group(1);
    if (startTimeString == null) {
      throw ContentParseException.malformed(value, /* cause= */ null);
    }
    String info = MediaUtils.INFO;
    // "now" maps to 0; seconds become milliseconds, so "1.5" gives 1500.
    long startMs;
    try {
      startMs = (long) ((startTimeString.equals("now") ? 0 : Float.parseFloat(startTimeString)) * 1000.0F);
    } catch (NumberFormatException e) {
      throw ContentParseException.malformed(startTimeString, /* cause= */ e);
    }
    // This marker stays as the end when no end time is given.
    long endMs = -9223372036854775807L;
    String endTimeString = matcher.group(2);
    if (endTimeString != null) {
      try {
        endMs = (long) (Float.parseFloat(endTimeString) * 1000.0F);
      } catch (NumberFormatException e) {
        throw ContentParseException.malformed(endTimeString, /* cause= */ e);
      }
      // Only a given end is checked; an end equal to the start is allowed.
      if (endMs < startMs) {
        throw ContentParseException.malformed(value, /* cause= */ null);
      }
    }
    return new NptRange(startMs, endMs);
  }
}
