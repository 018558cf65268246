/*
 * Home screen contract: a state code, loaded data and the end of loading.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.HomeData;

public interface HomeView {
  void showState(int state);

  void showHomeData(HomeData data);

  void finishLoading();
}
