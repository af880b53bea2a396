/*
 * An auto-scrolling banner pager: the constructors read XML attributes and build a ViewPager plus
 * a dot indicator strip, then setLoopData installs a LoopPagerAdapter and starts a Handler that
 * advances one page per interval. Pages live in a large virtual range, and the pager starts near
 * its middle at a page whose index modulo the item count is 0, so position modulo count gives the
 * item. Touching the pager stops the timer and lifting restarts it, as do attaching to and
 * detaching from the window. The selected dot sits in a row laid over the normal dots and slides
 * by translation as PageChangeListener reports scroll progress.
 */
package com.jalredor.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalredor.viewpager.adapter.LoopPagerAdapter;
import com.jalredor.viewpager.model.BannerInfo;
import com.jalredor.viewpager.model.IndicatorGravity;
import com.jalredor.viewpager.model.IndicatorLocation;
import com.jalredor.viewpager.model.LoopStyle;
import com.jalredor.viewpager.scroller.DurationScroller;
import com.jalredor.viewpager.item.ItemClickListener;
import com.jalredor.viewpager.item.OnLoadItemViewListener;
import com.jalredor.viewpager.transformer.DepthPageTransformer;
import com.jalredor.viewpager.transformer.ScalePageTransformer;
import com.jalredor.viewpager.transformer.ZoomOutPageTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LoopViewPagerContainer extends RelativeLayout {
  ViewPager viewPager;
  private LoopPagerAdapter loopAdapter;
  private LinearLayout normalIndicatorLayout;
  private LinearLayout selectedIndicatorLayout;
  private FrameLayout indicatorContainer;
  private TextView selectedIndicator;
  /**
   * One dot per banner item, rebuilt by updateIndicators each time setLoopData runs with
   * indicators visible.
   */
  private TextView[] normalIndicators;
  private int viewPagerMargin = 0;
  private int viewPagerMarginLeft = 0;
  private int viewPagerMarginRight = 0;
  private boolean indicatorVisible = false;
  /**
   * Field initializers run after the superclass constructor, so getContext() is already available;
   * dots are this many pixels square and are spaced by the same amount.
   */
  private int indicatorSize = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.dip2px(getContext(), 6.0F);
  private boolean loopEnabled = true;
  private int indicatorBackground = R.drawable.bg_item_banner;
  private ItemClickListener bannerItemClickListener = null;
  private OnLoadItemViewListener loadItemViewListener = null;
  private ArrayList<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();
  /**
   * Milliseconds between automatic page advances; getLoopIntervalTime raises anything below 1500
   * to 1500.
   */
  private int loopIntervalTime = 2000;
  /**
   * Milliseconds for one page-scroll animation, capped at the interval during setup.
   */
  private int loopDuration = 500;
  /**
   * -1 installs no page transformer; 1, 2 and 3 pick the depth, zoom-out and scale transformers.
   */
  private int loopStyle = -1;
  private IndicatorLocation indicatorLocation = IndicatorLocation.RIGHT;
  private IndicatorGravity indicatorGravity = IndicatorGravity.BOTTOM;
  /**
   * Pixel distance from the first dot to the last, the full travel of the selected dot.
   */
  private int indicatorMoveDistance;

  public LoopViewPagerContainer(Context context) {
    super(context);
    initAttributes(context, null);
  }

  public LoopViewPagerContainer(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initAttributes(context, attributeSet);
  }

  private void initAttributes(Context context, AttributeSet attributeSet) {
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LoopViewPager);
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_indicator_visibility)) {
      indicatorVisible = obtainStyledAttributes.getBoolean(R.styleable.LoopViewPager_loop_indicator_visibility, indicatorVisible);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_enable)) {
      loopEnabled = obtainStyledAttributes.getBoolean(R.styleable.LoopViewPager_loop_enable, loopEnabled);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_interval_time)) {
      loopIntervalTime = obtainStyledAttributes.getInteger(R.styleable.LoopViewPager_loop_interval_time, loopIntervalTime);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_duration)) {
      loopDuration = obtainStyledAttributes.getInteger(R.styleable.LoopViewPager_loop_duration, loopDuration);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_indicator_location)) {
      // Location codes are 1 centre, 2 left and 3 right; any other value keeps the current default
      // of RIGHT.
      int location = obtainStyledAttributes.getInteger(R.styleable.LoopViewPager_loop_indicator_location, 1);
      if (location == 1) {
        indicatorLocation = IndicatorLocation.CENTER;
      } else if (location == 2) {
        indicatorLocation = IndicatorLocation.LEFT;
      } else if (location == 3) {
        indicatorLocation = IndicatorLocation.RIGHT;
      }
    }

    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_indicator_gravity)) {
      // Gravity code 1 is bottom and 2 is top; any other value keeps BOTTOM.
      int gravity = obtainStyledAttributes.getInteger(R.styleable.LoopViewPager_loop_indicator_gravity, 1);
      if (gravity == 1) {
        indicatorGravity = IndicatorGravity.BOTTOM;
      } else if (gravity == 2) {
        indicatorGravity = IndicatorGravity.TOP;
      }
    }

    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_style)) {
      loopStyle = obtainStyledAttributes.getInteger(R.styleable.LoopViewPager_loop_style, 1);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_vp_margin)) {
      // getDimension returns pixels, truncated here to int.
      viewPagerMargin = (int) obtainStyledAttributes.getDimension(R.styleable.LoopViewPager_loop_vp_margin, (float) viewPagerMargin);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_vp_margin_left)) {
      viewPagerMarginLeft = (int) obtainStyledAttributes.getDimension(R.styleable.LoopViewPager_loop_vp_margin_left, (float) viewPagerMarginLeft);
    }
    if (obtainStyledAttributes.hasValue(R.styleable.LoopViewPager_loop_vp_margin_right)) {
      viewPagerMarginRight = (int) obtainStyledAttributes.getDimension(R.styleable.LoopViewPager_loop_vp_margin_right, (float) viewPagerMarginRight);
    }
    obtainStyledAttributes.recycle();
    ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    viewPager = new ViewPager(getContext());
    // A positive page margin turns off clipping on the container and the pager and keeps up to 3
    // pages alive on each side, so neighbouring pages can draw outside the pager's bounds.
    if (viewPagerMargin > 0) {
      setClipChildren(false);
      viewPager.setClipChildren(false);
      viewPager.setOffscreenPageLimit(3);
      viewPager.setPageMargin(viewPagerMargin);
    }
    // Both sides match the parent; the left and right margins inset the pager within the
    // container.
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    if (viewPagerMarginLeft > 0 || viewPagerMarginRight > 0) {
      layoutParams.leftMargin = viewPagerMarginLeft;
      layoutParams.rightMargin = viewPagerMarginRight;
    }
    addView(viewPager, layoutParams);
    // Forward touches on the container to the pager and keep the parent from stealing horizontal drags
    setOnTouchListener(new OnTouchListener() {
      @Override
      public final boolean onTouch(View loopViewPagerLayout, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
          case MotionEvent.ACTION_MOVE:
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            getParent().requestDisallowInterceptTouchEvent(false);
            break;
          default:
            break;
        }
        // The pager's own return value decides whether the container consumes the event.
        return viewPager.onTouchEvent(motionEvent);
      }
    });
    float density = getResources().getDisplayMetrics().density;
    indicatorContainer = new FrameLayout(getContext());
    indicatorContainer.setBackgroundResource(indicatorBackground);
    // The indicator strip is full width and 42dp high, aligned to the parent's bottom or top.
    LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.header.flyrefresh.CommonUtils.dip2px(getContext(), 42.0F));
    switch (indicatorGravity) {
      case BOTTOM:
        layoutParams2.addRule(ALIGN_PARENT_BOTTOM);
        break;
      case TOP:
        layoutParams2.addRule(ALIGN_PARENT_TOP);
        break;
      default:
        break;
    }
    switch (indicatorLocation) {
      case CENTER:
        layoutParams2.addRule(CENTER_HORIZONTAL);
        break;
      case LEFT:
        layoutParams2.addRule(ALIGN_PARENT_LEFT);
        break;
      case RIGHT:
        layoutParams2.addRule(ALIGN_PARENT_RIGHT);
        break;
    }
    addView(indicatorContainer, layoutParams2);
    normalIndicatorLayout = new LinearLayout(getContext());
    // Both dot rows share full width, centre gravity and a 26dp top margin so the selected row
    // lies exactly over the normal row.
    android.widget.FrameLayout.LayoutParams layoutParams3 = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    normalIndicatorLayout.setGravity(Gravity.CENTER);
    layoutParams3.topMargin = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.dip2px(getContext(), 26.0F);
    normalIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
    indicatorContainer.addView(normalIndicatorLayout, layoutParams3);
    selectedIndicatorLayout = new LinearLayout(getContext());
    android.widget.FrameLayout.LayoutParams layoutParams4 = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    selectedIndicatorLayout.setGravity(Gravity.CENTER);
    layoutParams4.topMargin = com.scwang.smartrefresh.header.flyrefresh.CommonUtils.dip2px(getContext(), 26.0F);
    selectedIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
    indicatorContainer.addView(selectedIndicatorLayout, layoutParams4);
    // Caps the animation at the interval, e.g. duration 3000 with interval 2000 becomes 2000, so a
    // scroll can finish before the next tick; it compares the raw field, before the 1500 floor
    // applies.
    if (loopDuration > loopIntervalTime) {
      loopDuration = loopIntervalTime;
    }
    // Must follow the cap above, because the scroller receives loopDuration when it is built.
    setViewPagerScroller(getContext());
    // The boolean true makes the pager draw pages in reverse order, as these transformers expect.
    if (loopStyle == 1) {
      viewPager.setPageTransformer(true, new DepthPageTransformer());
    } else if (loopStyle == 2) {
      viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    } else if (loopStyle == 3) {
      viewPager.setPageTransformer(true, new ScalePageTransformer());
    }
    // Pause auto-scrolling while the user touches the pager
    viewPager.setOnTouchListener(new OnTouchListener() {
      @Override
      public final boolean onTouch(View loopViewPagerLayout, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
          // Returning false below lets the pager still handle the event; touching stops the timer
          // and lifting or a cancelled gesture restarts it.
          case MotionEvent.ACTION_DOWN:
            stopLoop();
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            startLoop();
            break;
          case MotionEvent.ACTION_MOVE:
            stopLoop();
            break;
          default:
            break;
        }
        return false;
      }
    });
  }

  /**
   * Rebuilds one normal dot per item, each indicatorSize square with a gap of the same size after
   * every dot but the last, then rebuilds the selected row and recomputes the travel distance.
   */
  private void updateIndicators() {
    if (normalIndicatorLayout.getChildCount() > 0) {
      normalIndicatorLayout.removeAllViews();
      removeView(selectedIndicator);
    }
    normalIndicators = new TextView[bannerInfos.size()];
    for (int position = 0; position < normalIndicators.length; position++) {
      normalIndicators[position] = new TextView(getContext());
      normalIndicators[position].setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
      if (position != normalIndicators.length - 1) {
        layoutParams.setMargins(0, 0, indicatorSize, 0);
      } else {
        layoutParams.setMargins(0, 0, 0, 0);
      }
      normalIndicators[position].setLayoutParams(layoutParams);
      normalIndicators[position].setBackgroundResource(R.drawable.indicator_normal_background);
      normalIndicatorLayout.addView(normalIndicators[position]);
    }
    updateSelectedIndicator();
    // The dot pitch is size plus gap, so first-to-last distance is 2 × size × (n − 1); e.g. 18px
    // dots and 4 items give 108px.
    indicatorMoveDistance = (indicatorSize * 2) * (normalIndicators.length - 1);
  }

  /**
   * Puts the visible selected dot first, followed by n − 1 blank spacers each with a trailing gap,
   * so both rows are (2n − 1) × size wide; e.g. 3 items at 18px give 90px each, and centred, the
   * selected dot starts over the first normal dot.
   */
  private void updateSelectedIndicator() {
    selectedIndicatorLayout.removeAllViews();
    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(indicatorSize, indicatorSize);
    selectedIndicator = new TextView(getContext());
    selectedIndicator.setGravity(Gravity.CENTER);
    selectedIndicator.setBackgroundResource(R.drawable.indicator_selected_background);
    selectedIndicatorLayout.addView(selectedIndicator, layoutParams);
    for (int position = 0; position < bannerInfos.size() - 1; position++) {
      LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
      if (position != bannerInfos.size() - 1) {
        layoutParams2.setMargins(0, 0, indicatorSize, 0);
      } else {
        layoutParams2.setMargins(0, 0, 0, 0);
      }
      TextView textView = new TextView(getContext());
      textView.setGravity(Gravity.CENTER);
      selectedIndicatorLayout.addView(textView, layoutParams2);
    }
  }

  // Replaces the pager's private scroller so page switches use the configured duration
  private void setViewPagerScroller(Context context) {
    try {
      // Reflection on the pager's private mScroller field; if the field is missing or cannot be
      // set, the exception is printed and the pager keeps its default scroller.
      Field declaredField = ViewPager.class.getDeclaredField("mScroller");
      declaredField.setAccessible(true);
      DurationScroller durationScroller = new DurationScroller(context, new AccelerateInterpolator());
      durationScroller.setDuration(loopDuration);
      declaredField.set(viewPager, durationScroller);
      // This resets only this Field object's accessibility; the injected scroller stays in place.
      declaredField.setAccessible(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clears every pending message first, so repeated calls from attaching, touch release and
   * setLoopData never stack timers; the first advance comes one clamped interval later, and
   * nothing happens while looping is disabled.
   */
  public final void startLoop() {
    if (loopEnabled) {
      loopHandler.removeCallbacksAndMessages(null);
      loopHandler.sendEmptyMessageDelayed(5, getLoopIntervalTime());
    }
  }

  public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
    viewPager.addOnPageChangeListener(onPageChangeListener);
  }

  public final void stopLoop() {
    // Clears all pending messages whether or not looping is enabled.
    loopHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Clamps and stores, e.g. an interval set to 800 becomes 1500 on first read and stays 1500
   * afterwards.
   */
  public int getLoopIntervalTime() {
    if (loopIntervalTime < 1500) {
      loopIntervalTime = 1500;
    }
    return loopIntervalTime;
  }

  public ViewPager getLoopViewPager() {
    return viewPager;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startLoop();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the timer so no further advances are posted for a detached view.
    stopLoop();
  }

  /**
   * The strip's layout rules are set only during construction, so a location stored here does not
   * move an already built strip.
   */
  public void setIndicatorLocation(IndicatorLocation indicatorLocation) {
    this.indicatorLocation = indicatorLocation;
  }

  /**
   * Null or empty data throws NullPointerException. The click and load listeners must be set
   * before this call, because they are handed to the adapter here. Each call registers one more
   * PageChangeListener, and earlier ones stay registered.
   */
  public void setLoopData(ArrayList<BannerInfo> arrayList) {
    if (arrayList == null || arrayList.size() <= 0) {
      throw new NullPointerException("LoopViewPagerLayout bannerInfos is null or bannerInfos.size() isEmpty");
    }
    bannerInfos.clear();
    bannerInfos.addAll(arrayList);
    if (indicatorVisible) {
      indicatorContainer.setVisibility(VISIBLE);
      updateIndicators();
    } else {
      indicatorContainer.setVisibility(GONE);
    }
    // The adapter gets the caller's list, while the indicators count the private copy in
    // bannerInfos.
    loopAdapter = new LoopPagerAdapter(getContext(), arrayList, bannerItemClickListener, loadItemViewListener);
    viewPager.setAdapter(loopAdapter);
    viewPager.addOnPageChangeListener(new PageChangeListener());
    // Start in the middle of the virtual page range, aligned to the first item
    int startItem = 16383 - 16383 % arrayList.size();
    viewPager.setCurrentItem(startItem);
    startLoop();
  }

  public void setLoopDuration(int duration) {
    // Only read when construction builds the scroller, so a later value does not reach the
    // existing scroller.
    loopDuration = duration;
  }

  public void setLoopIntervalTime(int intervalTime) {
    // Read on every tick through getLoopIntervalTime, so a new value applies from the next message
    // scheduled; values under 1500 are clamped there.
    loopIntervalTime = intervalTime;
  }

  public void setLoopStyle(LoopStyle loopStyle) {
    // The page transformer is chosen only during construction, so a style stored here does not
    // change the current pager.
    this.loopStyle = loopStyle.getValue();
  }

  public void setLoopVpMarginLeft(int marginLeft) {
    // Left and right margins are applied only when construction lays out the pager.
    viewPagerMarginLeft = marginLeft;
  }

  public void setLoopVpMarginRight(int marginRight) {
    viewPagerMarginRight = marginRight;
  }

  public void setOnBannerItemClickListener(ItemClickListener itemClickListener) {
    // Read by setLoopData when it creates the adapter.
    bannerItemClickListener = itemClickListener;
  }

  public void setOnLoadItemViewListener(OnLoadItemViewListener onLoadItemViewListener) {
    loadItemViewListener = onLoadItemViewListener;
  }

  /**
   * Moves the selected dot in step with scrolling; the other callbacks do nothing.
   */
  final class PageChangeListener implements ViewPager.OnPageChangeListener {

 PageChangeListener() {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // More than one item keeps the divisor n − 1 above zero, and visible indicators guarantee
      // that updateIndicators has already created selectedIndicator.
      if (loopAdapter.getCount() > 0 && indicatorVisible && bannerInfos.size() > 1) {
        // Progress runs from 0 at the first item to 1 at the last: with 4 items, position 16382
        // (item 2) at offset 0.5 gives (2 + 0.5) / 3 ≈ 0.83. Scrolling from the last item back to
        // the first yields values above 1, which are clamped, so the dot waits at the end and then
        // jumps back to the start.
        float progress = (((float) (position % bannerInfos.size())) + positionOffset) / ((float) (bannerInfos.size() - 1));
        if (progress >= 1.0f) {
          progress = 1.0f;
        }
        ViewCompat.setTranslationX(selectedIndicator, ((float) indicatorMoveDistance) * progress);
      }
    }

    @Override
    public final void onPageSelected(int position) {
    }
  }
  // Advances to the next page after each interval while looping
  private Handler loopHandler = new Handler() {
    @Override
    public final void dispatchMessage(Message message) {
      super.dispatchMessage(message);
      // Only message 5 advances, and only below page 32766, so the pager stays inside its virtual
      // range.
      if (message.what == 5 && viewPager.getCurrentItem() < 32766) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        // Each tick schedules the next, so the chain runs until stopLoop or startLoop clears it.
        sendEmptyMessageDelayed(5, getLoopIntervalTime());
      }
    }
  };


  /**
   * Runs the same attribute setup as the other constructors, with the given default style
   * attribute passed to the superclass.
   */
  public LoopViewPagerContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    initAttributes(context, attributeSet);
  }
}
