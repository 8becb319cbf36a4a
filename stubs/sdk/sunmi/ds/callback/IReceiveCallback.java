// Stand-in for the Sunmi DS SDK's receive callback (data sent back by the customer display).
package sunmi.ds.callback;

import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;

public interface IReceiveCallback {

    void onReceiveFile(DSFile file);

    void onReceiveFiles(DSFiles files);

    void onReceiveCMD(DSData data);

    void onReceiveData(DSData data);
}
