/*
 * Shows a two-pane screen where a category list drives either a goods list or a paged two-column
 * brand grid, with a search box that can replace the category filter. Startup reads the tab and
 * preferred category from the launch intent, builds the three adapters over lists the activity
 * owns, wires the listeners, then asks the presenter for categories. The categories callback
 * selects the preferred category and issues the first goods or brand request. Later callbacks
 * refill the shared lists in place, while tabType, categroyCurrentPosition, mKeywords and
 * mBrandsCurrentPage decide what each tab switch, refresh, load-more or search requests.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.SellingPointDetailsCategoryBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.contract.SellingPointDetailsContract;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.SellingPointDetailsPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.ViewUtils;
import com.calritia.snailshop.view.adapter.SellingPintDetailsCategroyAdapter;
import com.calritia.snailshop.view.adapter.SellingPointDetailsBrandAdapter;
import com.calritia.snailshop.view.adapter.SellingPointDetailsGoodsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖点详情页
 */
public class SellingPointDetailsActivity extends BaseNewActivity implements SellingPointDetailsContract.SellingPointDetailsView {

    /**
     * Tab codes carried in the launch intent and held in tabType. Every listener branches on
     * exactly these two values, so any other value leaves both tabs unhighlighted and makes
     * refresh, load-more and search request nothing.
     */
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_BRAND = 1;
    /**
     * Intent keys written by start() and read back in init(); they only need to match each other.
     */
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    private static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.ed_selling_point_details_search)
    ClearEditText edSellingPointDetailsSearch;
    @BindView(R.id.tv_selling_point_details_brand)
    TextView tvSellingPointDetailsBrand;
    @BindView(R.id.tv_selling_point_details_goods)
    TextView tvSellingPointDetailsGoods;
    @BindView(R.id.rv_selling_point_details_categroies)
    RecyclerView rvSellingPointDetailsCategroies;
    @BindView(R.id.rv_selling_point_details_goods)
    RecyclerView rvSellingPointDetailsGoods;
    @BindView(R.id.rv_selling_point_details_brand)
    RecyclerView rvSellingPointDetailsBrand;
    @BindView(R.id.srl_selling_point_details_refresh)
    SmartRefreshLayout srlSellingPointDetailsRefresh;
    /**
     * 搜索关键词
     */
    private String mKeywords;
    /**
     * 分类Adapter
     */
    private SellingPintDetailsCategroyAdapter mCategroyAdapter;
    /**
     * 分类的数据源
     */
    private List<SellingPointDetailsCategoryBean> categroyList;
    /**
     * 商品的Adapter
     */
    private SellingPointDetailsGoodsAdapter mGoodsAdapter;
    /**
     * 商品数据源
     */
    private List<SellingPointGoodsCategoryBean> goodsList;
    /**
     * 品牌的Adapter
     */
    private SellingPointDetailsBrandAdapter mBrandAdapter;

    /**
     * 品牌数据源
     */
    private List<BrandBean.ListBean> bransList;
    /**
     * 当前tab状态
     */
    private int tabType = TYPE_GOODS;
    /**
     * 当前选中的列表选项
     */
    private int categroyCurrentPosition = 0;
    /**
     * 默认接收到的分类ID
     */
    private int defaultCategoryId;

    /**
     * Created in init before any listener or callback can run; every category, goods and brand
     * request goes through it, and results come back through the SellingPointDetailsView methods
     * at the end of this class.
     */
    private SellingPointDetailsPresenterImpl mPresenter;
    /**
     * 品牌加载当前页
     */
    private int mBrandsCurrentPage = 1;
    /**
     * 是否有更多品牌
     */
    private boolean isHaveMoreBrand = false;

    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ll_selling_point_details_back)
    LinearLayout llSellingPointDetailsBack;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;

    /**
     * init reads both extras back with getIntExtra, falling back to TYPE_GOODS and -1 when they
     * are absent.
     */
    public static void start(Activity activity, Integer categoryId, int type) {
        Intent intent = new Intent(activity, SellingPointDetailsActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read before initRecycler, because initRecycler applies tabType through
        // setTabStatusByType. The -1 category default matches no category id unless one really is
        // -1, so the first category stays selected.
        tabType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_GOODS);
        defaultCategoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, -1);
        mPresenter = new SellingPointDetailsPresenterImpl(this, this);
        mPresenter.attachView(this);
        // The guard stops a second registration of the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initRecycler creates the lists and adapters that initEvent attaches
        // listeners to, and initData comes last because its callback relies on both.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    /**
     * The right-hand title icon made visible here opens BrandColActivity through onViewClicked.
     */
    private void initView() {
        titleName.setText("品牌库");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.col_poster_icon);
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // The adapters display these same list objects, and every callback mutates them in place
        // before notifying. Reassigning a field would leave its adapter showing the old list.
        categroyList = new ArrayList<>();
        goodsList = new ArrayList<>();
        bransList = new ArrayList<>();
        mCategroyAdapter = new SellingPintDetailsCategroyAdapter(categroyList);
        rvSellingPointDetailsCategroies.setLayoutManager(new LinearLayoutManager(SellingPointDetailsActivity.this));
        rvSellingPointDetailsCategroies.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).colorResId(R.color.color_line_EE).build());
        mCategroyAdapter.bindToRecyclerView(rvSellingPointDetailsCategroies);
        mGoodsAdapter = new SellingPointDetailsGoodsAdapter(goodsList);
        rvSellingPointDetailsGoods.setLayoutManager(new LinearLayoutManager(SellingPointDetailsActivity.this));
        rvSellingPointDetailsGoods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(1).colorResId(R.color.color_line_EE).build());
        mGoodsAdapter.bindToRecyclerView(rvSellingPointDetailsGoods);
        mBrandAdapter = new SellingPointDetailsBrandAdapter(bransList);
        // Brands are laid out two per row, with no divider, unlike the two linear lists.
        rvSellingPointDetailsBrand.setLayoutManager(new GridLayoutManager(SellingPointDetailsActivity.this, 2));
        mBrandAdapter.bindToRecyclerView(rvSellingPointDetailsBrand);
        // categroyList is still empty at this point, so this only styles the tab and shows the
        // matching list. The first data request waits for onGetGoodsCategoriesResult.
        setTabStatusByType(tabType);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mCategroyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Must run before the request: it updates categroyCurrentPosition, which the
                // request reads, and nulls mKeywords, so the reload is filtered by category only.
                setCheckedItem(position);
                if (tabType == TYPE_GOODS) {
                    mPresenter.getGoods(categroyList.get(categroyCurrentPosition).getId(), mKeywords);
                } else if (tabType == TYPE_BRAND) {
                    // Restarting at page 1 makes onGetBransResutl clear the grid instead of
                    // appending the new category's brands to the old ones.
                    mBrandsCurrentPage = 1;
                    mPresenter.getBrands(categroyList.get(categroyCurrentPosition).getId(), mKeywords, mBrandsCurrentPage, 0);
                }
            }
        });
        srlSellingPointDetailsRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Goods are not paged, so load-more only closes the footer.
                if (tabType == TYPE_GOODS) {
                    refreshlayout.finishLoadMore();
                } else if (tabType == TYPE_BRAND) {
                    // isHaveMoreBrand and mBrandsCurrentPage come from the last brand response.
                    // For example, once page 2 of 5 has arrived, mBrandsCurrentPage is 3 and this
                    // requests page 3. While a keyword is set, 0 is sent in place of the selected
                    // category's id.
                    if (isHaveMoreBrand) {
                        if (mKeywords != null) {
                            mPresenter.getBrands(0, mKeywords, mBrandsCurrentPage, 0);
                        } else {
                            mPresenter.getBrands(categroyList.get(categroyCurrentPosition).getId(), mKeywords, mBrandsCurrentPage, 0);
                        }
                    } else {
                        srlSellingPointDetailsRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no search and no categories loaded there is nothing to reload, and indexing
                // the empty categroyList below would throw.
                if (mKeywords == null && categroyList.isEmpty()) {
                    refreshlayout.finishRefresh();
                    return;
                }
                if (tabType == TYPE_GOODS) {
                    if (mKeywords != null) {
                        mPresenter.getGoods(0, mKeywords);
                    } else {
                        mPresenter.getGoods(categroyList.get(categroyCurrentPosition).getId(), mKeywords);
                    }
                } else if (tabType == TYPE_BRAND) {
                    // Page 1 makes the response replace the grid rather than extend it.
                    mBrandsCurrentPage = 1;
                    if (mKeywords != null) {
                        mPresenter.getBrands(0, mKeywords, mBrandsCurrentPage, 0);
                    } else {
                        mPresenter.getBrands(categroyList.get(categroyCurrentPosition).getId(), mKeywords, mBrandsCurrentPage, 0);
                    }
                }

            }
        });
        // Positions map directly onto bransList because the adapter displays that same list.
        mBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到品牌详情页
                BrandDetailActivity.start(SellingPointDetailsActivity.this, bransList.get(position).getId(), 0);
            }
        });
        edSellingPointDetailsSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box drops the search, so refresh and load-more fall back to
                // category queries. Typing alone never sets mKeywords; only the search action
                // below does.
                if (editable.length() == 0) {
                    mKeywords = null;
                }
            }
        });
        edSellingPointDetailsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts either the IME search action or a hardware Enter key. keyEvent is null
                // for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.closeKeyboard(mContext);
                    mKeywords = edSellingPointDetailsSearch.getText().toString().trim();
                    if (tabType == TYPE_GOODS) {
                        mPresenter.getGoods(0, mKeywords);
                    } else if (tabType == TYPE_BRAND) {
                        // Brand searches always ask for page 1, so the result replaces the grid.
                        // The next page to load is then set by onGetBransResutl from the
                        // response's pager.
                        mPresenter.getBrands(0, mKeywords, 1, 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    private void initData() {
        // Starts the load chain: the categories arrive in onGetGoodsCategoriesResult, which then
        // issues the first goods or brand request.
        mPresenter.getGoodsCategories(null);
    }

    /**
     * 按下哪个tab 就设置颜色
     *
     * @param tabType
     */
    private void setTabStatusByType(int tabType) {
        // Stored first so that listeners and later callbacks branch on the newly chosen tab.
        this.tabType = tabType;
        // Both tabs are reset to the unpressed orange style before the chosen one is pressed, so
        // exactly one tab ends up highlighted for the two known types.
        ViewUtils.setPressed(this, tvSellingPointDetailsGoods, false, R.color.Orange);
        ViewUtils.setPressed(this, tvSellingPointDetailsBrand, false, R.color.Orange);
        switch (tabType) {
            case TYPE_GOODS:
                ViewUtils.setPressed(this, tvSellingPointDetailsGoods, true, R.color.white);
                rvSellingPointDetailsBrand.setVisibility(View.GONE);
                rvSellingPointDetailsGoods.setVisibility(View.VISIBLE);
                edSellingPointDetailsSearch.setHint(R.string.hint_selling_point_details_search_goods);
                // Before categories load, switching tabs requests nothing. Afterwards it requests
                // the selected category's id along with any current keywords.
                if (!categroyList.isEmpty()) {
                    mPresenter.getGoods(categroyList.get(categroyCurrentPosition).getId(), mKeywords);
                }
                break;
            case TYPE_BRAND:
                ViewUtils.setPressed(this, tvSellingPointDetailsBrand, true, R.color.white);
                rvSellingPointDetailsBrand.setVisibility(View.VISIBLE);
                rvSellingPointDetailsGoods.setVisibility(View.GONE);
                edSellingPointDetailsSearch.setHint(R.string.hint_selling_point_details_search_brands);
                if (!categroyList.isEmpty()) {
                    // Restarts from page 1 so the response replaces the brand list.
                    mBrandsCurrentPage = 1;
                    mPresenter.getBrands(categroyList.get(categroyCurrentPosition).getId(), mKeywords, mBrandsCurrentPage, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the previously selected row to grey text on the F7 background, then marks the new
     * row white with orange text. Both indexes must be valid, so the list must be non-empty. On
     * the first call the old and new index can be the same, which ends with that row selected. It
     * also clears the search, and setText("") fires afterTextChanged, which nulls mKeywords again.
     */
    private void setCheckedItem(int categroyCurrentPosition) {
        categroyList.get(this.categroyCurrentPosition).setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        categroyList.get(this.categroyCurrentPosition).setTextColor(ContextCompat.getColor(this, R.color.color_99));
        this.categroyCurrentPosition = categroyCurrentPosition;
        categroyList.get(categroyCurrentPosition).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        categroyList.get(categroyCurrentPosition).setTextColor(ContextCompat.getColor(this, R.color.Orange));
        mCategroyAdapter.notifyDataSetChanged();
        mKeywords = null;
        edSellingPointDetailsSearch.setText("");
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the activity can be started here
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump2BrandDetails(EventTags.SellingPointDetailsJump2BrandDetailsEvent event) {
        BrandDetailActivity.start(this, event.getBrandId(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground.
        KeyBoardUtils.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init so that the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_selling_point_details;
    }

    /**
     * Tapping a tab that is already selected still re-issues its request through
     * setTabStatusByType.
     */
    @OnClick({R.id.title_left, R.id.tv_selling_point_details_goods, R.id.tv_selling_point_details_brand, R.id.title_right_img, R.id.ll_selling_point_details_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selling_point_details_goods:
                setTabStatusByType(TYPE_GOODS);
                break;
            case R.id.tv_selling_point_details_brand:
                setTabStatusByType(TYPE_BRAND);
                break;
            case R.id.title_right_img:
                ActivityJump.toActivity(this, BrandColActivity.class);
                break;
            case R.id.title_left:
            case R.id.ll_selling_point_details_back:
                finishIsOpenHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onGetGoodsCategoriesResult(List<SellingPointGoodsCategoryBean> list) {
        // A null or empty result changes nothing and requests no goods or brands.
        if (list != null && !list.isEmpty()) {
            int position = 0;
            // Each category becomes a display bean in the unselected colours. position tracks the
            // index, so a defaultCategoryId of 7 with ids [3, 7, 9] selects index 1. If several
            // ids match, the last one wins.
            for (SellingPointGoodsCategoryBean bean : list) {
                SellingPointDetailsCategoryBean tempBean = new SellingPointDetailsCategoryBean();
                tempBean.setId(bean.getId());
                tempBean.setName(bean.getName());
                tempBean.setPid(bean.getPid());
                tempBean.setUrl(bean.getUrl());
                tempBean.setCreated(bean.getCreated());
                tempBean.setSort(bean.getSort());
                tempBean.setTextColor(ContextCompat.getColor(this, R.color.color_99));
                tempBean.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
                // Appends without clearing, so whatever categroyList already holds stays at the
                // front.
                categroyList.add(tempBean);
                if (defaultCategoryId == bean.getId()) {
                    categroyCurrentPosition = position;
                }
                position++;
            }
            // Applies the selected colours and clears any search, so the first request below goes
            // out without keywords.
            setCheckedItem(categroyCurrentPosition);
            mCategroyAdapter.notifyDataSetChanged();
            if (tabType == TYPE_GOODS) {
                mPresenter.getGoods(categroyList.get(categroyCurrentPosition).getId(), mKeywords);
            } else if (tabType == TYPE_BRAND) {
                // Uses mBrandsCurrentPage, which starts at 1.
                mPresenter.getBrands(categroyList.get(categroyCurrentPosition).getId(), mKeywords, mBrandsCurrentPage, 0);
            }
        }
    }

    @Override
    public void onGetGoodsResult(List<SellingPointGoodsCategoryBean> goodsList) {
        // The list is replaced wholesale. A null result just empties it, while an empty list also
        // shows a toast through the presenter's view.
        this.goodsList.clear();
        if (goodsList != null) {
            this.goodsList.addAll(goodsList);
            if (goodsList.isEmpty()) {
                mPresenter.getView().showToast("没有数据");
            }
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBransResutl(BrandBean brandBean) {
        // A missing response or pager leaves the grid and the paging state unchanged.
        if (brandBean == null) {
            return;
        }
        if (brandBean.getPager() == null) {
            return;
        }
        // Page 1 replaces the grid; any later page appends to it.
        if (brandBean.getPager().getPage() == 1) {
            bransList.clear();
        }
        // Page 3 of 3 ends paging. Page 2 of 5 sets the next page to 3 and resets the footer's
        // no-more-data state, so load-more works again after an earlier query ran out.
        if (brandBean.getPager().getPage() >= brandBean.getPager().getPage_count()) {
            isHaveMoreBrand = false;
        } else {
            isHaveMoreBrand = true;
            mBrandsCurrentPage = brandBean.getPager().getPage() + 1;
            srlSellingPointDetailsRefresh.resetNoMoreData();
        }
        if (brandBean.getList() == null || brandBean.getList().size() == 0) {
            bransList.addAll(new ArrayList());
        } else {
            bransList.addAll(brandBean.getList());
        }
        // The adapter displays bransList itself, so a single notify refreshes the grid for both
        // the cleared and the appended cases.
        mBrandAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // Finishes both the refresh and the load-more animations, because the activity does not
        // record which gesture started the request.
        srlSellingPointDetailsRefresh.finishRefresh();
        srlSellingPointDetailsRefresh.finishLoadMore();
    }

}
