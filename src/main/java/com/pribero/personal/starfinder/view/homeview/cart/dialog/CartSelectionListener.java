/*
 * Callback through which CartDialog reports the chosen goods and whether any specification was
 * selected.
 */
package com.pribero.personal.starfinder.view.homeview.cart.dialog;

import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;

public interface CartSelectionListener {
    void onSelectionConfirmed(boolean isSelect);

    void onGoodsSelected(SelectedGoodsInfo selectedGoods);
}
