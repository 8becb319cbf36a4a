/*
 * Lets the user set what the secondary (presentation) display shows: three on/off switches plus up
 * to five slide pictures. On start it fetches the saved settings and mirrors them into the toggles
 * and into mPictures, which backs the grid adapter; initRecycler and setSetting put a type-0 add
 * tile at the end of that list. Tapping the add tile opens the image picker sized to the secondary
 * display, and tapping a picture opens a preview screen whose returned list replaces mPictures.
 * Saving sends the three flags as "1" or "0" with the picture URLs, then posts RefreshViceScreen
 * on EventBus and closes on success.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.utils.sunmi.ScreenManager;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the toggle views and mPictures; the three boolean flags are what
 * saveSetting actually sends.
 */
public class ViceScreenActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    @BindView(R.id.tb_vice_screen_show)
    ToggleButton tbViceScreenShow;
    @BindView(R.id.tb_vice_screen_cash)
    ToggleButton tbViceScreenCash;
    @BindView(R.id.tb_vice_screen_slide)
    ToggleButton tbViceScreenSlide;

    @BindView(R.id.rv_vice_screen_slide)
    RecyclerView rvViceScreenSlide;

    private PictureAddAdapter mAdapter;
    /**
     * Backing list handed to mAdapter: item type 1 is a picture carrying a URL, and type 0 is the
     * add tile. Each change made to it in this class is followed by notifyDataSetChanged so the
     * grid matches.
     */
    private List<PictureAddBean> mPictures;

    /**
     * In this class these flags are written by the toggle listeners in initEvent and read by
     * saveSetting, which sends each one as "1" or "0".
     */
    public boolean mIsShowVice;//设置是否显示副屏正常显示
    public boolean mIsShowViceCash;//设置是否显示副屏收银页面
    public boolean mIsShowVicePic;//设置是否显示副屏轮播页面

    /**
     * Request code for the picture preview screen, matched in onActivityResult.
     */
    private final int REQ_PREVIEW = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vice_screen;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // initRecycler must run before initEvent, because initEvent sets the item click listener
        // on mAdapter, which initRecycler creates. initData comes last so the network response
        // finds the views and adapter ready.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("副屏设置");
        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mLoadingDialog = new LoadingDialog(this);

        // Measures the presentation display so the picker in selectImg can size images to it; when
        // no such display is found, mScreenWight and mScreenHeight stay 0.
        Display mDisplay = ScreenManager.getInstance().getPresentationDisplays();
        if (mDisplay != null) {
            Rect mRect = new Rect();
            mDisplay.getRectSize(mRect);
            mScreenWight = mRect.right;
            mScreenHeight = mRect.bottom;
        }
    }

    private int mScreenWight;
    private int mScreenHeight;

    private void initRecycler() {
        // 初始化轮播图rv
        mPictures = new ArrayList<>();
        // Starts with only the add tile so the user can add pictures before the saved settings
        // arrive.
        mPictures.add(new PictureAddBean(0));

        // The grid uses five columns, and the adapter is given the same 5.
        mAdapter = new PictureAddAdapter(mPictures, 5);
        rvViceScreenSlide.setLayoutManager(new GridLayoutManager(this, 5));
        rvViceScreenSlide.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapter.bindToRecyclerView(rvViceScreenSlide);
    }

    private void initEvent() {
        tbViceScreenShow.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                mIsShowVice = isOn;
            }
        });

        tbViceScreenCash.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                mIsShowViceCash = isOn;
            }
        });

        tbViceScreenSlide.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                mIsShowVicePic = isOn;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item type decides the action: the add tile (0) opens the picker, and a
                // picture (1) opens the preview at that position. Any other type is ignored.
                switch (mPictures.get(position).getItemType()) {
                    case 0:
                        selectImg();
                        break;
                    case 1:
                        //预览
                        toPreview(position);
                        break;

                }
            }
        });
    }

    private void initData() {
        getViceSertting();
    }

    private void getViceSertting() {
        NetApi.getInstance().moduleOne().getViceScreenSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ViceScreenSettingBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ViceScreenSettingBean> res) {
                        super.onNextWithCatchError(res);
                        // On an error response the toggles and the single add tile stay as they
                        // were initialised.
                        if (res.isError()) return;
                        setSetting(res.getData());
                    }
                });
    }

    private void setSetting(ViceScreenSettingBean data) {
        if (data == null) return;
        // Each server flag counts as on only when it equals the string "1"; null or any other
        // value switches the toggle off.
        if ("1".equals(data.getDisplay())) {
            tbViceScreenShow.toggleOn();
        } else {
            tbViceScreenShow.toggleOff();
        }

        if ("1".equals(data.getDisplay_product_list())) {
            tbViceScreenCash.toggleOn();
        } else {
            tbViceScreenCash.toggleOff();
        }
        if ("1".equals(data.getDisplay_slide())) {
            tbViceScreenSlide.toggleOn();
        } else {
            tbViceScreenSlide.toggleOff();
        }

        // Rebuilds the list from the server. Each URL becomes a type-1 entry in server order, and
        // then the add tile is appended last, so a null or empty URL list leaves only the add
        // tile.
        mPictures.clear();
        if (data.getSlide_picture_list() != null && data.getSlide_picture_list().size() > 0) {
            for (String url : data.getSlide_picture_list()) {
                mPictures.add(new PictureAddBean(1, url));
            }
        }

        mPictures.add(new PictureAddBean(0));
        mAdapter.notifyDataSetChanged();
    }

    private void toPreview(int position) {
        Intent mIntent = new Intent(this, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole list, add tile included, plus the tapped index. The cast holds because
        // mPictures is created as an ArrayList in initRecycler and is never reassigned.
        bundle.putParcelableArrayList("pictures", (ArrayList) mPictures);
        bundle.putInt("position", position);
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, REQ_PREVIEW);
    }

    //图片选择
    private void selectImg() {
        // When the add tile is present, the size counts it, so the limit is five pictures. With
        // four pictures the size is 5 and a fifth may be added; after that the size is 6 and
        // further picks are refused.
        if (mPictures.size() > 5) {
            showMsg("只能选择5张图片！");
            return;
        }

        // Picks one image, passing the secondary display's size measured in initView (0 by 0 when
        // none was found). Only the first returned path is used.
        PictureSelectorUtil.getInstance().chooseSingleImage(ViceScreenActivity.this, true, true, mScreenWight, mScreenHeight)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> compressPath) {
                        if (ArrayUtil.isNotNullAndEmpty(compressPath)) {
                            refreshImgList(compressPath.get(0));
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the list untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_PREVIEW:
                if (data.getExtras() == null) return;
                List<PictureAddBean> pictures = data.getExtras().getParcelableArrayList("pictures");
                // The preview's returned list replaces the contents. clear and addAll keep the
                // same list object that was handed to mAdapter. A null list leaves the grid empty,
                // without the add tile.
                mPictures.clear();
                if (pictures != null) {
                    mPictures.addAll(pictures);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    //刷新图片列表（新加的图在前面）
    private void refreshImgList(String imgPath) {
        // Inserts at index 0 so the newest picture comes first and the add tile stays at the end.
        mPictures.add(0, new PictureAddBean(1, imgPath));
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                saveSetting();
                break;
        }
    }

    private void saveSetting() {
        // Collects only type-1 entries and skips the add tile; with one entry or none, the URL
        // list is sent empty.
        List<String> urls = new ArrayList<>();
        if (mPictures.size() > 1) {
            for (PictureAddBean bean : mPictures) {
                if (bean.getItemType() == 1) {
                    urls.add(bean.getPicUrl());
                }
            }
        }

        // The save button stays disabled and the loading dialog stays shown until the request
        // fails or answers, so a second tap cannot send a duplicate request.
        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().setViceScreenSetting(mIsShowVice ? "1" : "0",
                mIsShowViceCash ? "1" : "0", mIsShowVicePic ? "1" : "0", urls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity res) {
                        super.onNextWithCatchError(res);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a successful response notifies listeners, shows the message and
                        // closes the screen. Otherwise the user stays here with the button enabled
                        // again.
                        if (res.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.RefreshViceScreen());
                            showMsg("保存成功");
                            ViceScreenActivity.this.finish();
                        }
                    }
                });

    }
}
