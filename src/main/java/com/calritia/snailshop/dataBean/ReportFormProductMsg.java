package com.calritia.snailshop.dataBean;

public class ReportFormProductMsg {
    private MemberMsg memberMsg;
    private String out_price;
    private String order_time;

    public MemberMsg getMemberMsg() {
        return memberMsg;
    }

    public void setMemberMsg(MemberMsg memberMsg) {
        this.memberMsg = memberMsg;
    }

    public String getOut_price() {
        return out_price;
    }

    public String getOrder_time() {
        return order_time;
    }
}
