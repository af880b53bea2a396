/*
 * Receives group-list page results for FightGroupsFragment, using only its pageNum, srhLayout,
 * bindList and showEmpty. A status of 200 binds the page, a failure on page 1 shows the empty
 * view, and every outcome stops both spinners while the layout is bound.
 */
package com.pribero.personal.starfinder.view;

import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.GroupListResponse;

final class GroupListSubscriber extends DefaultFilterSubscriber {
    private FightGroupsFragment fragment;

    GroupListSubscriber(FightGroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A failure on a later page keeps the rows already shown and only ends the load-more
        // spinner.
        if (fragment.pageNum == 1) {
            fragment.showEmpty();
        }
        if (fragment.srhLayout != null) {
            fragment.srhLayout.finishLoadmore();
            fragment.srhLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object result) {
        GroupListResponse response = (GroupListResponse) result;
        if (response.getStatus() == 200) {
            // bindList reads pageNum to decide whether this page replaces or extends the list.
            fragment.bindList(response.getData());
        } else if (fragment.pageNum == 1) {
            fragment.showEmpty();
        }
        if (fragment.srhLayout != null) {
            fragment.srhLayout.finishLoadmore();
            fragment.srhLayout.finishRefresh();
        }
    }
}
