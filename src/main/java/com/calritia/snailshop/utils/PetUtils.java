/*
 * Maps pet species and sex codes to avatar drawables and converts species codes to and from
 * Chinese names. Sex "2" selects the female image, and any other value, with empty treated as "1",
 * selects the male one. Species "1", "2" and "1000" match dog, cat and other, and the avatar
 * methods fall back to dog images for unknown species.
 */
package com.calritia.snailshop.utils;

import android.text.TextUtils;

import com.calritia.snailshop.R;

public class PetUtils {
    public static int setPetHeader(String petType, String petSex) {
        petSex = TextUtils.isEmpty(petSex) ? "1" : petSex;
        // Type is matched loosely here: containing "cat" or equal to "2" gives a cat image, while
        // anything else, "1000" included, gives a dog image.
        if (TextUtils.isEmpty(petType)) return (petSex.equals("2") ? R.drawable.female_dog : R.drawable.male_dog);
        else {
            int header = petSex.equals("2") ? R.drawable.female_dog : R.drawable.male_dog;
            if (petType.contains("cat")) header = petSex.equals("2") ? R.drawable.female_cat : R.drawable.male_cat;
            if (petType.equals("2")) header = petSex.equals("2") ? R.drawable.female_cat : R.drawable.male_cat;
            return header;
        }
    }

    public static int getPetHeader(String type, String sex) {
        sex = TextUtils.isEmpty(sex) ? "1" : sex;
        // type must be non-null, since a switch on a String dereferences it.
        switch (type) {
            case "1":
                return (sex.equals("2") ? R.drawable.female_dog : R.drawable.male_dog);
            case "2":
                return (sex.equals("2") ? R.drawable.female_cat : R.drawable.male_cat);
            case "1000":
                return (sex.equals("2") ? R.drawable.pet_else_female : R.drawable.pet_else_male);
            default:
                return (sex.equals("2") ? R.drawable.female_dog : R.drawable.male_dog);
        }
    }

    public static int getPetHeaderNew(String type, String sex) {
        sex = TextUtils.isEmpty(sex) ? "1" : sex;
        switch (type) {
            case "1":
                return (sex.equals("2") ? R.drawable.icon_dog_mm : R.drawable.icon_dog_dd);
            case "2":
                return (sex.equals("2") ? R.drawable.icon_cat_mm : R.drawable.icon_cat_dd);
            case "1000":
                return (sex.equals("2") ? R.drawable.icon_other_mm : R.drawable.icon_other_dd);
            default:
                return (sex.equals("2") ? R.drawable.icon_dog_mm : R.drawable.icon_dog_dd);
        }
    }

    public static String getPetSpeciesName(Integer species) {
        // Unboxing the Integer means null throws, and unknown codes give an empty name.
        switch (species) {
            case 1:
                return "狗";
            case 2:
                return "猫";
            case 1000:
                return "其他";
            default:
                return "";
        }
    }

    public static Integer getPetSpeciesPid(String str){
        switch (str) {
            case "狗":
                return 1;
            case "猫":
                return 2;
            case "其他":
                return 1000;
            default:
                // Unknown names, including the empty name returned for unknown codes, map back to
                // 1.
                return 1;
        }
    }
}
