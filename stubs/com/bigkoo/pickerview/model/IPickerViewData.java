// Stand-in for com.bigkoo.pickerview.model.IPickerViewData (Android-PickerView).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
