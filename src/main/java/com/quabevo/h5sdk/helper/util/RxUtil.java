/*
 * RxJava transformers for the SDK's requests: one moves work to the io scheduler and results to
 * the main thread, the other turns an SdkResponse envelope into its data or an error.
 */
package com.quabevo.h5sdk.helper.util;

import com.google.gson.Gson;
import com.quabevo.h5sdk.model.bean.SdkResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the envelope: code "0" gives its data, any other code an Exception with its message.
     * An HTTP error's body is read the same way.
     */
    public static <T> ObservableTransformer<SdkResponse<T>, T> handleResult() {
        // onErrorResumeNext sits before flatMap, so only upstream errors such as HTTP failures
        // pass through toException; the Exception for an unsuccessful envelope is raised
        // afterwards and goes out as is. Observable.just rejects null, so a successful envelope
        // whose data is null ends in an error rather than an item.
        return upstream -> upstream
                .onErrorResumeNext((Throwable e) -> Observable.error(toException(e)))
                .flatMap(response -> response.isSuccess()
                        ? Observable.just(response.getData())
                        : Observable.<T>error(new Exception(response.getMessage())));
    }

    private static Throwable toException(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // errorBody can be null and string consumes the body; either failure, like JSON
                // that does not parse, lands in the catch and the HttpException is kept.
                SdkResponse<?> body = new Gson().fromJson(
                        ((HttpException) e).response().errorBody().string(), SdkResponse.class);
                // A body that parses but carries no message also keeps the original HttpException.
                if (body != null && body.getMessage() != null) {
                    return new Exception(body.getMessage());
                }
            } catch (Exception ignored) {
                // not an envelope: keep the HTTP error
            }
        }
        return e;
    }
}
