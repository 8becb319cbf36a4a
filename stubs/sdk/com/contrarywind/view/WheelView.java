// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (wheelview 4.1.0): a scrolling wheel of an adapter's items, on the platform NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

import java.lang.reflect.Method;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    /** Told the index of the item the wheel settles on. */
    public interface OnItemSelected {
        void onItemSelected(int index);
    }

    private WheelAdapter adapter;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic;
    private OnItemSelected itemSelected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (itemSelected != null) {
                itemSelected.onItemSelected(newVal);
            }
        });
        refresh(0);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        refresh(0);
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        return getValue();
    }

    public final void setCurrentItem(int currentItem) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        setValue(Math.max(0, Math.min(currentItem, count - 1)));
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setDividerType(DividerType dividerType) {
        // Only stored in this stub; the library's wheel draws its divider in this style.
        this.dividerType = dividerType;
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    public void setTextColorCenter(int textColorCenter) {
        // Colours every item through NumberPicker here, where the library colours only the centre
        // item.
        setTextColor(textColorCenter);
    }

    /** Used by the pickers to follow the selection (linked columns, days of the month). */
    public void setOnItemSelected(OnItemSelected itemSelected) {
        this.itemSelected = itemSelected;
    }

    /** The text shown for an item: IPickerViewData's text, an older bean's getPickerViewText(), else toString(). */
    public static String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return String.valueOf(((IPickerViewData) item).getPickerViewText());
        }
        if (item instanceof Integer) {
            return String.valueOf(item);
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception ignored) {
            return item.toString();
        }
    }

    private void refresh(int keep) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setDisplayedValues(null);
        setMinValue(0);
        if (count == 0) {
            setMaxValue(0);
            setDisplayedValues(new String[]{""});
            setValue(0);
            return;
        }
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = getContentText(adapter.getItem(i));
        }
        setMaxValue(count - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(cyclic);
        setValue(Math.max(0, Math.min(keep, count - 1)));
    }
}
