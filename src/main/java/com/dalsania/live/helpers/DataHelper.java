/*
 * Exposes the native appData method through one shared instance; its work happens in native code.
 */
package com.dalsania.live.helpers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public final class DataHelper {
    public static final DataHelper INSTANCE = new DataHelper();

    private DataHelper() {}

    public final native String appData(Context context, String str);
}
