/*
 * Callback that receives a long value together with an s_2 payload.
 */
package media.mp4;

import w1.s_2;

public interface SampleSink {
    void onSample(long j, s_2 payload);
}
