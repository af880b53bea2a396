/*
 * Shows a shop's comment list under a summary header (reviewer count, star rating, positive rate)
 * and pages through it with pull-to-refresh and load-more. initView reads the shop token from the
 * intent and installs the two refresh listeners, and both end in requestData. requestData sends
 * currentPage and the token, then on the main thread either creates the adapter from the first
 * response or appends later pages to it. currentPage and totalPages are the shared paging state:
 * refresh resets the page to 1 and clears the adapter, and load-more raises the page only while
 * pages remain.
 */
package com.pribero.personal.starfinder.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.AllCommentsAdapter;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AllCommentsResponse;
import com.pribero.personal.starfinder.data.entry.JoinCartRequest;
import com.pribero.personal.starfinder.util.AppManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全部评论界面
 */
public class AllCommentsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.comments_num)
    TextView commentsNum;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.rate_of_comments)
    TextView rateOfComments;
    @BindView(R.id.rcy_comments)
    RecyclerView rcyComments;
    @BindView(R.id.activity_container)
    FrameLayout activityContainer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    // 当前页默认为1
    private int currentPage = 1;
    // 总页数默认为0
    private int totalPages = 0;

    /**
     * Created and added to rcyComments only once; the null check in initView keeps a repeated
     * initView call from stacking a second spacing decoration.
     */
    private RecyclerViewDecoration decoration;
    /**
     * Null until the first successful response; after that it is reused, so refresh clears it and
     * later pages append to it.
     */
    private AllCommentsAdapter adapter;
    /**
     * Read once from the intent extra "shoptkoen" and sent with every page request; it is null if
     * the extra is absent.
     */
    private String shopToken;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_all_comments;
    }

    @Override
    public void initView() {
        tvModdle.setText("全部点评");
        shopToken = getIntent().getStringExtra("shoptkoen");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyComments.setLayoutManager(linearLayoutManager);

        //分割线
        if (decoration==null){
            decoration=new RecyclerViewDecoration((int) getResources().getDimension(R.dimen.m10dp));
            decoration.setIncludeEdge(true);
            rcyComments.addItemDecoration(decoration);
        }
        //刷新界面
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1 and empties the list first. The response's data,
                // which onNext adds through addData, then replaces the old rows instead of
                // following them.
                currentPage = 1;
                //清除原有数据
                if (adapter != null) {
                    adapter.clearData();
                }
                requestData();
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
              // totalPages stays 0 until a successful response, so load-more is refused before any
              // page has loaded. With totalPages 3: at page 2 the check passes and page 3 is
              // requested; at page 3 the toast shows and the footer is finished without a request.
              if(currentPage>=totalPages){
                  AppManager.showToast("没有更多数据了");
                  // The binding's unbind sets refreshLayout to null, so callbacks that arrive
                  // after that skip it.
                  if (refreshLayout != null) {
                      refreshLayout.finishLoadmore();
                  }
                  return;
              }
                // The page number is raised before the request is sent, and a failed request
                // lowers it again.
                currentPage++;
                requestData();
            }
        });
    }


    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void requestData() {
        //存入服务器需要的参数
        JoinCartRequest request = new JoinCartRequest();
        // The page sent is currentPage at call time, which load-more has already raised.
        request.setPage(currentPage);
        request.setShop_token(shopToken);
        // The network work runs on an io thread and every callback runs on the main thread, so the
        // callbacks may update views directly.
        compositeSubscription.add(DataManager
                .getInstance()
                .getAllComments(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onStart() {
                        // Only a first-page request, from initial load or refresh, shows the
                        // loading state; load-more keeps the current list visible.
                        if (currentPage == 1) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page has nothing to show, so the empty state is shown; a
                        // failed later page keeps the rows already loaded.
                        if (currentPage == 1) {
                            showEmpty();
                        } else {
                            currentPage--;
                        }
                        // Both finish calls run whichever gesture started the request, since the
                        // callback cannot tell which one it was.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        AllCommentsResponse response = (AllCommentsResponse) o;
                        // Only status 200 is treated as data; any other status shows the empty
                        // state, even for later pages.
                        if (response.getStatus() == 200) {
                            // total_buy_num is a format string whose placeholder receives the
                            // count from getTotle_people.
                            commentsNum.setText(String.format(getString(R.string.total_buy_num),
                                    response.getTotle_people()));
                            rb.setStar(response.getTotle_start());
                            // totalPages is updated from every successful response, and the
                            // load-more check compares currentPage against it.
                            totalPages = response.getPagetotle();
                            rateOfComments.setText(response.getTotle_percent() + "好评");
                            if (adapter == null) {
                                // The first successful response creates the adapter with that
                                // page's list and attaches it; the RecyclerView has no adapter
                                // before this.
                                adapter = new AllCommentsAdapter(AllCommentsActivity.this, response.getData());
                                rcyComments.setAdapter(adapter);
                            } else {
                                adapter.addData(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmpty();
                        }
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }));

    }
}
