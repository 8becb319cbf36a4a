/*
 * Read-only record of a shop's license details: type names, number, name, legal representative,
 * address and validity. It also holds a list of photo entries, each carrying one URL. The class
 * has only getters, so its private fields can be filled from outside only by reflection.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ElmShopAptitudeInfo {
    private String type_1;
    private String type2_name;
    private String license_number;
    private String license_name;
    private String legal_representative_name;
    private String license_address;
    /**
     * Long-term validity is a string, not a boolean, so callers must compare its text rather than
     * test it as a flag.
     */
    private String long_term_valid;
    private String license_validdate;
    private List<PhotosBean> photos;

    public String getType_1() {
        return type_1;
    }

    public String getType2_name() {
        return type2_name;
    }

    public String getLicense_number() {
        return license_number;
    }

    public String getLicense_name() {
        return license_name;
    }

    public String getLegal_representative_name() {
        return legal_representative_name;
    }

    public String getLicense_address() {
        return license_address;
    }

    public String getLong_term_valid() {
        return long_term_valid;
    }

    public String getLicense_validdate() {
        return license_validdate;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * Wraps a single photo URL, so photos arrive as a list of objects rather than bare strings.
     */
    public static class PhotosBean {
        private String photo_url;

        public String getPhoto_url() {
            return photo_url;
        }
    }
}
