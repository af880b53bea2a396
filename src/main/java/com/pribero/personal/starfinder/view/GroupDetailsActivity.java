/*
 * Shows one group-buy team: the product and its prices, the team members, a countdown, and the
 * rules page in a web view. initView reads a team id and a state type from the intent, inflates a
 * join panel and a failure panel, and adds one of them to the container. requestData then fetches
 * the team details off the main thread. On status 200 it fills both panels, restarts the countdown
 * and loads the rules URL. The stored details and goodsInfo feed the join and share clicks, while
 * TeamCountdownListener writes the remaining time into the join panel and sets timeOver in
 * onFinish, which blocks further joining.
 */
package com.pribero.personal.starfinder.view;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.TeamHeadAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.GroupListRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.data.entry.TeamBuyDetails;
import com.pribero.personal.starfinder.share.handler.ShareHandler;
import com.pribero.personal.starfinder.share.listener.ShareResultListener;
import com.pribero.personal.starfinder.share.model.ShareRequest;
import com.pribero.personal.starfinder.share.type.ShareType;
import com.pribero.personal.starfinder.handler.CountdownHandler;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拼团详情页面
 */
public class GroupDetailsActivity extends BaseActivity
        implements View.OnClickListener, ShareResultListener {
    @BindView(R.id.goods_icon)
    ImageView goodsIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_spec)
    TextView goodsSpec;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.group_statement)
    TextView groupStatement;
    @BindView(R.id.group_price)
    TextView groupPrice;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    /**
     * Sent with each details request; it comes from the team_id intent extra and is null if that
     * extra is absent.
     */
    private String teamId;
    private GridView gridTeam;
    private TextView remainingPosition;
    private TextView joinTeamImmediately;
    /**
     * Replaced on each successful response; package-private so TeamCountdownListener can clear its
     * messages in onFinish.
     */
    CountdownHandler countdownTimer;
    private LinearLayout counterLayout;
    private LinearLayout llShare;
    private LinearLayout circleShare;
    private LinearLayout wechatShare;
    private LinearLayout copyLink;
    private TextView isJoinedTeam;
    private View joinView;
    private TextView teamOpenedTime;
    /**
     * Package-private so the static TeamCountdownListener can write the three parts of the
     * remaining time.
     */
    TextView hours;
    TextView minutes;
    TextView seconds;
    /**
     * Set only by TeamCountdownListener.onFinish and checked before joining; nothing in this class
     * resets it to false.
     */
    boolean timeOver;
    /**
     * Null until the first status-200 response; the join and share clicks read it.
     */
    private TeamBuyDetails.GoodsinfoBean.GoodsInfoBean goodsInfo;
    /**
     * Parsed from the string extra "type". A value of 1 shows the share row and hides the join
     * button, 3 shows the failure panel, and a missing extra counts as 0.
     */
    private int type;
    private View failureView;
    private TextView createTime;
    private TextView returnMoney;
    private ProgressDialog progressDialog;
    private TeamBuyDetails details;
    /**
     * Never null, because initView replaces a missing from_where extra with an empty string, so
     * the equals call in onKeyDown cannot throw.
     */
    private String fromWhere = "";
    private TextView tips;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    public void initView() {
        tvModdle.setText("");
        teamId = getIntent().getStringExtra("team_id");
        fromWhere = getIntent().getStringExtra("from_where") == null ? "" : getIntent().getStringExtra("from_where");
        // Integer.valueOf throws NumberFormatException if the extra is present but not numeric.
        // For example, "3" gives 3, which adds failureView instead of joinView below.
        type = Integer.valueOf(getIntent().getStringExtra("type") == null ? "0" : getIntent().getStringExtra("type"));//type 1：已加入 3：拼团失败
        progressDialog = new ProgressDialog(this);
        // Both panels are inflated with no parent and their child views are looked up now, even
        // though only one is added to the container; requestData writes into both whatever the
        // type.
        joinView = LayoutInflater.from(this).inflate(R.layout.join_group, null);
        failureView = LayoutInflater.from(this).inflate(R.layout.failure_of_deal, null);
        remainingPosition = joinView.findViewById(R.id.remaining_position);
        hours = joinView.findViewById(R.id.hours);
        tips = joinView.findViewById(R.id.tips);
        minutes = joinView.findViewById(R.id.minutes);
        seconds = joinView.findViewById(R.id.seconds);
        createTime = failureView.findViewById(R.id.create_time);
        returnMoney = failureView.findViewById(R.id.return_money);
        isJoinedTeam = joinView.findViewById(R.id.is_joined_team);
        gridTeam = joinView.findViewById(R.id.gv_team);
        joinTeamImmediately = joinView.findViewById(R.id.join_team_immediately);
        teamOpenedTime = joinView.findViewById(R.id.team_opened_time);
        llShare = joinView.findViewById(R.id.ll_share);
        copyLink = joinView.findViewById(R.id.copy_link);
        wechatShare = joinView.findViewById(R.id.wechat_share);
        circleShare = joinView.findViewById(R.id.circle_share);
        counterLayout = joinView.findViewById(R.id.ll_counter);
        joinTeamImmediately.setOnClickListener(this);
        circleShare.setOnClickListener(this);
        wechatShare.setOnClickListener(this);
        copyLink.setOnClickListener(this);
        //根据是否已加入拼团设置对应的页面
        joinTeamImmediately.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        llShare.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        isJoinedTeam.setText(type == 1 ? "已加入，还剩" : "待加入，还剩");
        container.addView(type == 3 ? failureView : joinView);
        webView.setWebViewClient(new RuleWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);//支持放大缩小
        settings.setBuiltInZoomControls(true);//显示隐藏缩放按钮
        settings.setUseWideViewPort(true);//可响应预览大小设置
        settings.setSupportMultipleWindows(true);//是否可以使用onCreateWindow创建新的窗口
        settings.setDisplayZoomControls(false);//不显示隐藏缩放按钮
        // The loading state lasts until the response handler calls stopLoading or switches to
        // showEmpty.
        startLoading();
    }


    @Override
    public void onClick(View v) {
        ShareHandler shareHandler = new ShareHandler(this);
        switch (v.getId()) {
            case R.id.join_team_immediately://立即加入
                // After the countdown's onFinish has set timeOver, a tap here only shows a toast.
                if (timeOver) {
                    AppManager.showToast("");
                    return;
                }
                // Copies the loaded goodsInfo into a SelectedGoodsInfo with quantity 1, pay type 0
                // and the team id as apply id. It then opens GroupPayActivity with it serialized
                // under the key goodsinfo.
                SelectedGoodsInfo selectedGoodsInfo = new SelectedGoodsInfo();
                selectedGoodsInfo.setTitle(goodsInfo.getTitle());
                selectedGoodsInfo.setPurchaseNum(1);//每次加入数量默认都是一件（一人）
                selectedGoodsInfo.setSpecification(goodsInfo.getSpec_title());
                selectedGoodsInfo.setOldPrice(Double.valueOf(goodsInfo.getOld_price()));
                selectedGoodsInfo.setPrice(Double.valueOf(goodsInfo.getPrice()));
                selectedGoodsInfo.setPayType(0);
                selectedGoodsInfo.setApply_id(goodsInfo.getTeam_id());//申请id
                selectedGoodsInfo.setImgUrl(goodsInfo.getThumbimage());
                CommonUtils.skipSerializable(this, GroupPayActivity.class, "goodsinfo", selectedGoodsInfo);
                break;
            case R.id.wechat_share://微信分享
                // Both WeChat targets build the same ShareRequest from share_url, the thumbnail,
                // the spec title and the title; only the SHARE_MEDIA value differs.
                shareHandler.share(this, new ShareRequest(ShareType.LINK, details.getGoodsinfo().getShare_url(), goodsInfo.getThumbimage()
                        , goodsInfo.getSpec_title() + "", goodsInfo.getTitle(), SHARE_MEDIA.WEIXIN));
                break;
            case R.id.circle_share://朋友圈分享
                shareHandler.share(this, new ShareRequest(ShareType.LINK, details.getGoodsinfo().getShare_url(), goodsInfo.getThumbimage()
                        , goodsInfo.getSpec_title() + "", goodsInfo.getTitle(), SHARE_MEDIA.WEIXIN_CIRCLE));
                break;
            case R.id.copy_link://复制链接
                // Puts the team's share_url on the system clipboard, then confirms with a toast.
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(details.getGoodsinfo().getShare_url());
                AppManager.showToast("");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued countdown messages so none are delivered to the handler after the
        // activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the back arrow in onViewClicked: for type 1 when from_where is not "1",
            // AppManager.finishActivitiesExcept(GroupBuyActivity.class) runs before this activity
            // finishes. Returning true consumes the back key in both cases.
            if (type == 1 && !fromWhere.equals("1")) {
                AppManager.finishActivitiesExcept(GroupBuyActivity.class);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void requestData() {
        String userInfo = PrefsHelper.getUserInfo();
        GroupListRequest request = new GroupListRequest();
        request.setTeam_id(teamId);
        // With no stored user info the token is sent empty; otherwise the stored JSON is parsed as
        // a LoginResponse and its user token is used.
        request.setUser_token(TextUtils.isEmpty(userInfo) ? "" : JsonUtils.fromJson(userInfo, LoginResponse.class).getUsertoken());
        // The request runs on the io scheduler and its callbacks run on the main thread, which the
        // view updates in onNext need; the subscription is kept in compositeSubscription.
        compositeSubscription.add(DataManager.getInstance()
                .teamBuyDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // After DefaultFilterSubscriber's own error handling, a failed request
                        // shows the empty state.
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        TeamBuyDetails details = (TeamBuyDetails) result;
                        // Only status 200 fills the page. Any other status shows the empty state
                        // and keeps the earlier details and goodsInfo.
                        if (details.getStatus() == 200) {
                            TeamBuyDetails.GoodsinfoBean.GoodsInfoBean goodsInfo = details.getGoodsinfo().getGoods_info();
                            // Stored on the activity because the join, share and copy-link clicks
                            // read them later.
                            GroupDetailsActivity.this.details = details;
                            GroupDetailsActivity.this.goodsInfo = goodsInfo;
                            TeamBuyDetails.GoodsinfoBean.TeamInfoBean teamInfo = details.getGoodsinfo().getTeam_info();
                            Glide.with(GroupDetailsActivity.this).load(goodsInfo.getThumbimage()).apply(CommonUtils.GlideImg()).into(goodsIcon);
                            goodsName.setText(goodsInfo.getTitle());
                            goodsSpec.setText(goodsInfo.getSpec_title() + "");
                            oldPrice.setText(goodsInfo.getOld_price() + "");
                            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            groupPrice.setText(goodsInfo.getPrice() + "");
                            if (joinView != null) {
                                remainingPosition.setText(teamInfo.getSurplus_person() + "");//剩多少人
                                // Team_num sets both the grid's column count and the adapter's
                                // size argument; for a team_num of 3 the grid gets 3 columns.
                                gridTeam.setNumColumns(Integer.valueOf(goodsInfo.getTeam_num()));
                                gridTeam.setAdapter(new TeamHeadAdapter(GroupDetailsActivity.this, teamInfo.getList(), Integer.valueOf(goodsInfo.getTeam_num())));
                                teamOpenedTime.setText(teamInfo.getCreate_time() + "");
                                // The old handler's pending messages are removed before the field
                                // points at a new one, since onDestroy can reach only the handler
                                // the field holds.
                                if (countdownTimer != null) {
                                    countdownTimer.removeCallbacksAndMessages(null);
                                }
                                countdownTimer = new CountdownHandler();
                                // Queues message 0 carrying surplus_time as a Long; the listener
                                // attached next receives onTick and onFinish.
                                countdownTimer.obtainMessage(0, Long.valueOf(teamInfo.getSurplus_time())).sendToTarget();
                                countdownTimer.setListener(new TeamCountdownListener(GroupDetailsActivity.this));
                                // A joined team with no places left hides the tips, the remaining
                                // count and the counter, and clears the joined text.
                                if (type == 1 && teamInfo.getSurplus_person() == 0) {
                                    tips.setVisibility(View.GONE);
                                    remainingPosition.setVisibility(View.GONE);
                                    isJoinedTeam.setText("");
                                    counterLayout.setVisibility(View.GONE);
                                }
                            }
                            // failureView is always inflated in initView, so these fields are
                            // filled even when the join panel is the one shown.
                            if (failureView != null) {
                                createTime.setText(teamInfo.getCreate_time() + "");
                                returnMoney.setText(goodsInfo.getPrice() + "");
                            }
                            // The rules page at rule_url loads only after a successful response.
                            webView.loadUrl(details.getGoodsinfo().getRule_url());
                            stopLoading();
                        } else {
                            showEmpty();
                        }
                    }
                }));
    }

    @Override
    public void onShareResult(int resultCode) {
        // Each result code (1, 0 or any other) shows its own toast, and then the dialog opened by
        // showShareLoading is closed in every case.
        if (resultCode == 1) {
            AppManager.showToast("");
        } else if (resultCode == 0) {
            AppManager.showToast("");
        } else {
            AppManager.showToast("");
        }
        SocializeUtils.safeCloseDialog(progressDialog);
    }

    @Override
    public void showShareLoading() {
        SocializeUtils.safeShowDialog(progressDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any share progress dialog still open whenever the activity resumes.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The back arrow, bound through the view binding; it applies the same finish rule as the back
     * key in onKeyDown.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        if (type == 1 && !"1".equals(fromWhere)) {
            AppManager.finishActivitiesExcept(GroupBuyActivity.class);
        }
        finish();
    }

    /** Shows the team's remaining time as hours, minutes and seconds. */
    static final class TeamCountdownListener implements CountdownHandler.CountdownListener {
        private GroupDetailsActivity activity;
        TeamCountdownListener(GroupDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onTick(long totalSeconds) {
            String countdown;
            // Zero or negative time shows unitFormat(0) in all three fields.
            if (totalSeconds <= 0) {
                countdown = "";
            } else {
                // Under one hour, the hour part is fixed at 00. For 125 seconds, second = 5 and
                // minute = 2, giving "00:" + unitFormat(2) + ":" + unitFormat(5).
                long second = totalSeconds % 60;// 秒
                long minute = totalSeconds / 60;
                if (minute < 60) {
                    countdown = "00:" + CommonUtils.unitFormat(minute) + ":" + CommonUtils.unitFormat(second);
                } else {
                    // For one hour or more, take 3725 seconds: minute = 62, so hour = 1, minute =
                    // 2 and second = 3725 - 3600 - 120 = 5.
                    long hour = minute / 60;
                    minute = minute % 60; // 分
                    second = totalSeconds - hour * 3600 - minute * 60; // 秒
                    countdown = CommonUtils.unitFormat(hour) + ":" + CommonUtils.unitFormat(minute) + ":" + CommonUtils.unitFormat(second);
                }
            }
            // The formatted text is split back on its colons into hour, minute and second, which
            // fill the three views.
            String[] split = countdown.isEmpty() ? new String[]{CommonUtils.unitFormat(0), CommonUtils.unitFormat(0), CommonUtils.unitFormat(0)}
                    : countdown.split(":");
            activity.hours.setText(split[0] + "");
            activity.minutes.setText(split[1] + "");
            activity.seconds.setText(split[2] + "");
        }

        @Override
        public final void onFinish(boolean normal) {
            // Clears the handler's pending messages and sets timeOver, after which the join button
            // only shows a toast.
            activity.countdownTimer.removeCallbacksAndMessages(null);
            activity.timeOver = true;
        }
    }

    /** Web view client of the rules page: any certificate error cancels the load. */
    static final class RuleWebViewClient extends WebViewClient {
        RuleWebViewClient(GroupDetailsActivity activity) {
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }
}
