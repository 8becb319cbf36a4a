/*
 * Feeds a StickyListHeadersListView with a pet's medical records, grouped under sticky headers
 * keyed by each record's year. Adjacent rows with the same years value share one header.
 * getHeaderView reuses the order-list header layout and shows only the year text. Each row shows
 * day and month from action_time, the medicine's product name, the remark and the executor. It
 * also has an edit area that hands the row's record to the OnClickEditListener set through
 * setOnClickeditListener.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PetMedicalRecordBean;
import com.calritia.snailshop.utils.DataUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PetMedicalRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private Context mContext;
	/**
	 * Set only through setOnClickeditListener, and the constructor leaves it null. It must be set
	 * before any edit area is tapped, because the click calls it without a check.
	 */
	private OnClickEditListener mListener;
	private List<PetMedicalRecordBean.ListBean> mList;

	public PetMedicalRecordAdapter(Context context, List<PetMedicalRecordBean.ListBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public View getHeaderView(final int position, View convertView, final ViewGroup parent) {
		HeaderView headerView;
		// The header is inflated against parent without attaching, so the parent's layout params
		// apply. The holder is stored as the view tag so reused headers skip the view lookups.
		if (convertView == null) {
			headerView = new HeaderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_order_header, parent, false);
			headerView.tv_orderheader_data = (TextView) convertView.findViewById(R.id.tv_orderheader_data);
			headerView.tv_orderheader_num = (TextView) convertView.findViewById(R.id.tv_orderheader_num);
			headerView.tv_orderheader_count = (TextView) convertView.findViewById(R.id.tv_orderheader_count);
			headerView.iv_orderheader_arrow = (ImageView) convertView.findViewById(R.id.iv_orderheader_arrow);
			convertView.setTag(headerView);
		} else {
			headerView = (HeaderView) convertView.getTag();
		}
		// The shared header layout's arrow, number and count are hidden on every bind, so only the
		// year remains.
		headerView.iv_orderheader_arrow.setVisibility(View.GONE);
		headerView.tv_orderheader_num.setVisibility(View.GONE);
		headerView.tv_orderheader_count.setVisibility(View.GONE);
		headerView.tv_orderheader_data.setText(mList.get(position).getYears() + "");
		return convertView;
	}

	public class HeaderView {
		private TextView tv_orderheader_data, tv_orderheader_num, tv_orderheader_count;
		private ImageView iv_orderheader_arrow;
	}

	@Override
	public long getHeaderId(int position) {
		// Adjacent rows with the same years value get the same id and so share one header. Records
		// should therefore be ordered by year, or a year can appear under several headers.
		return mList.get(position).getYears();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pet_medical_record, null);
			holder.tv_pet_record_day = (TextView) convertView.findViewById(R.id.tv_pet_record_day);
			holder.tv_pet_record_month = (TextView) convertView.findViewById(R.id.tv_pet_record_month);
			holder.tv_pet_record_name = (TextView) convertView.findViewById(R.id.tv_pet_record_name);
			holder.tv_pet_record_clerk = (TextView) convertView.findViewById(R.id.tv_pet_record_clerk);
			holder.tv_pet_record_mark = (TextView) convertView.findViewById(R.id.tv_pet_record_mark);
			holder.ll_pet_record_edit = (LinearLayout) convertView.findViewById(R.id.ll_pet_record_edit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// final lets the click listener capture this row's record. A new listener is set on each
		// bind, so a reused row reports the record it currently shows.
		final PetMedicalRecordBean.ListBean bean = mList.get(position);
		// action_time is turned into text once and formatted twice: "dd" gives the day number and
		// "MM月" gives the month label.
		String addTime = bean.getAction_time() + "";
		String day = DataUtils.stampToDate("dd", addTime);
		String month = DataUtils.stampToDate("MM月", addTime);
		holder.tv_pet_record_day.setText(day);
		holder.tv_pet_record_month.setText(month);
		holder.tv_pet_record_mark.setText("备注：" + bean.getMark());
		// The name is cleared first so a reused row shows nothing, rather than an old name, when
		// the medicine or its product is null.
		holder.tv_pet_record_name.setText("");
		PetMedicalRecordBean.ListBean.MedicineBean medicine = bean.getMedicine();
		if (medicine != null) {
			PetMedicalRecordBean.ListBean.MedicineBean.ProductBean product = medicine.getProduct();
			if (product != null) {
				holder.tv_pet_record_name.setText(product.getName());
			}
		}
		holder.tv_pet_record_clerk.setText("执行人：" + bean.getOpt_user_name());
		holder.ll_pet_record_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClickEdit(bean);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_pet_record_day, tv_pet_record_month, tv_pet_record_name, tv_pet_record_clerk, tv_pet_record_mark;
		private LinearLayout ll_pet_record_edit;
	}

	public void setOnClickeditListener(OnClickEditListener listener) {
		this.mListener = listener;
	}

	public interface OnClickEditListener {
		void onClickEdit(PetMedicalRecordBean.ListBean item);
	}

}
