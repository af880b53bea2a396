/*
 * Callback a data source uses to report start, result and failure.
 */
package com.pribero.personal.starfinder.data.remote;

/**
 * 定义数据源处理动作状态回调
 *
 * @param <T> 数据源实体类的约束
 */
public interface ICallback<T> {

    void onSuccess(T data);

    void onFailed(Throwable error);

    void onStart();
}
