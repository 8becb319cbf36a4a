/*
 * Holds a list of species entries for choosing a pet, each with species_id, name, type, pid and a
 * pinyin string. No setters or constructors are declared, so entries are filled only by reflective
 * deserialization.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PetChooseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int species_id;
        private String name;
        private String type;
        private int pid;
        private String pinyin;

        public int getSpecies_id() {
            return species_id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getPid() {
            return pid;
        }

        public String getPinyin() {
            return pinyin;
        }
    }
}
