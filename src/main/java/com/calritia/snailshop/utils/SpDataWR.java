/*
 * Wraps one named, app-private SharedPreferences file and reads or writes a single value whose
 * type is chosen by a code: "s" for string, "i" for int, "b" for boolean.
 */
package com.calritia.snailshop.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpDataWR {
    private SharedPreferences sp;

    public SpDataWR(Context context, String spName) {
        sp = context.getSharedPreferences(spName,Context.MODE_PRIVATE);
    }
    /**
     * An unknown code returns null. The default is cast to the coded type, so a default of the
     * wrong type throws, and so does a null default for "i" or "b".
     */
    public Object getObject(String valueName,Object defobject,String spType){
        Object temp = null;
        switch (spType){
            case "s":
                temp = sp.getString(valueName, (String)defobject);
                break;
            case "i":
                temp = sp.getInt(valueName, (Integer) defobject);
                break;
            case "b":
                temp = sp.getBoolean(valueName, (Boolean) defobject);
                break;
        }
        return temp;
    }
    /**
     * apply() updates memory at once and saves to disk in the background. An unknown code applies
     * an empty edit.
     */
    public void putObject(String valueName,Object defobject,String spType){
        SharedPreferences.Editor editor = (sp.edit());
        switch (spType){
            case "s":
                editor.putString(valueName,(String)defobject);
                editor.apply();
                break;
            case "i":
                editor.putInt(valueName,(Integer)defobject);
                editor.apply();
                break;
            case "b":
                editor.putBoolean(valueName,(Boolean)defobject);
                editor.apply();
                break;
            default:
                editor.apply();
        }
    }

}
