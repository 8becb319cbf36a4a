/*
 * Collects the first step of a bank card application: an ID number typed into a field that accepts
 * only digits and x/X, plus three pictures (ID front, ID back, license) picked one at a time. Each
 * tile click stores its slot in mPicType. If that slot already has a picture, the click opens
 * ShowBigImageActivity on all three paths; otherwise it opens a single-image picker whose callback
 * stores the path and loads it with Glide. A DeletePicEvent clears a slot by position 0, 1 or 2,
 * the same indexes that showBigImg passes. Next step forwards the ID number and all three paths to
 * AddBankCardSecondActivity only when none of them is empty.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ShowBigImageActivity;
import com.calritia.snailshop.event.DeletePicEvent;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.common.util.PictureSelectorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加银行卡界面1
 * 身份证号码
 * 身份证正反面上传
 * 营业执照的上传
 */
public class AddBankCardFirstActivity extends BaseNewActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_identityCard)
    EditText etIdentityCard;
    @BindView(R.id.rl_front)
    RelativeLayout rlFront;
    @BindView(R.id.rl_behind)
    RelativeLayout rlBehind;
    @BindView(R.id.rl_license)
    RelativeLayout rlLicense;
    @BindView(R.id.tv_nextStep)
    TextView tvNextStep;
    @BindView(R.id.activity_add_bank_card_first)
    RelativeLayout activityAddBankCardFirst;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_behind)
    ImageView ivBehind;
    @BindView(R.id.iv_license)
    ImageView ivLicense;

    /**
     * Slot codes held in mPicType so the picker callback knows which path and ImageView to fill;
     * they differ from the 0..2 positions used by the viewer list and DeletePic.
     */
    private final int FRONT_PIC = 1;
    private final int BEHIND_PIC = 2;
    private final int LICENSE_PIC = 3;

    /**
     * Stays -1 until the first tile click; every path that reaches the picker sets it first.
     */
    private int mPicType = -1;
    //图片地址
    private String mIdphotoOnPath = "";
    private String mIdphotoBackPath = "";
    private String mLicensePhotoPath = "";

    /**
     * Reused for every viewer launch; it is cleared and refilled each time, so it always holds
     * front, back and license in that order, including "" for slots without a picture.
     */
    private ArrayList<String> mImgPathList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card_first;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be bound before the key listener is set, because etIdentityCard is null until
        // bind runs.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so DeletePic receives DeletePicEvent only
        // while this activity exists.
        EventBus.getDefault().register(this);
        // Replaces the key listener so that only the twelve listed characters can be typed, and
        // TYPE_CLASS_PHONE requests a phone-style keypad; length is not limited here.
        etIdentityCard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8',
                        '9', '0', 'x', 'X'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.rl_front, R.id.rl_behind, R.id.rl_license, R.id.tv_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_front:
                // mPicType is set before the branch so it is already correct when the asynchronous
                // picker result arrives; for a filled slot it is set but not used.
                mPicType = FRONT_PIC;
                // Example: a front tile with a stored path opens the viewer at index 0 and
                // returns, so the picker does not open. To pick a different picture, the slot must
                // first be cleared through DeletePic.
                if (showBigImg(mIdphotoOnPath, 0))//有图片展示大图而没有显示选择相册
                    return;
                selectImagePhone();
                break;
            case R.id.rl_behind:
                mPicType = BEHIND_PIC;
                if (showBigImg(mIdphotoBackPath, 1))
                    return;
                selectImagePhone();
                break;
            case R.id.rl_license:
                mPicType = LICENSE_PIC;
                if (showBigImg(mLicensePhotoPath, 2))
                    return;
                selectImagePhone();
                break;
            case R.id.tv_nextStep:
                // Only emptiness is checked; the ID number's length or format and whether the
                // paths point to readable files are not checked here.
                if (etIdentityCard.getText().toString().equals("") || mIdphotoBackPath.equals("")
                        || mIdphotoOnPath.equals("") || mLicensePhotoPath.equals("")) {
                    ToastUtils.showSingleToast("\u8bf7\u5b8c\u5584\u4fe1\u606f\uff01\uff01");
                    return;
                }

                // The extra keys must match the names that AddBankCardSecondActivity reads in
                // init.
                Intent intent = new Intent(AddBankCardFirstActivity.this, AddBankCardSecondActivity.class);
                intent.putExtra("mIdphotoOnPath", mIdphotoOnPath);
                intent.putExtra("mIdphotoBackPath", mIdphotoBackPath);
                intent.putExtra("mLicensePhotoPath", mLicensePhotoPath);
                intent.putExtra("mIdCardNumber", etIdentityCard.getText().toString());
                startActivity(intent);
                break;
        }
    }


    /**
     * 展示大图
     *
     * @param position 显示第几张图片
     */
    boolean showBigImg(String path, int position) {
        // path is dereferenced, so a null argument throws; an empty slot returns false, which lets
        // the caller fall through to the picker.
        if (!path.equals("")) {
            mImgPathList.clear();
            mImgPathList.add(mIdphotoOnPath);
            mImgPathList.add(mIdphotoBackPath);
            mImgPathList.add(mLicensePhotoPath);

            // The viewer receives the ArrayList as a Serializable under "listPath" and the start
            // index under "position".
            Intent intent = new Intent(AddBankCardFirstActivity.this, ShowBigImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listPath", mImgPathList);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private void selectImagePhone() {
        // The result arrives through the callback. A null or empty list changes nothing; otherwise
        // only the first entry is used, because a single image was requested.
        PictureSelectorUtil.getInstance().chooseSingleImage(this).result(new PictureSelectorUtil.ImageCallBack() {
            @Override
            public void selectionPictures(List<String> images) {
                if (ArrayUtil.isNotNullAndEmpty(images)) {
                    showImage(images.get(0));
                }
            }
        });

    }


    private void showImage(String path) {
        // An mPicType outside the three codes leaves all slots unchanged, but the toast below
        // still appears.
        switch (mPicType) {
            case FRONT_PIC:
                mIdphotoOnPath = path;
                Glide.with(this).load(path).into(ivFront);
                break;
            case BEHIND_PIC:
                mIdphotoBackPath = path;
                Glide.with(this).load(path).into(ivBehind);
                break;
            case LICENSE_PIC:
                mLicensePhotoPath = path;
                Glide.with(this).load(path).into(ivLicense);
                break;
        }
        // The toast follows every handled pick, although this method only stores the local path
        // and loads it into the view.
        ToasUtils.toastShort(this, "\u56fe\u7247\u4e0a\u4f20\u6210\u529f");
    }

    /**
     * 删除照片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeletePic(DeletePicEvent event) {
        // Positions follow the order of mImgPathList: 0 front, 1 back, 2 license; any other value
        // does nothing.
        int position = event.position;

        switch (position) {
            case 0:
                mIdphotoOnPath = "";
                // Puts back the camera placeholder so the cleared slot looks empty again, matching
                // the "" path.
                ivFront.setImageResource(R.drawable.camera_bank);
                break;
            case 1:
                mIdphotoBackPath = "";
                ivBehind.setImageResource(R.drawable.camera_bank);
                break;
            case 2:
                mLicensePhotoPath = "";
                ivLicense.setImageResource(R.drawable.camera_bank);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
