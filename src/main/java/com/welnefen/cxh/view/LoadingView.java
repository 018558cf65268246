/*
 * Base contract that several screen views extend to share one loading indicator.
 */
package com.welnefen.cxh.view;

/**
 * A view that shows a loading indicator with a message while a request runs.
 */
public interface LoadingView {
  void showLoading(String message);

  void hideLoading();
}
