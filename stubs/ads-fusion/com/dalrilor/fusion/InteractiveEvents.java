/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

/** The ways a user can act on an ad. */
public final class InteractiveEvents {
    private InteractiveEvents() {
    }

    public enum InteractiveTrigger {
        CLICK_INTERACTIVE_TRIGGER(0),
        GESTURE_INTERACTIVE_TRIGGER(1),
        SHAKE_INTERACTIVE_TRIGGER(2),
        EULER_INTERACTIVE_TRIGGER(3),
        OPTIMIZE_INTERACTIVE_TRIGGER(4),
        INVOKE_INTERACTIVE_TRIGGER(5),
        LANDING_PAGE_INTERACTIVE_TRIGGER(6);

        private final int eventCode;

        InteractiveTrigger(int eventCode) {
            this.eventCode = eventCode;
        }

        public int getEventCode() {
            return eventCode;
        }
    }
}
