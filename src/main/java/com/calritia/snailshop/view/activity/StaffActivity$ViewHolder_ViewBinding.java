/*
 * Fills the header form's view fields of StaffActivity.ViewHolder from a header layout and clears
 * them again on unbind. The constructor looks up each view by id in the source view and stores it
 * on the target; ButterKnife.bind(this, view) in the ViewHolder constructor is what creates this
 * binding. After unbind both the target reference and every bound field are null, and a second
 * unbind call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class StaffActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; set to null once unbind runs, which is how a
   * repeated unbind is detected.
   */
  private StaffActivity.ViewHolder target;

  public StaffActivity$ViewHolder_ViewBinding(StaffActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used only in that error message, so a layout change
    // shows up here at bind time rather than later as a null field.
    target.tvHeaderStaffName = Utils.findRequiredViewAsType(source, R.id.tv_header_staff_name, "field 'tvHeaderStaffName'", TextView.class);
    target.tvHeaderStaffPhone = Utils.findRequiredViewAsType(source, R.id.tv_header_staff_phone, "field 'tvHeaderStaffPhone'", TextView.class);
    target.tvHeaderStaffRegister = Utils.findRequiredViewAsType(source, R.id.tv_header_staff_register, "field 'tvHeaderStaffRegister'", TextView.class);
    target.llStaffDetails = Utils.findRequiredViewAsType(source, R.id.ll_staff_details, "field 'llStaffDetails'", LinearLayout.class);
    target.llStaffAdd = Utils.findRequiredViewAsType(source, R.id.ll_staff_add, "field 'llStaffAdd'", LinearLayout.class);
    target.llStaffPhone = Utils.findRequiredViewAsType(source, R.id.ll_staff_phone, "field 'llStaffPhone'", LinearLayout.class);
    target.edStaffName = Utils.findRequiredViewAsType(source, R.id.ed_staff_name, "field 'edStaffName'", EditText.class);
    target.ivStaffContact = Utils.findRequiredViewAsType(source, R.id.iv_staff_contact, "field 'ivStaffContact'", ImageView.class);
    target.edStaffPhone = Utils.findRequiredViewAsType(source, R.id.ed_staff_phone, "field 'edStaffPhone'", EditText.class);
    target.rbStaffBoy = Utils.findRequiredViewAsType(source, R.id.rb_staff_boy, "field 'rbStaffBoy'", RadioButton.class);
    target.rbStaffGirl = Utils.findRequiredViewAsType(source, R.id.rb_staff_girl, "field 'rbStaffGirl'", RadioButton.class);
    target.rgStaffSex = Utils.findRequiredViewAsType(source, R.id.rg_staff_sex, "field 'rgStaffSex'", RadioGroup.class);
    target.edStaffTitle = Utils.findRequiredViewAsType(source, R.id.ed_staff_title, "field 'edStaffTitle'", EditText.class);
    target.edStaffSalary = Utils.findRequiredViewAsType(source, R.id.ed_staff_salary, "field 'edStaffSalary'", EditText.class);
    target.tvStaffCommission = Utils.findRequiredViewAsType(source, R.id.tv_staff_commission, "field 'tvStaffCommission'", TextView.class);
    target.tvStaffTime = Utils.findRequiredViewAsType(source, R.id.tv_staff_time, "field 'tvStaffTime'", TextView.class);
    target.llStaffAppoint = Utils.findRequiredViewAsType(source, R.id.ll_staff_appoint, "field 'llStaffAppoint'", LinearLayout.class);
    target.cbStaffAppoint = Utils.findRequiredViewAsType(source, R.id.cb_staff_appoint, "field 'cbStaffAppoint'", CheckBox.class);
    target.tvStaffPowerSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_staff_power_setting_title, "field 'tvStaffPowerSettingTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are released. A second call then
    // finds null and throws instead of silently doing nothing.
    StaffActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the holder stops referencing the
    // header views. A field added to the constructor needs a matching line in this list.
    target.tvHeaderStaffName = null;
    target.tvHeaderStaffPhone = null;
    target.tvHeaderStaffRegister = null;
    target.llStaffDetails = null;
    target.llStaffAdd = null;
    target.llStaffPhone = null;
    target.edStaffName = null;
    target.ivStaffContact = null;
    target.edStaffPhone = null;
    target.rbStaffBoy = null;
    target.rbStaffGirl = null;
    target.rgStaffSex = null;
    target.edStaffTitle = null;
    target.edStaffSalary = null;
    target.tvStaffCommission = null;
    target.tvStaffTime = null;
    target.llStaffAppoint = null;
    target.cbStaffAppoint = null;
    target.tvStaffPowerSettingTitle = null;
  }
}
