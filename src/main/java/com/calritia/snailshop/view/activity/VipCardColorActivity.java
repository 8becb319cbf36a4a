/*
 * Shows a two-column grid of card colors beside a preview card, and returns the picked color to
 * the caller. initData builds one entry per name in vip_card_background_name, pairs it by index
 * with an image and a background from two other resource arrays, and marks entry currentColor,
 * which starts at zero, as chosen. A tap moves the chosen flag from the old index to the new one,
 * updates currentColor and redraws the preview. Saving puts the 1-based color number and its name
 * into the result.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardColorBean;
import com.calritia.snailshop.view.adapter.VipCardColorAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipCardColorActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_vip_card_color_list)
    RecyclerView rvVipCardColorList;
    @BindView(R.id.tv_item_vip_card_level)
    TextView tvItemVipCardLevel;
    @BindView(R.id.tv_item_vip_card_price)
    TextView tvItemVipCardPrice;
    @BindView(R.id.tv_item_vip_card_recharge)
    TextView tvItemVipCardRecharge;
    @BindView(R.id.tv_item_vip_card_privilege)
    TextView tvItemVipCardPrivilege;
    @BindView(R.id.iv_item_vip_card_arrow)
    ImageView ivItemVipCardArrow;
    @BindView(R.id.cl_item_vip_card)
    ConstraintLayout clItemVipCard;

    private VipCardColorAdapter mAdapter;
    private List<VipCardColorBean> mVipCardColors;
    /**
     * Index of the chosen entry in mVipCardColors; it starts at 0, so the first color is
     * preselected.
     */
    private int currentColor;
    /**
     * Names from the resource array; its length sets how many entries are built.
     */
    private String[] colorName;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // initRecycler must run before initEvent and initData, which use mAdapter and
        // mVipCardColors.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("卡片颜色");
        titleRight.setText("保存");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));

        ivItemVipCardArrow.setVisibility(View.GONE);
    }

    private void initRecycler() {
        mVipCardColors = new ArrayList<>();
        mAdapter = new VipCardColorAdapter(mVipCardColors);
        rvVipCardColorList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.bindToRecyclerView(rvVipCardColorList);
    }


    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry that is already chosen changes nothing.
                if (mVipCardColors.get(position).isChoose()) {
                    return;
                }

                mVipCardColors.get(position).setChoose(true);
                // The old entry is cleared before currentColor moves on, so this line still uses
                // the previous index.
                mVipCardColors.get(currentColor).setChoose(false);
                currentColor = position;
                mAdapter.notifyDataSetChanged();
                // currentColor already equals position here, so changePreview reads the same index
                // whether it uses its parameter or the field.
                changePreview(position);
            }
        });
    }

    private void initData() {
        colorName = getResources().getStringArray(R.array.vip_card_background_name);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.vip_card_background_img);
        TypedArray backgroundArray = getResources().obtainTypedArray(R.array.vip_card_background);
        for (int i = 0; i < colorName.length; i++) {
            // The three arrays are read at the same index; a missing resource id yields 0.
            VipCardColorBean cardColorBean = new VipCardColorBean(colorName[i], typedArray.getResourceId(i, 0), backgroundArray.getResourceId(i, 0));
            if (i == currentColor) {
                cardColorBean.setChoose(true);
            }
            mVipCardColors.add(cardColorBean);
        }
        // The TypedArrays are recycled once their ids have been copied into the entries.
        typedArray.recycle();
        backgroundArray.recycle();

        mAdapter.notifyDataSetChanged();

        //预览初始化
        clItemVipCard.setBackgroundResource(mVipCardColors.get(0).getBackgroundImg());
        // Fixed sample texts for the preview card.
        tvItemVipCardLevel.setText("至尊卡会员");
        tvItemVipCardPrice.setText("最低开卡金额：¥ 800.0");
        tvItemVipCardRecharge.setText("充¥ 1000.0送¥ 150.0");
    }


    private void changePreview(int currentColor) {
        clItemVipCard.setBackgroundResource(mVipCardColors.get(currentColor).getBackgroundImg());
        // Every 色 is removed from the chosen name and 会员卡 is appended to what remains.
        tvItemVipCardLevel.setText(colorName[this.currentColor].replace("色", "") + "会员卡");
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.title_right:
                saveCardColor();
                break;
        }
    }

    private void saveCardColor() {
        Intent intent = new Intent();
        // The color is sent 1-based: the third entry, at index 2, is sent as 3.
        intent.putExtra("color", currentColor+1);
        intent.putExtra("colorName", colorName[currentColor]);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_color;
    }
}
