package com.welnefen.cxh.error;

import io.reactivex.functions.Consumer;

/**
 * Same error handlers as ErrorHandler, under the names FaceOcrPresenter, HomePresenter and
 * IdentityFormPresenter use.
 */
public final class Functions {
    private Functions() {
    }

    public static ErrorHandler errorHandler(Consumer<ApiException> consumer) {
        return ErrorHandler.handle(consumer);
    }

    public static ErrorHandler defaultErrorHandler() {
        return ErrorHandler.defaultHandler();
    }
}
