/*
 * On the AUDIO_BECOMING_NOISY broadcast, for example when wired headphones are unplugged, posts a
 * task to the TaskHandler instead of acting inside onReceive. Every other action is ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AudioNoisyReceiver extends BroadcastReceiver {
    public final AudioNoisyManager owner;
    public final listeners.TaskHandler listener;
    public final AudioNoisyListener sink;

    public AudioNoisyReceiver(AudioNoisyManager owner, listeners.TaskHandler listener, AudioNoisyListener sink) {
        this.owner = owner;
        this.listener = listener;
        this.sink = sink;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            // The task receives this receiver and kind 4, so it can reach the owner and sink
            // fields.
            androidx.lifecycle.q0_2 task = new androidx.lifecycle.q0_2(this, 4);
            this.listener.post(task);
        }
    }
}
