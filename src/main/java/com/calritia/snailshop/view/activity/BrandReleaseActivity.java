/*
 * Lets a user compose and publish brand material: text, up to nine pictures or a video, a required
 * goods category and an optional linked product. init() sets up the views, the picture grid and
 * the listeners, then starts the loads. The coin rule request fills a label. The category request
 * fills a picker, picks the first category and then fetches that category's products for a second
 * picker. The picture list, the category id and the product id are shared between these callbacks
 * and releaseMaterial(), which checks them, derives the material type and sends the publish
 * request.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.CoinRuleBean;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for publishing brand material. The brand id comes from the launching intent and scopes
 * both the category and the product requests.
 */
public class BrandReleaseActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_brand_release_content)
    EditText edBrandReleaseContent;
    @BindView(R.id.rv_brand_release_pic)
    RecyclerView rvBrandReleasePic;
    @BindView(R.id.tv_brand_release_category)
    TextView tvBrandReleaseCategory;
    @BindView(R.id.tv_brand_release_rule)
    TextView tvBrandReleaseRule;
    @BindView(R.id.pro_brand_release_upload)
    ProgressBar proBrandReleaseUpload;
    @BindView(R.id.tv_brand_release_upload)
    TextView tvBrandReleaseUpload;
    @BindView(R.id.fl_brand_release_upload)
    FrameLayout flBrandReleaseUpload;
    @BindView(R.id.tv_brand_release_relation_goods)
    TextView tvBrandReleaseRelationGoods;
    @BindView(R.id.ll_brand_release_relation_goods)
    LinearLayout llBrandReleaseRelationGoods;
    @BindView(R.id.ll_brand_release_category)
    LinearLayout llBrandReleaseCategory;
    @BindView(R.id.tv_brand_release_goods_category)
    TextView tvBrandReleaseGoodsCategory;

    /**
     * Backing list of the picture grid. Item type 0 is the add tile, 1 a picture and 2 a video, as
     * the click switch and releaseMaterial() read them. It starts as just the add tile.
     */
    private List<PictureAddBean> mPictures;
    private PictureAddAdapter mAdapter;
    /**
     * One request code for both the picture and the video preview, so onActivityResult handles
     * both returns the same way.
     */
    private final int REQ_PREVIEW = 1;
    private int mBrandId;//品牌id
    private int mProductId;//商品id
    /**
     * Stays 0 until a category list loads or a category is picked, and releaseMaterial() refuses
     * to publish while it is 0.
     */
    private int mCId;//商品分类id
    private List<ProductBean> mProducts;
    private List<SellingPointGoodsCategoryBean> mGoodsCategorys;
    private OptionsPickerView mGoodsPicker;
    private OptionsPickerView mGoodsCategoryPicker;
    /**
     * Set when a video is chosen and cleared when a preview returns isVideo. It is passed to the
     * picker and makes releaseMaterial() send type 2.
     */
    private boolean mIsHaveVideo;
    /**
     * Local cover frame of the last chosen video, sent with the publish request.
     */
    private String mCover;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_release;
    }

    /**
     * initView runs first because it reads mBrandId from the extras, which the requests started by
     * initData need. It also creates the loading dialog that releaseMaterial() uses.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }


    private void initView() {
        titleRight.setText("发布");
        titleRight.setTextColor(getResources().getColor(R.color.color_theme));
        titleRight.setVisibility(View.VISIBLE);
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // With no extras, mBrandId stays 0 and the requests are sent with brand id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBrandId = bundle.getInt("brand_id", 0);
        }
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mPictures = new ArrayList<>();
        // Seeds the list with the add tile (type 0), so an empty selection still shows one cell to
        // tap.
        mPictures.add(new PictureAddBean(0));
        mAdapter = new PictureAddAdapter(mPictures);
        rvBrandReleasePic.setLayoutManager(new GridLayoutManager(this, 3));
        rvBrandReleasePic.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapter.bindToRecyclerView(rvBrandReleasePic);
    }

    private void initEvent() {
        edBrandReleaseContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the keyboard as soon as the text box loses focus.
                if (!hasFocus) {
                    KeyBoardUtils.closeKeyboard(mContext);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action depends on the type of the tapped item: the add tile opens the
                // picker, a picture opens the picture preview and a video opens the video preview.
                int itemType = mPictures.get(position).getItemType();
                switch (itemType) {
                    case 0:
                        KeyBoardUtils.closeKeyboard(mContext);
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
    }

    private void initData() {
        getCoinRule();
        getGoodsCategories();
        certification(titleName);
    }

    /**
     * Sends the whole list and the tapped index. The preview returns the list, possibly changed,
     * under REQ_PREVIEW.
     */
    private void toPreview(int position) {
        Intent preview = new Intent(this, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        bundle.putInt("position", position);
        preview.putExtras(bundle);
        startActivityForResult(preview, REQ_PREVIEW);
    }

    private void toPreviewVideo() {
        Intent preview = new Intent(this, VideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        preview.putExtras(bundle);
        startActivityForResult(preview, REQ_PREVIEW);
    }

    /**
     * The add tile is counted in mPictures, so size 1 means nothing is picked yet.
     */
    private void selectImagePhone() {
        // Only a size above 9 stops here. A size of 10 means nine picks plus the add tile.
        if (mPictures.size() > 9) {
            ToastUtils.showToast("只能选择9张图片！");
            return;
        }
        // The selectable count is 10 minus the size. For example, [a, b, add] has size 3, so 7
        // more can be picked and the total stays at nine. The third argument tells the picker
        // whether anything is already chosen.
        PictureSelectorUtil.getInstance()
                .chooseImageOrVideo(this, (10 - mPictures.size()),
                        600, mPictures.size() > 1, mIsHaveVideo)
                .result(new PictureSelectorUtil.CallBack() {
                    @Override
                    public void selectionPictures(List<String> paths) {
                        for (String picUrl : paths) {
                            // Each path goes in just before the last item, so the add tile stays
                            // last. For example, [add] with picks a and b becomes [a, add], then
                            // [a, b, add].
                            if (mPictures.size() > 0) {
                                mPictures.add(mPictures.size() - 1, new PictureAddBean(1, picUrl));
                            } else {
                                mPictures.add(0, new PictureAddBean(1, picUrl));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void selectionVideo(String serverUrl, String picUrl, String localCover) {
                        // The server URL becomes the video source sent on publish. The local path
                        // and the cover are kept for preview and display.
                        mIsHaveVideo = true;
                        mCover = localCover;
                        PictureAddBean bean = new PictureAddBean(2);
                        bean.setVideoUrl(serverUrl);
                        bean.setLocalVideoUrl(picUrl);
                        bean.setPicUrl(localCover);//第一帧图片
                        // The video goes to the front of the grid, ahead of any pictures.
                        mPictures.add(0, bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void selectionGallery(SpcBannerBean spbb) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview closed without result data leaves the list as it is.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQ_PREVIEW) {
            // The preview returns isVideo, and then the video flag is cleared so a new video can
            // be chosen.
            if (data.getExtras().getBoolean("isVideo", false)) {
                mIsHaveVideo = false;
            }
            ArrayList pictures = data.getExtras().getParcelableArrayList("pictures");
            // The returned list replaces the current one wholesale, so items removed in the
            // preview disappear here too.
            mPictures.clear();
            mPictures.addAll(pictures);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard so it does not stay open over the next screen.
        KeyBoardUtils.closeKeyboard(this);
    }

    /**
     * Loads the coin rule and shows its v value in the rule label. Error responses and empty data
     * leave the label unchanged.
     */
    private void getCoinRule() {
        NetApi.getInstance()
                .getCoinRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CoinRuleBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CoinRuleBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (!baseEntity.isError() && baseEntity.getData() != null) {
                            tvBrandReleaseRule.setText(DefaultUtil.getString(baseEntity.getData().getV(), ""));
                        }
                    }
                });
    }


    /**
     * Fetches the products of the current category mCId for the brand and passes the list to
     * initGoodsPicker. A non-zero code stops there, leaving mProducts as the caller left it.
     */
    private void getProducts() {
        NetApi.getInstance().moduleOne().getCloudProductList(mCId, mBrandId, "", 1, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CloudProductInfo>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CloudProductInfo> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        initGoodsPicker(baseEntity.getData().getList());
                    }
                });
    }

    /**
     * Loads the brand's goods categories. Only a code of 0 reaches initGoodsCategoryPicker.
     */
    private void getGoodsCategories() {
        NetApi.getInstance().getBrandGoodsCategroies(mBrandId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SellingPointGoodsCategoryBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SellingPointGoodsCategoryBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        initGoodsCategoryPicker(baseEntity.getData());
                    }
                });
    }

    /**
     * Stores the list before the null check, so a null response clears mProducts and the product
     * click then shows the empty message.
     */
    private void initGoodsPicker(List<ProductBean> products) {
        mProducts = products;
        if (mProducts == null) {
            return;
        }
        // The picker is built once and later calls only swap its data. The listener reads the
        // mProducts field at selection time, so it follows the latest list.
        if (mGoodsPicker == null) {
            mGoodsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Stores the chosen product id for the publish request and shows its name.
                    mProductId = mProducts.get(options1).getId();
                    tvBrandReleaseRelationGoods.setText(mProducts.get(options1).getName());
                }
            }).setDividerType(WheelView.DividerType.FILL)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .build();
        }
        mGoodsPicker.setPicker(mProducts);
    }

    private void initGoodsCategoryPicker(List<SellingPointGoodsCategoryBean> data) {
        mGoodsCategorys = data;
        // With no categories, no picker is built, mCId stays 0 and publishing is refused.
        if (mGoodsCategorys == null || mGoodsCategorys.isEmpty()) {
            return;
        }
        if (mGoodsCategoryPicker == null) {
            mGoodsCategoryPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Choosing a category clears the linked product and its list before
                    // refetching, so a product from the old category is never sent with the new
                    // one.
                    mCId = data.get(options1).getId();
                    tvBrandReleaseGoodsCategory.setText(data.get(options1).getName());
                    mProducts = null;
                    mProductId = 0;
                    tvBrandReleaseRelationGoods.setText(DefaultUtil.getString(""));
                    getProducts();
                }
            }).setDividerType(WheelView.DividerType.FILL)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .build();
        }
        // Every load selects the first category and fetches its products at once, so mCId is
        // non-zero whenever categories exist.
        mGoodsCategoryPicker.setPicker(data);
        //默认第一个
        mCId = data.get(0).getId();
        tvBrandReleaseGoodsCategory.setText(data.get(0).getName());
        getProducts();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_brand_release_category, R.id.ll_brand_release_relation_goods, R.id.ll_brand_release_goods_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_brand_release_goods_category:
                // The category picker exists only after a non-empty category load, and this check
                // guards its use.
                if (mGoodsCategorys != null && mGoodsCategorys.size() > 0) {
                    mGoodsCategoryPicker.show();
                }
                break;
            case R.id.ll_brand_release_relation_goods:
                // mProducts is null until the products arrive and again after a category change,
                // so the message also shows while a fetch is pending.
                if (mProducts != null && mProducts.size() > 0) {
                    mGoodsPicker.show();
                } else {
                    showMsg("该商品分类下暂无商品");
                }
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                releaseMaterial();
                break;
        }
    }

    /**
     * Checks the text and the category, builds the media list and publishes. The publish button
     * stays disabled until the request ends.
     */
    private void releaseMaterial() {
        String content = edBrandReleaseContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showSingleToast("请输入素材内容");
            return;
        }
        if (mCId == 0) {
            ToastUtils.showSingleToast("请选择商品分类");
            return;
        }
        List<String> sourceList = new ArrayList<>();
        // Type 3 means text only, 2 a video and 1 pictures. For example, [video, add] gives type 2
        // with the video URL, and [a, b, add] gives type 1 with [a, b].
        int type = 3;
        if (mPictures.size() > 1) {
            //size大于1说明用户上传了图片或者视频，视频会占一个item
            type = mIsHaveVideo ? 2 : 1;
            for (PictureAddBean bean : mPictures) {
                // The add tile carries no media and is left out of the list.
                if (bean.getItemType() == 0) {
                    continue;
                }
                if (bean.getItemType() == 2) {
                    sourceList.add(bean.getVideoUrl());
                } else {
                    sourceList.add(bean.getPicUrl());
                }
            }
        }
        mLoadingDialog.showLoading("请稍等～");
        // Disabling the button keeps a second tap from sending the material twice while the
        // request runs.
        titleRight.setEnabled(false);
        NetApi.getInstance().publishBrandMaterail(mBrandId,
                mCId, content, 0, null,
                mProductId, NumberUtil.convertToInt(CustomApp.shopId), type,
                sourceList, NumberUtil.convertToInt(CustomApp.userId), mCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the button is re-enabled and the dialog dismissed, so the
                        // user can try again.
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only code 0 opens the success screen and closes this one. Any other code
                        // leaves the form filled in for another try.
                        if (baseEntity.getCode() == 0) {
                            ActivityJump.toActivity(BrandReleaseActivity.this, CofReleaseSuccessActivity.class);
                            finish();
                        }
                    }
                });
    }
}
