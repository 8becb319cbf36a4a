/*
 * Creates option and date pickers from the Android-PickerView library for one Context held by the
 * helper. Every options picker starts at getCommonBuild, which sets content text size 20 and a
 * title; the title is empty by default. The getCommonPicker overloads then build that and load
 * one, two or three levels of data. The time builders apply the same text size and title plus a
 * column mask. Builder-returning methods hand back an unbuilt builder, so callers can add settings
 * before calling build().
 */
package com.snail.common.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class PickerHelper {

    /**
     * Passed to every builder this helper creates and held as long as the helper is.
     */
    private Context context;

    private PickerHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates a new helper on each call; nothing is cached between calls.
     */
    public static PickerHelper with(Context context) {
        return new PickerHelper(context);
    }

    public <T> OptionsPickerView<T> getCommonPicker(List<T> list, OnOptionsSelectListener optionsSelectListener) {
        return getCommonPicker("", list, optionsSelectListener);
    }

    public <T> OptionsPickerView<T> getCommonPicker(String title, List<T> list, OnOptionsSelectListener optionsSelectListener) {
        // Data is loaded only after build(), onto the finished view.
        OptionsPickerView<T> optionsPickerView = getCommonBuild(title, optionsSelectListener).build();
        optionsPickerView.setPicker(list);
        return optionsPickerView;
    }

    public <T> OptionsPickerView<T> getCommonPicker(List<T> list, List<List<T>> list2, OnOptionsSelectListener optionsSelectListener) {
        return getCommonPicker("", list, list2, optionsSelectListener);
    }

    public <T> OptionsPickerView<T> getCommonPicker(String title, List<T> list, List<List<T>> list2, OnOptionsSelectListener optionsSelectListener) {
        OptionsPickerView<T> optionsPickerView = getCommonBuild(title, optionsSelectListener).build();
        // list2 at index i holds the second-level options under list entry i; list3 nests the
        // third level the same way.
        optionsPickerView.setPicker(list, list2);
        return optionsPickerView;
    }

    public <T> OptionsPickerView<T> getCommonPicker(List<T> list, List<List<T>> list2, List<List<List<T>>> list3, OnOptionsSelectListener optionsSelectListener) {
        return getCommonPicker("", list, list2, list3, optionsSelectListener);
    }

    public <T> OptionsPickerView<T> getCommonPicker(String title, List<T> list, List<List<T>> list2, List<List<List<T>>> list3, OnOptionsSelectListener optionsSelectListener) {
        OptionsPickerView<T> optionsPickerView = getCommonBuild(title, optionsSelectListener).build();
        optionsPickerView.setPicker(list, list2, list3);
        return optionsPickerView;
    }


    public <T> OptionsPickerView<T> getCommonPicker(OnOptionsSelectListener optionsSelectListener) {
        return getCommonPicker("", optionsSelectListener);
    }

    public <T> OptionsPickerView<T> getCommonPicker(String title, OnOptionsSelectListener optionsSelectListener) {
        // Returns a picker with no data, so the caller must load it with setPicker before showing
        // it.
        return getCommonBuild(title, optionsSelectListener).build();
    }

    public OptionsPickerBuilder getCustomPicker(OnOptionsSelectListener optionsSelectListener) {
        // Same as getCommonBuild with an empty title, left unbuilt so the caller can customise it.
        return getCommonBuild(optionsSelectListener);
    }

    public OptionsPickerBuilder getCommonBuild(OnOptionsSelectListener listener) {
        return getCommonBuild("", listener);
    }

    public OptionsPickerBuilder getCommonBuild(String title, OnOptionsSelectListener optionsSelectListener) {
        return new OptionsPickerBuilder(context, optionsSelectListener)
                .setContentTextSize(20)
                .setTitleText(title);
    }

    public TimePickerBuilder getCommonTimeBuild(OnTimeSelectListener listener) {
        return getCommonTimeBuild("", listener);
    }

    public TimePickerBuilder getCommonTimeBuild(String title, OnTimeSelectListener listener) {
        // The default mask turns on the first three columns and turns off the last three.
        return getCommonTimeBuild(title, new boolean[]{true, true, true, false, false, false}, listener);
    }

    public TimePickerBuilder getCommonTimeBuild(String title, boolean[]type,OnTimeSelectListener listener) {
        return new TimePickerBuilder(context, listener)
                .setType(type)
                .setContentTextSize(20)
                .setTitleText(title);
    }
}
