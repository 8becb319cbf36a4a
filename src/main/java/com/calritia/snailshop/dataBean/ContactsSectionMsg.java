/*
 * Adapts ContactsMsg to SectionEntity: one constructor makes a header row with a title, and the
 * other makes an item row.
 */
package com.calritia.snailshop.dataBean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ContactsSectionMsg extends SectionEntity<ContactsMsg> {


    public ContactsSectionMsg(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ContactsSectionMsg(ContactsMsg contactsMsg) {
        super(contactsMsg);
    }

}
