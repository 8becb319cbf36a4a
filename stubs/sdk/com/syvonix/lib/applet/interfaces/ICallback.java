// Stand-in for the mini-program container SDK's ICallback (the answer to a mini-program's call of a native API).
package com.syvonix.lib.applet.interfaces;

import org.json.JSONObject;

public interface ICallback {

    void onSuccess(JSONObject result);

    void onFail();
}
