package com.snail.link.event;

/**
 * EventBus event of a failed request: the tag says which kind (10001: a network error whose data
 * is an ErrorResponse), the data carries the details.
 */
public class ErrorEvent {

    private final int messageTag;
    private Object messageData;

    private ErrorEvent(int messageTag) {
        this.messageTag = messageTag;
    }

    public static ErrorEvent make(int messageTag) {
        return new ErrorEvent(messageTag);
    }

    public ErrorEvent setMessageData(Object messageData) {
        this.messageData = messageData;
        return this;
    }

    public int getMessageTag() {
        return messageTag;
    }

    public Object getMessageData() {
        return messageData;
    }
}
