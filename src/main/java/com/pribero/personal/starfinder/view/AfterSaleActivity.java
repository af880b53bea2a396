/*
 * Builds an after-sale request for the goods passed in the "selectList" extra. initView lists each
 * item, shows the total and sets up a horizontal strip of proof photos. Taps choose the refund
 * type, focus the reason box, pick a gallery photo or submit. Each picked photo is read,
 * Base64-encoded and kept beside its Uri. submit sends the reason, type, photos and every item's
 * specification id through DataManager, and on success broadcasts an after-sale action and
 * finishes all activities.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.TuiKuanShoHouBean;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请售后：选中的商品（"selectList"）、退款金额、仅退款或退货退款、退款说明和凭证图片
 */
public class AfterSaleActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks before reading a picked photo.
     */
    private static final int REQUEST_ALBUM = 1;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.store_photo_recycler)
    RecyclerView store_photo_recycler;
    @BindView(R.id.store_photo_add)
    ImageView store_photo_add;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_shuoMing)
    RelativeLayout rl_shuoMing;
    @BindView(R.id.activity_container)
    FrameLayout activityContainer;
    @BindView(R.id.tv_tuikuan)
    TextView tv_tuikuan;
    @BindView(R.id.tv_tuikanAndtuiHuo)
    TextView tv_tuikanAndtuiHuo;
    @BindView(R.id.ed_shuoming)
    EditText ed_shuoming;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.ll_addView)
    LinearLayout ll_addView;

    /**
     * Must be a non-empty list. initView and submit read the first item for the order number and
     * the total, so every item is taken to share them.
     */
    private ArrayList<TuiKuanShoHouBean> selectList;
    //退款方式 "1" 仅退款，"2" 退货退款
    private String refundType = "1";
    /**
     * photos and photoData are parallel lists: index i in both is the same picture, so they are
     * only added to and removed from together.
     */
    private final List<Uri> photos = new ArrayList<>();
    private final List<String> photoData = new ArrayList<>();

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        tvModdle.setText(R.string.aftersale_apply_title);
        selectList = (ArrayList<TuiKuanShoHouBean>) getIntent().getSerializableExtra("selectList");
        for (TuiKuanShoHouBean bean : selectList) {
            View goodView = View.inflate(this, R.layout.item_tuikuan_shouhou, null);
            Glide.with(this).load(bean.thumbimage).apply(CommonUtils.GlideImg()).into((ImageView) goodView.findViewById(R.id.iv_sh_imageView));
            ((TextView) goodView.findViewById(R.id.tv_sh_title)).setText(bean.goodsname);
            ((TextView) goodView.findViewById(R.id.tv_sh_spec)).setText(bean.specification);
            ((TextView) goodView.findViewById(R.id.tv_sh_number)).setText("×" + bean.number);
            ((TextView) goodView.findViewById(R.id.tv_sh_price)).setText("￥" + bean.price);
            ll_addView.addView(goodView);
        }
        // The total shown is the first item's allPrice, which is the same value submit sends as
        // the refund money.
        tv_all_price.setText(getString(R.string.aftersale_total, selectList.get(0).allPrice));
        // Paints the highlight to match the default refundType.
        selectType("1");
        store_photo_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        store_photo_recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Thumbnails take the add button's width as their side, so the strip lines up with
                // the button.
                int size = store_photo_add.getLayoutParams().width;
                imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A right padding of a tenth of that side leaves a gap between thumbnails; a side
                // of 80 px gives an 8 px gap.
                imageView.setPadding(0, 0, size / 10, 0);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                Glide.with(AfterSaleActivity.this).load(photos.get(position)).into((ImageView) holder.itemView);
                //点击删除这张凭证
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time because earlier removals
                        // shift the items. It is negative while a layout change is pending, and
                        // the click is ignored then.
                        int index = holder.getAdapterPosition();
                        if (index < 0) return;
                        photos.remove(index);
                        photoData.remove(index);
                        store_photo_recycler.getAdapter().notifyItemRemoved(index);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
    }

    @Override
    public void requestData() {
    }

    private void selectType(String type) {
        refundType = type;
        // The chosen option gets the highlight colour, and the other goes back to the default
        // colour.
        tv_tuikuan.setTextColor(getResources().getColor("1".equals(type) ? R.color.colorff593e : R.color.color_333333));
        tv_tuikanAndtuiHuo.setTextColor(getResources().getColor("1".equals(type) ? R.color.color_333333 : R.color.colorff593e));
    }

    @OnClick({R.id.iv_left, R.id.tv_tuikuan, R.id.tv_tuikanAndtuiHuo, R.id.rl_shuoMing, R.id.store_photo_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_tuikuan:
                selectType("1");
                break;
            case R.id.tv_tuikanAndtuiHuo:
                selectType("2");
                break;
            case R.id.rl_shuoMing:
                ed_shuoming.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(ed_shuoming, 0);
                break;
            case R.id.store_photo_add:
                // Opens the gallery, and the picked image comes back to onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a Uri.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The whole image is read into memory and encoded before either list grows, so a read
        // failure leaves both lists unchanged and only shows the error.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the Base64 text on one line.
            photoData.add(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            photos.add(data.getData());
            store_photo_recycler.getAdapter().notifyItemInserted(photos.size() - 1);
        } catch (Exception e) {
            AppManager.showToast(e.getMessage());
        }
    }

    private void submit() {
        String reason = ed_shuoming.getText().toString().trim();
        // An empty or all-space reason stops the submit and shows a hint.
        if (TextUtils.isEmpty(reason)) {
            AppManager.showToast(R.string.aftersale_reason_hint);
            return;
        }
        // The user token comes from the login response stored as JSON in preferences.
        LoginResponse userInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        AfterSaleRequest request = new AfterSaleRequest();
        request.setUser_token(userInfo.getUsertoken());
        request.setOrder_no(selectList.get(0).orderno);
        request.setType(refundType);
        request.setRefund_money(selectList.get(0).allPrice);
        request.setMessage(reason);
        // Sends a copy, so later photo edits do not change the request.
        request.setImg(new ArrayList<>(photoData));
        for (TuiKuanShoHouBean bean : selectList) {
            // Adds one specification id per selected item, in list order.
            request.getSpecificationid().add(bean.specificationid);
        }
        // Stays disabled until the call answers, which blocks repeated submits; both onError and
        // onNext enable it again.
        tv_submit.setEnabled(false);
        // The request runs on an io thread and its callbacks run on the main thread. The
        // subscription is added to compositeSubscription.
        compositeSubscription.add(DataManager.getInstance().submitAfterSale(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopLoading();
                        tv_submit.setEnabled(true);
                        // error is the text held by DefaultFilterSubscriber, and it is shown after
                        // super.onError has run.
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo response) {
                        stopLoading();
                        tv_submit.setEnabled(true);
                        // Only status 200 counts as accepted. Any other status shows the server
                        // message and leaves the page open for another try.
                        if (response.getStatus() == 200) {
                            AppManager.showToast(R.string.aftersale_submitted);
                            // Other screens can listen for this action to learn that an after-sale
                            // request went in.
                            sendBroadcast(new Intent("com.pribero.personal.starfinder.after_sale"));
                            //关闭订单详情、售后详情
                            StarsApplication.getInstance().finishAllActivities();
                            finish();
                        } else {
                            AppManager.showToast(response.getMessage());
                        }
                    }
                }));
    }
}
