// Stand-in for the Sunmi DS SDK's DSData (something received from the customer display; nothing is received here).
package sunmi.ds.data;

public class DSData {
}
