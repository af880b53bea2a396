/*
 * Every order page shares fragment_order_manager and leaves the loading to its subclass.
 */
package com.pribero.personal.starfinder.customerview;

import com.pribero.personal.starfinder.R;

/**
 * Base of an order-list page: brings its own layout (store strip, order list with load-more, pay
 * button, empty page). loadData is public so the host activity can reload a page.
 */
public abstract class BaseOrderFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_manager;
    }

    /**
     * Redeclared public and still abstract, widening the inherited protected access.
     */
    @Override
    public abstract void loadData();
}
