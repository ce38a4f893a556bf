/*
 * Declares the Room database over three entity tables, with a list type converter, and hands out
 * the three DAOs that read and write them.
 */
package com.dalsania.live.di;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.ads.FavPlaylistDao;
import app.ads.FavoritesDao;
import app.ads.PlaylistDao;
import app.models.Channel;
import app.models.M3UPlaylist;
import app.models.PlaylistItem;

/**
 * Room compares version 3 with the stored schema, so changing the entity list or their fields
 * means raising it.
 */
@Database(entities = {Channel.class, M3UPlaylist.class, PlaylistItem.class}, version = 3, exportSchema = false)
@TypeConverters(ListConverter.class)
public abstract class MyDB extends RoomDatabase {
    public abstract FavoritesDao favoritesDao();

    public abstract FavPlaylistDao favPlaylistDao();

    public abstract PlaylistDao playlistsDao();
}
