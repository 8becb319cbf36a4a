/*
 * Names one species with its id and type, all strings, each with a plain getter and setter.
 */
package com.calritia.snailshop.dataBean;

public class SpeciesMsg {
    /**
     * Type as text; its allowed values are not checked here.
     */
    private String type;
    private String species_id;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
