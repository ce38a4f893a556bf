/*
 * Static wrappers around Android audio, playback, permission and view calls, so callers reach
 * these platform methods through one class. Every method here is a one-line forwarder to a single
 * platform call, a cast or a type check. The methods keep no state. An AudioTrack is built in
 * steps: newAudioTrackBuilder, then withAudioAttributes and withAudioFormat. A device callback
 * registered with registerDeviceCallback is later removed with unregisterDeviceCallback. The class
 * is abstract, so it is only used through its static members.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.media.MediaDrmResetException;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.UserManager;
import android.text.StaticLayout;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.unity3d.services.ads.adunit.AdUnitRelativeLayout;

import java.nio.ByteBuffer;

import widgets.CompatTextView;

import common.AudioDeviceListener;

public abstract class AudioApiCompat {
    public static AudioDeviceInfo[] getOutputDevices(AudioManager audioManager) {
        // GET_DEVICES_OUTPUTS limits the result to output devices, so microphones and other inputs
        // are never returned.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    public static float getPitch(PlaybackParams playbackParams) {
        return playbackParams.getPitch();
    }

    public static PlaybackParams setAudioFallbackMode(PlaybackParams playbackParams) {
        // The same PlaybackParams object is returned, so this call can be chained with setPitch or
        // setSpeed.
        return playbackParams.setAudioFallbackMode(2);
    }

    public static PlaybackParams setPitch(PlaybackParams playbackParams, float pitch) {
        return playbackParams.setPitch(pitch);
    }

    public static float getSpeed(PlaybackParams playbackParams) {
        return playbackParams.getSpeed();
    }

    public static int checkUpdateStatsPermission(Context context) {
        // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean, so
        // callers must compare it against those constants.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static AudioDeviceInfo castToAudioDeviceInfo(Object deviceInfo) {
        // The parameter is Object so callers can hold a device without naming the type; anything
        // that is not an AudioDeviceInfo throws ClassCastException here.
        return (AudioDeviceInfo) deviceInfo;
    }

    public static int getDeviceType(AudioDeviceInfo deviceInfo) {
        return deviceInfo.getType();
    }

    public static int getBufferSizeInFrames(AudioTrack audioTrack) {
        // The size is counted in frames, not bytes; to get bytes, multiply by the channel count
        // and the sample size.
        return audioTrack.getBufferSizeInFrames();
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    /**
     * Builder setters return the same builder, so this result can be passed straight to
     * withAudioFormat.
     */
    public static AudioTrack.Builder withAudioAttributes(AudioTrack.Builder builder, AudioAttributes attributes) {
        return builder.setAudioAttributes(attributes);
    }

    public static AudioTrack.Builder withAudioFormat(AudioTrack.Builder builder, AudioFormat format) {
        return builder.setAudioFormat(format);
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static int getBreakStrategy(CompatTextView textView1) {
        return textView1.getBreakStrategy();
    }
    public static PlaybackParams getPlaybackParams(AudioTrack audioTrack) {
        return audioTrack.getPlaybackParams();
    }

    /**
     * allowDefaults lets fields that were never set take default values when the params are
     * applied, instead of failing.
     */
    public static PlaybackParams allowDefaults(PlaybackParams params) {
        return params.allowDefaults();
    }

    public static PlaybackParams setSpeed(PlaybackParams params, float speed) {
        return params.setSpeed(speed);
    }

    public static Object getUserManagerService(Context context) {
        // The service is returned as Object, so the caller must cast it to UserManager before
        // using it.
        return context.getSystemService(UserManager.class);
    }

    public static int writeBuffer(
        AudioTrack audioTrack, ByteBuffer buffer, int sizeInBytes, long timestamp) {
        // Uses the timestamped write overload: the third argument is the write mode and timestamp
        // is the presentation time of the data. The return value is the number of bytes written,
        // or a negative error code.
        return audioTrack.write(buffer, sizeInBytes, 1, timestamp);
    }

    public static void setPlaybackParams(AudioTrack audioTrack, PlaybackParams playbackParams) {
        audioTrack.setPlaybackParams(playbackParams);
    }

    public static void setPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo deviceInfo) {
        audioTrack.setPreferredDevice(deviceInfo);
    }

    public static void registerDeviceCallback(
        AudioManager audioManager, AudioDeviceListener callback, Handler handler) {
        // Callbacks run on the given handler's thread. Pass the same listener object to
        // unregisterDeviceCallback to stop them.
        audioManager.registerAudioDeviceCallback(callback, handler);
    }

    public static void unregisterDeviceCallback(AudioManager audioManager, AudioDeviceCallback callback) {
        audioManager.unregisterAudioDeviceCallback(callback);
    }

    public static boolean isMediaDrmResetException(Throwable exception) {
        // instanceof is false for null, so a null throwable is never reported as a DRM reset.
        return exception instanceof MediaDrmResetException;
    }

    public static Uri getMediaUri(MediaDescription mediaDescription) {
        return mediaDescription.getMediaUri();
    }

    public static Drawable getForeground(AppBarLayout appBarLayout) {
        return appBarLayout.getForeground();
    }

    public static WindowInsets getDrawerWindowInsets(DrawerLayout drawerLayout) {
        // getRootWindowInsets returns null while the view is not attached to a window.
        return drawerLayout.getRootWindowInsets();
    }

    public static WindowInsets getAdUnitWindowInsets(
        AdUnitRelativeLayout adUnitRelativeLayout) {
        return adUnitRelativeLayout.getRootWindowInsets();
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri mediaUri) {
        // The builder is changed in place and nothing is returned, unlike the PlaybackParams
        // setters above.
        builder.setMediaUri(mediaUri);
    }

    public static void setBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }
}
