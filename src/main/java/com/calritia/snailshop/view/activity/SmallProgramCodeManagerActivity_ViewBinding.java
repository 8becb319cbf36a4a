/*
 * Binds the activity's title and list views by id and sets a debounced click on the title's left
 * button that calls onViewClicked. The button is kept so unbind can remove its listener; unbind
 * then nulls the activity's bound fields and throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SmallProgramCodeManagerActivity_ViewBinding implements Unbinder {
  private SmallProgramCodeManagerActivity target;

  private View titleLeftView;

  public SmallProgramCodeManagerActivity_ViewBinding(SmallProgramCodeManagerActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SmallProgramCodeManagerActivity_ViewBinding(final SmallProgramCodeManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSpcmList = Utils.findRequiredViewAsType(source, R.id.rv_spcm_list, "field 'rvSpcmList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SmallProgramCodeManagerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSpcmList = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
