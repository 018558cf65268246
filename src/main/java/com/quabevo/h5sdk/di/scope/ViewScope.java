package com.quabevo.h5sdk.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 自定义ViewScope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewScope {
}
