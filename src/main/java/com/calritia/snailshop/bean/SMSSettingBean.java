/*
 * Groups SMS configuration into two parts held side by side. A SettingBean has twenty-one fields,
 * each pointing to an SMSItembean record, and a TemplateBean holds nine plain strings. Callers
 * reach an entry by chaining getters, as in getSetting().getRefund().getVal(). All object fields
 * start as null and no getter creates a default, so any link in such a chain can be null. Setters
 * store the passed reference as is, so later changes to that object show through here.
 */
package com.calritia.snailshop.bean;

public class SMSSettingBean {
    /**
     * setting and template are independent: filling one leaves the other null, and nothing here
     * links a template string to a setting entry.
     */
    private SettingBean setting;
    private TemplateBean template;

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    /**
     * Being static, it can be built on its own with new SMSSettingBean.SettingBean() without an
     * outer instance. Every field has the same type, so an SMSItembean placed in two fields is one
     * shared object, and changing its val through either getter changes both.
     */
    public static class SettingBean {
        private SMSItembean once_card_notice;
        /**
         * Bespoke, BespokeFinish and FosterCare are capitalised fields with accessors such as
         * getBespoke. Their setters can assign without this. because the lower-case parameter name
         * differs in case from the field and so does not hide it.
         */
        private SMSItembean Bespoke;
        private SMSItembean BespokeFinish;
        private SMSItembean FosterCare;
        private SMSItembean medicine_before;
        private SMSItembean medicine_member;
        private SMSItembean medicine_shop;
        /**
         * The *_day and *_days entries are separate SMSItembean records from the notice entries
         * they sit beside. Nothing here ties once_card_notice_day to once_card_notice, so each
         * must be set and read on its own.
         */
        private SMSItembean once_card_notice_day;
        private SMSItembean member_card_notice;
        private SMSItembean member_card_notice_day;
        private SMSItembean member_loaded;
        private SMSItembean member_spending;
        /**
         * Like every other entry, message_numbers holds an SMSItembean, not a number, and whatever
         * it carries sits in that record's String val.
         */
        private SMSItembean message_numbers;
        private SMSItembean message_notice_stock;
        private SMSItembean refund;
        private SMSItembean coupon_send;
        private SMSItembean shop_pet_birthday_member;
        private SMSItembean shop_pet_birthday_admin;
        private SMSItembean shop_pet_birthday_days;
        /**
         * arrears_notice, member_loaded, member_spending and refund share names with TemplateBean
         * fields. Here they hold SMSItembean records, whereas TemplateBean holds bare Strings
         * under those names.
         */
        private SMSItembean arrears_notice;
        private SMSItembean attendance_insufficient;

        /**
         * Accessors are not declared in field order, which has no effect because each getter and
         * setter touches only its own field.
         */
        public SMSItembean getAttendance_insufficient() {
            return attendance_insufficient;
        }

        public void setAttendance_insufficient(SMSItembean attendance_insufficient) {
            this.attendance_insufficient = attendance_insufficient;
        }

        public SMSItembean getArrears_notice() {
            return arrears_notice;
        }

        public void setArrears_notice(SMSItembean arrears_notice) {
            this.arrears_notice = arrears_notice;
        }

        public SMSItembean getShop_pet_birthday_admin() {
            return shop_pet_birthday_admin;
        }

        public void setShop_pet_birthday_admin(SMSItembean shop_pet_birthday_admin) {
            this.shop_pet_birthday_admin = shop_pet_birthday_admin;
        }

        public SMSItembean getShop_pet_birthday_days() {
            return shop_pet_birthday_days;
        }

        public void setShop_pet_birthday_days(SMSItembean shop_pet_birthday_days) {
            this.shop_pet_birthday_days = shop_pet_birthday_days;
        }

        public SMSItembean getShop_pet_birthday_member() {
            return shop_pet_birthday_member;
        }

        public void setShop_pet_birthday_member(SMSItembean shop_pet_birthday_member) {
            this.shop_pet_birthday_member = shop_pet_birthday_member;
        }

        public SMSItembean getMember_card_notice() {
            return member_card_notice;
        }

        public void setMember_card_notice(SMSItembean member_card_notice) {
            this.member_card_notice = member_card_notice;
        }

        public SMSItembean getMember_card_notice_day() {
            return member_card_notice_day;
        }

        public void setMember_card_notice_day(SMSItembean member_card_notice_day) {
            this.member_card_notice_day = member_card_notice_day;
        }

        public SMSItembean getOnce_card_notice() {
            return once_card_notice;
        }

        public void setOnce_card_notice(SMSItembean once_card_notice) {
            this.once_card_notice = once_card_notice;
        }

        public SMSItembean getOnce_card_notice_day() {
            return once_card_notice_day;
        }

        public void setOnce_card_notice_day(SMSItembean once_card_notice_day) {
            this.once_card_notice_day = once_card_notice_day;
        }

        public SMSItembean getBespoke() {
            return Bespoke;
        }

        public void setBespoke(SMSItembean bespoke) {
            Bespoke = bespoke;
        }

        public SMSItembean getBespokeFinish() {
            return BespokeFinish;
        }

        public void setBespokeFinish(SMSItembean bespokeFinish) {
            BespokeFinish = bespokeFinish;
        }

        public SMSItembean getFosterCare() {
            return FosterCare;
        }

        public void setFosterCare(SMSItembean fosterCare) {
            FosterCare = fosterCare;
        }

        public SMSItembean getMedicine_before() {
            return medicine_before;
        }

        public void setMedicine_before(SMSItembean medicine_before) {
            this.medicine_before = medicine_before;
        }

        public SMSItembean getMedicine_member() {
            return medicine_member;
        }

        public void setMedicine_member(SMSItembean medicine_member) {
            this.medicine_member = medicine_member;
        }

        public SMSItembean getMedicine_shop() {
            return medicine_shop;
        }

        public void setMedicine_shop(SMSItembean medicine_shop) {
            this.medicine_shop = medicine_shop;
        }

        public SMSItembean getMember_loaded() {
            return member_loaded;
        }

        public void setMember_loaded(SMSItembean member_loaded) {
            this.member_loaded = member_loaded;
        }

        public SMSItembean getMember_spending() {
            return member_spending;
        }

        public void setMember_spending(SMSItembean member_spending) {
            this.member_spending = member_spending;
        }

        public SMSItembean getMessage_notice_stock() {
            return message_notice_stock;
        }

        public void setMessage_notice_stock(SMSItembean message_notice_stock) {
            this.message_notice_stock = message_notice_stock;
        }

        public SMSItembean getMessage_numbers() {
            return message_numbers;
        }

        public void setMessage_numbers(SMSItembean message_numbers) {
            this.message_numbers = message_numbers;
        }

        public SMSItembean getRefund() {
            return refund;
        }

        public void setRefund(SMSItembean refund) {
            this.refund = refund;
        }

        public SMSItembean getCoupon_send() {
            return coupon_send;
        }

        public void setCoupon_send(SMSItembean coupon_send) {
            this.coupon_send = coupon_send;
        }

        /**
         * One record per setting entry: a key/val String pair plus int id, shop_id, opt_user_id,
         * created and updated. val is a String whatever it carries, so anything numeric must be
         * parsed by the caller, and that parsing fails on null or non-numeric text. From outside
         * it is referenced as SMSSettingBean.SettingBean.SMSItembean.
         */
        public static class SMSItembean {
            private int created;
            /**
             * A record built with new and not filled in has its int fields at 0 and its String
             * fields null.
             */
            private int id;
            private String key;
            private int opt_user_id;
            /**
             * shop_id is stored per entry, and nothing here checks that the entries inside one
             * SettingBean share the same shop_id.
             */
            private int shop_id;
            private int updated;
            /**
             * val is null until set, and setVal accepts null and empty strings alike.
             */
            private String val;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public int getOpt_user_id() {
                return opt_user_id;
            }

            public void setOpt_user_id(int opt_user_id) {
                this.opt_user_id = opt_user_id;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public int getUpdated() {
                return updated;
            }

            public void setUpdated(int updated) {
                this.updated = updated;
            }
        }
    }

    /**
     * Static nested holder of nine String fields, each null until set. Five of them have no
     * SettingBean field of the same name: member_card_spending, member_loaded_card,
     * pPetet_repellent, pPetet_repellent_out and pet_vaccine. A template can therefore exist with
     * no matching setting entry.
     */
    public static class TemplateBean {
        private String arrears_notice;
        private String member_card_spending;
        private String member_loaded;
        private String member_loaded_card;
        private String member_spending;
        /**
         * pPetet_repellent and pPetet_repellent_out keep this spelling in their accessors,
         * getPPetet_repellent and getPPetet_repellent_out, so callers must use that exact
         * spelling.
         */
        private String pPetet_repellent;
        private String pPetet_repellent_out;
        private String pet_vaccine;
        private String refund;

        public String getArrears_notice() {
            return arrears_notice;
        }

        public void setArrears_notice(String arrears_notice) {
            this.arrears_notice = arrears_notice;
        }

        public String getMember_card_spending() {
            return member_card_spending;
        }

        public void setMember_card_spending(String member_card_spending) {
            this.member_card_spending = member_card_spending;
        }

        public String getMember_loaded() {
            return member_loaded;
        }

        public void setMember_loaded(String member_loaded) {
            this.member_loaded = member_loaded;
        }

        public String getMember_loaded_card() {
            return member_loaded_card;
        }

        public void setMember_loaded_card(String member_loaded_card) {
            this.member_loaded_card = member_loaded_card;
        }

        public String getMember_spending() {
            return member_spending;
        }

        public void setMember_spending(String member_spending) {
            this.member_spending = member_spending;
        }

        public String getPPetet_repellent() {
            return pPetet_repellent;
        }

        public void setPPetet_repellent(String pPetet_repellent) {
            this.pPetet_repellent = pPetet_repellent;
        }

        public String getPPetet_repellent_out() {
            return pPetet_repellent_out;
        }

        public void setPPetet_repellent_out(String pPetet_repellent_out) {
            this.pPetet_repellent_out = pPetet_repellent_out;
        }

        public String getPet_vaccine() {
            return pet_vaccine;
        }

        public void setPet_vaccine(String pet_vaccine) {
            this.pet_vaccine = pet_vaccine;
        }

        public String getRefund() {
            return refund;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }
    }
}
