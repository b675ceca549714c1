// Stand-in for protobuf-lite's GeneratedMessageLite (shrunk w_2) and its Builder (a_2).
package com.google.protobuf;

public abstract class w_2 implements Cloneable {
    public static class a_2 {
        /** The message being built. */
        public w_2 t;
        private boolean built;

        public a_2(w_2 instance) {
            this.t = instance;
        }

        /** Copy-on-write: a message already returned by j() is copied before it is changed. */
        public final void l() {
            if (built) {
                try {
                    t = (w_2) t.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                built = false;
            }
        }

        /** Builds: returns the message. */
        public final w_2 j() {
            built = true;
            return t;
        }
    }
}
