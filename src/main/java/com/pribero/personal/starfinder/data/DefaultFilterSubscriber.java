/*
 * Base RxJava 1 subscriber that turns a failure into a short text in the public error field and
 * logs it, does nothing on completion, and leaves onNext to subclasses.
 */
package com.pribero.personal.starfinder.data;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 默认请求过滤器
 *
 * @param <T> data类型
 */
public abstract class DefaultFilterSubscriber<T> extends Subscriber<T> {


    /**
     * Set only in onError; it stays null until an error arrives, and falls back to e.getMessage(),
     * which may itself be null.
     */
    public String error;

    @Override
    public void onError(Throwable e) {
        if (e instanceof TimeoutException) {
            error = "TimeoutException";
        } else if (e instanceof SocketTimeoutException) {
            error = "SocketTimeoutException";
        } else if (e instanceof ConnectException) {
            error = "ConnectException";
        } else {
            error = e.getMessage();
        }
        Log.d("DefaultFilterSubscriber", "onError: " + error);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public abstract void onNext(T baseModelResponse);
}
