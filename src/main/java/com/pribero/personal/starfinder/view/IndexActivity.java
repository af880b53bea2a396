/*
 * Hosts HomeFragment in index_container and passes tab switches to it from intents delivered
 * again. initView reuses the fragment the manager already holds, as after recreation, and adds a
 * new one only when none is found.
 */
package com.pribero.personal.starfinder.view;

import android.content.Intent;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.view.homeview.HomeFragment;

/**
 * Main screen and root of the app: shows HomeFragment with the tab bar. Started again (it is
 * singleTask) with the int extra "TO_WHICH_PAGE", it switches to that tab. Permission results
 * reach the tab fragments through FragmentActivity.
 */
public class IndexActivity extends BaseActivity {

    private HomeFragment homeFragment;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.index_container);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.index_container, homeFragment).commit();
        }
    }

    @Override
    public void requestData() {
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only onNewIntent calls handleIntent, so a TO_WHICH_PAGE extra on the first launch is not
        // applied here; -1 means no extra.
        int page = intent.getIntExtra("TO_WHICH_PAGE", -1);
        // The indicator check skips the switch until the fragment has built its tab bar.
        if (page >= 0 && homeFragment.indicator != null) {
            homeFragment.indicator.setIndicator(page);
            homeFragment.onIndicate(page);
        }
    }
}
