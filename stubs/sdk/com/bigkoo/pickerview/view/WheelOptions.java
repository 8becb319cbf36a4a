// Stand-in for Android-PickerView com.bigkoo.pickerview.view.WheelOptions: up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class WheelOptions<T> {

    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> items1;
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;

    public WheelOptions(BasePickerView picker, boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv1 = picker.addWheel(cyclic1);
        wv2 = picker.addWheel(cyclic2);
        wv3 = picker.addWheel(cyclic3);
        wv1.setOnItemSelected(index -> {
            fill2(0);
            fill3(0);
        });
        wv2.setOnItemSelected(index -> fill3(0));
        apply();
    }

    public void setPicker(List<T> o1, List<? extends List<T>> o2, List<? extends List<? extends List<T>>> o3) {
        items1 = o1;
        items2 = o2;
        items3 = o3;
        apply();
    }

    private void apply() {
        wv1.setAdapter(new ArrayWheelAdapter<>(items1));
        fill2(0);
        fill3(0);
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private void fill2(int select) {
        List<T> list = at(items2, wv1.getCurrentItem());
        wv2.setVisibility(items2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wv2.setAdapter(new ArrayWheelAdapter<>(list));
        wv2.setCurrentItem(select);
    }

    private void fill3(int select) {
        List<? extends List<T>> byFirst = at(items3, wv1.getCurrentItem());
        List<T> list = at(byFirst, wv2.getCurrentItem());
        wv3.setVisibility(items3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wv3.setAdapter(new ArrayWheelAdapter<>(list));
        wv3.setCurrentItem(select);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        fill2(option2);
        fill3(option3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv1.setCyclic(cyclic1);
        wv2.setCyclic(cyclic2);
        wv3.setCyclic(cyclic3);
    }

    public int[] getCurrentItems() {
        return new int[]{wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem()};
    }
}
