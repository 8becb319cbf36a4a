/*
 * Describes one task: its id, type, action time and note, the member it concerns and the clerks
 * assigned to it. All scalar values are strings; the member and clerk list are nested objects.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class TaskMsg {
    private String task_id;
    private String type;
    private String action_time;
    private String mark;
    private MemberMsg member;
    private List<ClerkMsg> users;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public MemberMsg getMember() {
        return member;
    }

    public void setMember(MemberMsg member) {
        this.member = member;
    }

    public List<ClerkMsg> getUsers() {
        return users;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getUsers.
     */
    public void setUsers(List<ClerkMsg> users) {
        this.users = users;
    }
}
