/*
 * Screen for composing and publishing a material post made of text, picked images or a video, and
 * a category. mPictures backs the picture grid: it starts with a type-0 add tile, and type-1 image
 * and type-2 video items join it. The selector, the preview screens and the release request all
 * read or rewrite that list. Categories come from the launching intent or, failing that, from the
 * server, and mCategoryId holds the chosen one, with 0 meaning none. Tapping the title's right
 * view validates the input and uploads everything in one request, opening a success screen on code
 * 0.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.bean.CoinRuleBean;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CofCategoryAdapter;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子--》发布素材
 */
public class CircleOfFriendsReleaseActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_cof_release_content)
    EditText edCofReleaseContent;
    @BindView(R.id.rv_cof_release_pic)
    RecyclerView rvCofReleasePic;
    @BindView(R.id.rv_cof_release_category)
    RecyclerView rvCofReleaseCategory;
    @BindView(R.id.tv_cof_release_rule)
    TextView tvCofReleaseRule;
    /**
     * Backs the picture grid. It starts with a single type-0 add tile; picked images go just
     * before the last entry and videos go to the front.
     */
    private List<PictureAddBean> mPictures;
    /**
     * Request code shared by the image and video previews; onActivityResult only uses the isVideo
     * extra to tell them apart.
     */
    private final int REQ_PREVIEW = 1;
    private PictureAddAdapter mAdapter;
    private List<CofFilterBean> mCategorys;
    private CofCategoryAdapter mAdapterCategory;
    /**
     * Set when a video is picked and cleared only when a preview returns isVideo true. It is
     * passed to the selector and turns the upload type to 2.
     */
    private boolean mIsHaveVideo;
    /**
     * Id of the chosen category; 0 means none, and releaseMaterial refuses to send.
     */
    private int mCategoryId;
    /**
     * Cover path of the most recently picked video, sent with every upload; null until a video is
     * picked.
     */
    private String mCover;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_of_friends_release;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycler must run before initEvent and initData, because both use the lists and
        // adapters it creates.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("素材发布");
        titleRight.setText("发布");
        titleRight.setTextColor(getResources().getColor(R.color.color_theme));
        titleRight.setVisibility(View.VISIBLE);
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // releaseMaterial relies on this dialog being created here to show and dismiss its wait
        // message.
        mLoadingDialog=new LoadingDialog(this);
    }

    private void initRecycler() {
        mPictures = new ArrayList<PictureAddBean>();
        // Type 0 is the add tile; a click on it opens the selector instead of a preview.
        mPictures.add(new PictureAddBean(0));
        mAdapter = new PictureAddAdapter(mPictures);
        // Both grids use three columns with a 20-wide white divider.
        rvCofReleasePic.setLayoutManager(new GridLayoutManager(this, 3));
        rvCofReleasePic.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapter.bindToRecyclerView(rvCofReleasePic);

        mCategorys = new ArrayList<CofFilterBean>();
        mAdapterCategory = new CofCategoryAdapter(mCategorys);
        rvCofReleaseCategory.setLayoutManager(new GridLayoutManager(this, 3));
        rvCofReleaseCategory.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapterCategory.bindToRecyclerView(rvCofReleaseCategory);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the soft keyboard left open by the content field before any picker or
                // preview opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
                }
                // Dispatches on the tapped item's type: 0 opens the selector, 1 previews images
                // from that position, and 2 previews the video. Other types do nothing.
                switch (mPictures.get(position).getItemType()) {
                    case 0:
                        selectImagePhone();
                        break;
                    case 1:
                        toPreview(position);
                        break;
                    case 2:
                        toPreviewVideo();
                        break;
                }
            }
        });
        mAdapterCategory.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a child click whose position lies past the category list, which would
                // otherwise throw IndexOutOfBoundsException on get.
                if(position>= mCategorys.size()){
                    return;
                }
                mCategoryId=mCategorys.get(position).getId();
                mAdapterCategory.setmSelectedPosition(position);
            }
        });
    }

    private void initData() {
        List<CofFilterBean> categorys = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categorys = bundle.getParcelableArrayList("category");
        }
        // Categories passed by the caller skip the server request. The first entry is dropped and
        // the next becomes the default: [A, B, C] leaves [B, C] with mCategoryId set to B's id. If
        // only one entry came in, the list ends empty and mCategoryId stays 0, so release is
        // refused.
        if (categorys != null && categorys.size() > 0) {
            categorys.remove(0);
            if (categorys.size() > 0) {
                mCategoryId = categorys.get(0).getId();
            }
            mCategorys.addAll(categorys);
            mAdapterCategory.notifyDataSetChanged();
        } else {
            getClassification();
        }
        // The coin rule text is fetched no matter where the categories came from.
        getCoinRule();
        //认证提示
        certification(titleName);
    }

    private void toPreview(int position) {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because initRecycler creates mPictures as an ArrayList. The whole list,
        // add tile included, goes to the preview, and onActivityResult reads a list back under the
        // same key.
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    private void toPreviewVideo() {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    private void selectImagePhone() {
        // The add tile counts toward the size, so nine picked items plus the tile (size 10) is the
        // limit.
        if (mPictures.size() > 9) {
            ToastUtils.showToast("只能选择9张图片！");
            return;
        }
        // The second argument is how many more items may be picked. With only the add tile (size
        // 1) that is 9; with four images and the tile (size 5) it is 5. The fourth argument is
        // true once the list holds more than one entry.
        PictureSelectorUtil.getInstance()
                .chooseImageOrVideo(this, 10 - mPictures.size(), 600,
                        mPictures.size() > 1, mIsHaveVideo)
                .result(new PictureSelectorUtil.CallBack() {
                    @Override
                    public void selectionPictures(List<String> imageList) {
                        for (String s : imageList) {
                            // Each image goes just before the last entry, which keeps the add tile
                            // at the end: [A, tile] plus B gives [A, B, tile]. An empty list takes
                            // it at index 0.
                            if (mPictures.size() > 0) {
                                mPictures.add(mPictures.size() - 1, new PictureAddBean(1, s));
                            }else{
                                mPictures.add(0, new PictureAddBean(1, s));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void selectionVideo(String v, String localVideoUrl, String coverPath) {
                        // The video goes to the front and sets mIsHaveVideo, which the next
                        // selector call receives and which makes the upload type 2.
                        mIsHaveVideo = true;
                        mCover = coverPath;
                        PictureAddBean bean = new PictureAddBean(2);
                        bean.setVideoUrl(v);
                        bean.setLocalVideoUrl(localVideoUrl);
                        bean.setPicUrl(coverPath);
                        mPictures.add(0, bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void selectionGallery(SpcBannerBean bannerBean) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview closed without result data leaves the grid unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_PREVIEW) {
                // An isVideo extra of true clears mIsHaveVideo, so the upload type falls back to 1
                // unless another video is picked.
                if (data.getExtras().getBoolean("isVideo", false)) {
                    mIsHaveVideo = false;
                }
                List<PictureAddBean> addBeans = data.getExtras().getParcelableArrayList("pictures");
                // The returned list replaces the grid contents wholesale, so any add tile must be
                // part of it.
                mPictures.clear();
                mPictures.addAll(addBeans);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getCoinRule() {
        NetApi.getInstance().getCoinRule().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CoinRuleBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CoinRuleBean> sl) {
                        super.onNextWithCatchError(sl);
                        // An error response leaves the rule text as it was; otherwise the value is
                        // shown with an empty string given as the fallback.
                        if (sl.isError()) {
                            return;
                        } else if (sl.getData() != null) {
                            tvCofReleaseRule.setText(DefaultUtil.getString(sl.getData().getV(), ""));
                        }
                    }
                });
    }

    private void getClassification() {
        NetApi.getInstance().getLibraryClassificationForUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CofFilterBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CofFilterBean>> es) {
                        super.onNextWithCatchError(es);
                        // Only code 0 with a non-empty list replaces the categories. Unlike
                        // intent-supplied categories, the server list is used without dropping its
                        // first entry.
                        if (es.getCode() != 0) {
                            return;
                        }
                        if (es.getData() != null && es.getData().size() > 0) {
                            initCategory(es.getData());
                        }
                    }
                });
    }

    private void initCategory(List<CofFilterBean> data) {
        // Clearing before adding keeps repeated responses from duplicating entries; the first
        // category becomes the default choice.
        mCategorys.clear();
        mCategorys.addAll(data);
        mAdapterCategory.notifyDataSetChanged();
        if (data.size() > 0) {
            mCategoryId = data.get(0).getId();
        }
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // Both title views are bound to this method and are told apart by id.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                releaseMaterial();
                break;
        }
    }

    private void releaseMaterial() {
        String content = edCofReleaseContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入素材内容");
            return;
        }
        // 0 is the unset value, so a category whose id is 0 is also refused.
        if (mCategoryId == 0) {
            ToastUtils.showToast("请选择发布栏目");
            return;
        }
        // Type stays 1 unless a video was picked and the grid holds more than one entry. For
        // example, [video, image, tile] gives type 2, videoUrls [video url] and picUrls [image
        // url]. With just the tile, both lists stay empty and type is 1.
        int type = 1;
        List<String> picUrls = new ArrayList<>();
        List<String> videoUrls = new ArrayList<>();
        if (mPictures.size() > 1) {
            if (mIsHaveVideo) {
                type = 2;
            }
            for (PictureAddBean item : mPictures) {
                // Add tiles (type 0) are skipped, and any type other than 0 and 2 is sent as a
                // picture.
                if (item.getItemType() == 0) {
                    continue;
                } else if (item.getItemType() == 2) {
                    videoUrls.add(item.getVideoUrl());
                } else {
                    picUrls.add(item.getPicUrl());
                }
            }
        }
        mLoadingDialog.showLoading("请稍等～");
        // Disabling the publish view blocks a second submit while the request is in flight; both
        // callbacks turn it back on.
        titleRight.setEnabled(false);
        // The shop id is converted from the app-wide CustomApp value, and mCover is sent whatever
        // the type.
        NetApi.getInstance().uploadMaterial(NumberUtil.convertToInt(CustomApp.shopId),
                content, mCategoryId, type, picUrls, videoUrls, mCover)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity es) {
                        super.onNextWithCatchError(es);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only code 0 counts as success and moves to the success screen. Any other
                        // code shows the server message and keeps the draft; the empty-string
                        // prefix turns a null message into the text null.
                        if (es.getCode() == 0) {
                            ActivityJump.toActivity(CircleOfFriendsReleaseActivity.this, CofReleaseSuccessActivity.class);
                            finish();
                        } else {
                            showMsg("" + es.getMessage());
                        }
                    }
                });
    }
}
