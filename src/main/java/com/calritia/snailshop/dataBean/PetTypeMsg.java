/*
 * Carries one pet type entry with every value held as a String, including the ids, pid,
 * is_recommend and type, so the reading code must parse any number or flag itself.
 */
package com.calritia.snailshop.dataBean;

/**
 * 获取 宠物的类型 列表 的数据 对应的 实体类
 */
public class PetTypeMsg {
    /**
     * header is written through setHeader further down. It is separate from headerName and
     * petType, so setting one leaves the other two unchanged.
     */
    private String header;

    public String getHeader() {
        return header;
    }
    private String petType;

    public String getPetType() {
        return petType;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    private String headerName;         //pinyin
    private String species_id;
    private String name;
    private String pid;
    /**
     * is_recommend is text, not a boolean, so a check against it must match the exact string the
     * sender used, and a never-set value is null.
     */
    private String is_recommend;
    private String type;               // 是 猫还是狗


    public String getHeaderName() {
        return headerName;
    }



    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSpecies_id() {
        return species_id;
    }

    public void setSpecies_id(String species_id) {
        this.species_id = species_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
