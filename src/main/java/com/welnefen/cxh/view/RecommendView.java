/*
 * Recommend tab contract: state code, page configuration, list, end of loading and a prompt to log
 * in.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.RecommendData;

import java.util.List;

public interface RecommendView {
  void showState(int state);

  void showConfig(RecommendData data);

  void showList(List list);

  void finishLoading();

  void showLogin();
}
