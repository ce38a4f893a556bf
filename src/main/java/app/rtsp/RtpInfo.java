package app.rtsp;

import android.net.Uri;

import collect.ArrayBackedList;
import collect.ArrayCapacity;
import collect.CollectionChecks;
import collect.FixedList;

import java.util.Arrays;

import parsing.ContentParseException;
import util.Checks;
import util.MediaUtils;
import util.UriResolver;

/** Combined sequence number and RTP timestamp for a RTP stream. */
public final class RtpInfo {

  /** RTP timestamp of the stream. */
  public final long rtpTime;
  /** Sequence number for the stream. */
  public final int sequence;
  /** URI for this RTP stream. */
  public final Uri url;

  public RtpInfo(int sequence, long rtpTime, Uri url) {
    this.rtpTime = rtpTime;
    this.sequence = sequence;
    this.url = url;
  }

  /**
   * Parses a list of {@link RtpInfo} objects into an {@link ArrayBackedList}.
   *
   * @throws ContentParseException If the RtpInfo header is malformed.
   */
  public static ArrayBackedList parseList(Uri requestBaseUri, String headerValue)
          throws ContentParseException {
    CollectionChecks.checkNonNegative(4, "initialCapacity");
    Object[] entries = new Object[4];
    String info = MediaUtils.INFO;
    String[] rtpInfoStrings = headerValue.split(",", -1);
    int count = 0;

    for (String rtpInfoString : rtpInfoStrings) {
      RtpInfo rtpInfo = null;
      // These markers mean unset; an entry must set at least one of seq and rtptime.
      long rtpTime = -9223372036854775807L;
      int sequence = -1;
      Uri url = null;
      for (String part : rtpInfoString.split(";", -1)) {
        try {
          // A limit of 2 keeps any '=' inside the value; a part with no '=' makes pair[1] throw,
          // and the catch rethrows it as malformed.
          String[] pair = part.split("=", 2);
          String value = pair[1];
          switch (pair[0]) {
            case "url":
              url = resolveUrl(requestBaseUri, value);
              break;
            case "seq":
              sequence = Integer.parseInt(value);
              break;
            case "rtptime":
              rtpTime = Long.parseLong(value);
              break;
            default:
              // An unknown key rejects the whole header, not just this entry.
              throw ContentParseException.malformed(pair[0], /* cause= */ null);
          }
        } catch (Exception e) {
          throw ContentParseException.malformed(part, /* cause= */ e);
        }
      }
      if (url == null || url.getScheme() == null
              || (sequence == -1 && rtpTime == -9223372036854775807L)) {
        throw ContentParseException.malformed(rtpInfoString, /* cause= */ null);
      }
      rtpInfo = new RtpInfo(sequence, rtpTime, url);
      int newCount = count + 1;
      // The backing array starts at 4 slots and is replaced by a larger copy only when newCount
      // passes its length.
      int capacity = ArrayCapacity.grow(entries.length, newCount);
      if (capacity > entries.length) {
        entries = Arrays.copyOf(entries, capacity);
      }
      entries[count] = rtpInfo;
      count = newCount;
    }
    // Only the first count slots hold entries; the rest stay null.
    return FixedList.wrap(count, entries);
  }

  public static Uri resolveUrl(Uri requestBaseUri, String url) {
    // requestBaseUri must use the rtsp scheme, or the check fails before any parsing.
    Checks.checkArgument(requestBaseUri.getScheme().equals("rtsp"));
    Uri rtsp = Uri.parse(url);
    if (rtsp.isAbsolute()) {
      return rtsp;
    }

    // Relative URLs are tried with the rtsp:// scheme first, then resolved against the request URI.
    rtsp = Uri.parse("rtsp://" + url);
    if (rtsp.getHost().equals(requestBaseUri.getHost())) {
      return rtsp;
    }

    if (requestBaseUri.toString().endsWith("/")) {
      return UriResolver.resolve(requestBaseUri.toString(), url);
    }
    return UriResolver.resolve(requestBaseUri.toString() + "/", url);
  }
}
