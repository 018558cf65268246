package com.welnefen.cxh.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.welnefen.cxh.core.GsonStore;
import com.welnefen.cxh.core.Store;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserCache;

import dagger.Module;
import dagger.Provides;

/**
 * Stores kept as JSON files in app-private storage.
 */
@Module
public class StorageModule {

    @Provides
    public Store<User> provideUserStore(Context context) {
        return new GsonStore<>(context, new Gson(), "user.json");
    }

    @Provides
    public Store<UserCache> provideUserCacheStore(Context context) {
        return new GsonStore<>(context, new Gson(), "user_cache.json");
    }
}
