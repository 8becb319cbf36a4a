/*
 * Holds a response's numeric code and message as public fields, Serializable under a fixed version
 * id.
 */
package com.calritia.snailshop.dataBean;

import java.io.Serializable;

/**
 * Http 访问结果
 */

public class HttpStatusBean implements Serializable {
    /**
     * {
     * "code": 1,
     * "message": "错误提示信息"
     * }
     */
    private static final long serialVersionUID = -7478672328087760984L;
    public int code;
    public String message;
}
