/*
 * Presenter contract: a view is attached to it and later detached.
 */
package com.quabevo.h5sdk.base;

public interface Presenter<T extends MessageView> {
  void attachView(T view);

  void detachView();
}
