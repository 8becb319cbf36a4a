// Stand-in for the printer SDK's ResourceUtils: a string resource by id, or null when there is none.
package com.syrovia.view;

import android.content.res.Resources;

public class ResourceUtils {

    public static String getString(int id) {
        try {
            return Resources.getSystem().getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
