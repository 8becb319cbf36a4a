// Stand-in for the Sunmi DS SDK's connection callback.
package sunmi.ds.callback;

public interface IConnectionCallback {

    void onConnected(ConnState state);

    void onDisConnect();

    enum ConnState {
        AIDL_CONN, VICE_SERVICE_CONN, VICE_APP_CONN
    }
}
