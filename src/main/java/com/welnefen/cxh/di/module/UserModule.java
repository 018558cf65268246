package com.welnefen.cxh.di.module;

import com.welnefen.cxh.core.Store;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.manager.UserManagerImpl;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserCache;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The user manager, with its stores set.
 */
@Module
public class UserModule {

    @Provides
    @Singleton
    public UserManager provideUserManager(
            UserManagerImpl userManager, Store<User> userStore, Store<UserCache> userCacheStore) {
        userManager.userStore = userStore;
        userManager.userCacheStore = userCacheStore;
        return userManager;
    }
}
