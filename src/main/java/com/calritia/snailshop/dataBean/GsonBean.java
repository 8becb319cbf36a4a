/*
 * Holds a response's code, message and untyped data payload; Serializable with a fixed version id.
 */
package com.calritia.snailshop.dataBean;

import java.io.Serializable;

/**
 * 标准json返回结果
 */

public class GsonBean implements Serializable {
    private static final long serialVersionUID = 2070708278390952471L;
    public int code;
    public String message;
    public Object data;
}
