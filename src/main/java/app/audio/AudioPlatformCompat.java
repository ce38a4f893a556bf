/*
 * Static pass-throughs to platform APIs from newer Android levels. They cover requesting and
 * abandoning audio focus, registering a receiver with flags, WebView safe browsing and client
 * getters, font variation settings, the HDR check on a display, one notification channel with a
 * fixed id, and StrictMode detection of unbuffered I/O. Each method makes a single platform call
 * and returns its result unchanged. The caller picks the right platform level; no method here
 * checks the SDK version.
 */
package app.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.text.TextPaint;
import android.view.Display;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.receiver.AppBroadcastReceiver;

public abstract class AudioPlatformCompat {
    /**
     * Returns the platform result code, either AUDIOFOCUS_REQUEST_GRANTED, FAILED or DELAYED;
     * DELAYED only comes back when the request accepts delayed gain.
     */
    public static int requestFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static int abandonFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    /**
     * Casts the Object stored by AudioFocusRequestHolder back to the platform type; null passes
     * through, and any other type throws ClassCastException.
     */
    public static AudioFocusRequest toAudioFocusRequest(Object audioFocusRequest) {
        return (AudioFocusRequest) audioFocusRequest;
    }

    /**
     * Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this
     * receiver; the return value is the current sticky Intent matching the filter, or null.
     */
    public static Intent registerFocusReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 4);
    }

    public static void setSafeBrowsingEnabled(WebSettings settings, boolean enabled) {
        settings.setSafeBrowsingEnabled(enabled);
    }

    public static boolean getSafeBrowsingEnabled(WebSettings settings) {
        return settings.getSafeBrowsingEnabled();
    }

    public static void setFontVariationSettings(TextPaint textPaint, String fontVariationSettings) {
        textPaint.setFontVariationSettings(fontVariationSettings);
    }

    public static boolean isHdr(Display display) {
        return display.isHdr();
    }

    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    /**
     * Returns null when no channel with this id exists yet.
     */
    public static NotificationChannel getGmsChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH; the channel is not registered until it
     * is passed to createChannel.
     */
    public static NotificationChannel createGmsChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static CharSequence getChannelName(NotificationChannel channel) {
        return channel.getName();
    }

    public static void setChannelName(NotificationChannel channel, String name) {
        channel.setName(name);
    }

    /**
     * Calling this again for an existing id updates that channel's name, so setChannelName
     * followed by createChannel renames it.
     */
    public static void createChannel(NotificationManager notificationManager, NotificationChannel channel) {
        notificationManager.createNotificationChannel(channel);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
