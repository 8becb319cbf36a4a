/*
 * Holds an id, code, ok value and url, all as Strings. ok is stored as text, not a boolean.
 */
package com.calritia.snailshop.dataBean;

public class BagMsg {
    private String id;
    private String code;
    private String ok;
    private String url;

    public String getId() {
        return id;
    }

    public String getOk() {
        return ok;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
