/*
 * Connects ElmShopQualificationActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each view by id and casts it to the field's type. For the six
 * clickable views it also installs a debouncing listener that forwards the click to onViewClicked.
 * It keeps its own references to those six views so that unbind can detach the listeners after it
 * has nulled the activity's fields; unbind can succeed only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopQualificationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ElmShopQualificationActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners without going through
   * target, whose fields it has already cleared by then.
   */
  private View qualificationClickable;

  private View idCardPositiveClickable;

  private View idCardNegativeClickable;

  private View idCardHandheldClickable;

  private View descSaveClickable;

  /**
   * title_left has no field on the activity, so this is the only reference to it that unbind can
   * use.
   */
  private View titleLeftClickable;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content view can
   * be found.
   */
  public ElmShopQualificationActivity_ViewBinding(ElmShopQualificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from source,
   * and the description string names the field or method in the message. findRequiredViewAsType
   * also fails if the view is not of the given class.
   */
  public ElmShopQualificationActivity_ViewBinding(final ElmShopQualificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // For clickable fields, the view is found once, checked and cast to the field type, stored in
    // the matching clickable reference, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_elm_sq_qualification, "field 'ivElmSqQualification' and method 'onViewClicked'");
    target.ivElmSqQualification = Utils.castView(view, R.id.iv_elm_sq_qualification, "field 'ivElmSqQualification'", ImageView.class);
    qualificationClickable = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches onViewClicked once. The clicked view is passed on so the handler can
    // switch on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvElmSqCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_elm_sq_certificate_type, "field 'tvElmSqCertificateType'", TextView.class);
    target.edElmSqRegisteredNumber = Utils.findRequiredViewAsType(source, R.id.ed_elm_sq_registered_number, "field 'edElmSqRegisteredNumber'", AppCompatEditText.class);
    target.edElmSqCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_elm_sq_company_name, "field 'edElmSqCompanyName'", AppCompatEditText.class);
    target.edElmSqLegalName = Utils.findRequiredViewAsType(source, R.id.ed_elm_sq_legal_name, "field 'edElmSqLegalName'", AppCompatEditText.class);
    target.edElmSqBusinessPremises = Utils.findRequiredViewAsType(source, R.id.ed_elm_sq_business_premises, "field 'edElmSqBusinessPremises'", AppCompatEditText.class);
    target.edElmSqValidity = Utils.findRequiredViewAsType(source, R.id.ed_elm_sq_validity, "field 'edElmSqValidity'", AppCompatEditText.class);
    target.tvElmSqIdCard = Utils.findRequiredViewAsType(source, R.id.tv_elm_sq_id_card, "field 'tvElmSqIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_elm_sq_id_card_positive, "field 'ivElmSqIdCardPositive' and method 'onViewClicked'");
    target.ivElmSqIdCardPositive = Utils.castView(view, R.id.iv_elm_sq_id_card_positive, "field 'ivElmSqIdCardPositive'", ImageView.class);
    idCardPositiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_elm_sq_id_card_negative, "field 'ivElmSqIdCardNegative' and method 'onViewClicked'");
    target.ivElmSqIdCardNegative = Utils.castView(view, R.id.iv_elm_sq_id_card_negative, "field 'ivElmSqIdCardNegative'", ImageView.class);
    idCardNegativeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_elm_sq_id_card_handheld, "field 'ivElmSqIdCardHandheld' and method 'onViewClicked'");
    target.ivElmSqIdCardHandheld = Utils.castView(view, R.id.iv_elm_sq_id_card_handheld, "field 'ivElmSqIdCardHandheld'", ImageView.class);
    idCardHandheldClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvElmSqShopPhotos = Utils.findRequiredViewAsType(source, R.id.rv_elm_sq_shop_photos, "field 'rvElmSqShopPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_elm_shop_desc_save, "field 'tvElmShopDescSave' and method 'onViewClicked'");
    target.tvElmShopDescSave = Utils.castView(view, R.id.tv_elm_shop_desc_save, "field 'tvElmShopDescSave'", TextView.class);
    descSaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title_left needs only a listener, so it is looked up without a cast and kept only in
    // titleLeftClickable.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws, because target is nulled before anything else. The method then clears
   * every injected field so the activity holds no view references, and it removes each listener so
   * the views stop calling back into it.
   */
  @Override
  public void unbind() {
    ElmShopQualificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.ivElmSqQualification = null;
    target.tvElmSqCertificateType = null;
    target.edElmSqRegisteredNumber = null;
    target.edElmSqCompanyName = null;
    target.edElmSqLegalName = null;
    target.edElmSqBusinessPremises = null;
    target.edElmSqValidity = null;
    target.tvElmSqIdCard = null;
    target.ivElmSqIdCardPositive = null;
    target.ivElmSqIdCardNegative = null;
    target.ivElmSqIdCardHandheld = null;
    target.rvElmSqShopPhotos = null;
    target.tvElmShopDescSave = null;

    // Listeners are detached after the fields are cleared; this works because the clickable
    // references live in this object, not on target.
    qualificationClickable.setOnClickListener(null);
    qualificationClickable = null;
    idCardPositiveClickable.setOnClickListener(null);
    idCardPositiveClickable = null;
    idCardNegativeClickable.setOnClickListener(null);
    idCardNegativeClickable = null;
    idCardHandheldClickable.setOnClickListener(null);
    idCardHandheldClickable = null;
    descSaveClickable.setOnClickListener(null);
    descSaveClickable = null;
    titleLeftClickable.setOnClickListener(null);
    titleLeftClickable = null;
  }
}
