/*
 * Lets the user pick an address from an AddressManagerFragment created with newInstance(true) and
 * returns it to the caller. Both the title-right button and the bottom add button open
 * AddAdressActivity for a result, and RESULT_OK makes the fragment reload. Confirm returns the
 * chosen id and address with RESULT_OK, or shows a prompt when nothing is selected.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.AddressManagerFragment;

/**
 * 选择地址界面
 */
public class SingleAddressActivity extends BaseNewActivity {
    /**
     * Request code for AddAdressActivity, matched again in onActivityResult.
     */
    private final int REQ_EDIT = 0;
    private AddressManagerFragment mFragment;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText("选择地址");
        titleRight.setText("新增地址");

        mFragment = AddressManagerFragment.newInstance(true);
        // Adds the fragment into fl_single_address.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_single_address, mFragment).commit();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_single_address_add, R.id.tv_single_address_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                //添加地址
                toAddAddress();
                break;
            case R.id.tv_single_address_add:
                //添加地址
                toAddAddress();
                break;
            case R.id.tv_single_address_confirm:
                //确认选择
                confirmChoose();
                break;
        }
    }

    private void toAddAddress() {
        Intent intent = new Intent(SingleAddressActivity.this, AddAdressActivity.class);
        Bundle bundle = new Bundle();
        // The add screen is opened with an empty bundle.
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_EDIT);
    }

    /**
     * 确认选择
     */
    private void confirmChoose() {
        // A negative id means nothing is selected, so the screen stays open.
        if (mFragment.getSelectedId() < 0) {
            showMsg("请选择地址");
            return;
        }
        Intent intent = new Intent();
        Bundle arg = new Bundle();
        // The caller reads "address_id" and the parcelable "address" from the result extras.
        arg.putInt("address_id", mFragment.getSelectedId());
        arg.putParcelable("address", mFragment.getSelectedAddressBean());
        intent.putExtras(arg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_address;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return reloads the list; a cancelled add leaves it as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT:
                    // Asks the fragment to reload through getFightGroupList so a newly added
                    // address appears.
                    mFragment.getFightGroupList();
                    break;
                default:
                    break;
            }
        }
    }
}
