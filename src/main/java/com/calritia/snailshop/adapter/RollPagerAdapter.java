/*
 * A banner pager that builds one ImageView per entry of CustomApp.bannerMsglist and loads the
 * entry's image through Universal Image Loader. Tapping a page opens BannerActivity with that
 * entry's url. LoopPagerAdapter receives the RollPagerView and gets the number of real pages from
 * getRealCount.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.BannerActivity;
import com.calritia.snailshop.customview.RollPagerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RollPagerAdapter extends LoopPagerAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    
    private DisplayImageOptions options;
    private int count;
    
    public RollPagerAdapter(Context context, RollPagerView viewPager) {
        super(viewPager);
        this.context=context;
        // The banner count is read only here, so CustomApp.bannerMsglist must be filled before
        // this adapter is built; entries added later are not counted.
        count=CustomApp.bannerMsglist.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        String imageurl=CustomApp.bannerMsglist.get(position).getImage();
        // The options are rebuilt for each page, with memory and disc caching turned on.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).build();
        imageLoader.displayImage(imageurl,view,options);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT for both width and height, so the image fills the page.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The url is looked up when the page is clicked, by the captured position, and
				// sent under the key "url".
				String url=CustomApp.bannerMsglist.get(position).getUrl();
				Intent intent=new Intent(context,BannerActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("url", url);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
        return view;
    }

    @Override
    public int getRealCount() {
        return count;
    }
}
