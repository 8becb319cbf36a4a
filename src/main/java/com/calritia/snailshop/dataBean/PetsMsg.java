/*
 * Holds one pet's profile: sex, name, id, birthday, note, vaccine and repellent values with their
 * notice texts, species both as a SpeciesMsg object and as a name, and an age string. The only
 * constructor requires an index, so every instance is created with one. Age is read-only, while
 * every other profile field can be set.
 */
package com.calritia.snailshop.dataBean;

public class PetsMsg {
    private String sex;
    private String name;
    private String member_pet_id;
    private String birthday;
    private String mark;
    /**
     * The notice texts are kept separate from the vaccine and repellent values, and nothing here
     * derives one from the other.
     */
    private String vaccineNotice;
    private String repellentNotice;
    private String vaccine;
    private String repellent;
    /**
     * species_info and species_name are stored independently; setting one does not update the
     * other, so callers keep them consistent.
     */
    private SpeciesMsg species_info;
    private String species_name;
    private String age;
    private int index;

    /**
     * The index is fixed here, has no getter, and no method changes it; all other fields start
     * null until their setters run.
     */
    public PetsMsg(int index) {
        this.index = index;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMember_pet_id() {
        return member_pet_id;
    }

    public void setMember_pet_id(String member_pet_id) {
        this.member_pet_id = member_pet_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getVaccineNotice() {
        return vaccineNotice;
    }

    public void setVaccineNotice(String vaccineNotice) {
        this.vaccineNotice = vaccineNotice;
    }

    public String getRepellentNotice() {
        return repellentNotice;
    }

    public void setRepellentNotice(String repellentNotice) {
        this.repellentNotice = repellentNotice;
    }

    public String getVaccine() {
        return vaccine;
    }

    public void setVaccine(String vaccine) {
        this.vaccine = vaccine;
    }

    public String getRepellent() {
        return repellent;
    }

    public void setRepellent(String repellent) {
        this.repellent = repellent;
    }

    public SpeciesMsg getSpecies_info() {
        return species_info;
    }

    public void setSpecies_info(SpeciesMsg species_info) {
        this.species_info = species_info;
    }

    public String getSpecies_name() {
        return species_name;
    }

    public void setSpecies_name(String species_name) {
        this.species_name = species_name;
    }

    public String getAge() {
        return age;
    }
}
