/*
 * Backs a list of member-card settings rows, each with five editable fields and a delete control.
 * getView binds a reused ViewHolder through setAllMesage, which fills each field with its text or
 * an example hint and records the row's position. Taps on the five fields go to the
 * OnMyItemClickListener set by the owner, with the row position, the field's current text and a
 * field label. A delete tap either drops a row whose name is null at once, or stores the card and
 * opens a confirmation dialog. That dialog's entry callback reaches entryCallBack, which calls
 * delMemberLevel to delete the card on the server and then from the list.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.VipCardMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ToasUtils;

import java.util.ArrayList;

/**
 * Adapter for the editable member-card rows. It also receives the delete dialog's result, so the
 * card picked for deletion is held in levelId and chooseCard between the click and the
 * confirmation.
 */
public class VipCardAdapter extends BaseAdapter implements RemindDialog.RemindDialogCallBack {
    private Context context;
    /**
     * The adapter works on this list directly: the delete paths edit it, and getList and getlist
     * return this same instance.
     */
    private ArrayList<VipCardMsg> vipCardMsgList;
    private String levelId;
    private VipCardMsg chooseCard;

    /**
     * The list is kept as passed, not copied, so the caller and the adapter share it.
     */
    public VipCardAdapter(Context context, ArrayList<VipCardMsg> vipCardMsgList) {
        this.context = context;
        this.vipCardMsgList = vipCardMsgList;
    }

    @Override
    public int getCount() {
        return vipCardMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return vipCardMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever a card is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no view to reuse; otherwise the holder stored in
        // its tag is reused along with its field listeners.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_card_seting, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rebinding on every call keeps a reused holder's position and texts in step with the row
        // it now shows.
        viewHolder.setAllMesage(position);

        return convertView;
    }

    @Override
    public void cancelCallBack(String tag) {

    }

    @Override
    public void entryCallBack(String tag) {
        // The tag is the one given to the RemindDialog in the delete handler; any other tag is
        // ignored.
        switch (tag) {
            case "删除会员卡":
                delMemberLevel();
                break;
        }
    }

    /**
     * Asks the server to delete the card in levelId. Only a result of 0 removes that card
     * locally. A positive result means the card still has goods, and the list stays
     * as it is. The base handler runs for every result.
     */
    private void delMemberLevel() {
        // Copying the card into a local before the request means a later delete tap, which
        // overwrites chooseCard, cannot change which card this reply removes.
        final VipCardMsg card = chooseCard;
        ShopHttp.delMemberLevel(CustomApp.shopId, levelId, new ReListener(context) {
            @Override
            public void result(int resu, Object msg) {
                if (resu == 0) {
                    ToasUtils.toastShort(context, "删除成功!");
                    // The card picked at click time is removed, wherever it now sits in the list.
                    vipCardMsgList.remove(card);
                    notifyDataSetChanged();
                }
                if (resu > 0) {
                    ToasUtils.toastShort(context, "此会员卡拥有商品，不能删除！");
                }
                super.result(resu, msg);
            }
        });

    }


    private class ViewHolder implements View.OnClickListener, CustomDialog.CustomDialogCallBack {
        private TextView tv_itemVipCardSeting_name;
        private TextView tv_itemVipCardSeting_rechargeNum;
        private TextView tv_itemVipCardSeting_discount;
        private TextView tv_itemVipCardSeting_give;
        private TextView tv_itemVipCardSeting_delete;
        private TextView tv_itemVipCardSeting_SDiscount;
        /**
         * Position of the row currently bound, refreshed by setAllMesage and sent with each field
         * tap.
         */
        private int mPositon;

        public ViewHolder(View convertView) {
            tv_itemVipCardSeting_rechargeNum = (TextView) convertView.findViewById(R.id.tv_itemVipCardSeting_rechargeNum);
            tv_itemVipCardSeting_name = (TextView) convertView.findViewById(R.id.tv_itemVipCardSeting_name);
            tv_itemVipCardSeting_discount = (TextView) convertView.findViewById(R.id.tv_itemVipCardSeting_discount);
            tv_itemVipCardSeting_give = (TextView) convertView.findViewById(R.id.tv_itemVipCardSeting_give);
            tv_itemVipCardSeting_delete = (TextView) convertView.findViewById(R.id.tv_itemVipCardSeting_delete);
            tv_itemVipCardSeting_SDiscount = (TextView) convertView.findViewById(R.id.tv_itemVipCardSeting_SDiscount);
            // The delete view is left out here because setAllMesage gives it its own listener on
            // each bind.
            tv_itemVipCardSeting_rechargeNum.setOnClickListener(this);
            tv_itemVipCardSeting_name.setOnClickListener(this);
            tv_itemVipCardSeting_discount.setOnClickListener(this);
            tv_itemVipCardSeting_give.setOnClickListener(this);
            tv_itemVipCardSeting_SDiscount.setOnClickListener(this);

        }

        public void setAllMesage(final int position) {
            mPositon = position;
            VipCardMsg vipCardMsg = vipCardMsgList.get(position);
            // All five fields follow one rule: non-empty text is shown in black, while null or
            // empty gives no text, a gray example hint and gray color, so a reused row never keeps
            // the previous card's value.
            if (vipCardMsg.getName() != null && !vipCardMsg.getName().equals("")) {

                tv_itemVipCardSeting_name.setText(vipCardMsg.getName());
                tv_itemVipCardSeting_name.setTextColor(context.getResources().getColor(R.color.blackText));
            } else {

                tv_itemVipCardSeting_name.setText("");
                tv_itemVipCardSeting_name.setHint("例:一星");
                tv_itemVipCardSeting_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            if (vipCardMsg.getPrice() != null && !vipCardMsg.getPrice().equals("")) {
                tv_itemVipCardSeting_rechargeNum.setText(vipCardMsg.getPrice());
                tv_itemVipCardSeting_rechargeNum.setTextColor(context.getResources().getColor(R.color.blackText));
            } else {
                tv_itemVipCardSeting_rechargeNum.setText("");
                tv_itemVipCardSeting_rechargeNum.setHint("例:1000");
                tv_itemVipCardSeting_rechargeNum.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            if (vipCardMsg.getDiscount() != null && !vipCardMsg.getDiscount().equals("")) {
                tv_itemVipCardSeting_discount.setText(vipCardMsg.getDiscount());
                tv_itemVipCardSeting_discount.setTextColor(context.getResources().getColor(R.color.blackText));
            } else {
                tv_itemVipCardSeting_discount.setText("");
                tv_itemVipCardSeting_discount.setHint("例:9.5");
                tv_itemVipCardSeting_discount.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }


            if (vipCardMsg.getGive_price() != null && !vipCardMsg.getGive_price().equals("")) {
                tv_itemVipCardSeting_give.setText(vipCardMsg.getGive_price());
                tv_itemVipCardSeting_give.setTextColor(context.getResources().getColor(R.color.blackText));
            } else {
                tv_itemVipCardSeting_give.setText("");
                tv_itemVipCardSeting_give.setHint("例:100");
                tv_itemVipCardSeting_give.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            if (vipCardMsg.getDiscount_for_service() != null && !vipCardMsg.getDiscount_for_service().equals("")) {
                tv_itemVipCardSeting_SDiscount.setText(vipCardMsg.getDiscount_for_service());
                tv_itemVipCardSeting_SDiscount.setTextColor(context.getResources().getColor(R.color.blackText));
            } else {
                tv_itemVipCardSeting_SDiscount.setText("");
                tv_itemVipCardSeting_SDiscount.setHint("例:9.5");
                tv_itemVipCardSeting_SDiscount.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }


            // A new listener is set on each bind so that it captures this row's position.
            tv_itemVipCardSeting_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a null name skips the server, and such a row is removed from the list
                    // at once. A non-null name, even an empty one, goes through the confirmation
                    // dialog.
                    if (vipCardMsgList.get(position).getName() != null) {
                        levelId = vipCardMsgList.get(position).getLevel_id();
                        chooseCard = vipCardMsgList.get(position);
                        new RemindDialog(context, "删除会员卡").setTitle("温馨提示")
                                .setMid("是否删除会员卡类型：" + vipCardMsgList.get(position).getName() + "(如果该卡类型下已有会员，可能会导致删除失败)")
                                .setTv_cancel_dialog_text("取消").setTv_entry_dialog_text("确定删除")
                                .setCancelColor(R.color.white_background).setEntryColor(R.color.white_background).setCallBack(VipCardAdapter.this)
                                .showDialog();
                        notifyDataSetChanged();
                    } else {
                        vipCardMsgList.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        public void onClick(View v) {
            String msg = "";
            String title = "";
            // The view id picks both the text that is sent and the field label; an id outside
            // these five cases leaves both empty.
            switch (v.getId()) {
                case R.id.tv_itemVipCardSeting_rechargeNum:
                    msg = tv_itemVipCardSeting_rechargeNum.getText().toString();
                    title = "充值";
                    break;
                case R.id.tv_itemVipCardSeting_discount:
                    msg = tv_itemVipCardSeting_discount.getText().toString();
                    title = "商品类";
                    break;

                case R.id.tv_itemVipCardSeting_name:
                    msg = tv_itemVipCardSeting_name.getText().toString();
                    title = "卡名";
                    break;

                case R.id.tv_itemVipCardSeting_give:
                    msg = tv_itemVipCardSeting_give.getText().toString();
                    title = "赠送";
                    break;

                case R.id.tv_itemVipCardSeting_SDiscount:
                    msg = tv_itemVipCardSeting_SDiscount.getText().toString();
                    title = "服务类";
                    break;
            }
            // mPositon is used instead of a captured position because this listener is set once
            // per holder, and the holder moves between rows as views are reused.
            listener.onTextClick(mPositon, (TextView) v, msg, title);
        }

        /**
         * Neither of the holder's dialog callbacks does anything.
         */
        @Override
        public void cancelCallBack(String tag, String input) {

        }

        @Override
        public void entryCallBack(String tag, String input) {

        }
    }

    /**
     * getList and getlist both return the adapter's own list, not a copy, so callers see and
     * change the same cards.
     */
    public ArrayList<VipCardMsg> getList() {
        return vipCardMsgList;
    }

    public interface OnMyItemClickListener {
        void onTextClick(int position, TextView tv, String msg, String title);
    }

    /**
     * onClick calls this listener for every field tap; the owner sets it through
     * setOnMyItemClickListener.
     */
    private OnMyItemClickListener listener;

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<VipCardMsg> getlist() {
        return vipCardMsgList;
    }



}
