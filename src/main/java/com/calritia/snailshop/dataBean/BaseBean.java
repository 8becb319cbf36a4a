package com.calritia.snailshop.dataBean;

/**
 * Response envelope {code, message, data} whose data is read as raw JSON; code 0 means success.
 */
public class BaseBean {
    private int code;
    private String message;
    private Object data;
    private int error;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    /**
     * Codes of the envelope.
     */
    public static class CodeType {
        public static final int OK = 0;
    }
}
