/*
 * Binds the template-selection screen's title text and category list to the activity's fields from
 * a root view, and sends clicks on the title's left view to the activity's no-argument
 * onViewClicked. unbind clears both the fields and the listener.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MessageSelectTempActivity_ViewBinding implements Unbinder {
  private MessageSelectTempActivity target;

  private View titleLeftView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public MessageSelectTempActivity_ViewBinding(MessageSelectTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSelectTempActivity_ViewBinding(final MessageSelectTempActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSmsCategory = Utils.findRequiredViewAsType(source, R.id.rv_sms_category, "field 'rvSmsCategory'", RecyclerView.class);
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
    MessageSelectTempActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSmsCategory = null;

    // The listener is detached because its anonymous class holds the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
