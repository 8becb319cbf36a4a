/*
 * Fills ListView rows with each ProductsMsg's name, selling price and an image, and shows the
 * stock count only for products whose is_server is "1". Images load through the Universal Image
 * Loader singleton, with a default drawable used when the URL is absent or fails. A static
 * listener shared by every instance fades each image in only the first time its URI finishes
 * loading in the process.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProductsMsg> productsMsgList;
    /**
     * The listener instance is per adapter, but the set of already faded URIs it checks is static
     * and shared.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public ProductAdapter(Context context, ArrayList<ProductsMsg> productsMsgList) {
        this.context = context;
        this.productsMsgList = productsMsgList;
    }

    @Override
    public int getCount() {
        return productsMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return productsMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, null);
            viewHolder.iv_itemProduct_defualt = (ImageView) convertView.findViewById(R.id.iv_itemProduct_defualt);
            viewHolder.tv_itemProduct_type = (TextView) convertView.findViewById(R.id.tv_itemProduct_type);
            viewHolder.tv_itemProduct_price = (TextView) convertView.findViewById(R.id.tv_itemProduct_price);
            viewHolder.tv_itemProduct_stork = (TextView) convertView.findViewById(R.id.tv_itemProduct_stork);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductsMsg product = productsMsgList.get(position);
        viewHolder.tv_itemProduct_type.setText(product.getName());
        viewHolder.tv_itemProduct_price.setText(product.getOut_price());
        if (product.getIs_server().equals("1")) {//如果是服务类型的产品
            viewHolder.tv_itemProduct_stork.setVisibility(View.VISIBLE);

            viewHolder.tv_itemProduct_stork.setText(product.getStocks());
        } else {
            // INVISIBLE rather than GONE keeps the stock field's space, so rows keep the same
            // layout.
            viewHolder.tv_itemProduct_stork.setVisibility(View.INVISIBLE);
        }
        String imageurl = product.getImage_url();
        // A null URL, an empty one or the literal text "null" all count as having no image. The
        // pending load for this view is cancelled first, so an earlier request from a recycled row
        // cannot later overwrite the default drawable.
        if (imageurl == null || imageurl.equals("") || imageurl.equals("null")) {
            imageLoader.cancelDisplayTask(viewHolder.iv_itemProduct_defualt);
            viewHolder.iv_itemProduct_defualt.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_defualt));
        } else {
            // The options are rebuilt on each bind and use the default drawable as the stub, empty
            // and failure image. They cache in memory and on disk, decode as RGB_565, and round
            // the corners with radius 5.
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.goods_defualt)
                    .showImageForEmptyUri(R.drawable.goods_defualt)
                    .showImageOnFail(R.drawable.goods_defualt)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .displayer(new RoundedBitmapDisplayer(5))
                    .build();
            // The requested URI is the stored URL with "-100" appended, so caching and the fade-in
            // check both key on that longer string.
            imageLoader.displayImage(imageurl + "-100", viewHolder.iv_itemProduct_defualt, options, animateFirstListener);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_itemProduct_defualt;
        private TextView tv_itemProduct_type;
        private TextView tv_itemProduct_price;
        private TextView tv_itemProduct_stork;
    }

    /**
     * 图片异步加载监听,
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list, because completion callbacks may touch it from any loader instance;
         * it records every URI already faded in.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped. Otherwise the first completion for a URI runs a 500 ms
            // fade and records it, so later loads of the same URI appear without animation.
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
