/*
 * Describes one medical-care entry for a member's pet: the pet and member summaries, operator,
 * medicine, remark and a list of scheduled records. Ids for the member, pet, operator and medicine
 * are kept as plain ints beside the nested objects, and only those ids, the operation time, kind
 * and mark have setters. So a caller can edit the ids without the nested summaries following.
 */
package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.ShopsBean;
import java.util.List;

public class MedicalCareBean {
    private MemberPetBean member_pet;
    /**
     * A long value, while each record's action_time is an int; the two are separate fields and no
     * conversion between them happens here.
     */
    private long op_time;
    /**
     * The operator object is typed as ShopsBean and is separate from opt_user_id; setOpt_user_id
     * does not touch it.
     */
    private ShopsBean opt_user;
    private MemberBean member;
    private String store_name;
    private int id;
    private int opt_user_id;
    /**
     * Nested MedicalBean for the medicine, separate from the plain m_id below; setM_id does not
     * update it.
     */
    private MedicalBean medicine;
    private String mark;
    /**
     * List of scheduled records, with no setter; null unless filled by reflection.
     */
    private List<RecordsBean> records;
    private int member_id;
    private int pet_id;
    private int m_id;
    private int kind;

    public MemberPetBean getMember_pet() {
        return member_pet;
    }

    public long getOp_time() {
        return op_time;
    }

    public void setOp_time(long op_time) {
        this.op_time = op_time;
    }

    public ShopsBean getOpt_user() {
        return opt_user;
    }

    public MemberBean getMember() {
        return member;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getId() {
        return id;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public MedicalBean getMedicine() {
        return medicine;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getPet_id() {
        return pet_id;
    }

    public void setPet_id(int pet_id) {
        this.pet_id = pet_id;
    }

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * One scheduled record: an int time, an int execution flag and an id, all read-only.
     */
    public static class RecordsBean {
        private int action_time;
        private int is_execute;
        private int id;

        public int getAction_time() {
            return action_time;
        }

        public int getIs_execute() {
            return is_execute;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Pet summary with int sex and a nested species entry. Reaching the species name needs two
     * null checks, getSpecies_info() then getName().
     */
    public static class MemberPetBean {
        private int sex;
        private String name;
        private MemberPetBean.SpeciesInfoBean species_info;

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public MemberPetBean.SpeciesInfoBean getSpecies_info() {
            return species_info;
        }

        /**
         * Species entry holding a parent id and name as strings.
         */
        public static class SpeciesInfoBean {
            private String pid;
            private String name;

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Member summary; sex here is an int, unlike the String sex kept in MemberMsg.
     */
    public static class MemberBean {
        private String name;
        private String phone;
        private int sex;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }
    }
}
