/*
 * Describes one order line of a product report: its out price, order time, creation time, member
 * and order ids, plus the MemberMsg linked to it. Only memberMsg, out_price and order_time can be
 * read back; the rest are set-only.
 */
package com.calritia.snailshop.dataBean;

public class ReportFormProductMsg {
    private MemberMsg memberMsg;
    /**
     * Price kept as a string; it must be parsed before any arithmetic.
     */
    private String out_price;
    private String order_time;
    private String created;
    private String member_id;
    private String order_id;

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

    public void setCreated(String created) {
        this.created = created;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
