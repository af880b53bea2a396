/*
 * Shows the user's delivery addresses and handles delete, set-default and, in pick mode, returning
 * an address to the caller. One list object is created once and shared with AddressAdapter. Every
 * change is made on it in place and then followed by notifyDataSetChanged. user() reads the user
 * id from stored preferences again for each request. The list is fetched in requestData and again
 * on every onRestart.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.AddressAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.DefaultReuest;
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
 * 收货地址. Started with "selected_address" it is a picker: tapping an address returns it under
 * "result" with result code PICK_ADDRESS.
 */
public class AddressActivity extends BaseActivity implements AddressAdapter.OnAddressClickListener {

    /**
     * Used as the result code itself rather than RESULT_OK, so the caller has to compare against
     * this value.
     */
    public static final int PICK_ADDRESS = 2;

    /**
     * The same instance is handed to the adapter. It is cleared and refilled but never replaced,
     * so the adapter always sees the current rows.
     */
    private final List<ComfireOrderInfoResponse.AddressBean> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private View noDataPage;
    private boolean pickMode;
    /**
     * Kept in a field so the click listener passed to the dialog can close it.
     */
    private Dialog deleteDialog;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        // Only whether the extra is present matters; its value is not read here.
        pickMode = getIntent().hasExtra("selected_address");
        ((TextView) findViewById(R.id.tv_moddle)).setText("收货地址");
        noDataPage = findViewById(R.id.no_data_page);
        RecyclerView rcyAddress = findViewById(R.id.rcy_address);
        rcyAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, this, addresses);
        rcyAddress.setAdapter(adapter);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.skip(AddressActivity.this, EditorActivity.class);
            }
        });
    }

    /**
     * Parses the stored JSON on each call, so every request uses the user id saved most recently.
     */
    private LoginResponse user() {
        return JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
    }

    @Override
    public void requestData() {
        compositeSubscription.add(DataManager.getInstance().getAddress(user().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>>() {
                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopLoading();
                        showEmpty();
                    }

                    @Override
                    public void onNext(BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>> response) {
                        // Cleared before the status check, so a non-200 reply empties the list and
                        // shows the no-data page instead of keeping old rows.
                        addresses.clear();
                        if (response.getStatus() == 200 && response.getData() != null) {
                            addresses.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        noDataPage.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                        stopLoading();
                    }
                }));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from EditorActivity
        requestData();
    }

    /**
     * Delete, after the confirm dialog.
     */
    @Override
    public void onItemClick(final int position) {
        deleteDialog = CommonUtils.createDelectAddressDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any dialog button closes the dialog, but only btn_sure starts the delete.
                deleteDialog.dismiss();
                if (v.getId() == R.id.btn_sure) {
                    // position is the row index at the moment of the tap and is read when the user
                    // confirms.
                    delete(addresses.get(position));
                }
            }
        }, "确定删除该地址吗?");
        deleteDialog.show();
    }

    private void delete(final ComfireOrderInfoResponse.AddressBean address) {
        compositeSubscription.add(DataManager.getInstance().getDelectAddress(address.getAddress_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onNext(BaseResponseInfo response) {
                        AppManager.showToast(response.getMessage());
                        if (response.getStatus() == 200) {
                            // Removed locally after status 200, without fetching the list again.
                            addresses.remove(address);
                            adapter.notifyDataSetChanged();
                            noDataPage.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }));
    }

    /**
     * Make this address the default one.
     */
    @Override
    public void onCheckClick(final int position) {
        // Sends the user id together with the tapped address's id.
        compositeSubscription.add(DataManager.getInstance().getDefault(new DefaultReuest(user().getId(), addresses.get(position).getAddress_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onNext(BaseResponseInfo response) {
                        if (response.getStatus() == 200) {
                            // On success the adapter is only told the new default position; the
                            // list is not fetched again.
                            adapter.selectDefault(position);
                        } else {
                            AppManager.showToast(response.getMessage());
                        }
                    }
                }));
    }

    /**
     * In pick mode the tapped address goes back to the caller.
     */
    @Override
    public void onDefaultClick(int position) {
        // Outside pick mode this tap does nothing; the default is changed through onCheckClick.
        if (pickMode) {
            Intent data = new Intent();
            // The AddressBean itself goes into the intent under "result".
            data.putExtra("result", addresses.get(position));
            setResult(PICK_ADDRESS, data);
            finish();
        }
    }
}
