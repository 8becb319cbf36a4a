/*
 * Edits one ad record. The record arrives as JSON in the intent and is reloaded from the server
 * when it has a non-zero id. It is then shown in an image, two editable fields and a description.
 * Text watchers copy non-empty edits back into the shared bean and unlock the save button; save
 * posts the whole bean, and delete asks for confirmation first. Both confirmation dialogs report
 * back through the RemindDialog callbacks, which tell them apart by the label string given when
 * each dialog was built.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmallAdActivity extends BaseNewActivity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {
    private LinearLayout ll_smallAd_back;
    private ImageView iv_smallAd_photo;
    private EditText ed_smallAd_title;
    private TextView tv_smallAd_desc;
    private EditText ed_smallAd_content;
    private LinearLayout ll_smallAd_save;
    /**
     * The record being edited. getAdDetail replaces it wholesale with the server copy, the text
     * watchers change its title and content, and saveAd sends it as it stands.
     */
    private SpcBannerBean weChatImageMsg;
    private TextView tv_smallAd_delete;
    /**
     * Set by either text watcher once it sees non-empty text, and never reset to false. It decides
     * whether leaving through the back row asks for confirmation first.
     */
    private boolean isEdited;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be bound before initEvent attaches listeners. Listeners are attached before
        // initData fills the fields, so the watchers also run on the loaded text.
        intView();
        initEvent();
        initData();
    }

    private void intView() {
        ll_smallAd_back = findViewById(R.id.ll_smallAd_back);
        iv_smallAd_photo = findViewById(R.id.iv_smallAd_photo);
        ed_smallAd_title = findViewById(R.id.ed_smallAd_title);
        tv_smallAd_desc = findViewById(R.id.tv_smallAd_desc);
        tv_smallAd_delete = findViewById(R.id.tv_smallAd_delete);
        ed_smallAd_content = findViewById(R.id.ed_smallAd_content);
        ll_smallAd_save = findViewById(R.id.ll_smallAd_save);
    }

    private void initEvent() {
        ll_smallAd_back.setOnClickListener(this);
        tv_smallAd_delete.setOnClickListener(this);
        ll_smallAd_save.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it to keep save
        // disabled until a watcher turns it back on.
        ll_smallAd_save.setClickable(false);
        ed_smallAd_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is copied into the bean. An emptied field changes neither
                // the bean nor the save button.
                if (!TextUtils.isEmpty(editable.toString())) {
                    weChatImageMsg.setTitle(ed_smallAd_title.getText().toString());
                    isEdited = true;
                    ll_smallAd_save.setClickable(true);
                    ll_smallAd_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                }
            }
        });
        ed_smallAd_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    weChatImageMsg.setContent(ed_smallAd_content.getText().toString());
                    isEdited = true;
                    ll_smallAd_save.setClickable(true);
                    ll_smallAd_save.setBackgroundColor(getResources().getColor(R.color.Orange));

                }
            }
        });
    }

    private void initData() {
        String jsonAdDetail = getIntent().getStringExtra("WeChatImageMsg");
        Gson gson = new Gson();
        // The extra holds a SpcBannerBean serialized as JSON, and its id picks the path below.
        weChatImageMsg = gson.fromJson(jsonAdDetail, SpcBannerBean.class);
        // A non-zero id means an existing ad, whose full detail is fetched before display. Id 0 is
        // treated as a new ad: there is nothing to delete, so the delete link is hidden and the
        // intent's copy is shown directly.
        if (weChatImageMsg.getId() != 0) {
            getAdDetail();
        } else {
            tv_smallAd_delete.setVisibility(View.GONE);
            showAdDetail();
        }
    }

    private void getAdDetail() {
        NetApi.getInstance().moduleTwo().getAdDetail(weChatImageMsg.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<SpcBannerBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SpcBannerBean> spcBannerBeanBaseEntity) {
                        super.onNextWithCatchError(spcBannerBeanBaseEntity);
                        // Only a successful response replaces the bean. Otherwise the intent's
                        // copy stays in place but showAdDetail is not called for it.
                        if (spcBannerBeanBaseEntity.isSuccess()) {
                            weChatImageMsg = spcBannerBeanBaseEntity.getData();
                            showAdDetail();
                        }
                    }
                });
    }

    private void showAdDetail() {
        // Guards against a response whose data is null, as well as a null bean.
        if (weChatImageMsg == null) {
            return;
        }
        GlideApp.with(this).load(weChatImageMsg.getImage_url()).into(iv_smallAd_photo);
        // Missing values show as empty strings. Because the watchers are already attached, any
        // non-empty text set here runs them. That writes the same value back into the bean, sets
        // isEdited and enables save.
        ed_smallAd_content.setText(DefaultUtil.getString(weChatImageMsg.getContent(), ""));
        ed_smallAd_title.setText(DefaultUtil.getString(weChatImageMsg.getTitle(), ""));
        tv_smallAd_desc.setText(DefaultUtil.getString(weChatImageMsg.getDesc(), ""));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activiity_small_ad;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_smallAd_back:
                // With unsaved edits, a dialog labelled "编辑" asks before leaving, and
                // entryCallBack finishes the screen on confirm. With no edits the screen closes at
                // once.
                if (isEdited) {
                    new RemindDialog(this, "编辑")
                            .setMid("编辑内容尚未保存是否返回？")
                            .setTitle("温馨提示")
                            .setCancelColor(R.color.white_background)
                            .setEntryColor(R.color.white_background)
                            .setTv_cancel_dialog_text("取消")
                            .setTv_entry_dialog_text("确定")
                            .setCallBack(this)
                            .showDialog();
                } else {
                    finish();
                }
                break;
            case R.id.ll_smallAd_save:
                saveAd();
                break;
            case R.id.tv_smallAd_delete:
                // The label "删除广告" routes the confirm button to deleteAd in entryCallBack.
                new RemindDialog(this, "删除广告")
                        .setMid("是否删除该广告")
                        .setTitle("温馨提示")
                        .setCancelColor(R.color.white_background)
                        .setEntryColor(R.color.white_background)
                        .setTv_cancel_dialog_text("取消")
                        .setTv_entry_dialog_text("删除")
                        .setCallBack(this)
                        .showDialog();
                break;
        }
    }

    private void saveAd() {
        // Validates the bean's title, not the field's current text. The bean only holds what the
        // title watcher last copied in.
        if (TextUtils.isEmpty(weChatImageMsg.getTitle())) {
            ToasUtils.toastShort(this, "广告标题填写不正确");
            return;
        }
        NetApi.getInstance().moduleTwo().saveAd(weChatImageMsg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // The screen closes only after the server reports success. Otherwise it
                        // stays open with the edits intact.
                        if (baseEntity.isSuccess()) {
                            ToasUtils.toastShort(SmallAdActivity.this, "广告保存成功！");
                            SmallAdActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes at once and consumes the event, without the unsaved-edit
        // dialog used by the back row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void cancelCallBack(String label) {
        // Cancel on the edit dialog does nothing here, so the screen stays open.
        switch (label) {
            case "编辑":
                break;
        }
    }

    @Override
    public void entryCallBack(String label) {
        // Routes by the label each dialog was created with. A label with no case falls through
        // with no action.
        switch (label) {
            case "编辑":
                finish();
                break;
            case "删除广告":
                deleteAd();
                break;
        }
    }

    private void deleteAd() {
        // Only reachable through the delete dialog, whose trigger is hidden when the id is 0, so
        // the id sent here is the loaded record's.
        NetApi.getInstance().moduleTwo().deleteAd(weChatImageMsg.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // Closes only on success, with no toast, unlike saveAd.
                            SmallAdActivity.this.finish();
                        }
                    }
                });
    }
}
