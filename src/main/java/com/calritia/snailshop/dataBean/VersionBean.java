package com.calritia.snailshop.dataBean;

/**
 * The newest Android version; UpdateUtils reads these fields back through Gson's JSON tree.
 */
public class VersionBean {
    private int version_code;
    private String version_name;
    private String url;
    private String content;
    private int is_force;
}
