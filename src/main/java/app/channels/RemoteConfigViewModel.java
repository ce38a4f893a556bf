package app.channels;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.n0;

import java.util.HashMap;
import java.util.concurrent.Executor;

import adapters.ListenerAdapter;

import app.ads.DispatchLambda;
import app.helpers.ConfigProvider;
import app.version.MultiFunction;

import callables.ConfigCallable;

import config.RemoteConfigClient;

import executors.DirectRunner;

import fetch.FetchHandler;

import handlers.HandlerExecutor;

import listeners.ConfigUpdateListener;

import pending.PendingResult;
import pending.TaskDefaults;

import remote.FetchStep;

import settings.FetchSettings;

import taskutil.TaskRunner;

public final class RemoteConfigViewModel extends ViewModel {
    public boolean forceFetch;
    public final SharedPreferences prefs;
    public final n0 mutableStatus;
    public final n0 status;

    public RemoteConfigViewModel(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        this.mutableStatus = new n0(0);
        this.status = this.mutableStatus;
        fetchConfig();
    }

    public final void fetchConfig() {
        RemoteConfigClient remoteConfig = ConfigProvider.getInstance();
        Executor executor = remoteConfig.executor;
        SharedPreferences preferences = prefs;
        long j;
        // A pending forced refresh fetches once without the cache interval
        if (preferences.getBoolean("remote_config", false)) {
            // The flag is cleared before fetching, so the forced refresh is used once even if this
            // fetch fails.
            SharedPreferences.Editor editorEdit = preferences.edit();
            editorEdit.putBoolean("remote_config", false);
            editorEdit.apply();
            j = 0L;
        } else {
            // Without the flag, fetches are spaced 43200 seconds apart, which is 12 hours.
            j = 43200L;
        }

        FetchSettings settingsBuilder = new FetchSettings();
        // j2 keeps the handler's default interval as the fallback for the stored setting read
        // below.
        long j2 = settingsBuilder.minimumFetchIntervalSeconds = FetchHandler.DEFAULT_FETCH_INTERVAL;
        // j is only 0 or 43200 here.
        if (j < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + j
                    + " is an invalid argument");
        }
        settingsBuilder.minimumFetchIntervalSeconds = j;
        FetchSettings settings = new FetchSettings();
        settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds;
        remoteConfig.prepare();
        // The new interval is applied on the config executor.
        TaskRunner.call(executor, new ConfigCallable(2, remoteConfig, settings));
        FetchHandler fetchHandler = remoteConfig.fetchHandler;
        // The interval comes from stored metadata and falls back to the default when nothing is
        // stored.
        long jLongValue = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", j2);
        HashMap map = new HashMap(fetchHandler.customHeaders);
        map.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The fetch step runs only after the cache lookup completes, on the fetch handler's
        // executor.
        PendingResult fetchTask = fetchHandler.cache.get().continueWith(fetchHandler.executor, new FetchStep(fetchHandler, jLongValue, map));
        MultiFunction multiFunction = new MultiFunction(2);
        // ConfigUpdateListener runs on the config executor, and only after the fetch and its
        // mapping succeed.
        PendingResult taskB = fetchTask.then(DirectRunner.INSTANCE, multiFunction).then(executor, new ConfigUpdateListener(remoteConfig));
        DispatchLambda dispatchLambda = new DispatchLambda(5, this, remoteConfig);
        ListenerAdapter successListener = new ListenerAdapter(dispatchLambda, 17);
        HandlerExecutor mainExecutor = TaskDefaults.mainExecutor;
        // Both outcomes are delivered on the main executor, so the listeners run on the main
        // thread.
        taskB.addSuccessListener(mainExecutor, successListener);
        taskB.addFailureListener(mainExecutor, new ListenerAdapter(this, 18));
    }
}
