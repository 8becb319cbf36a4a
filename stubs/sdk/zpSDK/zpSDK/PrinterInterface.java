// Stand-in for the Bluetooth printer SDK's PrinterInterface (a type only).
package zpSDK.zpSDK;

public interface PrinterInterface {
}
