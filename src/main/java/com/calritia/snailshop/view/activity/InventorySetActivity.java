/*
 * Collects a stocktaking sheet's name, remark and preparing clerk, then takes one of two paths.
 * Normally it saves the sheet through saveStockTaking and opens InventoryChoseProductActivity; in
 * copy mode it asks the copy endpoint to duplicate an existing sheet and closes the edit and
 * complete screens. init seeds mBean from Intent extras and falls back to the logged-in user as
 * clerk, and the clerk picker writes the chosen clerk's user_id into that same mBean. Clicking the
 * begin row runs createInventory, which validates the input, copies the field values into mBean
 * and branches on isCopy.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.utils.ClerkUtils;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InventorySetActivity extends BaseNewActivity {

    @BindView(R.id.ll_inventorySet_back)
    LinearLayout llBack;
    @BindView(R.id.tv_inventorySet_title)
    TextView tvTitle;
    @BindView(R.id.ed_inventorySet_name)
    EditText edName;
    @BindView(R.id.ed_inventorySet_mark)
    EditText edMark;
    @BindView(R.id.ll_inventorySet_begin)
    LinearLayout llBegin;

    /**
     * Built once in init and handed the latest clerk list again just before each show.
     */
    private OptionsPickerView mClerkPv;
    /**
     * Read from the "is_copy" extra; when true, saving goes through toCopy instead of creating a
     * new sheet.
     */
    private boolean isCopy = false;
    /**
     * True when no stocktaking id came in with the Intent, because the id extra defaults to 0.
     */
    private boolean mIsCreateInventory;
    @BindView(R.id.tv_inventorySet_begin)
    TextView tvInventroySetBegin;
    @BindView(R.id.tv_inventorySet_clerk)
    TextView tvClerk;
    /**
     * Working record shared by init, the picker listener, validation and both requests; every
     * value sent to the server is read from here.
     */
    private InventoryListBean.ListBean mBean;

    @Override
    protected void initInject() {
        super.initInject();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The picker is built before mBean exists, which works because its listener only touches
        // mBean when a row is picked, after init has finished.
        initClerkPicker();
        isCopy = getIntent().getBooleanExtra("is_copy", false);
        // Missing int extras default to 0 and missing string extras to null, so a plain launch
        // with no extras yields id 0 and user 0.
        mBean = new InventoryListBean.ListBean();

        mBean.setName(getIntent().getStringExtra("inventoryName"));
        mBean.setMark(getIntent().getStringExtra("inventoryMark"));
        mBean.setStocktaking_id(getIntent().getIntExtra("inventoryId", 0));
        mBean.setUser_id(getIntent().getIntExtra("userId", 0));
        // Null guards keep the fields empty instead of showing the text "null".
        edMark.setText(mBean.getMark()==null?"":mBean.getMark());
        edName.setText(mBean.getName()==null?"":mBean.getName());

        // A user_id of 0 means no clerk was passed. In that case the current user is shown and
        // stored, e.g. CustomApp.userId "15" becomes 15. Integer.parseInt throws
        // NumberFormatException if userId is not numeric.
        if (mBean.getUser_id() != 0){
            tvClerk.setText(ClerkUtils.getClerkName(mBean.getUser_id() + ""));
        }else {
            tvClerk.setText(ClerkUtils.getClerkName(CustomApp.userId));
            mBean.setUser_id(Integer.parseInt(CustomApp.userId));
        }
        // For example, an inventoryId extra of 37 gives false, and no extra gives 0 and so true.
        mIsCreateInventory = mBean.getStocktaking_id() == 0;

        if (isCopy) {
            tvTitle.setText("复制盘点单");
            // If the extra is present, this yields the same value already stored. If it is absent,
            // it yields the current user, which the branch above has already set.
            mBean.setUser_id(getIntent().getIntExtra("userId", Integer.parseInt(CustomApp.userId)));
            // In copy mode the begin button's label changes to the save string.
            tvInventroySetBegin.setText(R.string.save);
        }
    }

    private void initClerkPicker() {
        mClerkPv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picked row index. It maps straight into clerkMsgList because
                // that same list was given to setPicker.
                ShopsBean staffBean = CustomApp.clerkMsgList.get(options1);
                tvClerk.setText(staffBean.getPickerViewText());
                mBean.setUser_id(staffBean.getUser_id());
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0).build();

        // If clerkMsgList is still null here, the picker is set with null and ClerkUtils.initStaff
        // is asked to load the staff. The click handler rebinds the list before every show, so a
        // list loaded later is still used.
        mClerkPv.setPicker(CustomApp.clerkMsgList);//添加数据源

        if (CustomApp.clerkMsgList == null) {
            ClerkUtils.initStaff(this);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_set;
    }


    @OnClick({R.id.ll_inventorySet_back, R.id.ll_inventorySet_begin, R.id.tv_inventorySet_clerk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inventorySet_back:
                finish();
                break;
            case R.id.ll_inventorySet_begin:
                // A JSONException from building the body is printed and swallowed, and no request
                // is sent.
                try {
                    createInventory();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_inventorySet_clerk:
                // Closes the soft keyboard first so it does not cover the picker.
                KeyBoardUtils.closeKeybord(edName, this);
                mClerkPv.setPicker(CustomApp.clerkMsgList);
                mClerkPv.show();
                break;
        }
    }

    private void createInventory() throws JSONException {
        String inventoryName = edName.getText().toString();

        // Only an exactly empty name is rejected; a name of spaces passes.
        if (inventoryName.equals("")) {
            showMsg("清单名称不能为空");
            edName.setFocusable(true);
            return;
        }
        mBean.setName(inventoryName);
        // user_id 0 can remain only if an extra or a picker row supplied 0.
        if (mBean.getUser_id() == 0) {
            showMsg("制单人不能为空");
            return;
        }
        String inventoryMark = edMark.getText().toString();
        // An empty remark leaves the earlier mark in place rather than clearing it. For example,
        // if the extra was "weekly" and the user empties the field, "weekly" is still sent.
        if (!inventoryMark.equals("")) {
            mBean.setMark(inventoryMark);
        }
        // Copy mode hands off to toCopy, which checks the name and clerk again before calling its
        // own endpoint.
        if (isCopy) {
            toCopy();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // shop_id comes from the string CustomApp.shopId converted by NumberUtils.stringToInt;
        // stocktaking_id is 0 for a new sheet.
        jsonObject.put("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        jsonObject.put("stocktaking_id", mBean.getStocktaking_id());
        jsonObject.put("user_id", mBean.getUser_id());
        jsonObject.put("name", mBean.getName());
        // With org.json, putting a null value removes the key, so a null mark leaves "mark" out of
        // the body entirely.
        jsonObject.put("mark", mBean.getMark());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so the views can be touched inside them.
        NetApi.getInstance()
                .saveStockTaking(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(InventorySetActivity.this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only code 0 leads on to product selection; any other code does nothing
                        // in this handler.
                        if (baseBean.getCode() == 0) {
                            // The response data is serialized back to JSON text before saveInt.
                            // For example, a bare id 42 becomes the string "42".
                            String id = new Gson().toJson(baseBean.getData());
                            Intent intent = new Intent();
                            showMsg("盘点单创建成功");
                            intent.setClass(InventorySetActivity.this, InventoryChoseProductActivity.class);
                            intent.putExtra("inventoryId", NumberUtils.saveInt(id));
                            intent.putExtra("inventoryName", mBean.getName());
                            intent.putExtra("inventoryMark", mBean.getMark());
                            intent.putExtra("userId", mBean.getUser_id());
                            startActivity(intent);
                            // Finishing here means pressing back from product selection does not
                            // return to this form.
                            finish();
                        }

                    }
                });
    }

    private void toCopy() {
        String inventoryName = edName.getText().toString();
        if (inventoryName.equals("")) {
            showMsg("清单名称不能为空");
            edName.setFocusable(true);
            return;
        }
        mBean.setName(inventoryName);
        if (mBean.getUser_id() == 0) {
            showMsg("制单人不能为空");
            return;
        }
        String inventoryMark = edMark.getText().toString();
        if (!inventoryMark.equals("")) {
            mBean.setMark(inventoryMark);
        }
        // Sends the source sheet's id along with the new name, mark and clerk. The subscription is
        // bound to this activity's lifecycle through RxLifecycleUtils.
        NetApi.getInstance()
                .moduleTwo()
                .stocktakingCopy(mBean.getStocktaking_id(), mBean.getName(), mBean.getMark(), mBean.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // The static instance fields are null when those screens are not open, so
                        // each one is finished only if present, and then this screen closes as
                        // well.
                        if (InventoryEditActivity.instance != null) {
                            InventoryEditActivity.instance.finish();
                        }
                        if (InventoryCompleteActivity.instance != null) {
                            InventoryCompleteActivity.instance.finish();
                        }
                        finish();
                    }
                });
    }
}
