// Stand-in for Firebase In-App Messaging's EventType (the value the callers use).
package com.google.firebase.inappmessaging;

public enum EventType {
    CLICK_EVENT_TYPE(2);

    /** Proto wire number. */
    public final int number;

    EventType(int number) {
        this.number = number;
    }
}
