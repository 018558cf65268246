package com.welnefen.cxh.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;

/**
 * BasePresenter for views that are activities: streams end at an ActivityEvent.
 */
public class BasePresenter2<V> extends BasePresenter<V> {

  @SuppressWarnings("unchecked")
  protected final <T> ObservableTransformer<T, T> bindUntilEvent(ActivityEvent event) {
    if (view instanceof LifecycleProvider) {
      return ((LifecycleProvider<ActivityEvent>) view).bindUntilEvent(event);
    }
    return upstream -> upstream;
  }
}
