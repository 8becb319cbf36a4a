/*
 * Shows a full-screen drop-down popup that lists sort options in a RecyclerView and reports which
 * option and direction the user picked. Sortable rows show ascending and descending labels, and
 * tapping one sets that item's SortModel. Rows that cannot be sorted react to a tap on the whole
 * row instead. Each pick dismisses the popup, notifies the listener, then resets the other
 * sortable items to NONE and highlights the chosen row. Items are supplied by the caller through
 * setData and are changed in place.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SortPopup<T extends SortPopup.SortItem> extends PopupWindow {
  private SortAdapter<T> mAdapter;
  private RecyclerView rv;
  private OnSortClickListener onSortClickListener;
  private List<T> mList;
  /**
   * Row index of the last pick, copied into the adapter's checkedPosition by clearSort; starting
   * at 0 means the first row is highlighted before any tap.
   */
  private int mCurrentPosition = 0;

  public enum SortModel {
    NONE, // 无排序
    ASC, // 升序
    DESC // 降序
  }

  public interface SortItem {

    String name();

    SortModel getSortModel();

    void setSortModel(SortModel model);

    boolean enableSort();

    String getDefaultASCText();

    String getDefaultDESCText();
  }

  public interface OnSortClickListener {

    void onClick(SortPopup popup, int position, SortModel model);
  }

  public SortPopup(Context context) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.popup_single_filter, null);
    rv = contentView.findViewById(R.id.rv_popup_single_filter);
    // Both this view and the frame below close the popup when tapped.
    contentView.findViewById(R.id.v_popup_single_filter).setOnClickListener((view) -> {
      dismiss();
    });
    contentView.findViewById(R.id.fl_popup_single_filter).setOnClickListener(view -> {
      dismiss();
    });
    // Full-screen size with a transparent background; with focusable and outside-touchable set,
    // taps outside the content can also dismiss it.
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setBackgroundDrawable(new ColorDrawable(0));
    setFocusable(true);
    setOutsideTouchable(true);
    setAnimationStyle(R.style.ClassFilterPopup);
    setContentView(contentView);
    update();
    initRv(context);
  }



  private void initRv(Context context) {
    rv.setLayoutManager(new LinearLayoutManager(context));
    rv.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(context)
            .sizeResId(R.dimen.view_height)
            .colorResId(R.color.color_EE)
            .build()
    );
    // The adapter is given this same list object, which setData and clearSort then change in
    // place.
    mList = new ArrayList<>();
    mAdapter = new SortAdapter<>(mList);
    mAdapter.bindToRecyclerView(rv);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv_asc and tv_desc are registered as child click targets in convert, so one of the
        // first two cases sets the model.
        mCurrentPosition = position ;
        SortItem item = mList.get(position);
        switch (view.getId()) {
          case R.id.tv_asc: {
           item.setSortModel(SortModel.ASC);
          }break;
          case R.id.tv_desc:{
            item.setSortModel(SortModel.DESC);
          }break;
          default:{
            item.setSortModel(SortModel.NONE);
          }break;
        }
        adapter.notifyItemChanged(position);
        // The listener gets the item's new model before clearSort resets the other rows. For
        // example, tapping tv_desc on row 2 of 4 sends (popup, 2, DESC), then sets sortable rows
        // 0, 1 and 3 to NONE and highlights row 2.
        dismiss();
        if (onSortClickListener != null) {
          onSortClickListener.onClick(SortPopup.this, position, item.getSortModel());
        }
        clearSort(position);
      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCurrentPosition = position;
        SortItem item = mList.get(position);
        // Sortable rows do nothing on a whole-row tap; their choice comes only from the asc/desc
        // child clicks.
        if (!item.enableSort()) {
          // 处理点击非排序项事件
          dismiss();
          if (onSortClickListener != null) {
            onSortClickListener.onClick(SortPopup.this, position, SortModel.NONE);
          }
          clearSort(position);
        }
      }
    });
  }

  public void setData(List<T> data) {
    // A null or empty list is ignored, so the previous items stay shown.
    if (data != null && !data.isEmpty()) {
      mList.clear();
      mList.addAll(data);
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 重置可排序项的sortModel为none
   * @param position 保留排序状态的位置
   */
  private void clearSort(int position) {
    if (mList != null && !mList.isEmpty()) {
      for (int i = 0; i < mList.size(); i++) {
        if (i != position) {
          SortItem item = mList.get(i);
          if (item.enableSort()) {
            item.setSortModel(SortModel.NONE);
          }
        }
      }
    }
    // The highlight follows mCurrentPosition, which both click handlers set before calling here,
    // so it always matches position.
    mAdapter.setCheckedPosition(mCurrentPosition);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void showAsDropDown(View anchor) {
    // PopupUtil is called first, then the normal drop-down show runs.
    PopupUtil.Companion.getInstance().showAsDropDown(SortPopup.this, anchor);
    super.showAsDropDown(anchor);
  }

  public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
    this.onSortClickListener = onSortClickListener;
  }

  static class SortAdapter<T extends SortItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Fallback labels are used when an item returns a null or empty direction text.
     */
    private String defaultAscText = "升序";
    private String defaultDescText = "降序";
    private int checkedPosition;

    SortAdapter(List<T> data) {
      super(R.layout.item_sort_pop, data);
    }

    void setCheckedPosition(int checkedPosition) {
      this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
      // setGone shows the asc/desc row only for sortable items. The name turns theme-coloured only
      // on the checked row.
      helper.setText(R.id.tv_sort_name, item.name())
          .setTextColor(R.id.tv_sort_name, ContextCompat.getColor(mContext, helper.getLayoutPosition() == checkedPosition ? R.color.color_theme : R.color.color_99))
          .setGone(R.id.ll_sort, item.enableSort())
          .addOnClickListener(R.id.tv_asc)
          .addOnClickListener(R.id.tv_desc);
      // Items with a null SortModel skip the label and colour update entirely. Otherwise the label
      // matching the current model is theme-coloured and the other is grey.
      if (item.enableSort() && item.getSortModel() != null) {
        helper.setText(R.id.tv_asc, TextUtils.isEmpty(item.getDefaultASCText()) ? defaultAscText : item.getDefaultASCText())
            .setText(R.id.tv_desc, TextUtils.isEmpty(item.getDefaultDESCText()) ? defaultDescText : item.getDefaultDESCText())
            .setTextColor(R.id.tv_asc, ContextCompat.getColor(mContext, item.getSortModel() == SortModel.ASC ? R.color.color_theme : R.color.color_99))
            .setTextColor(R.id.tv_desc, ContextCompat.getColor(mContext, item.getSortModel() == SortModel.DESC ? R.color.color_theme : R.color.color_99));
      }

    }
  }

}
