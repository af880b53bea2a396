/*
 * Forwards hot recommendations and search to a single RemoteDataSource and leaves the other
 * DataSource operations empty.
 */
package com.pribero.personal.starfinder.data.remote;

import com.pribero.personal.starfinder.data.entry.StorePositionRequest;

/**
 * 数据动作
 *
 */
public class Repository implements DataSource {

    /**
     * Lives as long as the singleton, so every caller's requests share this source's subscription
     * set.
     */
    private final DataSource mRemoteDataSource = new RemoteDataSource();

    /**
     * Holder is loaded on the first getInstance call, and class initialization ensures that
     * concurrent first callers still get one shared Repository.
     */
    private static class Holder {
        private static final Repository INSTANCE = new Repository();
    }

    public static Repository getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void getHotRecommendList(ICallback listener) {
        mRemoteDataSource.getHotRecommendList(listener);
    }

    @Override
    public void getSuggestList(StorePositionRequest request, int id, int pageSize, ICallback listener) {
    }

    @Override
    public void onDeath() {
    }

    @Override
    public void getSuggestList(StorePositionRequest request, ICallback listener) {

    }

    @Override
    public void search(StorePositionRequest request, int start, int num, ICallback listener) {
        mRemoteDataSource.search(request, start, num, listener);
    }

    @Override
    public void deleteSearchHistory(int position) {

    }
}
