package com.calritia.snailshop.jpush;

/**
 * The extras of a push message, parsed with Gson from the message body or the notification's
 * extra map. An absent shop_id reads as 0, which opens the message for every shop.
 */
public class MessageBean {
    private String type;
    private ValueBean value;
    private int shop_id;
    private String url;
    private String page_name;
    private int out_id;
    private int message_id;
    private String sound;

    public String getType() {
        return type;
    }

    public ValueBean getValue() {
        return value;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getUrl() {
        return url;
    }

    public String getPage_name() {
        return page_name;
    }

    public int getOut_id() {
        return out_id;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getSound() {
        return sound;
    }

    /**
     * The value of a "new_msg_alert" message.
     */
    public static class ValueBean {
        private String type;
        private String page_name;
        private String sound;

        public String getType() {
            return type;
        }

        public String getPage_name() {
            return page_name;
        }

        public String getSound() {
            return sound;
        }
    }
}
