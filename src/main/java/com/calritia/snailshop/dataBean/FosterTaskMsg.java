/*
 * Holds one foster-care task as plain strings plus three linked message objects: customer and pet
 * details, start and end times, task id, member and user ids, kind, type, state, status,
 * timestamps and a remark. Every field has a setter. Only the customer name, the four pet fields,
 * the two times and the task id can be read back through getters. Times, ids and flags are all
 * kept as String, so any parsing, ordering or numeric comparison is up to the caller.
 */
package com.calritia.snailshop.dataBean;

public class FosterTaskMsg {
    /**
     * The four customer pet fields are independent strings, and nothing here checks them against
     * each other or against the linked member message.
     */
    private String customer_pet_sex;
    private String customer_pet_kind;
    private String customer_pet_name;
    private String customer_pet_species;
    /**
     * Start and end of the task, stored in whatever text format the caller supplies; nothing here
     * checks that the start comes before the end.
     */
    private String action_time;
    private String end_time;
    /**
     * Written only through setDayTime and kept apart from the two time fields, so changing one of
     * them does not update this value.
     */
    private String dayTime;
    private String customer_name;
    private String task_id;
    /**
     * The member, clerk and foster-care objects are stored by reference, not copied, so later
     * changes the caller makes to those objects show through here.
     */
    private MemberMsg memberMsg;
    private ClerkMsg clerkMsg;
    private FosterCareMsg fosterCareMsg;
    /**
     * state and status are separate fields with separate setters; setting one leaves the other
     * untouched.
     */
    private String state;
    /**
     * Member, creator and operator ids are held as strings rather than numbers, so an id such as
     * "42" compares as text.
     */
    private String member_id;
    private String create_user_id;
    private String opt_user_id;
    private String kind;
    private String type;
    private String customer_phone;
    private String status;
    /**
     * Creation and update stamps are plain strings and are never filled in automatically; they
     * stay null until their setters are called.
     */
    private String created;
    private String updated;
    private String mark;

    public String getCustomer_pet_sex() {
        return customer_pet_sex;
    }

    public String getCustomer_pet_kind() {
        return customer_pet_kind;
    }

    public String getCustomer_pet_name() {
        return customer_pet_name;
    }

    public String getCustomer_pet_species() {
        return customer_pet_species;
    }

    public String getAction_time() {
        return action_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setMemberMsg(MemberMsg memberMsg) {
        this.memberMsg = memberMsg;
    }

    public void setClerkMsg(ClerkMsg clerkMsg) {
        this.clerkMsg = clerkMsg;
    }

    public void setFosterCareMsg(FosterCareMsg fosterCareMsg) {
        this.fosterCareMsg = fosterCareMsg;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public void setOpt_user_id(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public void setCustomer_pet_name(String customer_pet_name) {
        this.customer_pet_name = customer_pet_name;
    }

    public void setCustomer_pet_species(String customer_pet_species) {
        this.customer_pet_species = customer_pet_species;
    }

    public void setCustomer_pet_sex(String customer_pet_sex) {
        this.customer_pet_sex = customer_pet_sex;
    }

    public void setCustomer_pet_kind(String customer_pet_kind) {
        this.customer_pet_kind = customer_pet_kind;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
