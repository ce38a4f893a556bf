/*
 * Adapts a platform LocaleList to LocaleListInterface. The given object is converted once in the
 * constructor, and every query, equality, hash and string call is then forwarded to a
 * LocaleListCalls helper on that stored list.
 */
package app.codec3;

import android.os.LocaleList;

import platform.LocaleListCalls;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    public LocaleListWrapper(Object platformList) {
        this.localeList = LocaleListCalls.toLocaleList(platformList);
    }

    @Override
    public Locale get(int i) {
        return LocaleListCalls.getLocale(this.localeList, i);
    }

    @Override
    public boolean isEmpty() {
        return LocaleListCalls.isLocaleListEmpty(this.localeList);
    }

    @Override
    public int size() {
        return LocaleListCalls.localeListSize(this.localeList);
    }

    @Override
    public String getLanguageTags() {
        return LocaleListCalls.toLanguageTags(this.localeList);
    }

    @Override
    public Object getLocaleList() {
        return this.localeList;
    }

    /**
     * The argument is cast directly, so it must implement LocaleListInterface: null throws
     * NullPointerException and other types throw ClassCastException. The two underlying platform
     * lists are then compared.
     */
    public boolean equals(Object obj) {
        return LocaleListCalls.localeListEquals(((LocaleListInterface) obj).getLocaleList(), this.localeList);
    }

    public int hashCode() {
        return LocaleListCalls.localeListHash(this.localeList);
    }

    public String toString() {
        return LocaleListCalls.localeListToString(this.localeList);
    }
}
