/*
 * Lazily builds a single process-wide ResourceCache and returns that same instance to every caller
 * of getCache; locking on INSTANCE keeps two threads from both creating one.
 */
package app.text;

import android.content.Context;

import cache.ResourceCache;

public final class CacheHolder {

    public static final CacheHolder INSTANCE = new CacheHolder();

    public ResourceCache cache = null;

    public static ResourceCache getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                // Prefers the application context so the cache does not keep a shorter-lived
                // context alive; the passed context is used only when getApplicationContext
                // returns null.
                Context appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                INSTANCE.cache = new ResourceCache(appContext);
            }
            return INSTANCE.cache;
        }
    }
}
