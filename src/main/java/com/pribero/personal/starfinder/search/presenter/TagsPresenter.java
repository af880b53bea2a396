/*
 * Feeds a tag view from two sources. The locally saved search history is handed over at once, and
 * a hot recommendation list is fetched through the shared repository and delivered on its
 * callback.
 */
package com.pribero.personal.starfinder.search.presenter;

import com.pribero.personal.starfinder.data.entry.TagsResponse;
import com.pribero.personal.starfinder.data.remote.ICallback;
import com.pribero.personal.starfinder.data.remote.Repository;
import com.pribero.personal.starfinder.search.contract.TagsView;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.List;

public final class TagsPresenter {
    private TagsView view;
    private final Repository repository;

    public TagsPresenter(TagsView tagsView) {
        view = tagsView;
        repository = Repository.getInstance();
    }

    /**
     * Runs synchronously and passes the saved history to the view unchanged, with no empty check.
     */
    public final void showDefaultTags() {
        List<String> tags = PrefsHelper.getSearchHistory();
        view.showTagList(tags);
    }

    public final void loadHotRecommend() {
        repository.getHotRecommendList(new ICallback() {
            // No loading state is shown for this request, so the view only hears back on success
            // or failure.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                // Unlike the search presenter, there is no null or empty check here, so the view
                // gets whatever payload arrives.
                TagsResponse tagsResponse = (TagsResponse) data;
                view.showTags(tagsResponse);
            }

            @Override
            public void onFailed(Throwable err) {
                view.showTagsError();
            }
        });
    }
}
