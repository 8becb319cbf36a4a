/*
 * Fills a list of card rows with each entry's product category, product name, price, remaining
 * count and image. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 * Images go through the shared ImageLoader, with a default drawable for a missing URL.
 * AnimateFirstDisplayListener fades an image in only the first time its URL finishes loading,
 * using a static list shared by every adapter instance.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OnceCardAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OnceCardMsg> mList;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 显示一些图片的配置类DIsplayImageOption
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public OnceCardAdapter(Context context, ArrayList<OnceCardMsg> mList) {
		this.context = context;
		this.mList = mList;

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its views looked up once; the holder stored with setTag lets a
		// recycled row skip those lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_once_card, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_oncecard_name = (TextView) convertView
					.findViewById(R.id.tv_oncecard_name);
			viewHolder.tv_oncecard_smallname = (TextView) convertView
					.findViewById(R.id.tv_oncecard_smallname);
			viewHolder.tv_oncecard_outprice = (TextView) convertView
					.findViewById(R.id.tv_oncecard_outprice);
			viewHolder.tv_oncecard_times = (TextView) convertView
					.findViewById(R.id.tv_oncecard_times);
			viewHolder.iv_oncecard_image = (ImageView) convertView
					.findViewById(R.id.iv_oncecard_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_oncecard_name.setText(mList.get(position)
				.getProductsMsg().getCategory_name());
		viewHolder.tv_oncecard_smallname.setText(mList.get(position)
				.getProductsMsg().getName());
		// 输入价格的时候没有输入原价，需要判断此时的原价是否为空，是则为零，否则转为double类型
		String outp = mList.get(position).getProductsMsg().getOut_price();
		// A missing price becomes "0", so the row shows "¥0.0"; "12" shows "¥12.0" because the
		// parsed double is printed.
		if (outp == null) {
			outp = "0";
		}
		double out_price = Double.parseDouble(outp);
		viewHolder.tv_oncecard_outprice.setText("¥" + out_price);
		String blance = mList.get(position).getBalance();
		// The balance is cut at the decimal point without rounding: "3.00" shows "3次" and "2.9"
		// shows "2次".
		if (blance.contains(".")) {
			String b = blance.substring(0, blance.indexOf("."));
			viewHolder.tv_oncecard_times.setText(b + "次");
		} else {
			viewHolder.tv_oncecard_times.setText(blance + "次");
		}
		String url = mList.get(position).getProductsMsg().getImage_url();
		// The same placeholder covers loading, empty URI and failure; memory and disk caching are
		// on, and RGB_565 uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showStubImage(R.drawable.goods_defualt)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.goods_defualt)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(R.drawable.goods_defualt)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// A null URL, the literal text "null" and an empty string all count as no image; otherwise
		// the URL is requested with "-100" appended.
		if (url != null && !url.equals("null") && !url.equals("")) {
			imageLoader.displayImage(url + "-100", viewHolder.iv_oncecard_image,
					options, animateFirstListener);
		} else {
			// Cancelling first stops an earlier row's pending load from landing on this recycled
			// view after the default image is set.
			imageLoader.cancelDisplayTask(viewHolder.iv_oncecard_image);
			viewHolder.iv_oncecard_image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.goods_defualt));
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_oncecard_name, tv_oncecard_smallname,
				tv_oncecard_outprice, tv_oncecard_times;
		private ImageView iv_oncecard_image;

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static, so it is shared by all adapter instances, and wrapped for synchronized access;
		 * URLs are only ever added, never removed here.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves the view alone and records nothing.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains scans the linked list one URL at a time; a URL already in the list
				// appears at once without the fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// A 500 ms fade-in, after which the URL is recorded so later loads of it skip
					// the animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
