/*
 * Describes a member tag for management: its name, its id, a member count and a list of member
 * names. The name and id have setters, while the count and member list are read-only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberTagManageBean {
    private String name;
    private int tag_id;
    /**
     * Nothing here keeps this count equal to the size of tag_members.
     */
    private int members_count;
    private List<TagMembersBean> tag_members;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getMembers_count() {
        return members_count;
    }

    public List<TagMembersBean> getTag_members() {
        return tag_members;
    }

    /**
     * Each entry holds only a member's name.
     */
    public static class TagMembersBean {
        private String member_name;

        public String getMember_name() {
            return member_name;
        }
    }
}
