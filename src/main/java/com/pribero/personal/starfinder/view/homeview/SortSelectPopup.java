/*
 * Shows tag categories in a popup: a vertical RecyclerView gives each category a row with its sort
 * name and a grid of tag names. Tag taps report the category and tag positions, and the confirm
 * button reports its view, to an OnSortSelectListener set after construction; cancel only
 * dismisses. The base constructor inflates the layout and runs onViewCreated before this
 * constructor stores the list, and the adapters read sorts only when asked for counts and rows.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.MyGridView;
import com.pribero.personal.starfinder.data.entry.TagsResponse;

import java.util.List;

public final class SortSelectPopup extends BasePopup {
  private OnSortSelectListener listener;
  private RecyclerView sortsRecycler;
  private List<TagsResponse.DataBean> sorts;
  private TextView cancelView, confirmView;

  public SortSelectPopup(Context context,List<TagsResponse.DataBean> sorts) {
    // Runs onViewCreated, which attaches the adapter, before sorts is assigned below.
    super(context);
    this.sorts = sorts;

  }

  @Override
  public final int getLayoutId() {
    return R.layout.all_sorts_selected_window;
  }

  @Override
  public final void onViewCreated(View contentView) {
    sortsRecycler = contentView.findViewById(R.id.all_sorts);
    cancelView = contentView.findViewById(R.id.tv_cancel);
    confirmView = contentView.findViewById(R.id.tv_comfire);

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Confirm does not dismiss the popup; the listener is optional and may be set at any time.
        if(listener != null){
          listener.onConfirmClick(view);
        }
      }
    });


    sortsRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    sortsRecycler.setAdapter(new SortAdapter());
  }

  /**
   * Left empty: only the four-argument base constructor calls setData, and this class uses the
   * context-only one.
   */
  @Override
  public final void setData(Object data) {
  }

  public final void setOnSortSelectListener(OnSortSelectListener l) {
    this.listener = l;
  }


  /**
   * One row per category; it is also the shared item-click listener for every row's tag grid.
   */
  final class SortAdapter extends RecyclerView.Adapter implements AdapterView.OnItemClickListener {

    @Override
    public final int getItemCount() {
      // Reads the field on each call, returning 0 while sorts is null.
      return sorts == null ? 0 : sorts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SortViewHolder sortHolder = ((SortViewHolder) holder);

      sortHolder.titleView.setText(sorts.get(position).getSort_name());
      // A new tag adapter is made on each bind, so a recycled row shows the tags of the category
      // now at this position.
      sortHolder.tagGrid.setAdapter(new SortTagAdapter(sorts.get(position).getList()));
      // The grid's tag carries the category position for onItemClick; tapping the third tag in the
      // second category reports sortPosition 1 and tagPosition 2.
      sortHolder.tagGrid.setTag(position);
      sortHolder.tagGrid.setOnItemClickListener(this);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SortViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_rcy, parent, false));
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      int sortPosition = (Integer) adapterView.getTag();

      if (listener != null) {
        listener.onSortTagClick(sortPosition,position,view);
      }
    }

    final class SortViewHolder extends RecyclerView.ViewHolder {
      TextView titleView;
      MyGridView tagGrid;

      public SortViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.sorts_name);
        tagGrid = itemView.findViewById(R.id.single_tag);
      }
    }
  }

  final class SortTagAdapter extends BaseAdapter {
    private List<TagsResponse.DataBean.ListBean> tags;

    public SortTagAdapter(List<TagsResponse.DataBean.ListBean> tags) {
      this.tags = tags;
    }

    @Override
    public final int getCount() {
      return tags == null ? 0 : tags.size();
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
      TagViewHolder holder;

      // Inflates and looks up the TextView only for a new view, keeping the holder in its tag;
      // recycled views reuse that holder.
      if (convertView == null) {
        holder = new TagViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.just_text, parent, false);

        holder.nameView = convertView.findViewById(R.id.tag_name);

        convertView.setTag(holder);
      } else {
        holder = (TagViewHolder) convertView.getTag();
      }

      holder.nameView.setText(tags.get(position).getName());

      return convertView;
    }

    class TagViewHolder {
      TextView nameView;
    }
  }

  /**
   * Positions index into the sorts list and, for the tag, into that category's getList().
   */
  public interface OnSortSelectListener {
    void onConfirmClick(View view);
    void onSortTagClick(int sortPosition, int tagPosition,View view);
  }
}
