/*
 * Holds the settings of one audio focus request: usage, listener, Handler, attributes and the
 * delayed-gain flag. Below API 26 no platform request is built, and the listener is wrapped in an
 * AudioFocusForwarder so callbacks reach the Handler's thread. From API 26 on, a platform focus
 * request is built from the same settings and kept as a plain Object, which
 * AudioPlatformCompat.toAudioFocusRequest casts back. Equality and hashing cover the five settings
 * but not the built request.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

import app.compat.AudioFocusRequests;
import app.media.AudioAttributesHolder;

public final class AudioFocusRequestHolder {
    public final boolean acceptsDelayedFocusGain;
    public final AudioAttributesHolder attributes;
    public final Object audioFocusRequest;
    public final Handler handler;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final int usage;

    public AudioFocusRequestHolder(int usage, AudioManager.OnAudioFocusChangeListener listener, Handler handler, AudioAttributesHolder attributes, boolean acceptsDelayedFocusGain) {
        this.usage = usage;
        this.handler = handler;
        this.attributes = attributes;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
        // AudioFocusForwarder does not override equals, so below API 26 two holders built from the
        // same listener compare unequal, because each wraps it in its own forwarder.
        if (Build.VERSION.SDK_INT < 26) {
            this.listener = new AudioFocusForwarder(listener, handler);
        } else {
            this.listener = listener;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // The builder chain gets the caller's own listener and Handler, not a forwarder, and
            // the attributes holder is unwrapped to the platform AudioAttributes.
            this.audioFocusRequest = AudioFocusRequests.build(
                    AudioFocusRequests.setOnAudioFocusChangeListener(
                            AudioFocusRequests.setAcceptsDelayedFocusGain(
                                    AudioFocusRequests.setAudioAttributes(
                                            AudioFocusRequests.newBuilder(usage),
                                            (AudioAttributes) attributes.platformAttributes().audioAttributes),
                                    acceptsDelayedFocusGain),
                            listener, handler));
            // The early return leaves the null assignment below for pre-26 platforms only, so the
            // final field is assigned exactly once on each path.
            return;
        }
        this.audioFocusRequest = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioFocusRequestHolder)) {
            return false;
        }
        AudioFocusRequestHolder that = (AudioFocusRequestHolder) other;
        // Matches hashCode below, which hashes the same five fields, so equal holders always share
        // a hash code.
        if (this.usage == that.usage && this.acceptsDelayedFocusGain == that.acceptsDelayedFocusGain && Objects.equals(this.listener, that.listener) && Objects.equals(this.handler, that.handler) && Objects.equals(this.attributes, that.attributes)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.usage), this.listener, this.handler, this.attributes, Boolean.valueOf(this.acceptsDelayedFocusGain));
    }
}
