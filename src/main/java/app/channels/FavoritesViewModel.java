package app.channels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b1;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.j_2;

import app.ads.AdStore;
import app.ads.FavPlaylistDao;
import app.dispatch.LambdaDispatcher;
import app.helpers.FlowFactory;

import com.dalsania.live.di.MyDB;

public final class FavoritesViewModel extends ViewModel {
    public final AdStore favoritesDao;
    public final FavPlaylistDao favPlaylistDao;
    public final j_2 mutableStatus;

    public FavoritesViewModel(MyDB myDB) {
        this.favoritesDao = myDB.favoritesDao();
        this.favPlaylistDao = myDB.favPlaylistDao();
        // Either query re-emits when its table changes, favorites or favplaylist. FavoriteMarker
        // combines both results into one stream.
        this.mutableStatus = b1.a(new h1_2(FlowFactory.createFlow(this.favoritesDao.database, new String[]{"favorites"}, new LambdaDispatcher(this.favoritesDao)), FlowFactory.createFlow(this.favPlaylistDao.database, new String[]{"favplaylist"}, new LambdaDispatcher(5)), new FavoriteMarker(3, null, 1)));
    }
}
