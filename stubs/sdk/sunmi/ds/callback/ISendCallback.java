// Stand-in for the Sunmi DS SDK's send callback.
package sunmi.ds.callback;

public interface ISendCallback {

    void onSendSuccess(long taskId);

    void onSendFail(int errorId, String errorInfo);

    void onSendProcess(long totle, long sended);
}
