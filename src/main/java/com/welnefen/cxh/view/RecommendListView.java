/*
 * Contract through which a presenter hands a short recommendation list to its screen.
 */
package com.welnefen.cxh.view;

import java.util.List;

public interface RecommendListView {
  /** At most 5 items. */
  void showRecommendations(List recommendations);
}
