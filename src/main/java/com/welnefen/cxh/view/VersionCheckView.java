/*
 * Update-check contract: either a dialog for the version found or a notice that none exists.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.VersionInfo;

public interface VersionCheckView {
  void showUpdateDialog(VersionInfo info);

  void showNoUpdate();
}
