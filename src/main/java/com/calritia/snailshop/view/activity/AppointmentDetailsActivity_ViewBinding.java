/*
 * Binds the views of AppointmentDetailsActivity's layout to that activity's fields with
 * ButterKnife and routes clicks on nine views to its single onViewClicked method. The constructor
 * looks up each view by id under a root view and casts it. It stores the view on the activity and
 * gives each clickable one a debouncing listener, so the activity's content must already be in
 * place. unbind reverses this once: it clears every view field on the activity, then detaches the
 * nine listeners through the references this class kept. A second unbind throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind, which sets it to null and later uses null to
   * mean the bindings are already cleared.
   */
  private AppointmentDetailsActivity target;

  /**
   * Each of these fields keeps the clickable view itself. unbind can then remove the listener even
   * after the matching activity field has been nulled.
   */
  private View titleRightNameLeftView;

  private View titleRightNameView;

  private View tvHeaderApmPhoneView;

  private View tvHeaderApmPhoneBackView;

  private View tvHeaderApmInfoContentView;

  private View btnApmd1View;

  private View btnApmd2View;

  private View backView;

  private View headerApmStatusView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be found somewhere in
   * the activity's window. Binding before the layout is inflated makes the first required lookup
   * throw.
   */
  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id. It may be any view that contains this
   * layout, not only the decor view.
   */
  public AppointmentDetailsActivity_ViewBinding(final AppointmentDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each one is found once, cast into the
    // activity field, remembered for unbind and given its listener before the next lookup reuses
    // the variable.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // quoted string only names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Views that are both a field and a click target are fetched untyped first. The same instance
    // can then be cast for the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.title_right_name_left, "field 'titleRightNameLeft' and method 'onViewClicked'");
    target.titleRightNameLeft = Utils.castView(view, R.id.title_right_name_left, "field 'titleRightNameLeft'", TextView.class);
    titleRightNameLeftView = view;
    // Each listener forwards the clicked view to onViewClicked, which tells the sources apart by
    // view id. The debouncing base drops further clicks on any debounced view until a re-enable
    // posted after the first click has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_name, "field 'titleRightName' and method 'onViewClicked'");
    target.titleRightName = Utils.castView(view, R.id.title_right_name, "field 'titleRightName'", TextView.class);
    titleRightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeaderApmName = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_name, "field 'tvHeaderApmName'", TextView.class);
    target.ivHeaderApmSwitch = Utils.findRequiredViewAsType(source, R.id.iv_header_apm_switch, "field 'ivHeaderApmSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_apm_phone, "field 'tvHeaderApmPhone' and method 'onViewClicked'");
    target.tvHeaderApmPhone = Utils.castView(view, R.id.tv_header_apm_phone, "field 'tvHeaderApmPhone'", TextView.class);
    tvHeaderApmPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_apm_phone_back, "field 'tvHeaderApmPhoneBack' and method 'onViewClicked'");
    target.tvHeaderApmPhoneBack = Utils.castView(view, R.id.tv_header_apm_phone_back, "field 'tvHeaderApmPhoneBack'", TextView.class);
    tvHeaderApmPhoneBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeaderApmInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_title, "field 'tvHeaderApmInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_apm_info_content, "field 'tvHeaderApmInfoContent' and method 'onViewClicked'");
    target.tvHeaderApmInfoContent = Utils.castView(view, R.id.tv_header_apm_info_content, "field 'tvHeaderApmInfoContent'", TextView.class);
    tvHeaderApmInfoContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RecyclerViews are only bound here. Their adapters and layout managers are left for
    // the activity to set.
    target.rvApmType = Utils.findRequiredViewAsType(source, R.id.rv_apm_type, "field 'rvApmType'", RecyclerView.class);
    target.tvApmProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_apm_product_title, "field 'tvApmProductTitle'", TextView.class);
    target.llApmService = Utils.findRequiredViewAsType(source, R.id.ll_apm_service, "field 'llApmService'", LinearLayout.class);
    target.llApmProduct = Utils.findRequiredViewAsType(source, R.id.ll_apm_product, "field 'llApmProduct'", LinearLayout.class);
    target.rvApmService = Utils.findRequiredViewAsType(source, R.id.rv_apm_service, "field 'rvApmService'", RecyclerView.class);
    target.tvApmServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_apm_service_title, "field 'tvApmServiceTitle'", TextView.class);
    target.tvApmServiceAdd = Utils.findRequiredViewAsType(source, R.id.tv_apm_service_add, "field 'tvApmServiceAdd'", TextView.class);
    target.rvApmProduct = Utils.findRequiredViewAsType(source, R.id.rv_apm_product, "field 'rvApmProduct'", RecyclerView.class);
    target.tvApmServiceUser = Utils.findRequiredViewAsType(source, R.id.tv_apm_service_user, "field 'tvApmServiceUser'", TextView.class);
    target.ivApmServiceUser = Utils.findRequiredViewAsType(source, R.id.iv_apm_service_user, "field 'ivApmServiceUser'", ImageView.class);
    target.llApmDate = Utils.findRequiredViewAsType(source, R.id.ll_apm_date, "field 'llApmDate'", LinearLayout.class);
    target.tvApmDate = Utils.findRequiredViewAsType(source, R.id.tv_apm_date, "field 'tvApmDate'", TextView.class);
    target.ivApmDate = Utils.findRequiredViewAsType(source, R.id.iv_apm_date, "field 'ivApmDate'", ImageView.class);
    target.tvApmBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_apm_begin_time, "field 'tvApmBeginTime'", TextView.class);
    target.ivApmBeginTime = Utils.findRequiredViewAsType(source, R.id.iv_apm_begin_time, "field 'ivApmBeginTime'", ImageView.class);
    target.tvApmDuration = Utils.findRequiredViewAsType(source, R.id.tv_apm_duration, "field 'tvApmDuration'", TextView.class);
    target.ivApmDuration = Utils.findRequiredViewAsType(source, R.id.iv_apm_duration, "field 'ivApmDuration'", ImageView.class);
    target.llApmCreated = Utils.findRequiredViewAsType(source, R.id.ll_apm_created, "field 'llApmCreated'", LinearLayout.class);
    target.tvApmCreated = Utils.findRequiredViewAsType(source, R.id.tv_apm_created, "field 'tvApmCreated'", TextView.class);
    target.edApmMark = Utils.findRequiredViewAsType(source, R.id.ed_apm_mark, "field 'edApmMark'", EditText.class);
    // Both bottom buttons are cast to Button, so a layout change to another view type fails here
    // at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_apmd_1, "field 'btnApmd1' and method 'onViewClicked'");
    target.btnApmd1 = Utils.castView(view, R.id.btn_apmd_1, "field 'btnApmd1'", Button.class);
    btnApmd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apmd_2, "field 'btnApmd2' and method 'onViewClicked'");
    target.btnApmd2 = Utils.castView(view, R.id.btn_apmd_2, "field 'btnApmd2'", Button.class);
    btnApmd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llApmdBottom = Utils.findRequiredViewAsType(source, R.id.ll_apmd_bottom, "field 'llApmdBottom'", LinearLayout.class);
    target.llApmAcceptUser = Utils.findRequiredViewAsType(source, R.id.ll_apm_accept_user, "field 'llApmAcceptUser'", LinearLayout.class);
    target.tvApmAcceptUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_apm_accept_user_title, "field 'tvApmAcceptUserTitle'", TextView.class);
    target.tvApmAcceptUser = Utils.findRequiredViewAsType(source, R.id.tv_apm_accept_user, "field 'tvApmAcceptUser'", TextView.class);
    target.llApmAcceptDate = Utils.findRequiredViewAsType(source, R.id.ll_apm_accept_date, "field 'llApmAcceptDate'", LinearLayout.class);
    target.tvApmAcceptDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_apm_accept_date_title, "field 'tvApmAcceptDateTitle'", TextView.class);
    target.tvApmAcceptDate = Utils.findRequiredViewAsType(source, R.id.tv_apm_accept_date, "field 'tvApmAcceptDate'", TextView.class);
    target.llApmRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_apm_refuse_reason, "field 'llApmRefuseReason'", LinearLayout.class);
    target.edApmRefuseReason = Utils.findRequiredViewAsType(source, R.id.ed_apm_refuse_reason, "field 'edApmRefuseReason'", EditText.class);
    target.tvHeaderApmPetName = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_name, "field 'tvHeaderApmPetName'", TextView.class);
    target.tvHeaderAPmPetKind = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_kind, "field 'tvHeaderAPmPetKind'", TextView.class);
    target.tvHeaderApmPetBirthday = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_birthday, "field 'tvHeaderApmPetBirthday'", TextView.class);
    target.tvHeaderApmPetColor = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_color, "field 'tvHeaderApmPetColor'", TextView.class);
    target.tvHeaderApmPetWeight = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_weight, "field 'tvHeaderApmPetWeight'", TextView.class);
    target.tvHeaderApmPetMark = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_mark, "field 'tvHeaderApmPetMark'", TextView.class);
    target.tvHeaderApmPetSterilization = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_sterilization, "field 'tvHeaderApmPetSterilization'", TextView.class);
    // btn_back and ll_header_apm_status have no field on the activity, so the description names
    // only the method. backView and headerApmStatusView are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_apm_status, "method 'onViewClicked'");
    headerApmStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so target can be nulled first. Any later call then sees null and
    // throws instead of clearing twice.
    AppointmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views. Activity code that
    // reads them after unbind gets null.
    target.titleName = null;
    target.titleRightNameLeft = null;
    target.titleRightName = null;
    target.tvHeaderApmName = null;
    target.ivHeaderApmSwitch = null;
    target.tvHeaderApmPhone = null;
    target.tvHeaderApmPhoneBack = null;
    target.tvHeaderApmInfoTitle = null;
    target.tvHeaderApmInfoContent = null;
    target.rvApmType = null;
    target.tvApmProductTitle = null;
    target.llApmService = null;
    target.llApmProduct = null;
    target.rvApmService = null;
    target.tvApmServiceTitle = null;
    target.tvApmServiceAdd = null;
    target.rvApmProduct = null;
    target.tvApmServiceUser = null;
    target.ivApmServiceUser = null;
    target.llApmDate = null;
    target.tvApmDate = null;
    target.ivApmDate = null;
    target.tvApmBeginTime = null;
    target.ivApmBeginTime = null;
    target.tvApmDuration = null;
    target.ivApmDuration = null;
    target.llApmCreated = null;
    target.tvApmCreated = null;
    target.edApmMark = null;
    target.btnApmd1 = null;
    target.btnApmd2 = null;
    target.llApmdBottom = null;
    target.llApmAcceptUser = null;
    target.tvApmAcceptUserTitle = null;
    target.tvApmAcceptUser = null;
    target.llApmAcceptDate = null;
    target.tvApmAcceptDateTitle = null;
    target.tvApmAcceptDate = null;
    target.llApmRefuseReason = null;
    target.edApmRefuseReason = null;
    target.tvHeaderApmPetName = null;
    target.tvHeaderAPmPetKind = null;
    target.tvHeaderApmPetBirthday = null;
    target.tvHeaderApmPetColor = null;
    target.tvHeaderApmPetWeight = null;
    target.tvHeaderApmPetMark = null;
    target.tvHeaderApmPetSterilization = null;

    // Listeners are cleared on the kept views, because the activity fields are already null and
    // two of the views never had one. Each anonymous listener captures target, so a listener left
    // attached would keep the activity reachable from its view.
    titleRightNameLeftView.setOnClickListener(null);
    titleRightNameLeftView = null;
    titleRightNameView.setOnClickListener(null);
    titleRightNameView = null;
    tvHeaderApmPhoneView.setOnClickListener(null);
    tvHeaderApmPhoneView = null;
    tvHeaderApmPhoneBackView.setOnClickListener(null);
    tvHeaderApmPhoneBackView = null;
    tvHeaderApmInfoContentView.setOnClickListener(null);
    tvHeaderApmInfoContentView = null;
    btnApmd1View.setOnClickListener(null);
    btnApmd1View = null;
    btnApmd2View.setOnClickListener(null);
    btnApmd2View = null;
    backView.setOnClickListener(null);
    backView = null;
    headerApmStatusView.setOnClickListener(null);
    headerApmStatusView = null;
  }
}
