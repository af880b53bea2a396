/*
 * Holds a spinner and an empty-state text at its centre and adds itself to the given container at
 * full size, starting dismissed. setState picks which child shows, whether the overlay is visible
 * and its background.
 */
package com.pribero.personal.starfinder.customerview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;

/**
 * Loading / empty overlay laid over a screen's content container. A tap on the empty state runs
 * the retry callback.
 */
public final class LoadStateView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView emptyText;

    public LoadStateView(ViewGroup container, final Callback retry) {
        super(container.getContext());
        progress = new ProgressBar(getContext());
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = new TextView(getContext());
        emptyText.setText(R.string.load_empty);
        emptyText.setTextColor(getResources().getColor(R.color.color_333333));
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retry != null) retry.run();
            }
        });
        setState(LoadState.STATE_DISMISS);
        container.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setState(int state) {
        setVisibility(state == LoadState.STATE_DISMISS ? GONE : VISIBLE);
        // Clickable while shown, so taps on the overlay, the loading one included, do not reach
        // the content beneath.
        setClickable(state != LoadState.STATE_DISMISS);
        progress.setVisibility(state == LoadState.STATE_LOADING ? VISIBLE : GONE);
        // Any state other than loading and dismiss shows the empty text.
        emptyText.setVisibility(state == LoadState.STATE_LOADING ? GONE : VISIBLE);
        // Loading keeps the content visible through a transparent background; the empty state
        // covers it in white.
        setBackgroundColor(state == LoadState.STATE_LOADING ? Color.TRANSPARENT : Color.WHITE);
        // Moves the overlay above children added to the container after it.
        if (state != LoadState.STATE_DISMISS) bringToFront();
    }
}
