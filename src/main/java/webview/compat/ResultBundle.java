/*
 * Immutable pair of an optional name and an array of handlers.
 */
package webview.compat;

import java.util.Objects;

import app.animation2.MultiTaskHandler;

public final class ResultBundle {
    public final String name;
    public final MultiTaskHandler[] entries;

    public ResultBundle(String name, MultiTaskHandler[] handlers) {
        this.name = name;
        this.entries = handlers;
    }

    /**
     * The bytes are only null-checked, throwing NullPointerException for null, and are not stored;
     * name stays null.
     */
    public ResultBundle(byte[] bytes, MultiTaskHandler[] handlers) {
        Objects.requireNonNull(bytes);
        this.name = null;
        this.entries = handlers;
    }
}
