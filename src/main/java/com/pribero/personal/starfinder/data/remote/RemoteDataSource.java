/*
 * Runs two remote operations, hot recommendation tags and store search, by subscribing to
 * DataManager's observables on the io scheduler and delivering results on the Android main thread.
 * Every subscription is added to one CompositeSubscription, so onDeath can cancel whatever is
 * still in flight. The other DataSource operations do nothing here.
 */
package com.pribero.personal.starfinder.data.remote;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.ResultListEntry;
import com.pribero.personal.starfinder.data.entry.StorePositionRequest;
import com.pribero.personal.starfinder.data.entry.TagsResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 远程数据请求动作
 *
 */
public class RemoteDataSource implements DataSource {


    /**
     * Shared by all requests of this instance. Once it is unsubscribed, RxJava at once
     * unsubscribes any subscription added afterwards, so this instance cannot run new requests
     * after onDeath.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void getHotRecommendList(final ICallback listener) {
        compositeSubscription.add(DataManager.getInstance().getSorts()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber<TagsResponse>() {
                        // Network failures and non-2xx HTTP replies arrive here, the latter as
                        // Retrofit's HttpException; the parent handler runs before the listener is
                        // told.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            listener.onFailed(e);
                        }

                        @Override
                        public void onNext(TagsResponse entry) {
                            // An HTTP success is not enough: a body whose status is, say, 500 goes
                            // to onFailed with the server's message, and only status 200 reaches
                            // onSuccess.
                            if (entry.getStatus() == 200) {
                                listener.onSuccess(entry);
                            } else {
                                listener.onFailed(new Throwable(entry.getMessage()));
                            }
                        }

                        // RxJava calls onStart synchronously inside subscribe, on the caller's
                        // thread before subscribeOn switches to io, so the listener hears it
                        // before any result.
                        @Override
                        public void onStart() {
                            listener.onStart();
                        }
                    }));

    }

    @Override
    public void search(StorePositionRequest request, int start, int num, final ICallback listener) {
        compositeSubscription.add(DataManager.getInstance().getSearchResult(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<ResultListEntry>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onFailed(e);
                    }

                    @Override
                    public void onNext(ResultListEntry entry) {
                        if (entry.getStatus() == 200) {
                            listener.onSuccess(entry);
                        } else {
                            listener.onFailed(new Throwable(entry.getMessage()));
                        }
                    }

                    @Override
                    public void onStart() {
                        listener.onStart();
                    }
                }));
    }

    @Override
    public void deleteSearchHistory(int position) {

    }

    @Override
    public void getSuggestList(StorePositionRequest request, int id, int pageSize, ICallback listener) {

    }

    @Override
    public void getSuggestList(StorePositionRequest request, ICallback listener) {

    }

    @Override
    public void onDeath() {
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
    }
}
