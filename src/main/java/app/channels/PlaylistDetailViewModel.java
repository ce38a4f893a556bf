package app.channels;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b1;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.j_2;

import app.ads.FavPlaylistDao;
import app.ads.LoadingState;
import app.callbacks.DispatchingCallback;
import app.callbacks.StringChecks;
import app.dispatch.LambdaDispatcher;
import app.helpers.FlowFactory;

import com.dalsania.live.di.MyDB;

import flows.MutableValue;
import flows.StateFlows;

import jobs.LaunchRequest;

import json.JsonCodec;

import launch.Launcher;

import lists.EmptyItems;

public final class PlaylistDetailViewModel extends ViewModel {
    public final j_2 combined;
    public final MutableValue filterCategory;
    public final JsonCodec navigator;
    public final String path;
    public final FavPlaylistDao playlistDao;
    public final MutableValue refreshTrigger;
    public final MutableValue searchQuery;
    public final MutableValue sortOption;

    public PlaylistDetailViewModel(SavedStateHandle savedStateHandle, JsonCodec jsonCodec, MyDB myDB) {
        this.navigator = jsonCodec;
        // Both path and title are required navigation arguments. The title is checked here but
        // never stored.
        if (!savedStateHandle.contains("path")) {
            throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
        }
        String str = (String) savedStateHandle.get("path");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value");
        }
        if (!savedStateHandle.contains("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        if (((String) savedStateHandle.get("title")) == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value");
        }
        this.path = str;
        this.searchQuery = StateFlows.create("");
        this.sortOption = StateFlows.create(EmptyItems.INSTANCE);
        this.filterCategory = StateFlows.create("All");
        this.playlistDao = myDB.favPlaylistDao();
        this.refreshTrigger = StateFlows.create(LoadingState.INSTANCE);
        // Search query and then category are folded onto the refresh state, and the result is
        // merged with the favplaylist table. Editing a favorite playlist therefore re-emits the
        // list without a reload.
        this.combined = b1.a(new h1_2(new h1_2(new h1_2(this.refreshTrigger, this.searchQuery, new FilterCombiner(3, null, 3)), this.filterCategory, new FilterCombiner(3, null, 4)), FlowFactory.createFlow(this.playlistDao.database, new String[]{"favplaylist"}, new LambdaDispatcher(5)), new FavoriteMerger(3, null, 1)));
        // Called last so every flow above exists before the first load updates refreshTrigger.
        loadContent();
    }

    public final void loadContent() {
        // Each load restarts from loading, so the combined flow shows progress before new content
        // arrives.
        this.refreshTrigger.update(null, LoadingState.INSTANCE);
        // Remote playlists are downloaded, anything else is read locally
        if (StringChecks.startsWith(this.path, "http", false)) {
            LaunchRequest request = b1.h(this, new PlaylistLoadJob(this, null, 0));
            PlaylistLoadJob followUp = new PlaylistLoadJob(this, null, 1);
            request.hasFollowUp = true;
            request.followUp = followUp;
            request.callback = new DispatchingCallback(this, 11);
            return;
        }
        Launcher.launch(b1.g(this), null, new androidx.lifecycle.b_2(this, null, 3), 3);
    }
}
