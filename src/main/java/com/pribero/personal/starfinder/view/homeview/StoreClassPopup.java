/*
 * Shows the four entries of storeClasses in a popup list, highlights the one at selectedIndex, and
 * reports a tapped entry's index to an OnStoreClassSelectListener. The highlighted row is tracked
 * through three fields holding its text, container and check sign; binding the selected position
 * or tapping a row first restores the previous row's default colours and hides its check, then
 * marks the new row and records its views. A tap dismisses the popup before updating the highlight
 * and calling the listener.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;

public final class StoreClassPopup extends BasePopup {
  /**
   * A row's position is its index here, and that index is what onStoreClassSelected receives.
   */
  public static String[] storeClasses = {"全部", "普通店", "达人店", "明星店"};

  private OnStoreClassSelectListener listener;
  /**
   * -1 means no row is highlighted; the initializer runs after super(context), so the
   * constructor's value replaces it.
   */
  private int selectedIndex = -1;

  /**
   * Views of the highlighted row, null until one is highlighted and always set together.
   */
  private TextView selectedNameView;
  private LinearLayout selectedLayout;
  private ImageView selectedCheckSign;

  public StoreClassPopup(Context context,int selectedIndex) {
    // Attaches the adapter before selectedIndex is stored; rows bind later and read the field
    // then.
    super(context);
    this.selectedIndex = selectedIndex;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.store_class_selected;
  }

  @Override
  public final void onViewCreated(View contentView) {
    RecyclerView recyclerView = contentView.findViewById(R.id.rcy_store_class);

    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(new StoreClassAdapter());
  }

  @Override
  public final void setData(Object data) {

  }

  public final void setOnStoreClassSelectListener(OnStoreClassSelectListener l) {
    listener = l;
  }

  final class StoreClassAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public final int getItemCount() {
      return storeClasses.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      StoreClassViewHolder classHolder = (StoreClassViewHolder)holder;

      classHolder.nameView.setText(storeClasses[position]);
      // One listener serves every row, so each name view carries its position, container and check
      // sign in keyed tags for onClick.
      classHolder.nameView.setOnClickListener(this);
      classHolder.nameView.setTag(R.id.tag_first, position);
      classHolder.nameView.setTag(R.id.tag_second, classHolder.containerLayout);
      classHolder.nameView.setTag(R.id.tag_third,classHolder.checkSign);

      // With selectedIndex 2, only the row at position 2 is highlighted as it binds.
      if(selectedIndex != -1 && selectedIndex == position){
          // Only nameView is tested; the other two fields are always assigned with it.
          if (selectedNameView != null){
            selectedNameView.setTextColor(context.getResources().getColor(R.color.color000000));
            selectedLayout.setBackgroundColor(Color.WHITE);
            selectedCheckSign.setVisibility(View.GONE);

          }
          classHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorff593e));
          classHolder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.colorfff8f7));
          classHolder.checkSign.setVisibility(View.VISIBLE);

          selectedCheckSign = classHolder.checkSign;
          selectedNameView = classHolder.nameView;
          selectedLayout = classHolder.containerLayout;
      }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new StoreClassViewHolder(LayoutInflater.from(context).inflate(R.layout.textview_layout, parent, false));
    }

    @Override
    public final void onClick(View view) {
      // Dismisses first, so the listener runs with the popup already closed.
      dismiss();
      // Unboxes the Integer stored under tag_first in onBindViewHolder.
      int index = (int)view.getTag(R.id.tag_first);
      LinearLayout containerLayout = (LinearLayout)view.getTag(R.id.tag_second);
      ImageView checkSign = (ImageView) view.getTag(R.id.tag_third);

      if (selectedNameView != null) {
        selectedNameView.setTextColor(context.getResources().getColor(R.color.color000000));
        selectedLayout.setBackgroundColor(Color.WHITE);
        selectedCheckSign.setVisibility(View.GONE);

      }
      ((TextView)view).setTextColor(context.getResources().getColor(R.color.colorff593e));
      containerLayout.setBackgroundColor(context.getResources().getColor(R.color.colorfff8f7));
      checkSign.setVisibility(View.VISIBLE);

      selectedCheckSign = checkSign;
      selectedNameView = (TextView)view;
      selectedLayout = containerLayout;

      // The listener is optional; without one a tap only closes the popup and moves the highlight.
      if (listener != null) {
        listener.onStoreClassSelected(index);
      }
    }

    final class StoreClassViewHolder extends RecyclerView.ViewHolder {
      TextView nameView;
      LinearLayout containerLayout;
      ImageView checkSign;
      public StoreClassViewHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.store_class_name);
        containerLayout = itemView.findViewById(R.id.ll_all);
        checkSign = itemView.findViewById(R.id.check_sign);
      }
    }
  }

  public interface OnStoreClassSelectListener {
    void onStoreClassSelected(int index);
  }
}
