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
        SearchPresenterImpl presenter = SearchPresenterImpl.this;

        request.setPage(page);
        dataSource.search(request, 0, 0, new ICallback() {
            @Override
            public void onStart() {
                presenter.view.showLoading();
            }

            @Override
            public void onSuccess(Object data) {
                ResultListEntry resultListEntry = (ResultListEntry) data;
                if (resultListEntry == null || resultListEntry.getDatas() == null || resultListEntry.getDatas().size() == 0) {
                    presenter.view.showEmpty();
                } else {
                    presenter.view.showResults(resultListEntry);
                }
            }

            @Override
            public void onFailed(Throwable err) {
                presenter.view.showSearchError();
            }
        });
    }
}
