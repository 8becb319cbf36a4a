/*
 * Unchecked exception with a message and an integer code that stays 0 until setCode is called.
 */
package com.calritia.snailshop.api;

public class ApiException extends RuntimeException {
    private int Code = 0;

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
