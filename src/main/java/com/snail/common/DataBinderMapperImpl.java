/*
 * Maps this module's data-binding layout resource ids to the binding classes that wrap them, and
 * maps binding tag strings back to layout ids. A layout id is first turned into a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that code checks the root view's tag and
 * builds the matching binding. Layouts this mapper does not know give null, and
 * collectDependencies returns two further mappers from other packages.
 */
package com.snail.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.snail.common.databinding.CommonEmptyLayoutBindingImpl;
import com.snail.common.databinding.CommonErrorLayoutBindingImpl;
import com.snail.common.databinding.CommonLoadingLayoutBindingImpl;
import com.snail.common.databinding.DialogCommonTipBindingImpl;
import com.snail.common.databinding.DialogCustomRoundBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_COMMONEMPTYLAYOUT = 1;

  private static final int LAYOUT_COMMONERRORLAYOUT = 2;

  private static final int LAYOUT_COMMONLOADINGLAYOUT = 3;

  private static final int LAYOUT_DIALOGCOMMONTIP = 4;

  private static final int LAYOUT_DIALOGCUSTOMROUND = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_layout, LAYOUT_COMMONEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_error_layout, LAYOUT_COMMONERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_loading_layout, LAYOUT_COMMONLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_tip, LAYOUT_DIALOGCOMMONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_round, LAYOUT_DIALOGCUSTOMROUND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the lookup yields 0, so the check below fails and the
    // method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout must carry a tag; the tag string then has to equal the exact
      // "layout/<name>_0" value in its case, and any other tag throws IllegalArgumentException
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONEMPTYLAYOUT: {
          if("layout/common_empty_layout_0".equals(tag)) {
            return new CommonEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONERRORLAYOUT: {
          if("layout/common_error_layout_0".equals(tag)) {
            return new CommonErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLOADINGLAYOUT: {
          if("layout/common_loading_layout_0".equals(tag)) {
            return new CommonLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTIP: {
          if("layout/dialog_common_tip_0".equals(tag)) {
            return new DialogCommonTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMROUND: {
          if("layout/dialog_custom_round_0".equals(tag)) {
            return new DialogCustomRoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_round is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. For example, "layout/foo_0" is not a key, so
    // tmpVal is null and 0 is returned.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.snail.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised on their first use, so these maps are only built when
   * getLayoutId or convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must stay identical to the tag strings compared in getDataBinder, or a tag would
     * resolve here but be rejected there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/common_empty_layout_0", com.snail.common.R.layout.common_empty_layout);
      sKeys.put("layout/common_error_layout_0", com.snail.common.R.layout.common_error_layout);
      sKeys.put("layout/common_loading_layout_0", com.snail.common.R.layout.common_loading_layout);
      sKeys.put("layout/dialog_common_tip_0", com.snail.common.R.layout.dialog_common_tip);
      sKeys.put("layout/dialog_custom_round_0", com.snail.common.R.layout.dialog_custom_round);
    }
  }
}
