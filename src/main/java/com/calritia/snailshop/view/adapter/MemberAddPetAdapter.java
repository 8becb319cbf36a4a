/*
 * Binds an editable form row for each pet being added to a member. Text fields show current values
 * and report clicks as child clicks, so the owning screen opens the pickers and editors. The sex
 * and sterilization radio groups instead write the user's choice straight back into the row's
 * bean, so the data list itself holds those edits. The underline styling, avatar loading and radio
 * setup all rerun on every bind.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MemberAddPetAdapter extends BaseQuickAdapter<MemberBean.PetsBean, BaseViewHolder> {

    public MemberAddPetAdapter(List<MemberBean.PetsBean> data) {
        super(R.layout.item_member_add_pet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.PetsBean item) {
        // Missing values fall back to empty text or a "not set" label, and a birthday of 0 shows a
        // prompt to choose a date. The notice container is marked selected only when
        // is_birthday_notice is 1.
        helper.setText(R.id.tv_item_map_name, DefaultUtil.getString(item.getName(), ""))
                .setText(R.id.tv_item_map_spc, item.getSpecies_info() != null ? DefaultUtil.getString(item.getSpecies_info().getName(), "未设置") : "未设置")
                .setText(R.id.tv_item_map_birthday, item.getBirthday() == 0 ? "选择出生日期" : DataUtils.stampToDate("yyyy-MM-dd", item.getBirthday()))
                .setText(R.id.tv_item_map_color, DefaultUtil.getString(item.getColor(), ""))
                .setText(R.id.tv_item_map_weight, DefaultUtil.getString(item.getWeight(), ""))
                .setText(R.id.tv_item_map_mark, DefaultUtil.getString(item.getMark(), ""))
                .addOnClickListener(R.id.tv_item_map_del)
                .addOnClickListener(R.id.rl_item_map_avatar)
                .addOnClickListener(R.id.tv_item_map_name)
                .addOnClickListener(R.id.tv_item_map_spc)
                .addOnClickListener(R.id.tv_item_map_birthday)
                .addOnClickListener(R.id.ll_item_map_notice)
                .addOnClickListener(R.id.tv_item_map_color)
                .addOnClickListener(R.id.tv_item_map_weight)
                .addOnClickListener(R.id.tv_item_map_mark)
                .getView(R.id.ll_item_map_notice).setSelected(item.getIs_birthday_notice() == 1);
        TextView tv_item_map_spc = helper.getView(R.id.tv_item_map_spc);
        TextView tv_item_map_birthday = helper.getView(R.id.tv_item_map_birthday);
        // setFlags replaces all paint flags, so anti-aliasing is passed in again together with
        // underline.
        tv_item_map_spc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_item_map_birthday.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        initAvatar(helper, item);
        initSex(helper, item);
        initSterilization(helper, item);
    }

    /**
     * 头像
     */
    private void initAvatar(BaseViewHolder helper, MemberBean.PetsBean item) {
        // The image is sized to 45 dp square, center-cropped and then rounded with a radius of 5
        // on all corners. dontAnimate stops a fade when recycled rows load a new image.
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getAvatar(), ""))
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_map_avatar));
    }

    /**
     * 性别
     */
    private void initSex(BaseViewHolder helper, MemberBean.PetsBean item) {
        RadioGroup rg_item_map_sex = helper.getView(R.id.rg_item_map_sex);
        // The old listener is removed before check() because check fires the listener, which would
        // write the shown value into the bean of the row this view last showed.
        rg_item_map_sex.setOnCheckedChangeListener(null);
        // Only sex 2 selects the girl button; any other value, including an unset 0, shows boy
        // without changing the bean until the user picks.
        if (item.getSex() == 2) {
            rg_item_map_sex.check(R.id.rb_item_map_girl);
        } else {
            rg_item_map_sex.check(R.id.rb_item_map_boy);
        }
        rg_item_map_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_item_map_boy) {
                    item.setSex(1);
                } else {
                    item.setSex(2);
                }
            }
        });
    }


    /**
     * Works like the sex setup: the listener is cleared before check so the initial check does not
     * write to a bean. An is_sterilization of 1 selects yes and any other value selects no. A user
     * change writes 1 or 0 back into the row's bean.
     */
    private void initSterilization(BaseViewHolder helper, MemberBean.PetsBean item) {
        RadioGroup rg_item_map_sterilization = helper.getView(R.id.rg_item_map_sterilization);
        rg_item_map_sterilization.setOnCheckedChangeListener(null);
        if (item.getIs_sterilization() == 1) {
            rg_item_map_sterilization.check(R.id.rb_item_map_sterilization_yes);
        } else {
            rg_item_map_sterilization.check(R.id.rb_item_map_sterilization_no);
        }
        rg_item_map_sterilization.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_item_map_sterilization_yes) {
                    item.setIs_sterilization(1);
                } else {
                    item.setIs_sterilization(0);
                }
            }
        });
    }
}
