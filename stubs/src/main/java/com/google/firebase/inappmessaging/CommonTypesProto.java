// Stand-in for Firebase In-App Messaging's CommonTypesProto: a TriggeringCondition is a built-in trigger or an
// analytics Event.
package com.google.firebase.inappmessaging;

public final class CommonTypesProto {
    private CommonTypesProto() {
    }

    public static final class TriggeringCondition {
        private final String fiamTrigger;
        private final Event event;

        public TriggeringCondition(String fiamTrigger, String eventName) {
            this.fiamTrigger = fiamTrigger;
            this.event = new Event(eventName);
        }

        /** The built-in trigger's name, such as ON_FOREGROUND (a string here, not the Trigger enum). */
        public String getFiamTrigger() {
            return fiamTrigger;
        }

        public Event getEvent() {
            return event;
        }
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
