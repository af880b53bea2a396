/*
 * Loading is gated on three things: the view exists (prepared), the fragment is visible to the
 * user, and hasLoadedData is false. Both onViewCreated and setUserVisibleHint run this check, so
 * whichever comes last triggers loadData. onDestroyView clears subscriptions and resets the flags,
 * so a recreated view loads again once visible.
 */
package com.pribero.personal.starfinder.customerview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pribero.personal.starfinder.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the tab and page fragments: layout from getLayoutId, ButterKnife binding, onPrepare once
 * the views are bound, and loadData once the fragment is visible and has not loaded yet. A
 * content_container FrameLayout gets the loading / empty overlay.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and nulled in onDetach; the cast requires the host to be an Activity.
     */
    protected Activity activity;
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Subclasses set this after a load; the base only ever resets it to false.
     */
    protected boolean hasLoadedData;
    private boolean prepared;
    private Unbinder unbinder;
    private LoadStateView loadStateView;

    protected abstract int getLayoutId();

    protected abstract void loadData();

    public abstract void onPrepare();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        FrameLayout content = view.findViewById(R.id.content_container);
        if (content != null) {
            // Only layouts with a content_container get the overlay; elsewhere the show and
            // dismiss methods do nothing. Its retry calls loadData directly, skipping lazyLoad's
            // checks.
            loadStateView = new LoadStateView(content, new Callback() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPrepare runs before prepared is set, so lazyLoad cannot call loadData ahead of it.
        onPrepare();
        prepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can arrive before the view exists; prepared is then false and the load waits for
        // onViewCreated.
        lazyLoad();
    }

    private void lazyLoad() {
        if (prepared && getUserVisibleHint() && !hasLoadedData) loadData();
    }

    public void showLoading() {
        if (loadStateView != null) loadStateView.setState(LoadState.STATE_LOADING);
    }

    public void dismissLoading() {
        if (loadStateView != null) loadStateView.setState(LoadState.STATE_DISMISS);
    }

    public void showEmpty() {
        if (loadStateView != null) loadStateView.setState(LoadState.STATE_EMPTY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes every current subscription but leaves the composite usable for the
        // next view.
        subscriptions.clear();
        prepared = false;
        hasLoadedData = false;
        loadStateView = null;
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
