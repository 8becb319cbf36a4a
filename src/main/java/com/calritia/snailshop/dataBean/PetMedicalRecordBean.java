/*
 * Wraps a medical-record entry type: the outer class has no members of its own, and ListBean
 * carries the entry's year, action time, note, operator name and id, record id, and a medicine
 * reference nested down to a product name.
 */
package com.calritia.snailshop.dataBean;

public class PetMedicalRecordBean {
    public static class ListBean {
        private int years;
        private String action_time;
        private String mark;
        /**
         * Getting the medicine name chains getMedicine().getProduct().getName(); either
         * intermediate object may be null.
         */
        private ListBean.MedicineBean medicine;
        private String opt_user_name;
        private int opt_user_id;
        private int id;

        public int getYears() {
            return years;
        }

        public String getAction_time() {
            return action_time;
        }

        public String getMark() {
            return mark;
        }

        public ListBean.MedicineBean getMedicine() {
            return medicine;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        /**
         * The operator id is the only ListBean field with a setter; all others can only be read.
         */
        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public int getId() {
            return id;
        }

        public static class MedicineBean {
            private ListBean.MedicineBean.ProductBean product;

            public ListBean.MedicineBean.ProductBean getProduct() {
                return product;
            }

            public static class ProductBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
