/*
 * Abstract source of a single count, which subclasses supply through size().
 */
package webview.compat;

public abstract class CountSource {
    public abstract int size();
}
