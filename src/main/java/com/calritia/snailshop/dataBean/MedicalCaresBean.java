/*
 * Plain data holder for one care record tied to a member, a pet and a shop. It carries times, a
 * count, message flags and linked objects, and has only getters and setters, so no field is
 * derived from another. The time fields are long. The linked member, member_pet and opt_user are
 * typed as Object, so readers must check or cast them.
 */
package com.calritia.snailshop.dataBean;

public class MedicalCaresBean {

    /**
     * Numeric ids default to 0 until set, so an unset id reads as 0.
     */
    private int id;
    private int member_id;
    private String mark;
    /**
     * op_time, created, updated, next_msg_time and next_opt_time are long, wide enough for
     * millisecond values that would overflow an int.
     */
    private long op_time;
    private int opt_user_id;
    private int shop_id;
    private int pet_id;
    private int m_id;
    private long created;
    private long updated;
    private long next_msg_time;
    private int count;
    private int kind;
    /**
     * The two message flags are ints of the same shape as in MedicalMessageSetBean, so values can
     * be copied between the beans directly.
     */
    private int is_shop_msg;
    private int is_member_msg;
    /**
     * Typed as Object, so whatever the filler stores is kept as is, whether a map, a bean or null.
     * Callers must check the runtime type before casting.
     */
    private Object member;
    private Object member_pet;
    /**
     * Unlike the Object-typed links, this one is typed as MedicalBean; it is null until set.
     */
    private MedicalBean medicalBean;
    private Object opt_user;
    private String product_name;
    private long next_opt_time;

    /**
     * Accessors read and write fields directly with no checks, so setters accept any value,
     * including null for the object fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getOp_time() {
        return op_time;
    }

    public void setOp_time(long op_time) {
        this.op_time = op_time;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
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

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public long getNext_msg_time() {
        return next_msg_time;
    }

    public void setNext_msg_time(long next_msg_time) {
        this.next_msg_time = next_msg_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getIs_member_msg() {
        return is_member_msg;
    }

    public void setIs_member_msg(int is_member_msg) {
        this.is_member_msg = is_member_msg;
    }

    public int getIs_shop_msg() {
        return is_shop_msg;
    }

    public void setIs_shop_msg(int is_shop_msg) {
        this.is_shop_msg = is_shop_msg;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public Object getMember_pet() {
        return member_pet;
    }

    public void setMember_pet(Object member_pet) {
        this.member_pet = member_pet;
    }

    public MedicalBean getMedicalBean() {
        return medicalBean;
    }

    public void setMedicalBean(MedicalBean medicalBean) {
        this.medicalBean = medicalBean;
    }

    public Object getOpt_user() {
        return opt_user;
    }

    public void setOpt_user(Object opt_user) {
        this.opt_user = opt_user;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public long getNext_opt_time() {
        return next_opt_time;
    }

    public void setNext_opt_time(long next_opt_time) {
        this.next_opt_time = next_opt_time;
    }

}
