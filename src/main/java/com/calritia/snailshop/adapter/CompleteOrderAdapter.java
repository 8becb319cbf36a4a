/*
 * Binds a list of Pay entries into RecyclerView rows, each with a payment-way label, an amount
 * EditText and an optional tip line. The EditText's system soft input is turned off through
 * KeyBoardUtils. Focus changes and clicks instead call the listener's showKeyboard with the row
 * position, so the host supplies its own input. The row whose index equals fousPosition gets the
 * orange border. Callers move it with setFousPosition and must re-bind the rows to see the change.
 * A listener must be set before any row gains focus or is clicked, because every callback calls it
 * directly.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.Pay;
import com.calritia.snailshop.utils.KeyBoardUtils;

import java.util.List;

public class CompleteOrderAdapter extends RecyclerView.Adapter<CompleteOrderAdapter.CompleteOrderHolder> {

    private List<Pay> PayList;
    private Context context;
    private OnMyItemClickListener listener;
    /**
     * Index of the row drawn with the orange border; it starts at 0, so the first row is
     * highlighted until setFousPosition changes it.
     */
    private int fousPosition = 0;

    public CompleteOrderAdapter(Context context, List<Pay> PayList) {
        this.PayList = PayList;
        this.context = context;
    }


    class CompleteOrderHolder extends RecyclerView.ViewHolder {
        EditText ed_confirmOrder_pay;
        TextView tv_confirmOrder_pay, tv_confirmOrder_tip;
        LinearLayout ll_confirmOrder_item;

        public CompleteOrderHolder(View view) {
            super(view);
            ed_confirmOrder_pay = view.findViewById(R.id.ed_confirmOrder_pay);
            tv_confirmOrder_pay = view.findViewById(R.id.tv_confirmOrder_pay);
            ll_confirmOrder_item = view.findViewById(R.id.ll_confirmOrder_item);
            tv_confirmOrder_tip = view.findViewById(R.id.tv_confirmOrder_tip);

            // Added once per holder rather than per bind, so the watcher stays attached across
            // rebinds and also runs when onBindViewHolder calls setText.
            ed_confirmOrder_pay.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 最多保留两位小数
                    String amount = s.toString();
                    // Editable changes made inside afterTextChanged call it again, so the trim
                    // below repeats until at most two decimals remain.
                    int index = amount.indexOf(".");
                    // No dot (-1) or a leading dot (0) leaves the text untouched, so ".123" is
                    // kept as typed.
                    if (index <= 0) {
                        return;
                    } else {
                        // Example: "12.345" has the dot at 2, and 6-2-1=3 decimals, so delete(5,6)
                        // removes the third decimal and leaves "12.34".
                        if (amount.length() - index - 1 > 2) {
                            s.delete(index + 2 + 1, index + 2 + 2);
                        }
                    }
                }
            });
        }
    }

    @Override
    public CompleteOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complete_confirm, parent, false);
        return new CompleteOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final CompleteOrderHolder holder, final int position) {

        holder.tv_confirmOrder_pay.setText(PayList.get(position).getPay_way());

        holder.ed_confirmOrder_pay.setHint("输入金额");
        // A null price clears any text left over from the holder's previous row, so only the hint
        // shows.
        if (PayList.get(position).getPrice() != null) {
            holder.ed_confirmOrder_pay.setText(PayList.get(position).getPrice());
        } else {
            holder.ed_confirmOrder_pay.setText("");
            holder.ed_confirmOrder_pay.setHint("输入金额");
        }
        // Stops the system keyboard on this field; input then comes only through the listener's
        // showKeyboard path.
        KeyBoardUtils.disableShowSoftInput(holder.ed_confirmOrder_pay);
        // The border comes only from fousPosition at bind time, so a later setFousPosition needs a
        // rebind to take effect.
        if (position == fousPosition) {
            holder.ed_confirmOrder_pay.setBackgroundResource(R.drawable.ed_border_orange);
        } else {
            holder.ed_confirmOrder_pay.setBackgroundResource(R.drawable.textboder_discount);
        }
        // The hasFocus flag is ignored, so showKeyboard(position, true) fires on both gaining and
        // losing focus.
        holder.ed_confirmOrder_pay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                listener.showKeyboard(position, true);
            }
        });
        // A click paints this row orange directly but leaves fousPosition as it is, so other rows
        // keep their border until the next rebind.
        holder.ed_confirmOrder_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ed_confirmOrder_pay.setBackgroundResource(R.drawable.ed_border_orange);
                listener.showKeyboard(position, true);
            }
        });

        // The tip appears only for Pay entries whose getPosition is 5 or 3, and only when the tip
        // is non-null and non-empty. Every other case hides it, so a recycled row drops its old
        // tip.
        if (PayList.get(position).getPosition() == 5 || PayList.get(position).getPosition() == 3) {
            if (PayList.get(position).getTip() != null && !PayList.get(position).getTip().equals("")) {
                holder.tv_confirmOrder_tip.setVisibility(View.VISIBLE);
                holder.tv_confirmOrder_tip.setText(PayList.get(position).getTip());
            } else {
                holder.tv_confirmOrder_tip.setVisibility(View.GONE);
            }
        } else {
            holder.tv_confirmOrder_tip.setVisibility(View.GONE);
        }

        // Only entries with getPosition 3 report a row click, passing the current price, which may
        // be null.
        holder.ll_confirmOrder_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (PayList.get(position).getPosition() == 3) {
                    listener.onCashPayClick(position, PayList.get(position).getPrice());
                }
            }
        });

    }

    public void setFousPosition(int fousPosition) {
        this.fousPosition = fousPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return PayList == null ? 0 : PayList.size();
    }

    public interface OnMyItemClickListener {
        void showKeyboard(int position, boolean isShow);


        void onCashPayClick(int position, String price);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
