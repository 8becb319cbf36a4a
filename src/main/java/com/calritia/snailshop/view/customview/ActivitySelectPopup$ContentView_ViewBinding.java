/*
 * Fills the four view fields of ActivitySelectPopup.ContentView from a root view and clears them
 * on unbind. unbind can succeed only once: it nulls the target reference first, so a second call
 * throws instead of passing quietly.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ActivitySelectPopup$ContentView_ViewBinding implements Unbinder {
  private ActivitySelectPopup.ContentView target;

  public ActivitySelectPopup$ContentView_ViewBinding(ActivitySelectPopup.ContentView target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the field in its message, when the id is absent from the
    // source layout. The AsType calls also cast the found view to the given class.
    target.vAs = Utils.findRequiredView(source, R.id.v_as, "field 'vAs'");
    target.tvAsTitle = Utils.findRequiredViewAsType(source, R.id.tv_as_title, "field 'tvAsTitle'", TextView.class);
    target.ivAsClose = Utils.findRequiredViewAsType(source, R.id.iv_as_close, "field 'ivAsClose'", ImageView.class);
    target.rvAs = Utils.findRequiredViewAsType(source, R.id.rv_as, "field 'rvAs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectPopup.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAs = null;
    target.tvAsTitle = null;
    target.ivAsClose = null;
    target.rvAs = null;
  }
}
