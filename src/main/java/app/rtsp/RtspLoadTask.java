/*
 * Loads one RTSP track. The first load() gets the track description from the TrackProvider, posts
 * it to the callback through the handler, and sets up a SourceInput and a PacketExtractor bound to
 * the sink. The method then reads until it is cancelled or the extractor returns -1. cancel() and
 * seek requests arrive through volatile fields that the read loop polls between reads.
 */
package app.rtsp;

import android.os.Handler;

import callbacks.LoadCallback;
import datasource.ChannelException;
import datasource.ConnectionException;
import datasource.DataSourceException;
import datasource.HttpDataException;
import datasource.ReadException;
import datasource.TransferException;
import extraction.SeekPosition;
import extraction.SourceInput;
import loading.LoadTask;
import resources.ResourceUtils;
import sinks.ExtractorSink;
import util.MediaUtils;

import java.util.Objects;

import parsing.ContentParseException;

/** Loads a single RTSP track. */
public final class RtspLoadTask implements LoadTask {

    public final int trackId;
    public final LoadCallback callbackProxy;
    public final TrackProvider trackProvider;
    public final ExtractorSink listener;
    public final RtspTrack connection;
    public final Handler handler;

    public TrackDescription description;
    public PacketExtractor extractor;
    public SourceInput dataSource;

    /**
     * Written by cancel() and read once per loop pass; volatile makes a write from another thread
     * visible to the loading thread.
     */
    public volatile boolean loadCanceled;
    /**
     * Long.MIN_VALUE + 1 means no seek is pending; the loop applies any other value once and then
     * puts the marker back.
     */
    public volatile long seekTimeUs;
    public volatile long lastPositionUs;

    public RtspLoadTask(
            int trackId,
            RtspTrack connection,
            LoadCallback callbackProxy,
            ExtractorSink listener,
            TrackProvider trackProvider) {
        this.trackId = trackId;
        this.connection = connection;
        this.callbackProxy = callbackProxy;
        this.listener = listener;
        this.handler = MediaUtils.newHandler(null);
        this.trackProvider = trackProvider;
        this.seekTimeUs = -9223372036854775807L;
    }

    @Override
    public void load() throws ContentParseException, DataSourceException, ChannelException, ReadException,
            ConnectionException, HttpDataException, TransferException {
        // A cancel() made before load() starts is discarded here, so only a cancel during the read
        // loop stops this load.
        if (loadCanceled) {
            loadCanceled = false;
        }

        try {
            if (description == null) {
                description = trackProvider.getTrack(trackId);
                String trackName = description.getControlUri();
                // The lambda captures local copies because the field may be set to null in the
                // finally block before the handler runs the callback.
                TrackDescription description = this.description;
                handler.post(() -> callbackProxy.onTrackLoaded(trackName, description));
                dataSource = new SourceInput(Objects.requireNonNull(description), 0L, -1L);
                extractor = new PacketExtractor(connection.format, trackId);
                extractor.init(listener);
            }
            while (!loadCanceled) {
                // A pending seek is applied before the next read and then cleared. A seek set
                // during a read waits for the next pass.
                if (seekTimeUs != -9223372036854775807L) {
                    extractor.seek(lastPositionUs, seekTimeUs);
                    seekTimeUs = -9223372036854775807L;
                }

                int extractorOutput =
                        extractor.read(dataSource, new SeekPosition());

                // -1 marks the end of the input.
                if (extractorOutput == -1) {
                    break;
                }
            }
            // Reached after end of input or a cancel; clearing the flag lets a later load() run
            // its loop.
            loadCanceled = false;
        } finally {
            // Only a seekable description is released and cleared. A non-seekable one stays, so
            // the next load() skips setup and keeps using the same extractor and input.
            if (description != null && description.isSeekable()) {
                ResourceUtils.release(description);
                description = null;
            }
        }
    }

    @Override
    public void cancel() {
        loadCanceled = true;
    }
}
