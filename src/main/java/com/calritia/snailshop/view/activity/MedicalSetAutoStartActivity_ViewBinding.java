/*
 * Butter Knife binding for the auto-start screen. It assigns the title text view and the toggle to
 * the activity's fields and routes debounced clicks on the back view to `onViewClicked`. `unbind`
 * clears those fields and the click listener and throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class MedicalSetAutoStartActivity_ViewBinding implements Unbinder {
  private MedicalSetAutoStartActivity target;

  private View view7f0a1442;

  public MedicalSetAutoStartActivity_ViewBinding(MedicalSetAutoStartActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalSetAutoStartActivity_ViewBinding(MedicalSetAutoStartActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from the layout or has the wrong type.
    // It never returns null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tbMedicalAuto = Utils.findRequiredViewAsType(source, R.id.tb_medical_auto, "field 'tbMedicalAuto'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    // The back view is kept so `unbind` can remove its listener.
    view7f0a1442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MedicalSetAutoStartActivity target = this.target;
    // Clearing `target` first makes any later `unbind` call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tbMedicalAuto = null;

    view7f0a1442.setOnClickListener(null);
    view7f0a1442 = null;
  }
}
