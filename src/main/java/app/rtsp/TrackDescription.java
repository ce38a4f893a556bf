package app.rtsp;

import datasource.StreamSource;

/**
 * Provides metadata on a track.
 */
public interface TrackDescription extends StreamSource {

  /** Returns the format of this track. */
  TrackFormat getFormat();

  /** Returns the control URI of this track. */
  String getControlUri();

  /** Indicates whether the track supports seeking. */
  boolean isSeekable();

  /** Returns the payload type of this track. */
  int getPayloadType();
}
