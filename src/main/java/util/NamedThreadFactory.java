/*
 * A thread factory that passes every thread creation to okhttp's Util.b with the stored name and
 * daemon flag. All threads made by one factory share those two settings.
 */
package util;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class NamedThreadFactory implements ThreadFactory
{
    public final boolean daemon;
    public final String threadName;

    public NamedThreadFactory(final String threadName, final boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        return Util.b(this.threadName, this.daemon, runnable);
    }
}
