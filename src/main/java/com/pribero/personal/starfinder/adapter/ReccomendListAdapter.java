/*
 * Shows tag groups as a vertical list, where each row has a colored icon, a title and a nested
 * grid of tag names. onBindViewHolder gives every row a new TagGridAdapter over that group's tags
 * and registers this adapter as the grid's item click handler. TagGridAdapter stores each tag's
 * name and label id on its TextView under two keyed tags. onItemClick reads the name back from the
 * clicked view and passes it to the listener set through setOnTagsItemClickListener.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.MyGridView;
import com.pribero.personal.starfinder.data.entry.TagsResponse;

import java.util.List;

public class ReccomendListAdapter extends RecyclerView.Adapter implements AdapterView.OnItemClickListener {

    private final TagsResponse tagsResponse;
    private final Context context;
    /**
     * Null until setOnTagsItemClickListener is called; while it is null, grid clicks are ignored.
     */
    private OnTagsItemClickListener listener;

    public ReccomendListAdapter(TagsResponse tagsResponse, Context context) {
        this.tagsResponse = tagsResponse;
        this.context = context;
    }

    /**
     * Evenness is tested first, so multiples of 6 count as even. Positions 0, 2 and 6 get 02CDCF,
     * positions 3 and 9 get C54DF2, and positions 1, 5 and 7 get FF4BB5.
     */
    private int pickColor(int position) {
        return position % 2 == 0 ? context.getResources().getColor(R.color.color02CDCF) :
                position % 3 == 0 ? context.getResources().getColor(R.color.colorC54DF2)
                        : context.getResources().getColor(R.color.colorFF4BB5);
    }

    @Override
    public int getItemCount() {
        // A null response means an empty list; a non-null response is expected to have non-null
        // data.
        return tagsResponse == null ? 0 : tagsResponse.getData().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagsViewHolder viewHolder = (TagsViewHolder) holder;
        // The header is set to white on every bind, whatever color a recycled row had before.
        viewHolder.header.setBackgroundColor(Color.WHITE);
        viewHolder.icon.setBackgroundColor(pickColor(position));
        viewHolder.title.setTextColor(pickColor(position));
        viewHolder.title.setText(tagsResponse.getData().get(position).getSort_name());
        // A new grid adapter is built on each bind, so a recycled row never shows the previous
        // group's tags.
        viewHolder.gridView.setAdapter(new TagGridAdapter(tagsResponse.getData().get(position).getList()));
        viewHolder.gridView.setOnItemClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemViews = LayoutInflater.from(context)
                .inflate(R.layout.grid_rcy, parent, false);
        return new TagsViewHolder(itemViews);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The clicked view's tag_first tag is the name that getView stored, and that name is
            // what the listener receives.
            String tag = (String) view.getTag(R.id.tag_first);
            view.getTag(R.id.tag_second);
            listener.onTagSelected(tag);
        }
    }

    /**
     * The views are looked up once per inflated row and reused on every rebind.
     */
    final class TagsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        MyGridView gridView;
        LinearLayout header;

        public TagsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.driver);
            title = itemView.findViewById(R.id.sorts_name);
            gridView = itemView.findViewById(R.id.single_tag);
            header = itemView.findViewById(R.id.title);
        }
    }

    public void setOnTagsItemClickListener(OnTagsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * getItem returns null and getItemId returns 0, so a clicked tag's data reaches onItemClick
     * only through the tags that getView sets.
     */
    final class TagGridAdapter extends BaseAdapter {

        private final List<TagsResponse.DataBean.ListBean> items;

        public TagGridAdapter(List<TagsResponse.DataBean.ListBean> items) {
            this.items = items;
        }

        @Override
        public final int getCount() {
            // A null list shows an empty grid.
            return items == null ? 0 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TagHolder holder;
            // On first use the holder is stored as the view's default tag. A recycled view gets it
            // back without calling findViewById again.
            if (convertView == null) {
                holder = new TagHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.just_text, parent, false);
                holder.nameView = convertView.findViewById(R.id.tag_name);
                convertView.setTag(holder);
            } else {
                holder = (TagHolder) convertView.getTag();
            }

            holder.nameView.setText(items.get(position).getName());
            // Both keyed tags are rewritten on every call, so a recycled view holds the current
            // item's name and label id.
            holder.nameView.setTag(R.id.tag_first, items.get(position).getName());
            holder.nameView.setTag(R.id.tag_second, items.get(position).getLabel_id());

            return convertView;
        }

        final class TagHolder {
            TextView nameView;
        }
    }

    /**
     * label is the tag name stored under tag_first, not the label id.
     */
    public interface OnTagsItemClickListener {
        void onTagSelected(String label);
    }
}
