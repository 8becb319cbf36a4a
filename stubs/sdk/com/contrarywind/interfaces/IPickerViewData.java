// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (wheelview 4.1.0): the text a wheel shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
