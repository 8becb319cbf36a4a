/*
 * Lists health check items, mapping each bean's body-area type key to an icon and label, and shows
 * its recorded state in a colour picked by that state. Data comes through BaseRecycleAdapter,
 * which supplies the holder and inflates the item_beauty_add layout named by getLayoutId.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HealthStateBean;

import java.util.List;

public class HealthReportAdapter extends BaseRecycleAdapter<HealthStateBean> {
    List<HealthStateBean> mList;
    Context mContext;

    public HealthReportAdapter(Context context, List<HealthStateBean> datas) {
        super(context, datas);
        // Keeps its own reference to the same list given to the base class, which bindData reads
        // by position.
        mList = datas;
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HealthStateBean bean = mList.get(position);
        // Only these seven exact keys set the icon and label; the switch has no default branch.
        switch (bean.getType()) {
            case "coat":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_hair);
                holder.setText(R.id.tv_beautyAdd_des, "毛发");
                break;
            case "eyes":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_eye);
                holder.setText(R.id.tv_beautyAdd_des, "眼部");
                break;
            case "tooth":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_mouth);
                holder.setText(R.id.tv_beautyAdd_des, "口腔");
                break;
            case "ears":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_ear);
                holder.setText(R.id.tv_beautyAdd_des, "耳部");
                break;
            case "toenail":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_toenail);
                holder.setText(R.id.tv_beautyAdd_des, "趾甲");
                break;
            case "anus":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_anus);
                holder.setText(R.id.tv_beautyAdd_des, "肛门");
                break;
            case "skin":
                holder.setImageDrawable(R.id.iv_beautyAdd_icon, R.drawable.beauty_skin);
                holder.setText(R.id.tv_beautyAdd_des, "皮肤");
                break;
        }
        String txt = bean.getState();
        // A null state means nothing has been chosen yet, so a prompt text is shown instead.
        holder.setText(R.id.tv_beautyAdd_chose, txt == null ? "点击选择" : txt);
        // Colour rules: a null state uses login_color, the exact text "正常" uses black, and any
        // other non-null text, including an empty one, uses Orange.
        if (txt == null) {
            holder.setTextColor(R.id.tv_beautyAdd_chose, R.color.login_color);
        } else if (txt.equals("正常")) {
            holder.setTextColor(R.id.tv_beautyAdd_chose, R.color.black);
        } else {
            holder.setTextColor(R.id.tv_beautyAdd_chose, R.color.Orange);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_beauty_add;
    }
}
