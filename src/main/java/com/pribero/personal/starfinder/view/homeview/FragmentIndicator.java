/*
 * Builds a horizontal bottom tab bar from three parallel resource arrays (titles, normal icons and
 * focused icons) and two text colours read from the view's styled attributes, with one equally
 * wide clickable item per title. The constructor checks that the arrays have equal length and that
 * both colours are set, then builds the items. A tap goes through onClick, which calls
 * setIndicator to put the old item back to its normal icon and colour, light the new one, and then
 * tell the OnIndicateListener. The selected index is a static field, so every instance of the
 * class shares it.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;

import java.lang.ref.WeakReference;

public class FragmentIndicator extends LinearLayout implements View.OnClickListener{

    /**
     * Receives the tapped position; while it is null, onClick ignores every tap.
     */
    private OnIndicateListener listener;

    private int normalIconResIds = R.array.fragment_indicator_icon_resource_ids_normal;// 正常时底部图标
    private int focusedIconResIds = R.array.fragment_indicator_icon_resource_ids_focused;// 选中时底部图标
    private int titlesResIds = R.array.fragment_indicator_titles_resource_ids;// 底部标题文字
    private int iconViewId = R.id.iv_indicator_post;
    private int titleViewId = R.id.tv_indicator_name;

    private CharSequence[] titles;
    private int[] normalIcons;
    private int[] focusedIcons;
    private int normalColor;// 未选中时底部文字颜色
    private int focusedColor;// 选中时底部文字颜色

    /**
     * One wrapper view per title, indexed like titles and the icon arrays; each carries its own
     * index as its tag.
     */
    private View[] childViews;

    public FragmentIndicator(Context context) {
        this(context,null);
    }

    public FragmentIndicator(Context context , AttributeSet attrs) {
        super(context, attrs);
        selectedIndex = 0;// 默认首页选中
        setOrientation(LinearLayout.HORIZONTAL);// Indicator水平展示

        // 获取默认未选中颜色 和 选中颜色
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FragmentIndicator);

        titles = getResources().getStringArray(titlesResIds);// fragment包含的Title数组
        normalIcons = loadResourceIds(normalIconResIds);// fragment包含的图标数组(未选中)
        focusedIcons = loadResourceIds(focusedIconResIds);// fragment包含的图标数组(选中)

        // Indexes 0 and 1 are the first two attributes of the FragmentIndicator styleable; the
        // white default never survives, because the check below throws when either attribute is
        // absent.
        normalColor = typedArray.getColor(0,Color.WHITE);
        focusedColor = typedArray.getColor(1,Color.WHITE);

        if(!typedArray.hasValue(0) || !typedArray.hasValue(1)){
            throw new IllegalArgumentException("FragmentIndicator Init Error - TextView color is null");
        }

        // All three arrays must match in length, because initChildViews and the status setters
        // index them with the same position; for example, 3 titles with 4 icons throws here.
        if(titles.length != normalIcons.length || normalIcons.length != focusedIcons.length){
            throw new IllegalArgumentException("FragmentIndicator Init Error - Titles's length is not equals Icon's length!");
        }

        typedArray.recycle();

        initChildViews();// 初始化FragmentIndicator和子items

        // Only the first indicator constructed is kept in the static field, weakly, so that its
        // activity can still be freed. Later ones leave it unchanged.
        if(instance == null){
            instance = new WeakReference<>(this);
        }
    }

    /**
     * Creates one item per title, styled unfocused and tagged with its index for onClick, then
     * adds them all in order so item i sits at slot i across the bar. No item is highlighted here;
     * the first highlight comes from a setIndicator call.
     */
    private void initChildViews() {
        childViews = new View[titles.length];

        for(int i = 0; i < childViews.length; i++){
            View childView = initChildView(normalIcons[i],titles[i].toString());// 每个child未选中时的样式
            childViews[i] = childView;
            childViews[i].setBackgroundColor(Color.alpha(0));// 默认透明
            childViews[i].setTag(i);// 给自定义的childView 设置一个tag，用于OnClick事件
            childViews[i].setOnClickListener(this);
        }

        for(int i = 0; i < childViews.length; i++){
            addView(childViews[i]);// 添加至整体的FragmentIndicator中去
        }
    }

    /**
     * Wraps the inflated item layout in a LinearLayout with width 0 and weight 1, so every item
     * takes an equal share of the bar's width and its full height. The inflated item is given
     * MATCH_PARENT params because it is inflated without a parent. The wrapper is the view that
     * receives the tag and click listener.
     */
    private View initChildView(int iconResId, String title) {
        LayoutParams layoutParams = new LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(layoutParams);

        LinearLayout child = (LinearLayout) View.inflate(getContext(), R.layout.fragment_indicator_item, null);
        child.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView iconView = child.findViewById(iconViewId);
        iconView.setImageResource(iconResId);
        TextView titleView = child.findViewById(titleViewId);
        titleView.setText(title);
        titleView.setTextColor(normalColor);

        view.addView(child);// 将child 放置到LinearLayout中 用于OnClick事件
        return view;
    }

    /**
     * Turns an array resource of references into plain ids; an entry that is not a resource
     * reference becomes -1.
     */
    private int[] loadResourceIds(int resourceId){
        TypedArray typedArray = getResources().obtainTypedArray(resourceId);
        int[] resourceIds = new int[typedArray.length()];

        for(int i = 0; i < resourceIds.length; i++){
            resourceIds[i] = typedArray.getResourceId(i,-1);
        }
        typedArray.recycle();
        return resourceIds;
    }

    /**
     * Gives the item at index the focused text colour and the focused icon.
     */
    private void setChildStatusFocused(int index){
        TextView titleView = childViews[index].findViewById(titleViewId);// 字体改为选中颜色
        titleView.setTextColor(focusedColor);
        ImageView iconView = childViews[index].findViewById(iconViewId);// icon点亮
        iconView.setImageResource(focusedIcons[index]);
    }

    /**
     * Restores the normal text colour on the currently selected item and sets the normal icon at
     * index. Because it reads selectedIndex for the views, callers pass selectedIndex as index and
     * must call it before selectedIndex changes.
     */
    private void setChildStatusNormal(int index){
        TextView titleView = childViews[selectedIndex].findViewById(titleViewId);// 字体恢复未选中颜色
        titleView.setTextColor(normalColor);
        ImageView iconView = childViews[selectedIndex].findViewById(iconViewId);// icon恢复未选中
        iconView.setImageResource(normalIcons[index]);
    }

    /**
     * Static, so all indicators share it; it starts at 0 and every constructor sets it back to 0.
     */
    private static int selectedIndex = 0;

    @Override
    public void onClick(View v) {
        if(listener != null){
            // The tag set in initChildViews holds the item's index.
            int position = (int)v.getTag();// 每个item预留的唯一标志
            // Tapping the item that is already selected does nothing, and indexes above 4 fall
            // through to default and are ignored.
            switch (position){// 相应点击，点亮该item 并隐藏之前点亮的item
                case 0 :
                    if(selectedIndex != 0) {// 如果选中的不是本item 则点亮，否则略
                        Log.e("tag", "onClick: " + position);
                        setIndicator(0);
                        listener.onIndicate(0);
                    }
                    break;
                case 1 :
                    if(selectedIndex != 1) {
                        Log.e("tag", "onClick: " + position);
                        setIndicator(1);
                        listener.onIndicate(1);
                    }
                    break;
                case 2 :
                    if(selectedIndex != 2) {
                        Log.e("tag", "onClick: " + position);
                        setIndicator(2);
                        listener.onIndicate(2);
                    }
                    break;
                case 3 :
                    if(selectedIndex != 3) {
                        setIndicator(3);
                        listener.onIndicate(3);
                    }
                    break;
                case 4 :
                    if(selectedIndex != 4) {
                        setIndicator(4);
                        listener.onIndicate(4);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves the highlight from selectedIndex to position without notifying the listener. The order
     * matters: setChildStatusNormal reads selectedIndex, so it runs before the assignment. For
     * example, with 1 selected, setIndicator(2) restores item 1, lights item 2 and stores 2. A
     * position outside 0 to titles.length - 1 throws ArrayIndexOutOfBoundsException.
     */
    public void setIndicator(int position) {
        // 0-4 处于点击时获取position
        childViews[selectedIndex].setBackgroundColor(Color.alpha(0));
        setChildStatusNormal(selectedIndex);
        setChildStatusFocused(position);

        selectedIndex = position;
    }

    private static WeakReference<FragmentIndicator> instance;

    /**
     * Callback for a tap that changes the selection; position is the index of the newly selected
     * item.
     */
    public interface OnIndicateListener {
        void onIndicate(int position);
    }

    public void setOnIndicateListener(OnIndicateListener listener) {
        this.listener = listener;
    }

}
