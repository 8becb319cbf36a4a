/*
 * Sorts contacts by title, counting a null title as "#".
 */
package com.calritia.snailshop.utils.ContactsUtils;

import com.calritia.snailshop.dataBean.ContactsMsg;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, A to Z, with "#" last.
 */
public class CompareSort implements Comparator<ContactsMsg> {

    @Override
    public int compare(ContactsMsg one, ContactsMsg two) {
        String t1 = one.getTitle() == null ? "#" : one.getTitle();
        String t2 = two.getTitle() == null ? "#" : two.getTitle();
        if (t1.equals(t2)) {
            return 0;
        }
        if ("#".equals(t1)) {
            return 1;
        }
        if ("#".equals(t2)) {
            return -1;
        }
        // Plain String order puts "A" before "B", while the checks above send "#" last.
        return t1.compareTo(t2);
    }
}
