/*
 * Runs an order review in two requests. perform first fetches the comment tags, fills each goods
 * item with copies of the tags for its current rating, and opens the dialog; the submit button
 * then sends the filled request. The tags answer is kept in a field so rating changes in the
 * dialog can pick new tags without another fetch. Unlike the other operations, this one does not
 * use send, so it checks the status itself and reports a response it builds from the commit
 * answer.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.CommentRquestAdapter;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderTagsResponse;
import com.pribero.personal.starfinder.util.AppManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The review of a received order: loads the comment tags, shows each goods item with its star
 * rating and the tags of that rating, and sends the review with commitComments.
 */
public class CommentAction extends OrderOperation {
    /**
     * Set from the tags answer before the dialog opens. tagsFor reads it, so tagsFor must not run
     * earlier.
     */
    private OrderTagsResponse tags;
    private CommentRquestAdapter adapter;
    private Dialog dialog;

    public CommentAction(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        // The row position comes from the params here, replacing any value given through
        // setPosition.
        position = params.getOrderPositon();
        final CommentRquest request = params.getCommentRquest();
        // The store token is copied onto the comment request, which is the object commitComments
        // sends.
        request.setStoreToken(params.getStore_token());
        DataManager.getInstance().getCommentsTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<OrderTagsResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(OrderTagsResponse response) {
                        if (response.getStatus() != 200) {
                            AppManager.showToast(response.getMessage());
                            return;
                        }
                        tags = response;
                        // Each goods item gets tags matching the rating it already has, before the
                        // adapter first binds.
                        for (CommentRquest.GoodsBean goods : request.getGoods()) {
                            goods.setDatas(tagsFor(goods.getCommentStart()));
                        }
                        showDialog(request);
                    }
                });
    }

    private void showDialog(final CommentRquest request) {
        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_order_comment);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.rcy_order_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommentRquestAdapter(activity, request);
        adapter.setOnStarRatingClickListener(new CommentRquestAdapter.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rate, int position) {
                // Another rating offers other tags, so the tags chosen so far are dropped.
                CommentRquest.GoodsBean goods = request.getGoods().get(position);
                goods.getComment_arr().clear();
                goods.setDatas(tagsFor(rate));
                // Only the changed row is rebound, so it shows its new tag set.
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.tv_submit_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(request);
            }
        });
        dialog.show();
    }

    private void submit(CommentRquest request) {
        DataManager.getInstance().commitComments(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast(error);
                    }

                    @Override
                    public void onNext(BaseResponseInfo info) {
                        AppManager.showToast(info.getMessage());
                        // The dialog stays open on a failed status so the review can be sent
                        // again.
                        if (info.getStatus() == 200) {
                            dialog.dismiss();
                            // The listener takes an OrderOperationResponse, so one is built from
                            // the commit answer's status and message.
                            OrderOperationResponse response = new OrderOperationResponse();
                            response.setStatus(info.getStatus());
                            response.setMessage(info.getMessage());
                            report(response);
                        }
                    }
                });
    }

    /**
     * Four or five stars offer the very-good tags, three the common ones, fewer the negative ones;
     * each goods item gets its own copies, so a choice on one item does not mark another.
     */
    private List<OrderTagsResponse.CommentBean> tagsFor(float star) {
        // Example: a rating of 4.5 or 4 picks the very-good list, 3.5 or 3 picks the common list,
        // and 2.5 or 0 picks the negative list.
        List<OrderTagsResponse.CommentBean> source = star >= 4 ? tags.getVerygood()
                : star >= 3 ? tags.getCommonly() : tags.getNegative();
        List<OrderTagsResponse.CommentBean> copies = new ArrayList<>();
        // A missing source list gives an empty result, so the row shows no tags.
        if (source != null) {
            for (OrderTagsResponse.CommentBean tag : source) {
                // CommentBean is an inner class, so copies are made through the tags instance.
                // Only id and name are copied.
                OrderTagsResponse.CommentBean copy = tags.new CommentBean();
                copy.setId(tag.getId());
                copy.setName(tag.getName());
                copies.add(copy);
            }
        }
        return copies;
    }
}
