// Stand-in for the fluwx Flutter WeChat plugin's response handler (would pass WeChat responses on to the Dart side; no Dart runs here; the response is taken as Object so no WeChat SDK is needed).
package com.jarvan.fluwx.handlers;

public final class FluwxResponseHandler {
    public static final FluwxResponseHandler INSTANCE = new FluwxResponseHandler();

    private FluwxResponseHandler() {
    }

    public void handleResponse(Object resp) {
    }
}
