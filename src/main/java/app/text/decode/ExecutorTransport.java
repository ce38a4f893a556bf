/*
 * Bundles an executor with a data store, task runner, file store and cache as a Transport, fixing
 * all five at construction. The logger is named after LogTag rather than this class.
 */
package app.text.decode;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import metrics.encoders.LogTag;

import m8.DataStore;

import nc.TaskRunner;

import s8.FileStore;

import t8.Cache2;

public final class ExecutorTransport implements Transport {
    /**
     * Static, so one logger serves every instance.
     */
    public static final Logger logger = Logger.getLogger(LogTag.class.getName());

    public final Executor executor;
    public final DataStore dataStore;
    public final TaskRunner taskRunner;
    public final FileStore fileStore;
    public final Cache2 cache;

    public ExecutorTransport(Executor executor, DataStore dataStore, TaskRunner taskRunner, FileStore fileStore, Cache2 cache) {
        this.executor = executor;
        this.dataStore = dataStore;
        this.taskRunner = taskRunner;
        this.fileStore = fileStore;
        this.cache = cache;
    }

}
