/*
 * Butter Knife binding for the member list screen. It assigns the title, the recycler view and the
 * refresh layout to the activity and sends debounced clicks on the back view to `onViewClicked`.
 * `unbind` nulls those fields, removes the click listener and throws if it is called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MedicalVipListActivity_ViewBinding implements Unbinder {
  private MedicalVipListActivity target;

  private View view7f0a1442;

  public MedicalVipListActivity_ViewBinding(MedicalVipListActivity target) {
    // The single-argument form looks views up from the window's decor view, so it must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalVipListActivity_ViewBinding(MedicalVipListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout or the view is not the stated type,
    // so none of the three fields is left null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMedicalVipList = Utils.findRequiredViewAsType(source, R.id.rv_medical_vip_list, "field 'rvMedicalVipList'", RecyclerView.class);
    target.srlMedicalVipList = Utils.findRequiredViewAsType(source, R.id.srl_medical_vip_list, "field 'srlMedicalVipList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    // The back view is kept in a field only so `unbind` can detach its listener later.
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
    MedicalVipListActivity target = this.target;
    // Nulling `target` before clearing the fields makes a repeated `unbind` fail with this
    // exception rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMedicalVipList = null;
    target.srlMedicalVipList = null;

    // The listener is removed before the reference is dropped, so the detached view no longer
    // holds the anonymous listener, which keeps a reference to the activity.
    view7f0a1442.setOnClickListener(null);
    view7f0a1442 = null;
  }
}
