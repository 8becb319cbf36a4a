/*
 * Models a list of member records, each carrying contact details, an order time, pets and
 * medicines, with the medicines' product name and specifications nested three levels deep. Only
 * getters exist, so every field is null or zero until something writes the private fields
 * directly, such as reflection. The record type and its nested medicine and product types
 * implement Serializable, but the outer wrapper does not, so records can be serialized
 * individually.
 */
package com.calritia.snailshop.bean;

import java.io.Serializable;
import java.util.List;

public class MedicalVipBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Java serialization of a record also walks its pets list, so it succeeds only if that list
     * and its PetBean elements are serializable as well.
     */
    public static class ListBean implements Serializable {
        private String member_phone;
        private String member_name;
        private int member_id;
        private List<PetBean> pets;
        private String medicine_name;
        private List<ListBean.MedicinesBean> medicines;
        private String order_time;

        public String getMember_phone() {
            return member_phone;
        }

        public String getMember_name() {
            return member_name;
        }

        public int getMember_id() {
            return member_id;
        }

        public List<PetBean> getPets() {
            return pets;
        }

        public String getMedicine_name() {
            return medicine_name;
        }

        public List<ListBean.MedicinesBean> getMedicines() {
            return medicines;
        }

        public String getOrder_time() {
            return order_time;
        }

        public static class MedicinesBean implements Serializable {
            private int m_id;
            private int rate;
            private int kind;
            private ListBean.MedicinesBean.ProductBean product;

            public int getM_id() {
                return m_id;
            }

            public int getRate() {
                return rate;
            }

            public int getKind() {
                return kind;
            }

            public ListBean.MedicinesBean.ProductBean getProduct() {
                return product;
            }

            public static class ProductBean implements Serializable {
                private String name;
                private String specifications;

                public String getName() {
                    return name;
                }

                public String getSpecifications() {
                    return specifications;
                }
            }
        }
    }
}
