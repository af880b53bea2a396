/*
 * Lists the open teams of one group-buy product, one server page at a time, with the product's
 * summary shown above. requestData resets to page 1, and loadTeams posts the request for the
 * current page. Load-more raises page only while it is below pageTotal. Each reply goes to
 * bindTeams, which replaces the list on page 1 and appends on later pages, or to failed, which
 * undoes the page step. page, pageTotal and teams are the shared state these steps keep in line.
 */
package com.pribero.personal.starfinder.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.DetailsAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AllGroupListResponse;
import com.pribero.personal.starfinder.data.entry.GroupListRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.StoreDetailsResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All open teams of one group-buy product ("group_id" = teambuy id), page by page with load-more.
 * An empty first page shows no_team_yet.
 */
public class OpenGroupListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_spec)
    TextView goodsSpec;
    @BindView(R.id.team_price)
    TextView teamPrice;
    @BindView(R.id.team_size)
    TextView teamSize;
    @BindView(R.id.rcy_all_team)
    RecyclerView rcyAllTeam;
    @BindView(R.id.srh_layout)
    SmartRefreshLayout srhLayout;
    @BindView(R.id.no_team_yet)
    LinearLayout noTeamYet;
    private String groupId;
    /**
     * The page being loaded or last loaded, counting from 1.
     */
    private int page = 1;
    /**
     * Stays 0 until the first reply arrives, so load-more before then only shows the no-more hint.
     */
    private int pageTotal;
    /**
     * The same list object is handed to DetailsAdapter, so it is cleared and filled in place,
     * never replaced.
     */
    private final List<StoreDetailsResponse.GoodsinfoBean.ListBean> teams = new ArrayList<>();
    private DetailsAdapter adapter;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_open_group_list;
    }

    @Override
    public void initView() {
        tvModdle.setText("正在开团");
        groupId = getIntent().getStringExtra("group_id");
        rcyAllTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DetailsAdapter(this, teams);
        rcyAllTeam.setAdapter(adapter);
        // Only load-more is enabled here; a full reload goes through onRefresh.
        srhLayout.setEnableRefresh(false);
        srhLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageTotal 3: at page 2 this moves to page 3 and loads it. At page 3 it only
                // shows the hint and stops the load-more spinner.
                if (page >= pageTotal) {
                    AppManager.showToast("没有更多数据啦~");
                    srhLayout.finishLoadmore();
                } else {
                    page++;
                    loadTeams();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        requestData();
    }

    @Override
    public void requestData() {
        page = 1;
        loadTeams();
    }

    private void loadTeams() {
        String infoPref = PrefsHelper.getUserInfo();
        // Without stored user info an empty user token is sent, so the list also loads for a
        // signed-out user.
        GroupListRequest request = new GroupListRequest(TextUtils.isEmpty(infoPref) ? "" :
                JsonUtils.fromJson(infoPref, LoginResponse.class).getUsertoken(), page);
        request.setTeambuy_id(groupId);
        compositeSubscription.add(DataManager.getInstance().getALlGroupList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<AllGroupListResponse>() {
                    @Override
                    public void onStart() {
                        // Only the first page shows the full loading view; later pages use the
                        // load-more footer.
                        if (page == 1) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        failed();
                    }

                    @Override
                    public void onNext(AllGroupListResponse response) {
                        // A non-200 status or missing data is handled the same way as a network
                        // error.
                        if (response.getStatus() == 200 && response.getData() != null) {
                            bindTeams(response.getData());
                        } else {
                            failed();
                        }
                    }
                }));
    }

    /**
     * A failed first page shows the empty view; a failed later page is asked again next time.
     */
    private void failed() {
        // The footer spinner is stopped on every failure, whatever the page.
        srhLayout.finishLoadmore();
        if (page == 1) {
            showEmpty();
        } else {
            // Example: if loading page 3 fails, page drops back to 2, so the next load-more asks
            // for page 3 again.
            page--;
        }
    }

    private void bindTeams(AllGroupListResponse.DataBean data) {
        srhLayout.finishLoadmore();
        stopLoading();
        // Updated from every reply, so the load-more limit follows the server's latest count.
        pageTotal = data.getPage_total();
        AllGroupListResponse.DataBean.InfoBean info = data.getInfo();
        // The product header is refreshed from each page that carries info; a page without info
        // leaves the header as it was.
        if (info != null) {
            Glide.with(this).load(info.getThumbimage()).apply(CommonUtils.GlideImg()).into(goodsIcon);
            goodsName.setText(info.getTitle());
            goodsSpec.setText(info.getSpec_title());
            teamPrice.setText("¥" + info.getPrice());
            teamSize.setText(info.getTeam_num() + "人团");
        }
        if (page == 1) {
            // Page 1 replaces the list, so a refresh does not duplicate teams; later pages append.
            teams.clear();
        }
        if (data.getList() != null) {
            teams.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when no teams are held after this page, for example after an
        // empty first page.
        noTeamYet.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
