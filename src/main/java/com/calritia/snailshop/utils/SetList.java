/*
 * A `LinkedList` whose `add` skips any element equal to one already present, giving list order
 * with set-like uniqueness.
 */
package com.calritia.snailshop.utils;

import java.util.LinkedList;

public class SetList<T> extends LinkedList<T> {
    private static final long serialVersionUID = 1434324234L;

    @Override
    public boolean add(T object) {

        // An empty list accepts the element without a scan.
        if (this.size() == 0) {
            return super.add(object);
        }
        // A linear scan using `equals`. A duplicate returns false and leaves the list unchanged;
        // only this single-element `add` performs the check.
        for (T t : this) {
            if (t.equals(object)) {
                return false;
            }
        }
        return super.add(object);
    }

}
