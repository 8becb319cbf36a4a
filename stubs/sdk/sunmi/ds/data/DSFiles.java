// Stand-in for the Sunmi DS SDK's DSFiles (something received from the customer display; nothing is received here).
package sunmi.ds.data;

public class DSFiles {
}
