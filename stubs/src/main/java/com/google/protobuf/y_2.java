// Stand-in for protobuf-lite's Internal (shrunk y_2) and its ProtobufList (c_2).
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collection;

public final class y_2 {
    private y_2() {
    }

    public static final class c_2<E> extends ArrayList<E> {
        public c_2(Collection<? extends E> items) {
            super(items);
        }
    }
}
