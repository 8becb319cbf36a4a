/*
 * Lists products in a ListView, one ProductsMsg per row, showing the first image, name, stock,
 * specifications and price. getView reuses rows through a ViewHolder kept in the view's tag. It
 * picks the first entry of the product's image list and either loads it through the shared
 * ImageLoader or shows a default drawable. A static listener fades in each image URI the first
 * time it loads and records it in a list shared across the whole process, so later displays of the
 * same URI skip the fade.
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
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GoodsMagAdapter extends BaseAdapter {
	private Context context;
	private List<ProductsMsg> productsMsgs;
	private DisplayImageOptions options;
	/**
	 * Each adapter has its own listener instance, but the list of URIs already shown is static and
	 * so shared by all of them.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public GoodsMagAdapter(Context context, List<ProductsMsg> productsMsgs) {
		this.context = context;
		this.productsMsgs = productsMsgs;
	}

	@Override
	public int getCount() {
		return productsMsgs.size();
	}

	@Override
	public Object getItem(int position) {
		return productsMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_goods_manage, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_itemgoodsmag_defualt);

			viewHolder.name = (TextView) convertView
					.findViewById(R.id.tv_itemgoodsmag_type);
			viewHolder.stocks = (TextView) convertView
					.findViewById(R.id.tv_itemgoodsmag_stork);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.tv_itemgoodsmag_price);
			viewHolder.tv_itemgoodsmag_specifications = (TextView) convertView
					.findViewById(R.id.tv_itemgoodsmag_specifications);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String imageurl = null;
		List<String> imagelists = productsMsgs.get(position).getImageList();

		// An empty image list leaves imageurl null, which leads to the default picture further
		// down.
		if (imagelists.size() == 0) {
			imageurl = null;
		} else {
			imageurl = imagelists.get(0);
		}
		String name = productsMsgs.get(position).getName();
		String stocks = "";
		// Stock text is shown only when is_server is "0". A value of "1", or any other value,
		// leaves the field empty.
		if (productsMsgs.get(position).getIs_server().equals("0")) {
			stocks = productsMsgs.get(position).getStocks();
		} else if (productsMsgs.get(position).getIs_server().equals("1")){
			stocks = "";
		}


		// The price is parsed and then shown through string concatenation. For example, "12" shows
		// as ¥, two spaces and 12.0, and "12.5" shows as 12.5 after the same prefix. parseDouble
		// throws on text that is not a number.
		double price = Double.parseDouble(productsMsgs.get(position).getOut_price());
		viewHolder.tv_itemgoodsmag_specifications.setText(productsMsgs.get(position).getSpecifications());
		viewHolder.name.setText(name);
		viewHolder.stocks.setText(stocks);
		viewHolder.price.setText("¥ " + " " + price);
		// The options are rebuilt on every getView call. They use goods_defualt while loading, for
		// an empty URI and on failure, with RGB_565 bitmaps, memory and disk caching, and corners
		// rounded with radius 5.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_defualt)
				.showImageForEmptyUri(R.drawable.goods_defualt)
				.showImageOnFail(R.drawable.goods_defualt)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5))
				.build();

		// The literal text "null" is treated like a missing URL. cancelDisplayTask stops any
		// pending load on this recycled ImageView, so an earlier row's image cannot land after the
		// default is set.
		if (null == imageurl || imageurl.equals("null")) {
			imageLoader.cancelDisplayTask(viewHolder.image);
			viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_defualt));
		} else {
			// The "-100" suffix is added to every URL, and the fade bookkeeping keys on that full
			// URI.
			imageLoader.displayImage(imageurl + "-100", viewHolder.image,
					options, animateFirstListener);
		}
		return convertView;
	}

	public class ViewHolder {

		private ImageView image;
		private TextView name;
		private TextView stocks;
		private TextView price;
        private TextView tv_itemgoodsmag_specifications;
	}

	/**
	 * Declared static, so it holds no reference to the adapter.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Wrapped as synchronized and only ever grows. contains scans it in order, so each lookup
		 * gets slower as more distinct URIs are shown.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap neither animates nor records its URI, so a later successful load of
			// the same URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
