/*
 * Product screen for one group-buy offer, identified by the "group_id" extra. loadDetails runs on
 * every resume and on refresh. It sends the offer id with the user token, and on status 200 it
 * keeps the response in details and fills the image, prices, team list, rating and comment labels.
 * Any other status or an error shows the empty view. Sliding the drag layout down loads the web
 * details page once. The click handler opens the rules, team list, payment and comments screens,
 * and most of those branches read details, so they need a successful load first.
 */
package com.pribero.personal.starfinder.view;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.DetailsAdapter;
import com.pribero.personal.starfinder.customerview.DragScrollDetailsLayout;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.GroupListRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.data.entry.StoreDetailsResponse;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;

import java.util.List;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupBuyActivity extends BaseActivity {
    @BindView(R.id.activity_container)
    FrameLayout activityContainer;
    @BindView(R.id.check_all_team)
    LinearLayout checkAllTeam;
    @BindView(R.id.rcy_team)
    RecyclerView rcyTeam;
    @BindView(R.id.go_group)
    LinearLayout goGroup;
    @BindView(R.id.rules_of_make_team)
    TextView rulesOfMakeTeam;
    @BindView(R.id.iv_details_iml)
    ImageView ivDetailsIml;
    @BindView(R.id.group_price)
    TextView groupPrice;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.open_group)
    TextView openGroup;
    @BindView(R.id.group_part)
    LinearLayout groupPart;
    @BindView(R.id.goods_description)
    TextView goodsDescription;
    @BindView(R.id.goods_spec)
    TextView goodsSpec;
    @BindView(R.id.open_group_num)
    TextView openGroupNum;
    @BindView(R.id.team_size)
    TextView teamSize;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.rate_of_comments)
    TextView rateOfComments;
    @BindView(R.id.all_comments)
    LinearLayout allComments;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.label_layout)
    TagsLayout labelLayout;
    @BindView(R.id.comments_num)
    TextView commentsNum;
    @BindView(R.id.no_comments)
    TextView noComments;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv)
    TextView iv;
    @BindView(R.id.group_bottom)
    LinearLayout groupBottom;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.twoScrollView)
    ScrollView twoScrollView;
    @BindView(R.id.oneScrollView)
    ScrollView oneScrollView;
    @BindView(R.id.mDragScrollDetailsLayout)
    DragScrollDetailsLayout mDragScrollDetailsLayout;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    /**
     * Last successful response. It stays null until the first status-200 result and is replaced on
     * each later one.
     */
    private StoreDetailsResponse details;
    private String teamBuyId;
    private boolean webLoaded;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_group_buy;
    }

    @Override
    public void initView() {
        // The offer id comes only from the starting intent and is reused by every request and by
        // the team-list and payment clicks.
        teamBuyId = getIntent().getStringExtra("group_id");
        tvModdle.setText("商品详情");
        // With nested scrolling off, the team list moves with the surrounding scroll view instead
        // of scrolling on its own.
        rcyTeam.setNestedScrollingEnabled(false);

        mDragScrollDetailsLayout.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(int status) {
                // Going back to the upper part resets the first scroll view to its top and hides
                // the back-to-top button, which is only shown on the details part.
                if (status == DragScrollDetailsLayout.SlideState.UPSTAIRS) {
                    oneScrollView.smoothScrollTo(0, 0);
                    ivTop.setVisibility(View.GONE);
                } else {
                    // The web view is set up and loaded on the first slide down after the details
                    // have arrived. webLoaded stops later slides from reloading the page.
                    if (!webLoaded && details != null) {
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setWebViewClient(new GroupBuyWebViewClient(GroupBuyActivity.this));
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setAllowFileAccess(true);
                        webSettings.setSupportZoom(false);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setSupportMultipleWindows(true);
                        webSettings.setDisplayZoomControls(false);
                        webView.loadUrl(details == null ? "" : details.getGoodsinfo().getDetails().getShopabout());
                        webLoaded = true;
                    }
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parents not to intercept keeps the drag layout from taking the web
                // view's gestures. Returning false still lets the web view handle the touch
                // itself.
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and onResume use the same request, so both rebuild every section from a
        // fresh response.
        loadDetails();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here instead of in requestData fetches the offer again each time the screen
        // comes back, for example after the payment screen.
        this.loadDetails();
    }

    private void loadDetails() {
        String infoPref = PrefsHelper.getUserInfo();
        GroupListRequest req = new GroupListRequest();
        // Same token rule as elsewhere: an empty string when no user info is stored, otherwise the
        // token from the saved login JSON.
        req.setUser_token(TextUtils.isEmpty(infoPref) ? "" :
                JsonUtils.fromJson(infoPref, LoginResponse.class).getUsertoken());

        req.setTeambuy_id(teamBuyId);

        compositeSubscription.add(DataManager.getInstance().getGroupDetails(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        StoreDetailsResponse response = (StoreDetailsResponse) o;
                        if (response.getStatus() == 200) {
                            // The loading state is stopped only on this branch; the other outcomes
                            // call showEmpty instead.
                            stopLoading();
                            // Stored before addCommentLabels runs at the end of this branch,
                            // because that method reads the labels from this field.
                            details = response;
                            StoreDetailsResponse.GoodsinfoBean.ProductBean bean = response
                                    .getGoodsinfo().getProduct();
                            Glide.with((Activity) GroupBuyActivity.this).load(bean.getOriginimage()).apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg())
                                    .into(ivDetailsIml);
                            rulesOfMakeTeam.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            // Example: a price of 9.9 shows as "¥9.9". The old price gets the
                            // strike-through paint flag and a "原价：" prefix.
                            groupPrice.setText("¥" + bean.getPrice());
                            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间杠
                            oldPrice.setText("原价：¥" + bean.getOld_price());
                            goodsName.setText(bean.getTitle());
                            goodsDescription.setText(bean.getBrief());
                            goodsSpec.setText(bean.getSpec_name());
                            // Example: a team_num of 3 shows "3人团", and a teambuy_num of 15 shows
                            // "15人已拼团".
                            teamSize.setText(bean.getTeam_num() + "人团");
                            openGroupNum.setText(bean.getTeambuy_num() + "人已拼团");
                            int availableNum = response.getGoodsinfo().getAvailable_num();
                            // An available count of 0 turns the open button gray, changes its text
                            // and makes it unclickable. Any other count gives the orange free-open
                            // button, which the open_group branch below then handles.
                            openGroup.setBackgroundResource(availableNum == 0 ? R.drawable.corner_bg_dark_gray_90
                                    : R.drawable.corner_90_organ_bg);
                            openGroup.setText(availableNum == 0 ? "开团次数不足" : "0元免费开团");
                            openGroup.setClickable(availableNum != 0);
                            // A new layout manager and adapter are set on every load, so the team
                            // list always matches the latest response.
                            rcyTeam.setLayoutManager(new LinearLayoutManager(GroupBuyActivity.this, LinearLayoutManager.VERTICAL, false));
                            rcyTeam.setAdapter(new DetailsAdapter(GroupBuyActivity.this, response.getGoodsinfo().getList()));
                            // A star value of 0 means no rating. The percentage text is replaced,
                            // and the comment entry and labels are hidden in favour of the
                            // no-comments text; a rating shows them again.
                            float commentStar = response.getGoodsinfo().getComment_star();
                            rateOfComments.setText(commentStar == 0f ? "暂无评分" :
                                    response.getGoodsinfo().getComment_percent() + "好评");
                            if (commentStar == 0f) {
                                allComments.setVisibility(View.GONE);
                                noComments.setVisibility(View.VISIBLE);
                                labelLayout.setVisibility(View.GONE);
                            } else {
                                allComments.setVisibility(View.VISIBLE);
                                noComments.setVisibility(View.GONE);
                                labelLayout.setVisibility(View.VISIBLE);
                            }
                            // The star bar is set from the same value even when it is 0 and the
                            // rating views are hidden.
                            rb.setStar(commentStar);
                            commentsNum.setText("点评(" + response.getGoodsinfo().getComment_total_count() + ")");
                            addCommentLabels();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showEmpty();
                    }
                }));
    }

    /**
     * Rebuilds the label chips from details. removeAllViews runs first, so repeated loads from
     * resume or refresh do not stack duplicates. An empty label list leaves the layout empty.
     */
    private void addCommentLabels() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLayout.removeAllViews();

        List<StoreDetailsResponse.GoodsinfoBean.CommentLabelBean> labels =
                details.getGoodsinfo().getComment_label();
        for (int i = 0; i < labels.size(); i++) {
            TextView textView = new TextView(this);
            // Example: a label named "好吃" with a sum of 12 reads "好吃  12".
            textView.setText(labels.get(i).getComment_name() + "  " + labels.get(i).getComment_sum());
            textView.setTextColor(getResources().getColor(R.color.color_333333));//设置字体颜色
            textView.setPadding(getResources().getDimensionPixelSize(R.dimen.m14dp),
                    getResources().getDimensionPixelSize(R.dimen.m7dp),
                    getResources().getDimensionPixelSize(R.dimen.m14dp),
                    getResources().getDimensionPixelSize(R.dimen.m7dp));

            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m12sp));
            textView.setBackgroundResource(R.drawable.bg_labe_text);
            // One layout params object is shared by every chip, which is fine because all of them
            // only wrap their content.
            labelLayout.addView(textView, layoutParams);
        }
    }

    @OnClick({R.id.check_all_team, R.id.go_group, R.id.rules_of_make_team, R.id.iv_left, R.id.iv_top,
            R.id.open_group, R.id.all_comments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_top:
                //滑动到顶部
                mDragScrollDetailsLayout.scrollToTop();
                oneScrollView.smoothScrollTo(0, 0);
                webView.scrollTo(0, 0);
                ivTop.setVisibility(View.GONE);
                break;
            case R.id.rules_of_make_team:
                // The rules page opens in the shared web view screen, using the rule URL from
                // details and a fixed title.
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipStrings(GroupBuyActivity.this, CommonWebViewActivity.class,
                        new String[]{CommonWebViewActivity.URL_KEY, CommonWebViewActivity.TITLE_KEY},
                        new String[]{details.getGoodsinfo().getRule_url(), "拼团规则"});
                break;
            case R.id.check_all_team:
            // Both entries open the same open-teams list for this offer id.
            case R.id.go_group:
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(GroupBuyActivity.this, OpenGroupListActivity.class,
                        "group_id", teamBuyId);
                break;
            case R.id.open_group:
                //预处理已购信息
                SelectedGoodsInfo selectedGoodsInfo = new SelectedGoodsInfo();

                // Reachable only after a load with a nonzero available count, because the button
                // is unclickable otherwise. The order is built from the stored product with a
                // quantity of 1 and the offer id as apply_id.
                StoreDetailsResponse.GoodsinfoBean.ProductBean bean = details.getGoodsinfo().getProduct();
                selectedGoodsInfo.setTitle(bean.getTitle()); //商品标题
                selectedGoodsInfo.setPurchaseNum(1); //购买数量
                selectedGoodsInfo.setSpecification(bean.getSpec_name());
                selectedGoodsInfo.setOldPrice(bean.getOld_price());
                selectedGoodsInfo.setPrice(bean.getPrice());
                selectedGoodsInfo.setPayType(1); //支付方式
                selectedGoodsInfo.setImgUrl(bean.getThumbimage());
                selectedGoodsInfo.setApply_id(teamBuyId);
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializable(GroupBuyActivity.this, GroupPayActivity.class,
                        "goodsinfo", selectedGoodsInfo);
                break;
            case R.id.all_comments:
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(GroupBuyActivity.this, AllCommentsActivity.class,
                        "shoptkoen", details.getGoodsinfo().getDetails().getShoptoken());
                break;
        }
    }
}
