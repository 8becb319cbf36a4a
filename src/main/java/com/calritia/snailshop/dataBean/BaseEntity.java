/*
 * T is the payload type. Fields are public, so they can be read or set directly as well as through
 * getters. isSuccess and isError are exact opposites on code alone, so any nonzero code, negative
 * included, is an error, and the error field plays no part.
 */
package com.calritia.snailshop.dataBean;

/**
 * Response envelope {code, message, data}; code 0 means success.
 */
public class BaseEntity<T> {
    public int code;
    public String message;
    public T data;
    public int error;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isError() {
        return code != 0;
    }
}
