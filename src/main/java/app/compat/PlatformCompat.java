/*
 * Static wrappers around platform calls for jobs, configuration, package checks, notifications,
 * receivers, canvas clipping and java.time and java.nio conversions. They keep no state, and
 * except for the no-op each one is a single forwarded call, field access or constant. Date helpers
 * are meant to be chained: toInstant, then toUtcOffsetDateTime, then toLocalDateTime, then
 * formatIsoDate gives the UTC calendar date of a Date.
 */
package app.compat;

import app.rpc.BroadcastHandler;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.webkit.RenderProcessGoneDetail;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.services.ads.video.VideoPlayerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public abstract class PlatformCompat {
    public static byte[] readBytes(Path path) throws IOException {
        // Reads the whole file into memory in one array, so very large files can exhaust the heap;
        // IOException passes straight to the caller.
        return Files.readAllBytes(path);
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean requires) {
        builder.setRequiresStorageNotLow(requires);
    }

    public static void enableAudioFocus(VideoPlayerView playerView) {
        // enableAudioFocus and disableAudioFocus differ only in the value passed to
        // setAudioFocusRequest.
        playerView.setAudioFocusRequest(2);
    }

    public static int getColorMode(Configuration config) {
        return config.colorMode;
    }

    public static boolean canRequestPackageInstalls(PackageManager manager) {
        return manager.canRequestPackageInstalls();
    }

    public static int getRendererPriority(RenderProcessGoneDetail detail) {
        return detail.rendererPriorityAtExit();
    }

    public static long toEpochMillis(FileTime fileTime) {
        return fileTime.toMillis();
    }

    public static NotificationChannel createNotificationChannel(String name) {
        // The channel id is fixed, so every channel made here shares one id. Posting a second
        // channel with that id updates the first one rather than adding another.
        return new NotificationChannel(
           "ghd-not-channel-id",
            name,
            4
        );
    }

    public static PendingIntent createForegroundServicePendingIntent(
            Context context, Intent intent, int flags) {
        // Request code 0 is shared, so for intents that match, the system returns the same
        // PendingIntent, updated or kept according to flags.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean requires) {
        builder.setRequiresBatteryNotLow(requires);
    }

    public static void setColorMode(Configuration config, int colorMode) {
        // Writes straight into the Configuration object the caller passed in; no copy is made.
        config.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static boolean isInstantApp(PackageManager manager) {
        return manager.isInstantApp();
    }

    public static boolean isInstantAppPackage(PackageManager manager, String packageName) {
        return manager.isInstantApp(packageName);
    }

    public static boolean isScreenHdr(Configuration config) {
        return config.isScreenHdr();
    }

    public static boolean didCrash(RenderProcessGoneDetail detail) {
        return detail.didCrash();
    }

    public static void setKeyboardNavigationCluster(AppBarLayout appBarLayout, boolean cluster) {
        appBarLayout.setKeyboardNavigationCluster(cluster);
    }

    public static void disableAudioFocus(VideoPlayerView playerView) {
        playerView.setAudioFocusRequest(0);
    }

    public static void markImportantForAutofill(TextInputLayout inputLayout) {
        inputLayout.setImportantForAutofill(1);
    }

    public static Intent registerReceiver(Context context, BroadcastHandler receiver, IntentFilter filter, int flags) {
        // The flags are passed to the three-argument registerReceiver. The returned Intent is the
        // current sticky broadcast that matches the filter, or null when there is none.
        return context.registerReceiver(receiver, filter, flags);
    }

    public static String getChannelId(NotificationChannel channel) {
        return channel.getId();
    }

    public static String formatIsoDate(LocalDateTime dateTime) {
        // ISO_LOCAL_DATE writes only the year, month and day; the time of day is dropped.
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static Path toPath(File file) {
        return file.toPath();
    }

    public static Path pathOf(String first, String[] more) {
        // Paths.get joins first and each string in more using the default file system's separator.
        return Paths.get(first, more);
    }

    public static Instant toInstant(Date date) {
        return date.toInstant();
    }

    public static LocalDateTime toLocalDateTime(OffsetDateTime offsetDateTime) {
        return offsetDateTime.toLocalDateTime();
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        // Fixing the offset at UTC means the later local date-time shows UTC wall-clock time, not
        // the device's zone.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static ZoneOffset getUtcOffset() {
        return ZoneOffset.UTC;
    }

    public static DateTimeFormatter getIsoDateFormatter() {
        return DateTimeFormatter.ISO_LOCAL_DATE;
    }

    /**
     * Does nothing; calls to it have no effect.
     */
    public static void noOp() {

    }

}
