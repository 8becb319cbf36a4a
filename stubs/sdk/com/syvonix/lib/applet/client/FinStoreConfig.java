// Stand-in for the mini-program container SDK's FinStoreConfig (one mini-program store: key, secret, server and the like).
package com.syvonix.lib.applet.client;

/**
 * With no getters, these settings are only kept, and no server is contacted with them here.
 */
public class FinStoreConfig {
    private final String sdkKey;
    private final String sdkSecret;
    private final String apiServer;
    private final String apmServer;
    private final String apiPrefix;
    private final String fingerprint;
    private final String encryptionType;

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String apmServer, String apiPrefix,
            String fingerprint, String encryptionType) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.apiServer = apiServer;
        this.apmServer = apmServer;
        this.apiPrefix = apiPrefix;
        this.fingerprint = fingerprint;
        this.encryptionType = encryptionType;
    }
}
