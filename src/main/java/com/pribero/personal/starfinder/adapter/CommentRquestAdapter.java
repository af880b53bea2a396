/*
 * Builds one row per goods item of a comment request, with its image, names, a star rating with a
 * text label, and toggleable tag chips. The CommentRquest is the shared state: star changes and
 * tag toggles write straight into its goods beans, through commentStart and comment_arr, and the
 * caller reads the result back through getRequest. selectedTags keeps each row's toggled tag list
 * across rebinds. A rating change drops that entry, so the row goes back to the bean's datas. An
 * optional OnRatingChangeListener is told of each star change together with its position.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.OrderTagsResponse;
import com.willy.ratingbar.BaseRatingBar;

import java.util.HashMap;
import java.util.List;

public class CommentRquestAdapter extends RecyclerView.Adapter {

    private final Context context;
    CommentRquest request;
    OnRatingChangeListener ratingListener;
    private final String TAG = this.getClass().getSimpleName();
    // Tag lists per item position once the user has toggled a tag; cleared when the rating changes
    HashMap<Integer, List<OrderTagsResponse.CommentBean>> selectedTags = new HashMap<>();

    public CommentRquestAdapter(Context context, CommentRquest request) {
        this.context = context;
        this.request = request;
    }

    public final CommentRquest getRequest() {
        return request;
    }

    /**
     * Swaps the request without notifying, so the caller must refresh the RecyclerView for the
     * rows to follow.
     */
    public final void setRequest(CommentRquest request) {
        this.request = request;

    }

    /**
     * After this getItemCount returns 0; selectedTags is left as it was.
     */
    public final void clearRequest() {
        this.request = null;
    }

    @Override
    public int getItemCount() {
        // Both a null request and a null goods list count as no rows.
        return request == null || request.getGoods() == null ? 0 : request.getGoods().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        final CommentRquest.GoodsBean goodsBean = request.getGoods().get(position);
        Glide.with(context)
                .load(goodsBean.getImgurl())
                .apply(CommonUtils.GlideImg())
                .into(viewHolder.goodsIcon);
        viewHolder.shopNameView.setText(goodsBean.getShopName());
        viewHolder.speNameView.setText(goodsBean.getSpeName());
        String commentStr = "";
        // The rating is cast to int, which truncates, so 3.5 gives 3 and the third label. 0, or
        // any value outside 1 to 5, leaves the label empty. The labels run from very poor at 1 to
        // very good at 5.
        switch ((int) goodsBean.getCommentStart()) {
            case 1:
                commentStr = "非常差";
                break;
            case 2:
                commentStr = "差";
                break;
            case 3:
                commentStr = "一般";
                break;
            case 4:
                commentStr = "好";
                break;
            case 5:
                commentStr = "非常好";
                break;
        }
        viewHolder.commentLevelView.setText(commentStr);
        // The stars show the stored rating too. The listener of the row's previous item is taken
        // off first, so that item does not hear this rating.
        viewHolder.ratingBar.setOnRatingChangeListener(null);
        viewHolder.ratingBar.setRating(goodsBean.getCommentStart());

        // position is captured at bind time, and that is the position reported to the listener.
        viewHolder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public final void onRatingChange(BaseRatingBar ratingBar, float rating) {
                if (ratingListener != null) {
                    // The outside listener runs before the bean is updated, so during the callback
                    // getCommentStart still holds the old rating.
                    ratingListener.onRatingChanged(rating, position);
                }
                // Drops this row's saved tag list so the next bind reads goodsBean.getDatas()
                // again. comment_arr and the selected flags on the tags are left unchanged.
                selectedTags.put(position,null);
                goodsBean.setCommentStart(rating);
            }
        });
        // On the first bind tags is the bean's own list, so toggles set flags on the bean's
        // CommentBean objects. After a toggle, the saved list for this position is used instead.
        List<OrderTagsResponse.CommentBean> tags =
                selectedTags.get(position) == null ? goodsBean.getDatas() : selectedTags.get(position);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Chips are rebuilt on every bind because a recycled row still holds the chips of its
        // previous item.
        viewHolder.tagsLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int index = i;
            final TextView tagView = new TextView(context);
            tagView.setText(tags.get(index).getName());
            tagView.setTextColor(context.getResources().getColor(R.color.color_333333));
            tagView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.m10dp),
                    context.getResources().getDimensionPixelSize(R.dimen.m5dp),
                    context.getResources().getDimensionPixelSize(R.dimen.m10dp),
                    context.getResources().getDimensionPixelSize(R.dimen.m5dp));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.m12sp));
            // The chip background follows the stored selected flag, so a rebound row keeps its
            // chip states.
            tagView.setBackgroundResource(tags.get(index).isSelected() ? R.drawable.bg_labe_text
                    : R.drawable.bg_white_stroke_gray_90);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The flag is read at click time, so repeated taps alternate. An unselected
                    // tag adds its id to this row's comment_arr, and a selected one removes it.
                    boolean isSelect = tags.get(index).isSelected();
                    if (!isSelect) {
                        tagView.setBackgroundResource(R.drawable.bg_labe_text);
                        request.getGoods().get(position).getComment_arr().add(tags.get(index).getId());
                    } else {
                        tagView.setBackgroundResource(R.drawable.bg_white_stroke_gray_90);
                        request.getGoods().get(position).getComment_arr().remove(tags.get(index).getId());
                    }
                    tags.get(index).setSelected(!isSelect);
                    // Stores the list under this position so that later binds of the row reuse it.
                    selectedTags.put(position, tags);
                }
            });
            viewHolder.tagsLayout.addView(tagView, params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.go_comment_item, parent, false);
        CommentViewHolder commentViewHolder = new CommentViewHolder(itemView);
        return commentViewHolder;
    }

    /**
     * Only one listener is held; a later call replaces it, and null removes it.
     */
    public void setOnStarRatingClickListener(OnRatingChangeListener listener) {

        ratingListener = listener;
    }

    final class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsIcon;
        TextView shopNameView;
        TextView speNameView;
        TextView commentLevelView;
        BaseRatingBar ratingBar;
        TagsLayout tagsLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            goodsIcon = itemView.findViewById(R.id.goods_icon);
            shopNameView = itemView.findViewById(R.id.shop_name);
            speNameView = itemView.findViewById(R.id.spe_name);
            commentLevelView = itemView.findViewById(R.id.class_of_comments);
            ratingBar = itemView.findViewById(R.id.simpleRatingBar);
            tagsLayout = itemView.findViewById(R.id.label_layout);
        }
    }

    /**
     * Receives the new star value and the adapter position that the row was bound to.
     */
    public interface OnRatingChangeListener {
        void onRatingChanged(float rate, int position);
    }
}
