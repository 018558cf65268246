/*
 * Singleton Dagger component built from AppModule and NetworkModule; its only exposed binding is
 * the DataManager, which activity components read.
 */
package com.quabevo.h5sdk.di.component;

import com.quabevo.h5sdk.di.module.AppModule;
import com.quabevo.h5sdk.di.module.NetworkModule;
import com.quabevo.h5sdk.model.DataManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton // 单例
@Component(modules = { AppModule.class, NetworkModule.class })
public interface AppComponent {
  DataManager getDataManager();
}
