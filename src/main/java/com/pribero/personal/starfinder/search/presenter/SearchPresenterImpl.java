/*
 * Runs a paged search through the shared repository and turns its asynchronous callback into view
 * states. The page is first written into the caller's request. The repository's start, success and
 * failure events then become loading, results or empty, and error on the view.
 */
package com.pribero.personal.starfinder.search.presenter;

import com.pribero.personal.starfinder.data.entry.ResultListEntry;
import com.pribero.personal.starfinder.data.entry.StorePositionRequest;
import com.pribero.personal.starfinder.data.remote.DataSource;
import com.pribero.personal.starfinder.data.remote.ICallback;
import com.pribero.personal.starfinder.data.remote.Repository;
import com.pribero.personal.starfinder.search.contract.SearchPresenter;
import com.pribero.personal.starfinder.search.contract.SearchView;

public final class SearchPresenterImpl implements SearchPresenter {
    SearchView view;
    private DataSource dataSource;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        dataSource = Repository.getInstance();
    }

    @Override
    public final void search(StorePositionRequest request, int page) {
        // This changes the caller's request object, so a request that is reused keeps the last
        // page asked for.
        request.setPage(page);
        dataSource.search(request, 0, 0, new ICallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Object data) {
                ResultListEntry resultListEntry = (ResultListEntry) data;
                // A null response, a null list, or a list of size zero all count as empty, so only
                // a non-empty list reaches showResults.
                if (resultListEntry == null || resultListEntry.getDatas() == null || resultListEntry.getDatas().size() == 0) {
                    view.showEmpty();
                } else {
                    view.showResults(resultListEntry);
                }
            }

            @Override
            public void onFailed(Throwable err) {
                view.showSearchError();
            }
        });
    }
}
