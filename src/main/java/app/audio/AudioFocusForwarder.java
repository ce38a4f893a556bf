/*
 * Moves audio focus callbacks onto the thread of a caller-given Handler. Each change is packed,
 * together with the number 3 and this forwarder, into a TaskRunnable and posted to a Handler built
 * on that Looper.
 */
package app.audio;

import android.media.AudioManager;
import android.os.Handler;

import app.task.TaskRunnable;
import app.util.ThreadUtils;

public final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {
    public final Handler handler;
    public final AudioManager.OnAudioFocusChangeListener listener;

    public AudioFocusForwarder(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        String label = ThreadUtils.label;
        // A new Handler on the argument's Looper, with no callback, so posted tasks run on that
        // Looper's thread; a null handler argument throws NullPointerException here.
        this.handler = new Handler(handler.getLooper(), null);
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        TaskRunnable runnable = new TaskRunnable(focusChange, 3, this);
        ThreadUtils.post(handler, runnable);
    }
}
