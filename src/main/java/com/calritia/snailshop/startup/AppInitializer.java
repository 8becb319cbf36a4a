/*
 * AndroidX App Startup initializer that runs after CommonInitializer, installs app-wide
 * SmartRefreshLayout header and footer factories, and configures the shared network client with a
 * base URL, timeout and cookie interceptor.
 */
package com.calritia.snailshop.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.FinalConstant;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.common.startup.CommonInitializer;
import com.snail.net.core.NetConfig;
import com.snail.shop.api.CookieInterceptor;

import java.util.ArrayList;
import java.util.List;

public class AppInitializer implements Initializer<Object> {

    @Override
    public Object create(@NonNull Context context) {
        // The cast assumes App Startup passes in the Application, and any other Context type
        // throws ClassCastException.
        init((Application) context);
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {

        List<Class<? extends Initializer<?>>> list = new ArrayList<>();
        // Listing CommonInitializer makes App Startup run it before this create.
        list.add(CommonInitializer.class);
        return list;
    }

    private void init(Application app) {
        // These creators are static defaults for SmartRefreshLayout instances built after this
        // point.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.black);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        NetConfig.config()
                .baseUrl(FinalConstant.url.url)
                .timeOut(60)
                .addInterceptor(new CookieInterceptor());


    }
}
