/*
 * Collects one foster-care record for a task and posts it to the server. The record holds intake,
 * eating, bowel and mood status, a remark, up to three photos and a remind flag. Photos live in
 * mPictures, which feeds the grid adapter and keeps an add cell at its end. Tapping the add cell
 * opens the picker, and tapping a photo opens a preview screen whose returned list replaces
 * mPictures. The status labels are filled from pick-one dialogs. saveRecord reads every field,
 * joins the photo URLs and sends a single request; only a successful reply closes the screen with
 * RESULT_OK.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.PicturePreviewActivity;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FosterRecordActivity extends BaseNewActivity {
    /**
     * Request code for the preview screen, checked again in onActivityResult so only that screen's
     * result rewrites the photo list.
     */
    private final int REQ_PREVIEW = 1;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_fosterRecord_intake)
    EditText edFosterRecordIntake;
    @BindView(R.id.tv_fosterRecord_eat)
    TextView tvFosterRecordEat;
    @BindView(R.id.tv_fosterRecord_bowel)
    TextView tvFosterRecordBowel;
    @BindView(R.id.tv_fosterRecord_mood)
    TextView tvFosterRecordMood;
    @BindView(R.id.ed_fosterRecord_mark)
    EditText edFosterRecordMark;
    @BindView(R.id.rv_fosterRecord_photo)
    RecyclerView rvFosterRecordPhoto;
    @BindView(R.id.toggle_fosterRecord_remind)
    ToggleButton toggleFosterRecordRemind;
    @BindView(R.id.tv_fosterRecord_save)
    TextView tvFosterRecordSave;
    /**
     * Starts as true and follows the toggle from then on; saveRecord sends it as 1 or 0.
     */
    private boolean mIsNeedRemind = true;
    private PictureAddAdapter mAdapter;
    /**
     * Backs the adapter directly, so any change must be followed by notifyDataSetChanged; photo
     * entries (type 1) sit before the add cell.
     */
    private List<PictureAddBean> mPictures;
    /**
     * Id of the task this record belongs to, read once from the launching intent.
     */
    private int mTaskId;
    private MaterialDialog mProcessDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initEvent attaches listeners to mAdapter, which initRecycler creates.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("记录");
        // setFlags replaces the paint's whole flag set, so these labels end up with only underline
        // and anti-aliasing.
        tvFosterRecordEat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFosterRecordBowel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFosterRecordMood.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // mLoadingDialog is not declared here, so it comes from BaseNewActivity; saveRecord
        // depends on it being set here.
        mLoadingDialog = new LoadingDialog(this);
        mProcessDialog = new MaterialDialog.Builder(this)
                .progress(false, 100, true)
                .cancelable(false)
                .build();
    }

    private void initRecycler() {
        mPictures = new ArrayList<>();
        // item type 0 is the "add picture" cell, type 1 a selected picture
        mPictures.add(new PictureAddBean(0));
        mAdapter = new PictureAddAdapter(mPictures);
        // Three columns, so the add cell plus up to three photos fill at most two rows.
        rvFosterRecordPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvFosterRecordPhoto.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapter.bindToRecyclerView(rvFosterRecordPhoto);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item type decides the action: the add cell opens the picker, and a photo
                // opens the preview at that position.
                int itemType = mPictures.get(position).getItemType();
                switch (itemType) {
                    case 0:
                        KeyBoardUtils.closeKeyboard(mContext);
                        selectImagePhone();
                        break;
                    case 1:
                        toPreview(position);
                        break;
                }

            }
        });
        toggleFosterRecordRemind.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOpen) {
                mIsNeedRemind = isOpen;
            }
        });
    }

    private void initData() {
        // Falls back to 0 when the launcher passed no "taskId", and 0 is then sent to the server
        // as is.
        mTaskId = getIntent().getIntExtra("taskId", 0);
    }

    private void toPreview(int position) {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because initRecycler creates mPictures as an ArrayList; the whole list is
        // sent, add cell included, with the tapped position.
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    private void selectImagePhone() {
        // The size includes the add cell, so with three photos the list holds 4 entries and
        // picking is refused.
        if (mPictures.size() > 3) {
            ToastUtils.showToast("只能选择3张图片！");
            return;
        }

        // Limits the picker to the free slots: a list with only the add cell (size 1) allows 3
        // more, and with two photos (size 3) it allows 1.
        PictureSelectorUtil.getInstance()
                .chooseMultiImage(FosterRecordActivity.this, 4 - mPictures.size())
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> picUrls) {
                        for (String url : picUrls) {
                            // Inserting at size - 1 puts each new photo just before the last
                            // entry, keeping the add cell at the end; if the list is empty the
                            // photo goes to index 0.
                            if (mPictures.size() > 0) {
                                mPictures.add(mPictures.size() - 1, new PictureAddBean(1, url));
                            } else {
                                mPictures.add(0, new PictureAddBean(1, url));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview closed without result data leaves the list unchanged.
        if (null == data) return;
        if (resultCode == RESULT_OK && requestCode == REQ_PREVIEW) {
            // The returned list fully replaces the current one, so whatever the preview removed or
            // kept, add cell included, becomes the new state.
            ArrayList<PictureAddBean> pictures = data.getExtras().getParcelableArrayList("pictures");
            mPictures.clear();
            mPictures.addAll(pictures);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foster_record;
    }

    @OnClick({R.id.title_left, R.id.tv_fosterRecord_eat, R.id.tv_fosterRecord_bowel,
            R.id.tv_fosterRecord_mood, R.id.tv_fosterRecord_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_fosterRecord_eat:
                showEatStatusDialog();
                break;
            case R.id.tv_fosterRecord_bowel:
                showBowelStatusDialog();
                break;
            case R.id.tv_fosterRecord_mood:
                showMoodStatusDialog();
                break;
            case R.id.tv_fosterRecord_save:
                saveRecord();
                break;
        }
    }

    private void showEatStatusDialog() {
        new MaterialDialog.Builder(this)
                .items("食欲正常", "食欲增加", "食欲减退", "食欲废绝")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tvFosterRecordEat.setText(text);
                    }
                })
                .show();
    }

    private void showBowelStatusDialog() {
        new MaterialDialog.Builder(this)
                .items("排便正常", "排便增加", "排便减少", "排便废绝")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tvFosterRecordBowel.setText(text);
                    }
                })
                .show();
    }

    private void showMoodStatusDialog() {
        new MaterialDialog.Builder(this)
                .items("精神正常", "精神兴奋", "精神沉郁")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tvFosterRecordMood.setText(text);
                    }
                })
                .show();
    }

    private void saveRecord() {
        String intakeStr = edFosterRecordIntake.getText().toString();
        String intake;
        String intakeTip = "食量%sg";
        // An empty field sends null; otherwise the number is wrapped in the template, so "12"
        // becomes "食量12g".
        if (TextUtils.isEmpty(intakeStr)) {
            intake = null;
        } else {
            intake = String.format(intakeTip, intakeStr);
        }
        // Status values are whatever text the labels show, so a label never picked from its dialog
        // sends its layout text.
        String eatStatus = tvFosterRecordEat.getText().toString();
        String bowelStatus = tvFosterRecordBowel.getText().toString();
        String moodStatus = tvFosterRecordMood.getText().toString();
        String mark = edFosterRecordMark.getText().toString();
        StringBuffer urlSB = new StringBuffer();
        // Only photo entries (type 1) are joined, comma separated: photos a and b give "a,b", and
        // no photos give an empty string.
        for (PictureAddBean bean : mPictures) {
            if (bean.getItemType() != 1) {
                continue;
            }
            if (TextUtils.isEmpty(urlSB)) {
                urlSB.append(bean.getPicUrl());
            } else {
                urlSB.append(",").append(bean.getPicUrl());
            }
        }
        // Disabled until the request ends so repeated taps cannot post the same record twice.
        tvFosterRecordSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .addFosterCareRecord(mTaskId, intake, eatStatus, bowelStatus, moodStatus, mark, urlSB.toString(), mIsNeedRemind ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-enabled on failure so the user can retry with the same input.
                        tvFosterRecordSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvFosterRecordSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A reply that is not a success only re-enables saving; the screen stays
                        // open with its input.
                        if (baseEntity.isSuccess()){
                            showMsg("发布成功！");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
