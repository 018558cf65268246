package com.welnefen.cxh.error;

import com.google.gson.Gson;
import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.ReLoginEvent;
import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.utils.android.ToastUtils;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * Turns a stream error into an ApiException and passes it to a consumer; without one the message
 * is toasted.
 */
public final class ErrorHandler {
    private static final Gson GSON = new Gson();

    private final Consumer<? super ApiException> consumer;

    private ErrorHandler(Consumer<? super ApiException> consumer) {
        this.consumer = consumer;
    }

    public static ErrorHandler create() {
        return defaultHandler();
    }

    public static ErrorHandler create(Consumer<ApiException> consumer) {
        return handle(consumer);
    }

    public static ErrorHandler handle(Consumer<? super ApiException> consumer) {
        return new ErrorHandler(consumer);
    }

    public static ErrorHandler defaultHandler() {
        return new ErrorHandler(error -> ToastUtils.show(1, error.getMessage()));
    }

    /**
     * Takes Object so it also fits raw Consumer chains; the value is the stream's Throwable.
     */
    public void handle(Object error) throws Exception {
        onError((Throwable) error);
    }

    public void onError(Throwable error) throws Exception {
        consumer.accept(toApiException(error));
    }

    /**
     * HTTP error answers carry the envelope in the body; 401 also asks for a new login. Other
     * failures become a network error.
     */
    public static ApiException toApiException(Throwable error) {
        if (error instanceof ApiException) {
            return (ApiException) error;
        }
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            if (httpException.code() == 401) {
                RxBus.post(new ReLoginEvent());
            }
            try {
                Response<?> body = GSON.fromJson(
                        httpException.response().errorBody().string(), Response.class);
                if (body != null && body.getCode() != null) {
                    return new ApiException(body.getCode(), body.getMessage());
                }
            } catch (Exception e) {
                // Not an envelope; fall through to the HTTP status.
            }
            return new ApiException(String.valueOf(httpException.code()), httpException.message());
        }
        return new ApiException("-1", "网络连接异常，请稍后重试");
    }
}
