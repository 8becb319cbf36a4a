/*
 * Holds one foster-care note as six String fields, each with a plain getter and setter. Setters
 * assign without checks, and an unset field stays null.
 */
package com.calritia.snailshop.dataBean;

/**
 * 寄养状况的备注数据
 */

public class FosterCareMsg {

    /**
     * foster_care_id : 1
     * task_id : 1
     * food_intake : 正常
     * eating_habits : 正常
     * bowel_habits : 最近三天未排便
     * comes_with : 带便来的
     */

    private String foster_care_id;
    /**
     * foster_care_id and task_id are text even though the sample values are digits, so compare
     * them with equals or parse them before numeric use.
     */
    private String task_id;
    /**
     * The intake and habit fields hold free text: the sample bowel_habits entry is a whole phrase,
     * and nothing here limits values to a fixed list.
     */
    private String food_intake;
    private String eating_habits;
    private String bowel_habits;
    private String comes_with;

    public String getFoster_care_id() {
        return foster_care_id;
    }

    public void setFoster_care_id(String foster_care_id) {
        this.foster_care_id = foster_care_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getFood_intake() {
        return food_intake;
    }

    public void setFood_intake(String food_intake) {
        this.food_intake = food_intake;
    }

    public String getEating_habits() {
        return eating_habits;
    }

    public void setEating_habits(String eating_habits) {
        this.eating_habits = eating_habits;
    }

    public String getBowel_habits() {
        return bowel_habits;
    }

    public void setBowel_habits(String bowel_habits) {
        this.bowel_habits = bowel_habits;
    }

    public String getComes_with() {
        return comes_with;
    }

    public void setComes_with(String comes_with) {
        this.comes_with = comes_with;
    }
}
