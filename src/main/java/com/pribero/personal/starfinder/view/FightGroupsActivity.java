/*
 * Loads the group-buy list with the stored user token and shows its summary above a one-page
 * pager. requestData subscribes through compositeSubscription behind the loading overlay. On
 * success the data goes to bindFirstPage. An error, a non-200 status or null data shows the empty
 * state, and tapping it calls onRefresh and so requestData again. ruleUrl is set from the response
 * and gates the rules link in onClick.
 */
package com.pribero.personal.starfinder.view;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.MyFightGroupsPagerAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.GroupListRequest;
import com.pribero.personal.starfinder.data.entry.GroupListResponse;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Group-buy list opened from the map tab. The first page of the list fills the banner, the number
 * of group buyers and the rules link, and is handed to the FightGroupsFragment page, which loads the
 * later pages itself.
 */
public class FightGroupsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBanner;
    private TextView tvTeamBuyNumber;
    private ViewPager vpFightGroups;
    /**
     * Null until a response is bound; while it is null, taps on the rules link are ignored.
     */
    private String ruleUrl;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_fight_groups;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_moddle)).setText("拼团");
        ivBanner = findViewById(R.id.iv_banner);
        tvTeamBuyNumber = findViewById(R.id.tv_team_buy_number);
        vpFightGroups = findViewById(R.id.vp_fight_groups);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // A retry from the empty view repeats the whole request, overlay included.
        requestData();
    }

    @Override
    public void requestData() {
        String infoPref = PrefsHelper.getUserInfo();
        // With no stored login, the token is an empty string and no JSON parsing is done.
        GroupListRequest request = new GroupListRequest(TextUtils.isEmpty(infoPref) ? "" :
                JsonUtils.fromJson(infoPref, LoginResponse.class).getUsertoken(), 1);
        compositeSubscription.add(DataManager.getInstance().getGroupList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<GroupListResponse>() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The empty state lets the user retry through onRefresh.
                        showEmpty();
                    }

                    @Override
                    public void onNext(GroupListResponse response) {
                        // Both a 200 status and non-null data are needed; anything else is treated
                        // like an empty result.
                        if (response.getStatus() == 200 && response.getData() != null) {
                            stopLoading();
                            bindFirstPage(response.getData());
                        } else {
                            showEmpty();
                        }
                    }
                }));
    }

    private void bindFirstPage(GroupListResponse.DataBean data) {
        ruleUrl = data.getRule_url();
        // For example, a count of 12 shows "12人已拼团".
        tvTeamBuyNumber.setText(data.getTeam_buy_number() + "人已拼团");
        Glide.with(this).load(data.getTeambuy_banner()).apply(CommonUtils.GlideLargeImg()).into(ivBanner);
        // The page is made once; a retry after an error only creates it if it is still missing.
        if (vpFightGroups.getAdapter() == null) {
            ArrayList<FightGroupsFragment> fragments = new ArrayList<>();
            fragments.add(FightGroupsFragment.newInstance(data));
            // On a later successful retry only the banner, count and ruleUrl are updated; the
            // fragment keeps the data it was created with.
            vpFightGroups.setAdapter(new MyFightGroupsPagerAdapter(getSupportFragmentManager(), fragments));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (ruleUrl != null) {
            CommonUtils.skipStrings(this, CommonWebViewActivity.class,
                    new String[]{CommonWebViewActivity.URL_KEY, CommonWebViewActivity.TITLE_KEY},
                    new String[]{ruleUrl, "拼团规则"});
        }
    }
}
