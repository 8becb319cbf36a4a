package com.calritia.snailshop.dataBean;

public class FosterTaskMsg {
    private String customer_pet_sex;
    private String customer_pet_kind;
    private String customer_pet_name;
    private String customer_pet_species;
    private String action_time;
    private String end_time;
    private String dayTime;
    private String customer_name;
    private String task_id;
    private MemberMsg memberMsg;
    private ClerkMsg clerkMsg;
    private FosterCareMsg fosterCareMsg;
    private String state;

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
}
