/*
 * Mutable model of a shop's profile: its identity and address, categories, business hours, invoice
 * and packaging settings, delivery regions, contact numbers and map position. The simple fields
 * and the coordinates have setters. The lists, phone numbers, invoice flag and packaging price
 * have getters only, so a caller changes a list by mutating the one that is returned. Delivery
 * regions nest down to coordinate points, and only those points implement Parcelable, so they
 * alone can be put into an Intent or Bundle.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ElmShopInfo {
    private String name;
    private String shop_logo;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Reference fields start as null until something sets them, so callers should check a list
     * before iterating it.
     */
    private List<CategorysBean> categorys;
    private List<BusinessTimeBean> business_time;
    private String invoice_support;
    private double package_box_price;
    private List<DeliveryRegionBean> delivery_region;
    private String phone;
    private String ivr_phone;
    private List<String> service_phones;
    /**
     * Latitude and longitude are primitive doubles that default to 0.0, so an unset position reads
     * as 0,0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public List<BusinessTimeBean> getBusiness_time() {
        return business_time;
    }

    public String getInvoice_support() {
        return invoice_support;
    }

    public double getPackage_box_price() {
        return package_box_price;
    }

    public List<DeliveryRegionBean> getDelivery_region() {
        return delivery_region;
    }

    public String getPhone() {
        return phone;
    }

    public String getIvr_phone() {
        return ivr_phone;
    }

    public List<String> getService_phones() {
        return service_phones;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * One opening window, held as start and end strings; it can be built directly from the pair or
     * left empty and filled through the setters.
     */
    public static class BusinessTimeBean {
        private String start;
        private String end;

        public BusinessTimeBean(String start, String end) {
            this.start = start;
            this.end = end;
        }

        public BusinessTimeBean() {
        }


        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * A delivery zone with its own minimum order price, fee and delivery time as whole numbers,
     * plus a region given as a list of point lists.
     */
    public static class DeliveryRegionBean {
        private String name;
        private int min_order_price;
        private int delivery_fee;
        /**
         * Each inner list is one ordered run of RegionBean coordinates, and the outer list holds
         * several such runs; the field is null until set.
         */
        private List<List<DeliveryRegionBean.RegionBean>> region;
        private int delivery_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMin_order_price() {
            return min_order_price;
        }

        public void setMin_order_price(int min_order_price) {
            this.min_order_price = min_order_price;
        }

        public int getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(int delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public List<List<DeliveryRegionBean.RegionBean>> getRegion() {
            return region;
        }

        public void setRegion(List<List<DeliveryRegionBean.RegionBean>> region) {
            this.region = region;
        }

        public int getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(int delivery_time) {
            this.delivery_time = delivery_time;
        }

        /**
         * A single coordinate that can be carried inside a Parcel on its own, unlike the zone that
         * contains it.
         */
        public static class RegionBean implements Parcelable {
            private double longitude;
            private double latitude;

            public RegionBean() {
            }

            /**
             * Takes longitude first, then latitude, which matches the field and parcel order;
             * swapping the arguments silently moves the point.
             */
            public RegionBean(double longitude, double latitude) {
                this.longitude = longitude;
                this.latitude = latitude;
            }


            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            /**
             * Zero means the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes longitude and then latitude, and the Parcel constructor must read them in the
             * same order, or the two values come back swapped.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.longitude);
                dest.writeDouble(this.latitude);
            }

            /**
             * Rebuilds a point by reading the two doubles in the order they were written; it is
             * reached through CREATOR.
             */
            protected RegionBean(Parcel in) {
                this.longitude = in.readDouble();
                this.latitude = in.readDouble();
            }

            /**
             * Required by the Parcelable contract. For example, a point written as longitude 120.5
             * and latitude 30.2 reads back with those same values in those same fields.
             */
            public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
                @Override
                public RegionBean createFromParcel(Parcel source) {
                    return new RegionBean(source);
                }

                @Override
                public RegionBean[] newArray(int size) {
                    return new RegionBean[size];
                }
            };
        }
    }

    /**
     * Three category strings, each of which stays null until it is set.
     */
    public static class CategorysBean {
        private String category1;
        private String category2;
        private String category3;

        public String getCategory1() {
            return category1;
        }

        public void setCategory1(String category1) {
            this.category1 = category1;
        }

        public String getCategory2() {
            return category2;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public String getCategory3() {
            return category3;
        }

        public void setCategory3(String category3) {
            this.category3 = category3;
        }
    }

    /**
     * Coordinate setters, placed after the nested types; they pair with getLatitude and
     * getLongitude above.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
