package com.calritia.snailshop.dataBean;

/**
 * Read-only response with a code, a message and one nested DataBean of bank card details. No
 * setters or constructors are shown, so each field keeps its default (0 or null) unless written
 * from outside.
 */
public class BankCardBean {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * status and is_read are ints, and nothing in this class gives their values a meaning.
     */
    public static class DataBean {
        private int status;
        private String bank_name;
        private String bank_number;
        private int is_read;
        private String name;
        private String reason;

        public int getStatus() {
            return status;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getName() {
            return name;
        }

        public String getReason() {
            return reason;
        }
    }
}
