// Stand-in for the device QR scanner. A test or a person sets the text of the next scan with
// setNextScan(String); AddCardActivity's scan button reads it through scan(), once. With nothing
// set, a scan reads nothing and returns null.
package com.welnefen.cxh.device;

public final class QrScannerStandIn {
  /**
   * Holds at most one pending text; a second setNextScan before a scan replaces the first.
   */
  private static String nextScan;

  private QrScannerStandIn() {
  }

  public static synchronized void setNextScan(String text) {
    nextScan = text;
  }

  /** Returns the text set for this scan and clears it. */
  public static synchronized String scan() {
    // Read and clear happen under one lock, so two scans never both get the same text.
    String text = nextScan;
    nextScan = null;
    return text;
  }
}
