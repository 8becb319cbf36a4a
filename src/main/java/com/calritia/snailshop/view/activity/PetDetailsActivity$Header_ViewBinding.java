/*
 * Fills the view fields of a PetDetailsActivity.Header from an inflated header layout and clears
 * them again in unbind. Each view is looked up by id and cast to its declared type. There is no
 * constructor that takes only the target, so a root view must always be passed; the Header
 * constructor supplies the header view it was built with. No click listeners are set, so unbinding
 * only nulls fields.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.snail.shop.common.custom.view.ContentGridView;

public class PetDetailsActivity$Header_ViewBinding implements Unbinder {
  private PetDetailsActivity.Header target;

  public PetDetailsActivity$Header_ViewBinding(PetDetailsActivity.Header target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the header layout must hold all eleven views.
    target.ivItemHeaderPetHead = Utils.findRequiredViewAsType(source, R.id.iv_item_header_pet_head, "field 'ivItemHeaderPetHead'", ImageView.class);
    target.tvPetDetailsPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_pet_name, "field 'tvPetDetailsPetName'", TextView.class);
    target.tvPetDetailsPetAgeAndWeight = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_pet_age_and_weight, "field 'tvPetDetailsPetAgeAndWeight'", TextView.class);
    target.tvPetDetailsMasterName = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_master_name, "field 'tvPetDetailsMasterName'", TextView.class);
    target.tvPetDetailsPetType = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_pet_type, "field 'tvPetDetailsPetType'", TextView.class);
    target.tvPetDetailsMasterTel = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_master_tel, "field 'tvPetDetailsMasterTel'", TextView.class);
    target.tvPetDetailsPetColor = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_pet_color, "field 'tvPetDetailsPetColor'", TextView.class);
    target.tvPetDetailsTips = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_tips, "field 'tvPetDetailsTips'", TextView.class);
    target.tvPetDetailsPetBirth = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_pet_birth, "field 'tvPetDetailsPetBirth'", TextView.class);
    target.tvPetDetailsSterilization = Utils.findRequiredViewAsType(source, R.id.tv_pet_details_sterilization, "field 'tvPetDetailsSterilization'", TextView.class);
    // The grid must be bound here before the activity's initView hands it to the log item adapter.
    target.gvPetDetailsLog = Utils.findRequiredViewAsType(source, R.id.gv_pet_details_log, "field 'gvPetDetailsLog'", ContentGridView.class);
  }

  @Override
  public void unbind() {
    PetDetailsActivity.Header target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemHeaderPetHead = null;
    target.tvPetDetailsPetName = null;
    target.tvPetDetailsPetAgeAndWeight = null;
    target.tvPetDetailsMasterName = null;
    target.tvPetDetailsPetType = null;
    target.tvPetDetailsMasterTel = null;
    target.tvPetDetailsPetColor = null;
    target.tvPetDetailsTips = null;
    target.tvPetDetailsPetBirth = null;
    target.tvPetDetailsSterilization = null;
    target.gvPetDetailsLog = null;
  }
}
