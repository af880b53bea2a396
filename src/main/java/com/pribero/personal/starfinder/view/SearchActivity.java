/*
 * Runs a search screen that swaps a start fragment and a results fragment inside one container.
 * initView adds the start fragment. A search from the keyboard action, from the rl_search_cancel
 * tap or from applyKeyword goes through performSearch. performSearch records the phrase in the
 * stored history, hides the start fragment, and adds or shows the results fragment with the phrase
 * as its "keyword" argument. Clearing the text to blank reverses that swap. searchType holds the
 * current category; it is set from the popup, from the label text or by applyKeyword, and is read
 * back through getSearchType.
 */
package com.pribero.personal.starfinder.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.SearchTypePopup;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.search.SearchFragment;
import com.pribero.personal.starfinder.search.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, SearchTypePopup.SearchTypeListener {
    /**
     * Category 1 is the starting value until the label or the popup changes it.
     */
    public SearchActivity() {
        this.searchType = 1;
    }

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.rl_search_cancel)
    RelativeLayout rlSearchCancel;
    @BindView(R.id.search_type)
    LinearLayout search_type;
    @BindView(R.id.fl_search_content_frag)
    FrameLayout flSearchContentFrag;
    @BindView(R.id.clear_keywords)
    ImageView clear_keywords;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    /**
     * This fragment is added once in initView and afterwards only hidden or shown, never replaced.
     */
    private SearchFragment searchFragment;
    private InputMethodManager inputMethodManager;
    private int searchType;
    /**
     * It is created on the first search and then reused; isAdded decides whether a later search
     * adds it or only shows it.
     */
    private SearchResultFragment searchResultFragment;
    private SearchTypePopup searchTypePopup;

    @Override
    public int generateContentLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        // This activity is registered for the keyboard's search action and for text changes; the
        // text changes drive the reverse swap in afterTextChanged.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etSearchContent.setOnEditorActionListener(this);
        etSearchContent.addTextChangedListener(this);

        searchFragment = new SearchFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_search_content_frag, searchFragment, "searchFragment");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed; any other action returns false and keeps its default
        // handling. Blank or whitespace-only input is still consumed, but no search runs.
        boolean result = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String query = etSearchContent.getText().toString().trim();
                if (!query.equals("")) {
                    hideKeyboard();
                    performSearch(etSearchContent.getText().toString(), true);
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * The history is read, updated and saved back on every search, before any fragment work. A
     * missing history starts as an empty list.
     */
    private void performSearch(String searchPhrase, boolean updateType) {
        List<String> historyList = PrefsHelper.getSearchHistory();
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // A repeated phrase is moved to the end, so the history holds no duplicates and the newest
        // entry is last. For example, ["a", "b"] searched with "a" becomes ["b", "a"].
        if (historyList.contains(searchPhrase)) {
            historyList.remove(searchPhrase);
        }
        historyList.add(searchPhrase);
        PrefsHelper.saveSearchHistory(historyList);
        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultFragment();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.hide(searchFragment);
        Bundle bundle = new Bundle();

        // With updateType true the category comes from the label: text equal to the fixed string
        // gives 1, and anything else gives 2. applyKeyword passes false, so the category it set is
        // kept.
        if (updateType) {
            searchType = tv_search_type.getText().toString().equals("搜商品") ? 1 : 2;
        }
        bundle.putString("keyword", searchPhrase);
        // The new keyword replaces the arguments on the reused fragment before it is added or
        // shown.
        searchResultFragment.setArguments(bundle);
        if (!searchResultFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_search_content_frag, searchResultFragment, "searchResultFragment");
        } else {
            fragmentTransaction.show(searchResultFragment);
        }
        fragmentTransaction.commit();
        hideKeyboard();
    }

    private void hideKeyboard() {
        try {
            // Any exception thrown while hiding the keyboard is caught and dropped.
            inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only blank text undoes a search, and only once results have been added. Typing non-blank
        // text leaves the old results visible until the next search.
        if (TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
            if (searchResultFragment != null && searchResultFragment.isAdded()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.hide(searchResultFragment);
                fragmentTransaction.show(searchFragment);
                fragmentTransaction.commit();
            }

        }
    }

    @OnClick({R.id.back, R.id.rl_search_cancel, R.id.search_type, R.id.clear_keywords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_type:
                // A new popup is built on each tap and given the current searchType; the pick
                // comes back through onItemSelected.
                searchTypePopup = new SearchTypePopup(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this, searchType);
                searchTypePopup.setOnItemClickListener(SearchActivity.this);
                searchTypePopup.showAsDropDown(tv_search_type);
                break;
            case R.id.clear_keywords:
                // Setting null text fires afterTextChanged, which switches back to the start
                // fragment.
                etSearchContent.setText(null);
                break;
            case R.id.rl_search_cancel:
                // Blank text is ignored here; otherwise this tap runs the same search as the
                // keyboard action.
                if (!TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
                    performSearch(etSearchContent.getText().toString(), true);
                }
                break;
        }
    }

    public int getSearchType() {
        return searchType;
    }

    @Override
    public void onItemSelected(int pos, String itemName) {
        // The popup position becomes the category directly. The label is updated as well, so a
        // later performSearch with updateType true recomputes the category from that label.
        searchType = pos;
        tv_search_type.setText(itemName);
    }

    /**
     * Setting the text first fires afterTextChanged; for a blank keyword this swaps back to the
     * start fragment before performSearch shows the results again. With execute false, searchType
     * keeps its current value.
     */
    public void applyKeyword(String keyword, int searchType, boolean execute) {
        etSearchContent.setText(keyword);
        if (execute)
            this.searchType = searchType;
        performSearch(keyword, false);
    }
}
