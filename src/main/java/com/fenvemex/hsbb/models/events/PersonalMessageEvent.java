/*
 * Event whose getType, required by PersonalMessageManager.IEvent, returns a mutable int type; the
 * no-argument constructor defaults it to 1, while the other constructor and setType take any
 * value.
 */
package com.fenvemex.hsbb.models.events;

import com.fenvemex.nfygframework.manager.PersonalMessageManager;

public class PersonalMessageEvent implements PersonalMessageManager.IEvent{

    public PersonalMessageEvent() {
        mType = 1;
    }

    public PersonalMessageEvent(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    int mType;

    public void setType(int type) {
        mType = type;
    }

}
