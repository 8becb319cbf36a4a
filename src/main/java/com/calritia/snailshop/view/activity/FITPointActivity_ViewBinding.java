/*
 * Connects a FITPointActivity to its layout. Five views are looked up by id into the activity's
 * fields, and the back arrow and the save button get click listeners that forward to
 * onViewClicked. Those two clickable views are held here so unbind can detach their listeners;
 * unbind clears every field and throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class FITPointActivity_ViewBinding implements Unbinder {
  private FITPointActivity target;

  private View titleLeftView;

  private View saveView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public FITPointActivity_ViewBinding(FITPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent from source, or a view of the wrong type, makes the matching required lookup
   * throw with its description string, so binding fails at once.
   */
  public FITPointActivity_ViewBinding(final FITPointActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tbFitPointPoint = Utils.findRequiredViewAsType(source, R.id.tb_fit_point_point, "field 'tbFitPointPoint'", ToggleButton.class);
    target.llFitPointPoint = Utils.findRequiredViewAsType(source, R.id.ll_fit_point_point, "field 'llFitPointPoint'", LinearLayout.class);
    target.edFitPointPoint = Utils.findRequiredViewAsType(source, R.id.ed_fit_point_point, "field 'edFitPointPoint'", EditText.class);
    View view;
    // Neither clickable view has a field in the activity. They are found only to receive
    // listeners, which forward clicks to onViewClicked after rapid repeats are dropped.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fit_point_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FITPointActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tbFitPointPoint = null;
    target.llFitPointPoint = null;
    target.edFitPointPoint = null;

    // Listeners are removed so the views stop calling into the released activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
