/*
 * Concrete binding for the report tag layout. It finds nine views through mapBindings, hands them
 * to the base constructor and tracks pending work in a dirty-flag word. The only variable is the
 * click listener, which setOnClick stores. executeBindings here only clears the flags, so a
 * binding pass updates no view.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class FragmentReportProductNewTagLayoutBindingImpl extends FragmentReportProductNewTagLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slot 0 is the root, which has no entry here.
    // For example, rv_rp_tag lands in slot 8 and is passed on as rvRpTag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_rp_rate_6, 1);
    sViewsWithIds.put(R.id.tv_rp_rate_5, 2);
    sViewsWithIds.put(R.id.tv_rp_rate_4, 3);
    sViewsWithIds.put(R.id.tv_rp_rate_3, 4);
    sViewsWithIds.put(R.id.tv_rp_rate_2, 5);
    sViewsWithIds.put(R.id.tv_rp_rate_1, 6);
    sViewsWithIds.put(R.id.rv_rp_tag_rate, 7);
    sViewsWithIds.put(R.id.rv_rp_tag, 8);
  }

  public FragmentReportProductNewTagLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight id entries above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentReportProductNewTagLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of zero means no observable fields are tracked, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the layout tag on the root, which is slot 0, before setRootTag stores this binding on
    // the same view.
    this.layoutRpTag.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x2, the full-refresh bit, so hasPendingBindings reports true until executeBindings
        // clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable accepted. Any other id returns false and changes nothing. A value
    // for id 1 that is not an OnClickListener throws ClassCastException.
    if (1 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
