// Stand-in for the mini-program container SDK's IApi (native APIs offered to mini-programs).
package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

import org.json.JSONObject;

public interface IApi {

    String[] apis();

    void invoke(String event, JSONObject param, ICallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback);
}
