/*
 * Binds the member-add screen's views to the activity's fields and sends clicks on twelve of those
 * views to the activity's single onViewClicked(View) handler. The constructor looks up each view
 * by resource id under a root view, assigns the typed fields and attaches debouncing click
 * listeners. It keeps every clicked view in a private field, so unbind() can later detach each
 * listener. unbind() reverses the work in one pass: it nulls every target field and listener, and
 * a second call throws.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class MemberAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(); a null value is how unbind()
   * detects that the bindings were already cleared.
   */
  private MemberAddActivity target;

  /**
   * Each *Bound field keeps the clicked view itself. Some of them (titleLeft, importing, tag,
   * backup phone, number, address, mark) have no matching field on the activity, so this is the
   * only reference unbind() has for removing their listeners.
   */
  private View titleRightBound;

  private View tvMemberAddNameBound;

  private View tvMemberAddPhoneBound;

  private View llMemberAddPetBound;

  private View tvMemberAddSubmitBound;

  private View titleLeftBound;

  private View tvMemberAddImportingBound;

  private View llMemberAddTagBound;

  private View llMemberAddBackupPhoneBound;

  private View llMemberAddNumberBound;

  private View llMemberAddAddressBound;

  private View llMemberAddMarkBound;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * layout. The content view must already be set, or the required lookups fail.
   */
  public MemberAddActivity_ViewBinding(MemberAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Every lookup is "required"
   * and throws with the quoted description if the id is absent or the view has the wrong type.
   */
  public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // For views that are both a field and a click target, the view is found once, then cast to the
    // field type, remembered in its *Bound field and given a listener, all from the same
    // reference.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightBound = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap on a button
    // such as submit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view itself. The activity's one handler must tell
        // the sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.llMemberAddFast = Utils.findRequiredViewAsType(source, R.id.ll_member_add_fast, "field 'llMemberAddFast'", LinearLayout.class);
    target.tbMemberAddFast = Utils.findRequiredViewAsType(source, R.id.tb_member_add_fast, "field 'tbMemberAddFast'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_member_add_name, "field 'tvMemberAddName' and method 'onViewClicked'");
    target.tvMemberAddName = Utils.castView(view, R.id.tv_member_add_name, "field 'tvMemberAddName'", TextView.class);
    tvMemberAddNameBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbMemberAddBoy = Utils.findRequiredViewAsType(source, R.id.rb_member_add_boy, "field 'rbMemberAddBoy'", RadioButton.class);
    target.rbMemberAddGirl = Utils.findRequiredViewAsType(source, R.id.rb_member_add_girl, "field 'rbMemberAddGirl'", RadioButton.class);
    target.rgMemberAddSex = Utils.findRequiredViewAsType(source, R.id.rg_member_add_sex, "field 'rgMemberAddSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_member_add_phone, "field 'tvMemberAddPhone' and method 'onViewClicked'");
    target.tvMemberAddPhone = Utils.castView(view, R.id.tv_member_add_phone, "field 'tvMemberAddPhone'", TextView.class);
    tvMemberAddPhoneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemberAddPet = Utils.findRequiredViewAsType(source, R.id.tv_member_add_pet, "field 'tvMemberAddPet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_add_pet, "field 'llMemberAddPet' and method 'onViewClicked'");
    target.llMemberAddPet = Utils.castView(view, R.id.ll_member_add_pet, "field 'llMemberAddPet'", LinearLayout.class);
    llMemberAddPetBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemberAddTag = Utils.findRequiredViewAsType(source, R.id.tv_member_add_tag, "field 'tvMemberAddTag'", TextView.class);
    target.tvMemberAddBackupPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_add_backup_phone, "field 'tvMemberAddBackupPhone'", TextView.class);
    target.tvMemberAddNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_add_number, "field 'tvMemberAddNumber'", TextView.class);
    target.tvMemberAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_member_add_address, "field 'tvMemberAddAddress'", TextView.class);
    target.tvMemberAddMark = Utils.findRequiredViewAsType(source, R.id.tv_member_add_mark, "field 'tvMemberAddMark'", TextView.class);
    target.tbMemberAddLv = Utils.findRequiredViewAsType(source, R.id.tb_member_add_lv, "field 'tbMemberAddLv'", ToggleButton.class);
    target.tbMemberAddPush = Utils.findRequiredViewAsType(source, R.id.tb_member_add_push, "field 'tbMemberAddPush'", ToggleButton.class);
    target.rvMemberAddPets = Utils.findRequiredViewAsType(source, R.id.rv_member_add_pets, "field 'rvMemberAddPets'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_add_submit, "field 'tvMemberAddSubmit' and method 'onViewClicked'");
    target.tvMemberAddSubmit = Utils.castView(view, R.id.tv_member_add_submit, "field 'tvMemberAddSubmit'", TextView.class);
    tvMemberAddSubmitBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Method-only bindings: the view is needed only for its click listener, so nothing is written
    // to the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_add_importing, "method 'onViewClicked'");
    tvMemberAddImportingBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_add_tag, "method 'onViewClicked'");
    llMemberAddTagBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_add_backup_phone, "method 'onViewClicked'");
    llMemberAddBackupPhoneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_add_number, "method 'onViewClicked'");
    llMemberAddNumberBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_add_address, "method 'onViewClicked'");
    llMemberAddAddressBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_add_mark, "method 'onViewClicked'");
    llMemberAddMarkBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once. The target is copied to a local and this.target cleared before any
   * field is touched, so a repeat call hits the IllegalStateException instead of partly clearing
   * again.
   */
  @Override
  public void unbind() {
    MemberAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty view fields on the activity so that it no longer holds the view hierarchy
    // after unbinding.
    target.titleName = null;
    target.titleRight = null;
    target.llMemberAddFast = null;
    target.tbMemberAddFast = null;
    target.tvMemberAddName = null;
    target.rbMemberAddBoy = null;
    target.rbMemberAddGirl = null;
    target.rgMemberAddSex = null;
    target.tvMemberAddPhone = null;
    target.tvMemberAddPet = null;
    target.llMemberAddPet = null;
    target.tvMemberAddTag = null;
    target.tvMemberAddBackupPhone = null;
    target.tvMemberAddNumber = null;
    target.tvMemberAddAddress = null;
    target.tvMemberAddMark = null;
    target.tbMemberAddLv = null;
    target.tbMemberAddPush = null;
    target.rvMemberAddPets = null;
    target.tvMemberAddSubmit = null;

    // Each listener captures the activity. Removing them, and then dropping the *Bound references,
    // leaves no path from these views back to the activity.
    titleRightBound.setOnClickListener(null);
    titleRightBound = null;
    tvMemberAddNameBound.setOnClickListener(null);
    tvMemberAddNameBound = null;
    tvMemberAddPhoneBound.setOnClickListener(null);
    tvMemberAddPhoneBound = null;
    llMemberAddPetBound.setOnClickListener(null);
    llMemberAddPetBound = null;
    tvMemberAddSubmitBound.setOnClickListener(null);
    tvMemberAddSubmitBound = null;
    titleLeftBound.setOnClickListener(null);
    titleLeftBound = null;
    tvMemberAddImportingBound.setOnClickListener(null);
    tvMemberAddImportingBound = null;
    llMemberAddTagBound.setOnClickListener(null);
    llMemberAddTagBound = null;
    llMemberAddBackupPhoneBound.setOnClickListener(null);
    llMemberAddBackupPhoneBound = null;
    llMemberAddNumberBound.setOnClickListener(null);
    llMemberAddNumberBound = null;
    llMemberAddAddressBound.setOnClickListener(null);
    llMemberAddAddressBound = null;
    llMemberAddMarkBound.setOnClickListener(null);
    llMemberAddMarkBound = null;
  }
}
