/*
 * Loads the user's collected stores into a list and lets several be removed at once. requestData
 * fetches the list and refills the stores field, which the adapter was built on. tv_right flips
 * edit mode through setEditing, and the cancel button sends the ids picked by selectedIds and
 * reloads on success. The adapter calls back onSelectionChanged when a check changes, so the
 * cancel button is enabled only while something is picked.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.MyCollectAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.CollectBean;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * My collected stores. A row opens the store; in edit mode rows get check boxes and the ticked
 * stores can be removed from the collection.
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener, MyCollectAdapter.OnSelectionChangedListener {

    /**
     * Built once and handed to the adapter at construction. Loads clear and refill this same list
     * rather than replace it.
     */
    private final List<CollectBean.DataBean> stores = new ArrayList<>();
    private MyCollectAdapter adapter;
    private TextView tvRight;
    private TextView tvCancelCollect;
    private View noDataPage;
    private boolean editing;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_moddle)).setText("我的收藏");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("编辑");
        tvCancelCollect = findViewById(R.id.tv_cancel_collect);
        noDataPage = findViewById(R.id.no_data_page);
        findViewById(R.id.iv_left).setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCancelCollect.setOnClickListener(this);
        RecyclerView list = findViewById(R.id.rcy_collect);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectAdapter(this, stores, this);
        list.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        LoginResponse user = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        // Without stored user info nothing is requested and the screen keeps its current state.
        if (user == null) return;
        startLoading();
        compositeSubscription.add(DataManager.getInstance().getCollect(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<CollectBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    public void onNext(CollectBean bean) {
                        stopLoading();
                        // The list is cleared on any answer. A failed status or null data
                        // therefore leaves it empty and shows the no-data page.
                        stores.clear();
                        if (bean.status == 200 && bean.data != null) stores.addAll(bean.data);
                        // Each load ends edit mode and reruns the selection check against the new
                        // list.
                        setEditing(false);
                        noDataPage.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                setEditing(!editing);
                break;
            case R.id.tv_cancel_collect:
                cancelSelected();
                break;
        }
    }

    /** Edit mode shows the check boxes, none ticked; leaving it hides them. */
    private void setEditing(boolean editing) {
        this.editing = editing;
        adapter.setAllChecked(!editing);
        tvRight.setText(editing ? "完成" : "编辑");
        tvCancelCollect.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Called here too, so the cancel button's enabled state matches the check marks after the
        // mode change.
        onSelectionChanged();
    }

    @Override
    public void onSelectionChanged() {
        // The button is enabled only while at least one store is picked.
        tvCancelCollect.setEnabled(!selectedIds().isEmpty());
    }

    private String selectedIds() {
        StringBuilder ids = new StringBuilder();
        for (CollectBean.DataBean store : stores) {
            // A store counts only when both isCheckBox and isFlag are true. Ids are joined with
            // commas and no leading comma; e.g. favids 3 and 7 give 3,7.
            if (store.isCheckBox && store.isFlag) ids.append(ids.length() == 0 ? "" : ",").append(store.favid);
        }
        return ids.toString();
    }

    private void cancelSelected() {
        // The id string goes into an AddAddressRequest. On status 200 the list reloads, which also
        // leaves edit mode.
        compositeSubscription.add(DataManager.getInstance().cancelCollect(new AddAddressRequest(selectedIds()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo response) {
                        AppManager.showToast(response.getMessage());
                        if (response.getStatus() == 200) requestData();
                    }
                }));
    }
}
