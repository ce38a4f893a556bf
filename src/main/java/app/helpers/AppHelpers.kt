/*
 * Gathers static helpers used across the app: a startup check that stops use while certain
 * installed packages are enabled, SQLite statement column lookup, ASCII-only case handling, UUID
 * and message formatting, chip, grid and notice setup, dialog styling, URL opening and choice of
 * the API URL from remote config. All helpers live in the companion object and share no state
 * except AppGlobals, which loadApiUrl reads for its context and writes the chosen URL to.
 * checkForbiddenApps depends on decodeBase64 and showDialog, and getColumnIndexOrThrow builds on
 * getColumnIndex, which builds on indexOfColumn.
 */
package app.helpers

import app.adapters.GridSpacingItemDecoration
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.SparseBooleanArray
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppGlobals
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.HttpResponseException
import com.google.android.material.chip.Chip
import com.dalsania.live.R
import com.dalsania.live.databinding.NoticeTxtBinding
import dialogs.DialogListener
import app.listeners.CheckedChangeListener
import app.listeners.DialogClickListener
import app.listeners.MultiClickListener
import np.NPFog
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.sqlite.SQLiteStatement
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.Closeable
import java.nio.ByteBuffer
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.random.Random

// Shared helpers for dialogs, chips, lists, links, database statements and the player
abstract class AppHelpers {
    /**
     * Set once to 10 and never reassigned, so hashCode and toString below always take their first
     * branch.
     */
    @JvmField
    val kind: Int = 10

    /**
     * With kind 10 the hash comes from the simple class name, so any two instances of the same
     * concrete subclass share a hash code.
     */
    override fun hashCode(): Int {
        return when (kind) {
            10 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            10 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Returns true when no listed package is enabled; on the first enabled one it shows a
         * blocking dialog and returns false, so callers should stop their startup path on false.
         */
        @JvmStatic
        fun checkForbiddenApps(activity: Activity): Boolean {
            // Both labels and package names are stored Base64-encoded and decoded only when used;
            // a value that fails to decode is used as it stands.
            val forbiddenPackages = mapOf(
                Pair("UmVxYWJsZQ==", "Y29tLnJlcWFibGUuYW5kcm9pZA=="),
                Pair("SHR0cCBDYW5hcnk=", "Y29tLmd1b3NoaS5odHRwY2FuYXJ5"),
                Pair("SHR0cCBDYW5hcnkgUHJlbWl1bQ==", "Y29tLmd1b3NoaS5odHRwY2FuYXJ5LnByZW1pdW0="),
                Pair("SHR0cCBDYW5hcnkgUHJlbWl1bQ==", "Y29tLmh0dHBjYW5hcnkucHJv"),
                Pair("SHR0cCBDYW5hcnkgUHJlbWl1bQ==", "Y29tLnB1cnBsZS5jYW5hcnk="),
                Pair("SHR0cCBDYW5hcnkgUHJlbWl1bQ==", "Y29tLmcuY2FuYXJ5LnRlYW14MTMzNw=="),
                Pair("UGFja2V0IENhcHR1cmU=", "YXBwLmdyZXlzaGlydHMuc3NsY2FwdHVyZQ=="),
                Pair("TmV0IENhcHR1cmU=", "Y29tLm1pbmh1aS5uZXR3b3JrY2FwdHVyZQ=="),
                Pair("U25pZmVyIFdpY2Vw", "Y20kDdB2LeCovq0tFN59mCKqnOQmmR4="),
                Pair("UGFja2V0IFNuaWZlcg==", "Y29tLnBhY2thZ2VzbmlmZmVyLmZydHBhcmxhaw=="),
                Pair("U25pZmVyIFByb3h5bW9u", "Y27uIbN2IhXotp8aHL2sua18wZ9cdo=="),
                Pair("TmV0d29yayBDYXB0dXJl", "Y23pJc1otfk7aT15wFNwRY7osPt6ZXC="),
                Pair("TmV0IEtlZXBlcg==", "Y29tLm1pbmh1aS5uZXR3b3JrY2FwdHVyZS5wcm8="),
                Pair("dFBhY2tldENhdHRlcg==", "anAuY28udGFvc29mdHdhcmUuYW5kcm9pZC5wYWNrZXRjYXB0dXJl"),
                Pair("TVNuaWZmZXI=", "Y29tLmFuZHJpZWxsLm11bHRpY2FzdF9zbmlmZmVy"),
                Pair("UENBUGRyb2lk", "Y29tLmVtYW51ZWxlZi5yZW1vdGVfY2FwdHVyZQ==")
            )

            val packageManager = activity.getPackageManager()

            // Entries are checked in the map's insertion order, and the loop stops at the first
            // enabled match.
            for ((appLabel, packageName) in forbiddenPackages) {
                // Check if the app is installed and enabled
                val isAppEnabled = try {
                    // Android 13 (TIRAMISU) added the ApplicationInfoFlags overload, while older
                    // releases only have the int-flags one; both ask for no extra flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val appInfo = packageManager.getApplicationInfo(
                            decodeBase64(packageName),
                            PackageManager.ApplicationInfoFlags.of(0)
                        )
                        appInfo.enabled
                    } else {
                        val applicationInfo = packageManager.getApplicationInfo(
                            decodeBase64(packageName),
                            0
                        )
                        applicationInfo.enabled
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that is not installed raises NameNotFoundException and counts as
                    // not enabled; an installed but disabled package also gives false.
                    false
                }

                if (isAppEnabled) {
                    val appName = decodeBase64(appLabel)

                    // Defined as a local function so the dialog captures this iteration's decoded
                    // appName.
                    fun showBanDialog() {
                        val alertDialogBuilder = MaterialAlertDialogBuilder(activity, 0)
                        val title = "Detected $appName"
                        val message =
                            "Our app has detected that you are using ( $appName ) app in your device. if you want to continue to our app then uninstall it."

                        alertDialogBuilder.setTitle(title)
                        alertDialogBuilder.setMessage(message)

                        // The listener gets the activity and mode 2; what the Exit button does is
                        // decided inside DialogClickListener.
                        val exitListener = DialogClickListener(activity, 2)
                        alertDialogBuilder.setPositiveButton("Exit", exitListener)
                        // Not cancelable, and the key listener handles back presses, so the only
                        // way out is the Exit button.
                        alertDialogBuilder.setCancelable(false)

                        val backPressListener = DialogListener(activity)
                        alertDialogBuilder.setOnKeyListener(backPressListener)

                        // Only positive and negative buttons are styled, since no neutral button
                        // is added.
                        showDialog(alertDialogBuilder, false)
                    }

                    showBanDialog()

                    return false
                }
            }

            return true
        }

        // Decodes a Base64 string to UTF-8, returning the input unchanged if it cannot be decoded
        @JvmStatic
        fun decodeBase64(input: String): String {
            return try {
                // Base64.DEFAULT accepts line breaks and padding; malformed input throws
                // IllegalArgumentException, which the catch below turns into returning the input
                // unchanged.
                val decodedBytes = Base64.decode(input, Base64.DEFAULT)
                String(decodedBytes, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                input
            }
        }

        // Closes the resource, attaching any close failure to the original cause
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no earlier failure, any exception from close propagates to the caller as it
                // is.
                if (cause == null) {
                    closeable.close()
                    return
                }
                // When a failure is already in flight, a close error is attached to it as
                // suppressed so the original cause is the one that surfaces.
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Tries an exact name, then the backtick-quoted name, then on Android 7.1 and older a
         * table-prefixed match, returning the first index found or -1.
         */
        @JvmStatic
        fun getColumnIndex(statement: SQLiteStatement, name: String): Int {
            var idx = indexOfColumn(statement, name)
            if (idx >= 0) return idx

            idx = indexOfColumn(statement, "`$name`")
            if (idx >= 0) return idx

            // Older SQLite versions may report columns prefixed with their table name
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                val columnCount = statement.getColumnCount()
                // For name "id", a column reported as "user.id" matches suffix ".id", and
                // "`user.id`" matches ".id`" when it also starts with a backtick.
                val suffix = ".$name"
                val backtickSuffix = ".$name`"
                for (i in 0 until columnCount) {
                    val candidate = statement.getColumnName(i)
                    // The length check needs at least one prefix character plus the dot before the
                    // name; matching is case-sensitive because ignoreCase is false.
                    if (candidate.length >= name.length + 2 &&
                        (candidate.endsWith(suffix, false) ||
                                (candidate[0] == '`' && candidate.endsWith(backtickSuffix, false)))
                    ) {
                        return i
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun indexOfColumn(statement: SQLiteStatement, name: String): Int {
            // Exact, case-sensitive comparison; with duplicate column names the lowest index wins.
            val columnCount = statement.getColumnCount()
            for (i in 0 until columnCount) {
                if (name == statement.getColumnName(i)) return i
            }
            return -1
        }

        /**
         * The chip's view id is set to idSuffix, so callers should pass ids that are distinct
         * within the parent layout.
         */
        @JvmStatic
        fun createChip(context: Context, text: String, idSuffix: Int, isChecked: Boolean, callback: (Boolean) -> Unit): Chip {
            return Chip(context, null).apply {
                setText(text)
                setTextColor(Color.WHITE)
                setChipBackgroundColor(ContextCompat.getColorStateList(context, R.color.focus_back_chip))
                setCheckable(true)
                id = idSuffix
                setChecked(isChecked)
                setCheckedIcon(context.getDrawable(NPFog.d(2131253782)))
                setCheckedIconVisible(true)
                chipStrokeWidth = 5f
                setChipStrokeColor(ContextCompat.getColorStateList(context, R.color.item_stroke))
                // Check changes reach the caller's callback through CheckedChangeListener, with
                // the new checked state passed as the Boolean.
                setOnCheckedChangeListener(CheckedChangeListener(callback, 2))
            }
        }

        // ASCII-only case-insensitive comparison
        @JvmStatic
        fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
            val len = first.length
            // Identity and length checks let equal references and strings of different length
            // return without scanning.
            if (first === second) return true
            if (len != second.length) return false

            for (i in 0 until len) {
                val ca = first[i]
                val cb = second[i]
                if (ca != cb) {
                    // OR-ing 0x20 folds ASCII uppercase onto lowercase, and subtracting 97 maps
                    // 'a'..'z' to 0..25; for example 'A' (65) becomes 97 and then 0, the same as
                    // 'a'.
                    val lowered = ((ca.code or 0x20) - 97).toChar()
                    // A result at or above 26 means the character is not a letter, so differing
                    // non-letters fail; a negative result wraps to a large Char, so '@' (64 to 96
                    // to -1) also fails.
                    if (lowered >= '\u001a' || lowered != ((cb.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }

            return true
        }

        // Builds a random version 4 UUID string
        @JvmStatic
        fun randomUuidString(): String {
            // Sixteen random bytes form the 128 bits of the UUID.
            val bytes = ByteArray(16)
            Random.Default.nextBytes(bytes)
            // The high nibble of byte 6 becomes 4, marking version 4.
            bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()
            // The top two bits of byte 8 become binary 10, marking the RFC 4122 variant.
            bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
            // ByteBuffer reads big-endian, so bytes 0..7 form the high long and bytes 8..15 the
            // low long, matching the order in which UUID prints them.
            val mostSignificantBits = ByteBuffer.wrap(bytes).getLong(0)
            val leastSignificantBits = ByteBuffer.wrap(bytes).getLong(8)
            return (if (mostSignificantBits == 0L && leastSignificantBits == 0L) UUID(0L, 0L)
            else UUID(mostSignificantBits, leastSignificantBits)).toString()
        }

        @JvmStatic
        fun buildApkFileName(context: Context): String {
            // Spaces in the resolved string become underscores before the fixed suffix is added,
            // so "My App" becomes "My_App_2.0.apk".
            val res = context.getResources().getString(NPFog.d(2132040461))
            return res.replace(" ", "_") + "_2.0.apk"
        }

        @JvmStatic
        fun getColumnIndexOrThrow(statement: SQLiteStatement, columnName: String): Int {
            // Shares every lookup rule with getColumnIndex and throws only when all of them fail.
            val idx = getColumnIndex(statement, columnName)
            if (idx >= 0) return idx

            val columnCount = statement.getColumnCount()
            // The exception message lists every column the statement reports, to help find a
            // misspelled or unprefixed name.
            val availableColumn = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                availableColumn.add(statement.getColumnName(i))
            }

            throw IllegalArgumentException(
                "Column '$columnName' does not exist. Available columns: [" + availableColumn.joinToString() + "]"
            )
        }

        // Keeps only the commands present in both sets
        @JvmStatic
        fun intersect(commands: Player.Commands?, other: Player.Commands?): Player.Commands {
            // A null on either side gives Commands.EMPTY instead of an intersection.
            if (commands == null) return Player.Commands.EMPTY

            // A null on either side gives Commands.EMPTY instead of an intersection.
            val otherCommands = other ?: return Player.Commands.EMPTY
            val builder = Player.Commands.Builder()

            // Commands are visited by index in the first set's order, and only those also
            // contained in the other set are added to the builder.
            for (i in 0 until commands.size()) {
                val command = commands.get(i)
                if (otherCommands.contains(command)) {
                    builder.add(command)
                }
            }

            return builder.build()
        }

        @JvmStatic
        fun isTelevision(context: Context): Boolean =
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        /**
         * isBrowser pins the intent to the Chrome package; if that start throws, for example
         * because no activity handles it, the same URL is retried without a package.
         */
        @JvmStatic
        fun openUrl(context: Context, url: String, isBrowser: Boolean) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    if (isBrowser) {
                        setPackage("com.android.chrome")
                    }
                    // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK
                    // clears any existing task the new activity lands in.
                    flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                try {
                    val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(fallbackIntent)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }

        // Picks the TV-specific API URL on TV devices when the remote config defines it
        @JvmStatic
        fun loadApiUrl(remoteConfig: FirebaseRemoteConfig) {
            // Uses the application context from AppGlobals rather than a passed one, so
            // AppGlobals.appContext must be set before this runs.
            val uiModeManager = AppGlobals.appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            val key: String
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val values = remoteConfig.getAll()
                // Checking getAll first means a TV build without "api_url_tv" in the config falls
                // back to the shared "api_url".
                key = if (values.containsKey("api_url_tv")) "api_url_tv" else "api_url"
            } else {
                key = "api_url"
            }
            // Reads the currently active config value and overwrites AppGlobals.apiUrl, which code
            // that builds requests reads.
            AppGlobals.apiUrl = remoteConfig.getString(key)
        }

        @JvmStatic
        fun setupGridLayout(recyclerView: RecyclerView) {
            // Padding and item spacing come from dimension resources, so they scale with the
            // device's density.
            val paddingPx = recyclerView.getResources().getDimensionPixelSize(R.dimen._2sdp)
            recyclerView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

            val spanCount = getGridSpanCount(recyclerView.getContext())
            val spacingPx = recyclerView.getResources().getDimensionPixelSize(R.dimen._4sdp)
            // Each call adds another decoration, so calling this twice on one RecyclerView doubles
            // the spacing.
            recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacingPx))

            (recyclerView.getLayoutManager() as GridLayoutManager).setSpanCount(spanCount)
        }

        /**
         * Landscape always gives 6 columns; in portrait a TV gets 6 and other devices 3.
         */
        @JvmStatic
        fun getGridSpanCount(context: Context): Int {
            val isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) return 6
            val isTv = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            return if (isTv) 6 else 3
        }

        @JvmStatic
        fun bindNotice(binding: NoticeTxtBinding, prefs: SharedPreferences) {
            binding.messageText.run {
                // A missing "message" preference shows an empty string rather than null.
                setText(prefs.getString("message", ""))
                // Selecting the text view is what lets a marquee ellipsize scroll, if the layout
                // sets one.
                setSelected(true)
            }
            // Taps on the card go to MultiClickListener in mode 2, which gets the binding and the
            // preferences.
            binding.card.setOnClickListener(MultiClickListener(2, binding, prefs))
        }

        // Show dialog and apply styling
        @JvmStatic
        fun showDialog(dialogbox: MaterialAlertDialogBuilder, showNeutralButton: Boolean) {
            val alertDialog = dialogbox.create()
            // The dialog must be shown before its buttons are fetched, since they are created when
            // it is shown.
            alertDialog.show()

            // Set positive and negative button text color to white
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.WHITE)
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.WHITE)

            // Set neutral button text color if needed
            if (showNeutralButton) {
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setTextColor(Color.WHITE)
            }
        }

        // Converts only ASCII uppercase letters to lowercase
        @JvmStatic
        fun toLowerCaseAscii(text: String): String {
            val length = text.length
            var i = 0
            // Scans until the first uppercase letter; a string without one is returned as the same
            // instance, with no copy made.
            while (i < length) {
                val ch = text[i]
                if (ch >= 'A' && ch <= 'Z') {
                    val chars = text.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'A' && c <= 'Z') {
                            // XOR 0x20 flips ASCII case, so 'C' (0x43) becomes 'c' (0x63); letters
                            // before index i are already lowercase and are not touched again.
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return text
        }

        // Converts only ASCII lowercase letters to uppercase
        @JvmStatic
        fun toUpperCaseAscii(text: String): String {
            val length = text.length
            var i = 0
            // Mirrors toLowerCaseAscii: no lowercase letter means the input is returned as is,
            // otherwise one copy is converted from the first hit onward.
            while (i < length) {
                val ch = text[i]
                if (ch >= 'a' && ch <= 'z') {
                    val chars = text.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'a' && c <= 'z') {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return text
        }

        @JvmStatic
        fun getErrorMessageRes(error: Throwable): Int {
            // Failure exceptions are checked before response exceptions; any other throwable gets
            // the generic message.
            if (error is HttpFailureException) {
                return R.string.http_failure
            }
            if (error is HttpResponseException) {
                return R.string.response_failure
            }
            return R.string.unexpected_error
        }

        @JvmStatic
        fun joinWithUnderscore(first: String, second: String): String {
            return first + "_" + second
        }

        // Lenient formatting of the non-null message; extra arguments are appended in brackets
        @JvmStatic
        fun formatNullReferenceMessage(vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (i in values.indices) {
                val value = values[i]
                values[i] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        // When toString throws, the value is shown as class name plus identity
                        // hash, and a warning is logged under that logger name.
                        val objectName = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for $objectName", e
                            )
                        "<" + objectName + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // The template has no "%s", so the loop below stops on its first pass and every
            // argument goes into the bracketed list.
            val template = "expected a non-null reference"
            // The capacity allows about 16 characters per argument plus the 29 characters of the
            // template.
            val builder = StringBuilder(values.size * 16 + 29)
            var argIndex = 0
            var templateStart = 0
            while (argIndex < values.size) {
                val placeholder = template.indexOf("%s", templateStart)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, templateStart, placeholder)
                builder.append(values[argIndex])
                argIndex++
                templateStart = placeholder + 2
            }
            // 29 is the template length, so the rest of the template is always appended.
            builder.append(template, templateStart, 29)
            // For arguments ("x", null) the result is "expected a non-null reference [x, null]";
            // with no arguments it is just the template.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // True unless the byte is a UTF-8 continuation byte
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean {
            // Kotlin bytes are signed, so continuation bytes 0x80..0xBF are -128..-65; 0xBF (-65)
            // gives false, while 0xC0 (-64) and every ASCII byte give true.
            return value > -65
        }
    }
}
