// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item with sub items that the adapter can expand and collapse.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The nesting level: 0 for top items; the adapter finds a parent by a lower level. */
    int getLevel();
}
