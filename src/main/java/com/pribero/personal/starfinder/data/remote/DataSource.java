/*
 * Declares the data operations callers use, with results reported through ICallback, plus onDeath
 * so an implementation can cancel any requests still in flight.
 */
package com.pribero.personal.starfinder.data.remote;

import com.pribero.personal.starfinder.data.entry.StorePositionRequest;

/**
 * 抽象数据源集中处理动作
 * 包括网络数据、搜索等项
 *
 */
public interface DataSource {

    /**
     * 抽象 网络或者本地 刷新操作
     * @param listener 处理过程状态回调
     */
    void getSuggestList(StorePositionRequest request, int id, int pageSize, ICallback listener);

    void onDeath();

    void getSuggestList(StorePositionRequest request, ICallback listener);

    void getHotRecommendList(ICallback listener);

    void search(StorePositionRequest request, int start, int num, ICallback listener);

    void deleteSearchHistory(int position);
}
