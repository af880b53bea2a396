/*
 * Screen that only gives BaseActivity activity_navigation as its layout; its view, refresh and
 * data hooks do nothing.
 */
package com.pribero.personal.starfinder.view.homeview;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.view.BaseActivity;

public class NavigationActivity extends BaseActivity{

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void requestData() {

    }
}
