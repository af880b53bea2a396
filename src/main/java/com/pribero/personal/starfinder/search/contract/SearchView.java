/*
 * Screen callbacks that a search presenter uses to show the loading, results, empty or error
 * state.
 */
package com.pribero.personal.starfinder.search.contract;

import com.pribero.personal.starfinder.data.entry.ResultListEntry;

public interface SearchView {

    void showResults(ResultListEntry response);

    void showSearchError();

    void showEmpty();

    void showLoading();

}
