package app.channels;

import androidx.lifecycle.ViewModel;

import app.ads.PlaylistDao;
import app.dispatch.LambdaDispatcher;

import com.dalsania.live.di.MyDB;

import storage.LiveDataContainer;

import tracking.TableLiveData;
import tracking.TableTracker;
import tracking.TrackedDatabase;

public final class PlaylistsViewModel extends ViewModel {
    public final PlaylistDao dao;
    public final TableLiveData playlistsFlow;

    public PlaylistsViewModel(MyDB myDB) {
        this.dao = myDB.playlistsDao();
        TableTracker tracker = this.dao.database.getTracker();
        String[] tables = {"playlists"};
        LambdaDispatcher dispatcher = new LambdaDispatcher(6);
        // Table names are checked against the tracker's registry before the live data is bound to
        // them.
        tracker.tableRegistry.checkTables(tables);
        LiveDataContainer container = tracker.liveDataContainer;
        container.getClass();
        // The live data reads from the container's database and is tied to the playlists table
        // only.
        this.playlistsFlow = new TableLiveData((TrackedDatabase) container.database, container, tables, dispatcher);
    }
}
