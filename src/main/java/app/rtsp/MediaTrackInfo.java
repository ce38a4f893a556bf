/*
 * Immutable description of one media track, filled in a single step from a MediaTrackInfoBuilder.
 * The attribute map is turned into a FixedMap and the builder's formatBuilder is built into a
 * list; every other field is taken as is. equals and hashCode both cover all twelve fields, so
 * equal tracks always hash equally.
 */
package app.rtsp;

import android.net.Uri;

import collect.ArrayBackedList;
import collect.CollectionChecks;
import collect.FixedMap;

import java.util.Objects;

import util.MediaUtils;

/** Information about a media track. */
public final class MediaTrackInfo {

    /**
     * Compared with CollectionChecks.mapsEqual rather than equals, and hashed through its own
     * hashCode.
     */
    public final FixedMap format;
    public final ArrayBackedList trackFormat;
    public final String encodingName;
    public final String mimeType;
    public final String controlUri;
    public final String trackId;
    /**
     * The only primitive field, so it is compared with == and added to the hash unchanged.
     */
    public final int payloadType;
    public final Uri rtpUri;
    public final String channels;
    public final String config;
    public final String fmtp;
    public final String clockRate;

    public MediaTrackInfo(MediaTrackInfoBuilder builder) {
        this.format = FixedMap.copyFrom(builder.attributes);
        this.trackFormat = builder.formatBuilder.build();
        String info = MediaUtils.INFO;
        this.mimeType = builder.mimeType;
        this.encodingName = builder.encodingName;
        this.controlUri = builder.controlUri;
        this.rtpUri = builder.rtpUri;
        this.fmtp = builder.fmtp;
        this.payloadType = builder.payloadType;
        this.clockRate = builder.clockRate;
        this.channels = builder.channels;
        this.config = builder.config;
        this.trackId = builder.trackId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing classes exactly means only another MediaTrackInfo can be equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        MediaTrackInfo sdpMediaTrack = (MediaTrackInfo) other;

        // payloadType is checked first. format and trackFormat are dereferenced directly, so they
        // must be non-null. The string and Uri fields go through Objects.equals, so two nulls
        // count as equal.
        return payloadType == sdpMediaTrack.payloadType
                && CollectionChecks.mapsEqual(sdpMediaTrack.format, format)
                && this.trackFormat.equals(sdpMediaTrack.trackFormat)
                && Objects.equals(this.encodingName, sdpMediaTrack.encodingName)
                && Objects.equals(this.mimeType, sdpMediaTrack.mimeType)
                && Objects.equals(this.controlUri, sdpMediaTrack.controlUri)
                && Objects.equals(this.trackId, sdpMediaTrack.trackId)
                && Objects.equals(this.rtpUri, sdpMediaTrack.rtpUri)
                && Objects.equals(this.channels, sdpMediaTrack.channels)
                && Objects.equals(this.config, sdpMediaTrack.config)
                && Objects.equals(this.fmtp, sdpMediaTrack.fmtp)
                && Objects.equals(this.clockRate, sdpMediaTrack.clockRate);
    }

    @Override
    public int hashCode() {
        // Starts at 7 and folds each field in with multiplier 31, overflowing as int arithmetic
        // does. Objects.hashCode gives 0 for null fields, which matches equals treating two nulls
        // as equal.
        int result = 7;
        result = 31 * result + this.format.hashCode();
        result = 31 * result + this.trackFormat.hashCode();
        result = 31 * result + Objects.hashCode(this.encodingName);
        result = 31 * result + Objects.hashCode(this.mimeType);
        result = 31 * result + Objects.hashCode(this.controlUri);
        result = 31 * result + this.payloadType;
        result = 31 * result + Objects.hashCode(this.trackId);
        result = 31 * result + Objects.hashCode(this.rtpUri);
        result = 31 * result + Objects.hashCode(this.channels);
        result = 31 * result + Objects.hashCode(this.config);
        result = 31 * result + Objects.hashCode(this.fmtp);
        result = 31 * result + Objects.hashCode(this.clockRate);
        return result;
    }

}
