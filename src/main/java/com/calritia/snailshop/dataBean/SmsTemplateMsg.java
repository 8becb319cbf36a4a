/*
 * Moves an SMS template, its text, integer id and variable string, between screens by writing the
 * three into a Parcel and rebuilding them through CREATOR.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An SMS template. Parcelable, as the template pickers hand it back under "temlpate" and their
 * callers read it with getParcelableExtra.
 */
public class SmsTemplateMsg implements Parcelable {
    private String template;
    private int id;
    private String variable;

    /**
     * No field has a setter, so an instance made here keeps null, 0 and null.
     */
    public SmsTemplateMsg() {
    }

    /**
     * Reads template, id, variable in exactly the order writeToParcel writes them; reordering
     * either side shifts every later read.
     */
    protected SmsTemplateMsg(Parcel in) {
        template = in.readString();
        id = in.readInt();
        variable = in.readString();
    }

    public static final Creator<SmsTemplateMsg> CREATOR = new Creator<SmsTemplateMsg>() {
        @Override
        public SmsTemplateMsg createFromParcel(Parcel in) {
            return new SmsTemplateMsg(in);
        }

        @Override
        public SmsTemplateMsg[] newArray(int size) {
            return new SmsTemplateMsg[size];
        }
    };

    public String getTemplate() {
        return template;
    }

    public int getId() {
        return id;
    }

    public String getVariable() {
        return variable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template);
        dest.writeInt(id);
        dest.writeString(variable);
    }
}
