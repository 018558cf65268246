/*
 * Error consumer for checkVersion. It ignores the throwable and shows the no-update view.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

public final class VersionNoUpdateConsumer implements Consumer {
    private final VersionCheckDeps deps;

    @Override
    public void accept(Object value) {
        this.deps.view.showNoUpdate();
    }

    public VersionNoUpdateConsumer(VersionCheckDeps deps) {
        this.deps = deps;
    }
}
