// Stand-in for com.bigkoo.pickerview.model.IPickerViewData (Android-PickerView) under its obfuscated name.
package com.bigkoo.pickerview.c;

public interface a_2 {
    String getPickerViewText();
}
