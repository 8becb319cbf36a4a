// Stand-in for the mini-program container SDK's BaseApi (base of a native API offered to mini-programs).
package com.syvonix.lib.applet.api;

import android.content.Context;
import android.content.Intent;

import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.interfaces.IApi;

public abstract class BaseApi implements IApi {
    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }
}
