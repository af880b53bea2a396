/*
 * Shows the search history as tappable chips and the hot store tags in a vertical list, and turns
 * a tap on either into a search on the host SearchActivity. onPrepare finds the views and creates
 * the presenter, and loadData then asks it for history and hot tags. The answers come back through
 * showTagList, showTags and showTagsError. The history is rebuilt each time the fragment is shown
 * again. The host activity must be a SearchActivity, because both click paths cast to it.
 */
package com.pribero.personal.starfinder.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ReccomendListAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.entry.TagsResponse;
import com.pribero.personal.starfinder.search.contract.TagsView;
import com.pribero.personal.starfinder.search.presenter.TagsPresenter;
import com.pribero.personal.starfinder.view.SearchActivity;

import java.util.List;

/**
 * 搜索页：搜索历史和热门标签，点击即搜索
 */
public class SearchFragment extends BaseFragment implements TagsView, ReccomendListAdapter.OnTagsItemClickListener {
    private TagsPresenter presenter;
    private TagsLayout historyLayout;
    private RecyclerView rcyHotTags;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onPrepare() {
        historyLayout = getView().findViewById(R.id.history_layout);
        rcyHotTags = getView().findViewById(R.id.rcy_hot_tags);
        rcyHotTags.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        presenter = new TagsPresenter(this);
    }

    @Override
    protected void loadData() {
        hasLoadedData = true;
        presenter.showDefaultTags();
        presenter.loadHotRecommend();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // presenter is null until onPrepare has run, so a visibility change before the view is
        // ready does nothing.
        if (!hidden && presenter != null) {
            presenter.showDefaultTags();
        }
    }

    //历史记录，最近的在前
    @Override
    public void showTagList(List<String> tags) {
        // Old chips are removed first so that repeated calls do not stack, and a null list leaves
        // the history empty.
        historyLayout.removeAllViews();
        if (tags == null) {
            return;
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Walks the list from its end, so for ["a", "b", "c"] the chips read c, b, a.
        for (int i = tags.size() - 1; i >= 0; i--) {
            final String keyword = tags.get(i);
            TextView tv = new TextView(getActivity());
            tv.setText(keyword);
            tv.setTextColor(getResources().getColor(R.color.color_333333));
            tv.setPadding(getResources().getDimensionPixelSize(R.dimen.m14dp), getResources().getDimensionPixelSize(R.dimen.m7dp),
                    getResources().getDimensionPixelSize(R.dimen.m14dp), getResources().getDimensionPixelSize(R.dimen.m7dp));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m12sp));
            tv.setBackgroundResource(R.drawable.corner_bg_gray_90);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity searchActivity = (SearchActivity) getActivity();
                    // A history tap keeps the activity's current search type and passes false,
                    // where a hot tag passes type 2 and true.
                    searchActivity.applyKeyword(keyword, searchActivity.getSearchType(), false);
                }
            });
            historyLayout.addView(tv, lp);
        }
    }

    @Override
    public void showTags(TagsResponse response) {
        ReccomendListAdapter adapter = new ReccomendListAdapter(response, getActivity());
        adapter.setOnTagsItemClickListener(this);
        rcyHotTags.setAdapter(adapter);
    }

    @Override
    public void showTagsError() {
        // loadData sets the flag before the request, and a failed hot-tag load clears it again.
        hasLoadedData = false;
    }

    //热门标签是门店标签，按门店搜索
    @Override
    public void onTagSelected(String label) {
        ((SearchActivity) getActivity()).applyKeyword(label, 2, true);
    }
}
