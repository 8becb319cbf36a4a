/*
 * Shows service products as rows with a name, a price and a rounded thumbnail. getView reuses row
 * views through ViewHolder, takes each product's first image, and either loads it through the
 * shared ImageLoader or shows the default goods drawable. AnimateFirstDisplayListener keeps a
 * static record of the URIs it has faded in. So an image fades in only on its first completed load
 * in the process, not each time a row is recycled or another adapter shows it.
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

public class ServerProductAdapter extends BaseAdapter{
	
	private Context context;
	private List<ProductsMsg> productsMsgs;
	private DisplayImageOptions options;
	/**
	 * Each adapter has its own listener, but the record of shown URIs is static and shared by all
	 * of them.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public ServerProductAdapter(Context context, List<ProductsMsg> productsMsgs) {
		this.context=context;
		this.productsMsgs=productsMsgs;
		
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view==null){
			view=LayoutInflater.from(context).inflate(R.layout.item_service_product, null);
			viewHolder=new ViewHolder();
			viewHolder.iv_serviceProduct_defualt=(ImageView)view.findViewById(R.id.iv_serviceProduct_defualt);
			viewHolder.tv_serviceProduct_categoryName=(TextView)view.findViewById(R.id.tv_serviceProduct_categoryName);
			viewHolder.tv_serviceProduct_price=(TextView)view.findViewById(R.id.tv_serviceProduct_price);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)view.getTag();
		}
		// Only the first image is used; a null or empty list leaves imageurl null, so the row
		// falls to the default drawable below.
		List<String> imagelists=productsMsgs.get(position).getImageList();
		String imageurl=null;
		if(imagelists!=null&&imagelists.size()!=0){
			imageurl=imagelists.get(0);
		}
		
		String name=productsMsgs.get(position).getName();
		String price=productsMsgs.get(position).getOut_price();
		viewHolder.tv_serviceProduct_categoryName.setText(name);
		// The price string is shown as it comes, with no parsing, so it is never reformatted.
		viewHolder.tv_serviceProduct_price.setText("¥  "+price);
		
		// The options are rebuilt on every call. RGB_565 stores two bytes per pixel, IN_SAMPLE_INT
		// decodes at a power-of-two-free integer reduction, and RoundedBitmapDisplayer(5) rounds
		// corners with a 5-pixel radius.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_defualt) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.goods_defualt) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.goods_defualt) // 设置图片加载或解码过程中发生错误显示的图片
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType( ImageScaleType.IN_SAMPLE_INT ) 
				.cacheInMemory(true)
				.cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(5)).build();
		
		// An empty string or the literal text "null" also counts as missing. Cancelling any
		// pending load for this recycled ImageView first keeps an earlier row's image from
		// arriving later and replacing the default.
		if(imageurl==null||imageurl.equals("")||imageurl.equals("null")){
			imageLoader.cancelDisplayTask(viewHolder.iv_serviceProduct_defualt);
			viewHolder.iv_serviceProduct_defualt.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_defualt));
		}else{
			// The image is requested with "-100" appended, so the loader and the listener both see
			// that suffixed URI.
			imageLoader.displayImage(imageurl+"-100",viewHolder.iv_serviceProduct_defualt, options, animateFirstListener);
		}
		
		return view;
	}
	
	public class ViewHolder{
		private ImageView iv_serviceProduct_defualt;
		private TextView tv_serviceProduct_categoryName;
		private TextView tv_serviceProduct_price;
	}
	
	/**
	 * Fades an image in over 500 ms on its first successful load and remembers its URI so later
	 * loads appear at once.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * The list is synchronized so that adds from different callbacks do not corrupt it; it
		 * only ever grows.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap skips both the fade and the record, so a failed URI can still fade on
			// a later successful load.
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
