// Stand-in for protobuf-lite's Internal and its ProtobufList (here an ArrayList).
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collection;

public final class Internal {
    private Internal() {
    }

    public static final class ProtobufList<E> extends ArrayList<E> {
        public ProtobufList(Collection<? extends E> items) {
            super(items);
        }
    }
}
