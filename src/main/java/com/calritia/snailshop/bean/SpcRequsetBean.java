/*
 * Carries a set of int settings, a LineColor and an id string, and can cross process or component
 * boundaries as an Android Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (type, width, auto_color, is_hyaline, need_id, version, line_color,
 * idStr), because a Parcel is read back strictly in sequence. LineColor does the same for r, g and
 * b. The no-argument constructor gives version a value of 1, and every other field starts at its
 * default.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpcRequsetBean implements Parcelable {

    private int type;
    private int width;
    private int auto_color;
    private int is_hyaline;
    private LineColor line_color;
    private int need_id;
    /**
     * Starts at 1 for a new object. When the object is rebuilt from a Parcel, the initializer
     * still runs, but its value is then replaced by the one read.
     */
    private int version = 1;
    private String idStr;

    public SpcRequsetBean() {
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    /**
     * Reads fields in writeToParcel's order, not their declaration order: line_color comes after
     * version here, although it is declared before need_id. A new field must be added at the same
     * position in both methods, or every later read picks up the wrong value.
     */
    protected SpcRequsetBean(Parcel in) {
        type = in.readInt();
        width = in.readInt();
        auto_color = in.readInt();
        is_hyaline = in.readInt();
        need_id = in.readInt();
        version = in.readInt();
        // Passes LineColor's class loader so the nested Parcelable can be found when it is
        // unpacked.
        line_color = in.readParcelable(LineColor.class.getClassLoader());
        idStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(width);
        dest.writeInt(auto_color);
        dest.writeInt(is_hyaline);
        dest.writeInt(need_id);
        dest.writeInt(version);
        dest.writeParcelable(line_color, flags);
        dest.writeString(idStr);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object, so it
     * must keep that name.
     */
    public static final Creator<SpcRequsetBean> CREATOR = new Creator<SpcRequsetBean>() {
        @Override
        public SpcRequsetBean createFromParcel(Parcel in) {
            return new SpcRequsetBean(in);
        }

        @Override
        public SpcRequsetBean[] newArray(int size) {
            return new SpcRequsetBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getAuto_color() {
        return auto_color;
    }

    public void setAuto_color(int auto_color) {
        this.auto_color = auto_color;
    }

    public int getIs_hyaline() {
        return is_hyaline;
    }

    public void setIs_hyaline(int is_hyaline) {
        this.is_hyaline = is_hyaline;
    }

    public int getNeed_id() {
        return need_id;
    }

    public void setNeed_id(int need_id) {
        this.need_id = need_id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public LineColor getLine_color() {
        return line_color;
    }

    public void setLine_color(LineColor line_color) {
        this.line_color = line_color;
    }

    public static class LineColor implements Parcelable {

        private int r;
        private int g;
        private int b;

        public LineColor() {
        }

        /**
         * No range check is made, so values outside 0 to 255 are stored and parcelled as given;
         * for example, LineColor(300, 0, 0) keeps r at 300.
         */
        public LineColor(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
        }

        public int getR() {
            return r;
        }

        public void setR(int r) {
            this.r = r;
        }

        public int getG() {
            return g;
        }

        public void setG(int g) {
            this.g = g;
        }

        public int getB() {
            return b;
        }

        public void setB(int b) {
            this.b = b;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(r);
            dest.writeInt(g);
            dest.writeInt(b);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LineColor> CREATOR = new Creator<LineColor>() {
            @Override
            public LineColor createFromParcel(Parcel in) {
                return new LineColor(in);
            }

            @Override
            public LineColor[] newArray(int size) {
                return new LineColor[size];
            }
        };

        protected LineColor(Parcel in) {
            r = in.readInt();
            g = in.readInt();
            b = in.readInt();
        }

    }
}
