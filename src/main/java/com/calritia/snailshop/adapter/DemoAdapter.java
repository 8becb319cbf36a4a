/*
 * Shows a list of ProductsMsg items in a RecyclerView, one item_goods_manage row each, with name,
 * stock, price and the first product image. Images go through the shared Universal Image Loader
 * singleton. AnimateFirstDisplayListener fades an image in the first time its uri finishes
 * loading. It keeps the uris it has seen in a static list, so the record is shared by every
 * instance of this adapter for the life of the process.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DemoAdapter extends RecyclerView.Adapter{

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Kept by reference, and its size is what getItemCount reports.
     */
    private List<ProductsMsg>productsMsgs;
    /**
     * Reassigned on every bind in onBindViewHolder rather than built once.
     */
    private  DisplayImageOptions options;
    /**
     * Each adapter has its own listener object, but they all share the static set of uris already
     * shown.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    //ImageLoader的实例
    protected ImageLoader imageLoader = ImageLoader. getInstance();


    public DemoAdapter(Context context, List<ProductsMsg> productsMsgs) {
        this.context = context;
        this.productsMsgs=productsMsgs;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without adding the view, which RecyclerView then does itself.
        return  new ViewHolder(mLayoutInflater.inflate(R.layout.item_goods_manage,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        String imageurl;
        List<String> imagelists=productsMsgs.get(position).getImageList();
        // getImageList must not be null. An empty list gives a null url, and showImageForEmptyUri
        // then shows goods_defualt.
        if (imagelists.size()==0) {
            imageurl=null;
        }else {
            imageurl=productsMsgs.get(position).getImageList().get(0);

        }
        String name=productsMsgs.get(position).getName();
        String stocks=productsMsgs.get(position).getStocks();
        String price=productsMsgs.get(position).getOut_price();
        viewHolder.name.setText(name);
        viewHolder.stocks.setText(stocks);
        // Example: an out_price of "12.5" shows as "¥  12.5".
        viewHolder.price.setText("¥  "+price);

        //缓存配置
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.goods_defualt)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.goods_defualt)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.goods_defualt)       //设置图片加载/解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)          //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)	//设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(5))  //设置成圆角图片
                .build();                                    //创建配置过得DisplayImageOption对象
        // options is rebuilt on every bind. The "-100" suffix is added to every non-null url, and
        // a null url is passed on as a null uri.
        imageLoader.displayImage(imageurl == null ? null : imageurl + "-100", viewHolder.image, options,animateFirstListener);
    }

    @Override
    public int getItemCount() {
        return productsMsgs.size();
    }

    /**
     * Holds the four child views found once per created row, so binding does no lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView stocks;
        private TextView price;
        public ViewHolder(View itemView) {
            super(itemView);
            image= (ImageView) itemView.findViewById(R.id.iv_itemgoodsmag_defualt);
            name= (TextView) itemView.findViewById(R.id.tv_itemgoodsmag_type);
            stocks= (TextView) itemView.findViewById(R.id.tv_itemgoodsmag_stork);
            price= (TextView) itemView.findViewById(R.id.tv_itemgoodsmag_price);
        }
    }
    /**
     * 图片加载第一次显示监听器
     *
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
    {
        /**
         * Synchronized because load callbacks can come from outside the bind path. contains on a
         * LinkedList scans the whole list, so each check grows with the number of uris seen.
         */
        static final List<String>	displayedImages	= Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            // A failed load with no bitmap is neither animated nor recorded.
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView) view;

                //是否第一次显示
                boolean firstDisplay =!displayedImages.contains(imageUri);
                // Only the first completed load of a uri fades in over 500 ms. Later loads of the
                // same uri, such as after scrolling back, appear without animation. The uri
                // recorded is the one passed in, including the "-100" suffix.
                if (firstDisplay)
                {
                    //图片淡入效果
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    // 将图片uri添加到集合中
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
