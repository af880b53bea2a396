/*
 * Holds the lifecycle shared by every screen. Subclasses supply the layout id and the two hooks,
 * and get a CompositeSubscription whose calls are cancelled when the screen is destroyed. onCreate
 * also registers the activity with AppManager, and onDestroy removes it from AppManager and from
 * StarsApplication's list. On layouts without the container the load-state methods do nothing, so
 * subclasses may call them freely.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.customerview.Callback;
import com.pribero.personal.starfinder.customerview.LoadState;
import com.pribero.personal.starfinder.customerview.LoadStateView;
import com.pribero.personal.starfinder.util.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: initizle, layout, binding, then initView and requestData. A layout with an
 * activity_container FrameLayout gets the loading / empty overlay; tapping the empty state calls
 * onRefresh.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses add every Rx call here. onDestroy unsubscribes it first, so no result callback
     * reaches the views of a destroyed screen, and anything added after that is unsubscribed at
     * once.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();
    private Unbinder unbinder;
    /**
     * Stays null when the layout has no activity_container, which is why each state method checks
     * it.
     */
    private LoadStateView loadStateView;

    public abstract int generateContentLayoutId();

    public abstract void initView();

    public abstract void requestData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so it runs while there are no views to find.
        initizle();
        setContentView(generateContentLayoutId());
        // Binding has to follow setContentView so that ButterKnife finds the views; unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        AppManager.addActivity(this);
        FrameLayout container = findViewById(R.id.activity_container);
        if (container != null) {
            loadStateView = new LoadStateView(container, new Callback() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
        // initView runs before requestData, so the views are found and the listeners set before
        // any load starts.
        initView();
        requestData();
    }

    /** Runs before the layout is set (window flags and the like). */
    public void initizle() {
    }

    /** Retry hook of the empty view. */
    public void onRefresh() {
    }

    /** Receives the intent this running screen is started with again. */
    public void handleIntent(Intent intent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the screen
        // was first started with.
        setIntent(intent);
        handleIntent(intent);
    }

    public void startLoading() {
        if (loadStateView != null) loadStateView.setState(LoadState.STATE_LOADING);
    }

    public void stopLoading() {
        if (loadStateView != null) loadStateView.setState(LoadState.STATE_DISMISS);
    }

    public void showEmpty() {
        if (loadStateView != null) loadStateView.setState(LoadState.STATE_EMPTY);
    }

    @Override
    public void onDestroy() {
        // Unsubscribed before super.onDestroy, so pending calls stop before the rest of the
        // teardown.
        compositeSubscription.unsubscribe();
        super.onDestroy();
        AppManager.removeActivity(this);
        StarsApplication.getInstance().removeActivity(this);
        unbinder.unbind();
    }
}
