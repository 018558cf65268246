/*
 * Consumer that accepts any item and does nothing, shared through the single EMPTY instance.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer<Object> {
  public static final Consumer<Object> EMPTY = new NoOpConsumer();

  private NoOpConsumer() {}

  @Override
  public void accept(Object item) {}
}
