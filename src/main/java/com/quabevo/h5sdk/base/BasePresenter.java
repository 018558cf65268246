/*
 * Base presenter that holds the attached view and collects Rx subscriptions in a
 * CompositeDisposable, which detachView clears.
 */
package com.quabevo.h5sdk.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends MessageView> implements Presenter<T> {
  protected T view;
  protected CompositeDisposable disposables;

  @Override
  public void attachView(T view) {
    this.view = view;
  }

  protected final void addDisposable(Disposable subscription) {
    // Created on the first add, so disposables stays null until a subscription is registered.
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(subscription);
  }

  @Override
  public final void detachView() {
    this.view = null;
    // 清除已有订阅，容器仍可继续使用
    if (disposables != null && !disposables.isDisposed()) {
      disposables.clear();
    }
  }
}
