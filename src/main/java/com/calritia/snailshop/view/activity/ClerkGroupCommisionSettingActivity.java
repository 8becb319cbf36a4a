/*
 * Lets the user edit a clerk's commission settings and hands the edited clerk back to the calling
 * screen. The clerk is a ShopsBean read from the "clerk" extra. On start, setCommission fills four
 * percentage labels from that bean and sets the two toggles from commission_type, treating 0 as 1.
 * Tapping a percentage row opens a number dialog tagged with a key, and onInput uses that tag to
 * write the value into both the bean and its label. The category row opens
 * CgCategoryCommissionSettingActivity, whose returned list onActivityResult stores. Save checks
 * what the chosen type requires, then returns the bean with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;

/**
 * Implements MaterialDialog.InputCallback so that this activity receives the text from every
 * percentage dialog. The dialog's tag tells onInput which field the text is for.
 */
public class ClerkGroupCommisionSettingActivity extends BaseNewActivity implements MaterialDialog.InputCallback {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_cgcs_big_category)
    ToggleButton tbCgcsBigCategory;
    @BindView(R.id.tv_cgcs_product)
    TextView tvCgcsProduct;
    @BindView(R.id.tv_cgcs_service)
    TextView tvCgcsService;
    @BindView(R.id.tb_cgcs_specific_category)
    ToggleButton tbCgcsSpecificCategory;
    @BindView(R.id.tv_cgcs_category)
    TextView tvCgcsCategory;
    @BindView(R.id.tv_cgcs_card)
    TextView tvCgcsCard;
    @BindView(R.id.tv_cgcs_balance)
    TextView tvCgcsBalance;
    @BindView(R.id.tv_clerk_group_save)
    TextView tvClerkGroupSave;
    @BindView(R.id.ll_cgcs_service)
    LinearLayout llCgcsService;
    private ShopsBean mClerkBean;//店员信息
    /**
     * Request code for the category screen; onActivityResult matches it to know the result holds a
     * commission list.
     */
    private final int REQ_CATEGORY = 0;

    /**
     * initView must run first because it assigns mClerkBean. The toggle listeners and
     * setCommission both read that field and would otherwise find it null.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("提成配置");
        mClerkBean = getIntent().getParcelableExtra("clerk");
        // Without the extra, an empty bean is used so later getters have an object to call. Its
        // commission type then starts at 0, which setCommission changes to 1.
        if (mClerkBean == null) mClerkBean = new ShopsBean();
    }

    private void initEvent() {
        // The two toggles are mutually exclusive: commission type 1 or 2
        tbCgcsBigCategory.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning this toggle on gives type 1, and turning it off gives type 2. The type
                // always follows whichever toggle ends up on.
                mClerkBean.setCommission_type(on ? 1 : 2);
                if (on) {
                    tbCgcsSpecificCategory.setToggleOff();
                } else {
                    tbCgcsSpecificCategory.setToggleOn();
                }
            }
        });

        tbCgcsSpecificCategory.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning this toggle on gives type 2, and turning it off gives type 1, the mirror
                // of the other listener.
                mClerkBean.setCommission_type(on ? 2 : 1);
                if (on) {
                    tbCgcsBigCategory.setToggleOff();
                } else {
                    tbCgcsBigCategory.setToggleOn();
                }
            }
        });
    }

    private void initData() {
        setCommission();
    }

    private void setCommission() {
        // A type of 0 is taken as not yet chosen, so the whole-category mode (type 1) becomes the
        // default before the toggles are set.
        if (mClerkBean.getCommission_type() == 0) mClerkBean.setCommission_type(1);

        // Each stored number goes through NumberUtils.saveTwo and gets a trailing percent sign,
        // since "%%" in the format prints a literal '%'.
        tvCgcsProduct.setText(String.format("%s%%", NumberUtils.saveTwo(mClerkBean.getProduct_percentage())));
        tvCgcsService.setText(String.format("%s%%", NumberUtils.saveTwo(mClerkBean.getServer_percentage())));
        tvCgcsCard.setText(String.format("%s%%", NumberUtils.saveTwo(mClerkBean.getOnce_card_percentage())));
        tvCgcsBalance.setText(String.format("%s%%", NumberUtils.saveTwo(mClerkBean.getBalance_percentage())));

        // A type other than 1 or 2 leaves both toggles as they were.
        if (mClerkBean.getCommission_type() == 1) {
            tbCgcsBigCategory.setToggleOn();
            tbCgcsSpecificCategory.setToggleOff();
        } else if (mClerkBean.getCommission_type() == 2) {
            tbCgcsBigCategory.setToggleOff();
            tbCgcsSpecificCategory.setToggleOn();

            // The category label is marked as set only when the loaded type is 2. onActivityResult
            // also marks it after a list comes back.
            tvCgcsCategory.setText("已设置");
        }
    }

    @OnClick({R.id.title_left, R.id.tv_clerk_group_save, R.id.ll_cgcs_service,R.id.ll_cgcs_product,
            R.id.ll_cgcs_category, R.id.ll_cgcs_card,R.id.ll_cgcs_balance})
    public void onViewClicked(View view) {
        // Every bound click lands here, and the view id picks the action. The four percentage rows
        // differ only in the key passed to showInputDialog.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_cgcs_service:
                showInputDialog("service");
                break;
            case R.id.ll_cgcs_product:
                showInputDialog("product");
                break;
            case R.id.ll_cgcs_category:
                toSetCategoryCommission();
                break;
            case R.id.ll_cgcs_card:
                showInputDialog("card");
                break;
            case R.id.ll_cgcs_balance:
                showInputDialog("balance");
                break;

            case R.id.tv_clerk_group_save:
                submitCommission();
                break;
        }
    }

    /**
     * Type 1 needs the product and service labels to be filled in, and type 2 needs a non-empty
     * category list. Both types then need the card and balance labels. The first check that fails
     * shows a message and returns without closing the screen.
     */
    private void submitCommission() {
        if (mClerkBean.getCommission_type() == 1) {
            if (TextUtils.isEmpty(tvCgcsProduct.getText())) {
                showMsg("请设置商品类提成比例");
                return;
            }

            if (TextUtils.isEmpty(tvCgcsService.getText())) {
                showMsg("请设置服务类提成比例");
                return;
            }
        }
        if (mClerkBean.getCommission_type() == 2) {
            if (mClerkBean.getCategory_commission() == null || mClerkBean.getCategory_commission().isEmpty()) {
                showMsg("请设置分类提成比例");
                return;
            }
        }
        if (TextUtils.isEmpty(tvCgcsCard.getText())) {
            showMsg("请设置次卡充值提成");
            return;
        }
        if (TextUtils.isEmpty(tvCgcsBalance.getText())) {
            showMsg("请设置余额充值提成");
            return;
        }
        // Returns the same bean object, with every edit made on this screen, under the same
        // "clerk" key it arrived with.
        Intent intent = new Intent();
        intent.putExtra("clerk", mClerkBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void toSetCategoryCommission() {
        AnalysisModule.getInstance().statisticsOfNumber("提成配置","具体分类提成","点击","具体分类提成");
        Intent intent = new Intent(this, CgCategoryCommissionSettingActivity.class);
        // Passes the current category list to the next screen so it can show existing rates. The
        // list may be null for a clerk that has none yet.
        intent.putParcelableArrayListExtra("commissions", (ArrayList) mClerkBean.getCategory_commission());
        startActivityForResult(intent, REQ_CATEGORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the bean and labels unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_CATEGORY:
                if (data == null) return;
                // The returned list replaces the bean's whole category list rather than merging
                // with it.
                ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("commissions");
                mClerkBean.setCategory_commission(parcelableArrayListExtra);
                tvCgcsCategory.setText("已设置");
                break;
        }
    }

    /**
     * The key becomes the dialog's tag, which onInput reads back to route the value. The input is
     * prefilled with the current value, so 12.5 appears as "12.5". A key not listed below gives a
     * dialog with no title or input field.
     */
    private void showInputDialog(String commissionType) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).tag(commissionType);
        switch (commissionType) {
            case "product":
                builder.title("商品类提成比例").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input(String.valueOf(mClerkBean.getProduct_percentage()), "", this);
                break;
            case "service":
                builder.title("服务类提成比例").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input(String.valueOf(mClerkBean.getServer_percentage()), "", this);
                break;
            case "card":
                builder.title("次卡充值").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input(String.valueOf(mClerkBean.getOnce_card_percentage()), "", this);
                break;
            case "balance":
                builder.title("余额充值").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input(String.valueOf(mClerkBean.getBalance_percentage()), "", this);
                break;
        }
        builder.show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // The tag was set in showInputDialog. An empty tag, or a key not listed, changes nothing.
        String tag = dialog.getTag().toString();
        if (TextUtils.isEmpty(tag)) return;
        switch (tag) {
            case "product":
                // The label shows the text exactly as typed, not reformatted by saveTwo. For
                // example, input "8" stores 8.0 and shows "8%".
                mClerkBean.setProduct_percentage(NumberUtils.string2Double(input.toString()));
                tvCgcsProduct.setText(String.format("%s%%", input));
                break;
            case "service":
                mClerkBean.setServer_percentage(NumberUtils.string2Double(input.toString()));
                tvCgcsService.setText(String.format("%s%%", input));
                break;
            case "card":
                mClerkBean.setOnce_card_percentage(NumberUtils.string2Double(input.toString()));
                tvCgcsCard.setText(String.format("%s%%", input));
                break;
            case "balance":
                mClerkBean.setBalance_percentage(NumberUtils.string2Double(input.toString()));
                tvCgcsBalance.setText(String.format("%s%%", input));
                break;
        }
    }

    /**
     * Supplies the layout the base activity inflates. The ids bound above must exist in it.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_clerk_group_commision_setting;
    }
}
