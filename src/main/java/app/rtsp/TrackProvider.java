package app.rtsp;

import datasource.ChannelException;

/** Provides methods to retrieve info on media tracks. */
public interface TrackProvider {
  /**
   * Looks up the description for trackId; a lookup failure surfaces as ChannelException.
   */
  TrackDescription getTrack(int trackId) throws ChannelException;

  TrackProvider copy();
}
