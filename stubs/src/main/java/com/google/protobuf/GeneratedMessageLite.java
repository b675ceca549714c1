// Stand-in for protobuf-lite's GeneratedMessageLite and its Builder (not generic here).
package com.google.protobuf;

public abstract class GeneratedMessageLite implements Cloneable {
    public static class Builder {
        /** The message being built. */
        public GeneratedMessageLite instance;
        private boolean built;

        public Builder(GeneratedMessageLite instance) {
            this.instance = instance;
        }

        /** Copy-on-write: a message already returned by build() is copied before it is changed. */
        public final void copyOnWrite() {
            if (built) {
                try {
                    // Object.clone makes a shallow copy, while protobuf makes a fresh instance and
                    // merges the fields into it.
                    instance = (GeneratedMessageLite) instance.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                built = false;
            }
        }

        /** Builds: returns the message. */
        public final GeneratedMessageLite build() {
            built = true;
            return instance;
        }
    }
}
