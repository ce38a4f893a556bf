/*
 * Declares the Java side of an update-dialog feature whose methods are all static and native
 * (JNI): fetching a JSON config by URL, comparing version strings, deciding whether an update is
 * forced, and building a styled AlertDialog with buttons, a link and dividers. The constants hold
 * preference keys, a cache period, a version string and two color palettes. The
 * underscore-prefixed methods are package-visible, and their parameter lists end in the types of
 * listener callbacks.
 */
package ua3.Update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONObject;

public class GetHack {
    /**
     * Changing any of these strings makes values already saved under the old names unreachable
     * through them.
     */
    private static final String PREF_NAME = "UpdateDialogPrefs";
    private static final String PREF_TRIAL_TIMESTAMP = "trial_timestamp";
    private static final String PREF_LAST_JSON = "last_json";
    private static final String PREF_LAST_JSON_TIMESTAMP = "last_json_timestamp";

    public GetHack() {
    }

    /**
     * Проверяет строку кредита.
     */
    private static native boolean verifyCredit(String credit);

    /**
     * Возвращает ожидаемую строку кредита.
     */
    private static native String getExpectedCredit();

    private static native int getXorKey();

    private static final String LOGO_ASSET_PATH = "GetHack.ttf";

    /**
     * Each palette holds eleven hex color strings. LIGHT and DARK pass them by position in
     * constructor order, so reordering the parameters would silently swap colors rather than fail
     * to compile.
     */
    private static class ColorScheme {
        static final ColorScheme LIGHT = new ColorScheme(
                "#F5F7FA", "#E6E9EF", "#D0D5DD", "#3B82F6", "#6B7280",
                "#E5E7EB", "#111827", "#4B5563", "#D1D5DB", "#B0B5C0", "#2563EB"
        );

        static final ColorScheme DARK = new ColorScheme(
                "#1F2937", "#374151", "#4B5563", "#60A5FA", "#9CA3AF",
                "#4B5563", "#F9FAFB", "#D1D5DB", "#6B7280", "#4B5563", "#3B82F6"
        );

        String bgStart, bgEnd, border, accent, muted, divider, textPrimary, textSecondary;
        String buttonTrial, buttonTrialPressed, accentPressed;

        ColorScheme(String bgStart, String bgEnd, String border, String accent, String muted,
                    String divider, String textPrimary, String textSecondary,
                    String buttonTrial, String buttonTrialPressed, String accentPressed) {
            this.bgStart = bgStart;
            this.bgEnd = bgEnd;
            this.border = border;
            this.accent = accent;
            this.muted = muted;
            this.divider = divider;
            this.textPrimary = textPrimary;
            this.textSecondary = textSecondary;
            this.buttonTrial = buttonTrial;
            this.buttonTrialPressed = buttonTrialPressed;
            this.accentPressed = accentPressed;
        }
    }

    public static native void Mods(Context context);

    // === Константы ===
    private static final String CURRENT_VERSION = "1.0";
    /**
     * 7 × 24 × 60 × 60 = 604,800 seconds, and the final 1000L makes the product the long
     * 604,800,000 ms.
     */
    private static final long CACHE_VALIDITY_MS = 7 * 24 * 60 * 60 * 1000L; // 7 дней
    private static final String PASTE_URL = "https://pastebin.com/raw/9j98hw8k";
    // ==================

    private static native boolean shouldForceUpdate(JSONObject json);

    private static native void showDialog(Activity activity, JSONObject json, boolean isForceUpdate);

    // Обработчики из hook (имена связаны с нативной реализацией)
    static native void _lambda$hook$0(Activity activity, JSONObject json, boolean isForceUpdate);

    static native void _lambda$hook$1(Context context, Activity activity);

    private static native JSONObject defaultConfig();

    /**
     * fetchJsonWithOkHttp and fetchJsonWithHttpURL below share this signature, giving two HTTP
     * client variants that both return a JSONObject.
     */
    private static native JSONObject fetchJson(String urlString);

    private static native JSONObject fetchJsonWithOkHttp(String urlString);

    private static native JSONObject fetchJsonWithHttpURL(String urlString);

    /**
     * The default is passed as a string, in the same hex form the palettes use.
     */
    private static native int parseColor(JSONObject json, String key, String defaultValue);

    private static native int safeInt(String str);

    private static native int compareVersions(String v1, String v2);

    private static native int dpToPx(Context context, int dp);

    /**
     * Same signature as the private dpToPx, but package-visible.
     */
    static native int _$$Nest$smdpToPx(Context context, int dp);

    // === ОБФУСЦИРОВАННЫЙ КРЕДИТ ===
    private static final int[] OBFUSCATED_CREDIT = {103, 120, 4, 10, 100, 69, 101, 104};
    private static final int CREDIT_CHECKSUM = 571;
    // ===============================================

    // Обработчики из showDialog (имена связаны с нативной реализацией)
    static native void _lambda$showDialog$2(Button primaryButton, int borderColor, Activity activity, AlertDialog[] dialogRef, View v);

    /**
     * The trailing View parameter matches View.OnClickListener.onClick, with the earlier arguments
     * carrying the values the handler needs.
     */
    static native void _lambda$showDialog$3(Button linkButton, Activity activity, String url, View v);

    /**
     * Matches DialogInterface.OnKeyListener.onKey, where returning true marks the key event as
     * handled.
     */
    static native boolean _lambda$showDialog$4(DialogInterface dialog, int keyCode, KeyEvent event);

    private static native void openLink(Activity activity, String url);

    /**
     * The margin is an int, like the dp values given to dpToPx.
     */
    private static native void addDivider(Context context, LinearLayout layout, int margin);
}
