/*
 * Shows a paged list of group-buy entries in a RecyclerView inside a pull-to-refresh layout. The
 * first page arrives as a serialized argument from newInstance, and onPrepare binds it after
 * wiring the refresh and load-more listeners. Both listeners request a page using the saved user
 * token and hand the result to GroupListSubscriber, which calls back into bindList. pageNum is
 * shared with that subscriber: it decides whether a result replaces or extends the list, and
 * whether a failure shows the empty view.
 */
package com.pribero.personal.starfinder.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.GroupListAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.GroupListRequest;
import com.pribero.personal.starfinder.data.entry.GroupListResponse;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FightGroupsFragment extends BaseFragment {
    private GroupListAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srh_layout)
    SmartRefreshLayout srhLayout;
    private LinearLayoutManager layoutManager;

    /**
     * Current page, starting at 1. Refresh resets it and load-more raises it before sending the
     * request, so it already names the page in flight when the subscriber reads it.
     */
    int pageNum = 1;
    /**
     * Data passed at creation. Its page_total is the only bound the load-more check uses, because
     * later responses go to bindList without replacing this field.
     */
    private GroupListResponse.DataBean groupData;

    /**
     * 创建片段实例
     *
     * @param data 拼团数据
     * @return 片段实例
     */
    public static FightGroupsFragment newInstance(GroupListResponse.DataBean data) {
        // The data travels in the arguments bundle under "group_list", which setArguments below
        // reads back.
        FightGroupsFragment fragment = new FightGroupsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_list", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The first call builds the adapter from the list. Later calls append, but a page-1 result
     * clears the old rows first, so a refresh replaces the list while load-more grows it.
     */
    final void bindList(GroupListResponse.DataBean dataBean) {
        if (adapter == null) {
            adapter = new GroupListAdapter(getActivity(), dataBean.getList());
            recyclerview.setAdapter(adapter);
        } else {
            if (pageNum == 1) {
                adapter.clearGroups();
            }
            adapter.addGroups(dataBean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_fight_groups;
    }

    @Override
    protected final void loadData() {
        // Nothing is fetched here because the first page comes through the arguments, so the
        // loading state is only dismissed.
        dismissLoading();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reading the bundle here sets groupData whenever arguments are set, and newInstance sets
        // them before the fragment is shown.
        groupData = (GroupListResponse.DataBean) args.getSerializable("group_list");
    }

    @Override
    public final void onPrepare() {
        srhLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 and clearing at once means the page-1 result rebuilds the
                // list from empty.
                pageNum = 1;
                if (adapter != null) {
                    adapter.clearGroups();
                }
                //下载并刷新第一页数据
                GroupListRequest request = new GroupListRequest();
                String infoPref = PrefsHelper.getUserInfo();
                // With no stored user info the token is an empty string; otherwise it is taken
                // from the saved login JSON.
                request.setUser_token(TextUtils.isEmpty(infoPref) ? "" :
                        JsonUtils.fromJson(infoPref, LoginResponse.class).getUsertoken());
                request.setPage(pageNum);
                subscriptions.add(DataManager.getInstance().getGroupList(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new GroupListSubscriber(FightGroupsFragment.this))
                );
            }
        });
        srhLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a page_total of 3, a pageNum of 3 only shows the no-more toast and
                // stops the spinners, while a pageNum of 2 becomes 3 and page 3 is requested.
                if (pageNum >= groupData.getPage_total()) {
                    AppManager.showToast("没有更多数据啦~");
                    // Stopping both spinners here ends the load-more gesture even though no
                    // request is made.
                    if (srhLayout != null) {
                        srhLayout.finishLoadmore();
                        srhLayout.finishRefresh();
                    }
                } else {
                    pageNum++;
                    GroupListRequest request = new GroupListRequest();
                    String infoPref = PrefsHelper.getUserInfo();
                    request.setUser_token(TextUtils.isEmpty(infoPref) ? "" :
                            JsonUtils.fromJson(infoPref, LoginResponse.class).getUsertoken());
                    request.setPage(pageNum);
                    subscriptions.add(DataManager.getInstance().getGroupList(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GroupListSubscriber(FightGroupsFragment.this))
                    );
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // Runs after the layout manager is set, so the initial data can be laid out at once.
        bindList(groupData);
    }
}
