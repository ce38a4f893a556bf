package com.dalsania.live.di;

import app.ads.AdStore;
import ads.EntryStore;
import ads.RecordStore;

import db.BaseDatabase;

/**
 * Abstract: a concrete subclass has to supply each of the three stores below.
 */
public abstract class MyDB extends BaseDatabase {
    public abstract RecordStore recordStore();

    public abstract EntryStore entryStore();

    public abstract AdStore adStore();
}
