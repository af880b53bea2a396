/*
 * Renders product comments. Each row shows the star rating and its description, the commenter's
 * avatar, name and time, the specification name, and one tag chip per comment label. The adapter
 * works on the list it was given, and clearData and addData change that list in place for paging.
 * Neither method notifies the RecyclerView, so callers must do that after changing the data.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.entry.AllCommentsResponse;

import java.util.List;

public class AllCommentsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<AllCommentsResponse.DataBean> data;

    public AllCommentsAdapter(Context context, List<AllCommentsResponse.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建ViewHolder

        View view = LayoutInflater.from(context).inflate(R.layout.all_comments_item, parent, false);
        return new CommentViewHolder(view);
    }

    public void clearData() {
        data.clear();
    }

    /**
     * Appends after the current rows, so once the adapter is notified the next page shows below
     * what is already loaded.
     */
    public void addData(List<AllCommentsResponse.DataBean> moreData) {
        data.addAll(moreData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        AllCommentsResponse.DataBean dataBean = data.get(position);

        commentViewHolder.starDescText.setText(dataBean.getStar_descript());
        commentViewHolder.ratingBar.setStar(dataBean.getStarnum());
        TagsLayout tagsLayout = commentViewHolder.tagsLayout;
        List<AllCommentsResponse.DataBean.CommentBean> listTags = dataBean.getComment();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A recycled holder still contains the chips from the row it showed before, so those are
        // removed before this row's labels are added.
        tagsLayout.removeAllViews();
        // Adds one TextView per label, in list order; a comment with three labels gets three
        // chips.
        for (int tempPosition = 0; tempPosition < listTags.size(); tempPosition++) {
            TextView text = new TextView(context);
            text.setText(listTags.get(tempPosition).getName());
            text.setTextColor(context.getResources().getColor(R.color.color_333333));
            // Horizontal padding uses m10dp and vertical padding uses m5dp, read as pixel sizes
            // already scaled for the screen.
            text.setPadding(context.getResources().getDimensionPixelSize(R.dimen.m10dp), context.getResources().getDimensionPixelSize(R.dimen.m5dp), context.getResources().getDimensionPixelSize(R.dimen.m10dp), context.getResources().getDimensionPixelSize(R.dimen.m5dp));
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.m12sp));
            text.setBackgroundResource(R.drawable.bg_labe_text);
            tagsLayout.addView(text, layoutParams);
        }
        // Glide loads the avatar asynchronously, using the options from CommonUtils.GlideImg, into
        // the rounded image view.
        Glide.with(context)
                .load(dataBean.getUserphoto())
                .apply(CommonUtils.GlideImg())
                .into(commentViewHolder.userIcon);
        commentViewHolder.createTimeText.setText(dataBean.getCreatetime());
        commentViewHolder.userNameText.setText(dataBean.getUsername());
        commentViewHolder.specNameText.setText("" + dataBean.getSpecificationname());
    }


    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the RecyclerView can ask for a count before any data
        // exists.
        return data == null ? 0 : data.size();
    }

    /**
     * Inner holder that finds the row's views once, when it is created.
     */
    final class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView starDescText;
        TextView userNameText;
        TextView createTimeText;
        RoundedImageView userIcon;
        TextView specNameText;
        RatingBar ratingBar;
        TagsLayout tagsLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            starDescText = itemView.findViewById(R.id.star_descript);
            itemView.findViewById(R.id.tv_comment);
            userNameText = itemView.findViewById(R.id.user_name);
            createTimeText = itemView.findViewById(R.id.create_time);
            specNameText = itemView.findViewById(R.id.spe_name);
            ratingBar = itemView.findViewById(R.id.rb);
            tagsLayout = itemView.findViewById(R.id.label_layout);
            userIcon = itemView.findViewById(R.id.user_icon);

        }
    }
}
