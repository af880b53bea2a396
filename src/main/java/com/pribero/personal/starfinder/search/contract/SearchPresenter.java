/*
 * Contract for starting a paged search from a store position request.
 */
package com.pribero.personal.starfinder.search.contract;

import com.pribero.personal.starfinder.data.entry.StorePositionRequest;

public interface SearchPresenter {
    void search(StorePositionRequest request, int page);
}
