package com.welnefen.cxh.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welnefen.cxh.App;
import com.welnefen.cxh.view.LoadingView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Base of the cxh presenters. view and mView hold the same attached view; the three load flags
 * start true and each subclass clears the one it reads.
 */
public class BasePresenter<V> {
  protected V view;
  protected V mView;
  protected boolean firstAttach = true;
  protected boolean firstLoad = true;
  protected boolean needsLoad = true;
  /** True while a stream composed with withLoading/bindLoading runs. */
  protected boolean isLoading;
  protected final Context appContext = App.getInstance();

  public void attachView(V view) {
    this.view = view;
    this.mView = view;
  }

  /** Takes Object so subclasses may override it as bind(Object). */
  @SuppressWarnings("unchecked")
  public void bind(Object view) {
    attachView((V) view);
  }

  public void detachView() {
    this.view = null;
    this.mView = null;
  }

  public void unbind() {
    detachView();
  }

  /** Ends the stream at the view's event when the view is a LifecycleProvider, else passes it on. */
  @SuppressWarnings("unchecked")
  protected final <T> ObservableTransformer<T, T> bindUntilEvent(FragmentEvent event) {
    if (view instanceof LifecycleProvider) {
      return ((LifecycleProvider<FragmentEvent>) view).bindUntilEvent(event);
    }
    return upstream -> upstream;
  }

  protected final <T> ObservableTransformer<T, T> bindLifecycle(FragmentEvent event) {
    return bindUntilEvent(event);
  }

  /**
   * Sets isLoading and shows the view's loading (for a LoadingView) on subscribe; clears and hides
   * it, on the main thread, when the stream ends or is disposed.
   */
  protected final <T> ObservableTransformer<T, T> withLoading(String message) {
    return upstream -> upstream.observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading = true;
          if (view instanceof LoadingView) ((LoadingView) view).showLoading(message);
        })
        .doFinally(() -> {
          isLoading = false;
          if (view instanceof LoadingView) ((LoadingView) view).hideLoading();
        });
  }

  protected final <T> ObservableTransformer<T, T> bindLoading(String message) {
    return withLoading(message);
  }
}
