/*
 * Full-screen drop-down popup that lists brands in a four-column grid and reports the tapped brand
 * to an optional listener. The constructor inflates the layout, binds it through ViewHolder,
 * configures the window, then builds the adapter over mBrands. The popup owns that list and the
 * adapter holds the same instance, so refreshData and clearData change the grid's contents by
 * mutating it. Tapping an item marks it selected, passes that brand to the listener and dismisses;
 * tapping the TextView only dismisses.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudBrandPopup extends PopupWindow {
  private View mView;
  private ViewHolder mHolder;
  private CloudBrandAdapter mAdapter;
  private List<BrandBean.ListBean> mBrands;
  private ItemClickInterface mClickListener;

  public void setmClickListener(ItemClickInterface itemClickInterface) {
    this.mClickListener = itemClickInterface;
  }

  /**
   * The order matters: initRecycler needs the views bound by ViewHolder, and initEvent needs the
   * adapter that initRecycler creates.
   */
  public CloudBrandPopup(Activity activity) {
    mView = LayoutInflater.from(activity).inflate(R.layout.pop_cloud_brand, null);
    mHolder = new ViewHolder(mView);

    initPopup();
    initRecycler(activity);
    initEvent();
  }

  private void initPopup() {
    setContentView(mView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setBackgroundDrawable(new ColorDrawable(0x00000000));

    // Focusable plus outside-touchable lets a touch outside the content or the back key close the
    // popup.
    setFocusable(true);
    setOutsideTouchable(true);

    update();
  }

  private void initRecycler(Activity activity) {
    mBrands = new ArrayList<>();
    mAdapter = new CloudBrandAdapter(mBrands);

    mHolder.rvPopupCloudBrand.setLayoutManager(new GridLayoutManager(activity, 4));
    // The 10 dp gap is converted to pixels and drawn in white between grid cells.
    mHolder.rvPopupCloudBrand.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(activity, 10.0F), Color.WHITE));
    mAdapter.bindToRecyclerView(mHolder.rvPopupCloudBrand);
  }

  /**
   * 事件监听设置
   */
  private void initEvent() {
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selected index is the adapter position; notifyDataSetChanged redraws every row so
        // the old selection loses its state.
        mAdapter.setSelectPosition(position);
        mAdapter.notifyDataSetChanged();
        // The adapter shows mBrands itself, so the clicked position indexes the same element;
        // after refreshData, position 0 passes the "全部" entry.
        if (null != mClickListener) mClickListener.itemClick(mBrands.get(position));
        dismiss();
      }
    });
    mHolder.vPopupCloudBrand.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
  }

  /**
   * @return 数据集是否为空
   */
  public boolean isEmptyData() {
    return mBrands.isEmpty();
  }

  /**
   * 清理数据
   */
  public void clearData() {
    // isEmptyData returns true after this, until refreshData refills the list.
    mBrands.clear();
  }

  /**
   * 重新设置展示的数据集，首项固定为“全部”
   */
  public void refreshData(List<BrandBean.ListBean> list) {
    mBrands.clear();
    // The entry built from 0 and "全部" is always first, even when list is null; the adapter's
    // selected index is not reset here.
    mBrands.add(new BrandBean.ListBean(0, "全部"));
    if (null != list) mBrands.addAll(list);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void showAsDropDown(View anchor) {
    // PopupUtil receives this popup and the anchor before the superclass actually shows the
    // window.
    PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
    super.showAsDropDown(anchor);
  }

  static class ViewHolder {
    @BindView(R.id.rv_popup_cloud_brand)
    RecyclerView rvPopupCloudBrand;
    @BindView(R.id.v_popup_cloud_brand)
    TextView vPopupCloudBrand;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  public interface ItemClickInterface {
    void itemClick(BrandBean.ListBean brand);
  }

  /**
   * selectPosition starts at 0, so the first row shows as selected until an item is tapped.
   */
  private static class CloudBrandAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {
    private int selectPosition = 0;

    public CloudBrandAdapter(List<BrandBean.ListBean> mBrands) {
      super(R.layout.item_cloud_brand, mBrands);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
      // The name passes through DefaultUtil.getString, and the name view is set selected only on
      // the row whose layout position equals selectPosition.
      helper.setText(R.id.tv_cloud_brand_name, DefaultUtil.getString(item.getName()))
          .getView(R.id.tv_cloud_brand_name).setSelected(helper.getLayoutPosition() == selectPosition);
    }

    public void setSelectPosition(int position) {
      selectPosition = position;
    }
  }
}
