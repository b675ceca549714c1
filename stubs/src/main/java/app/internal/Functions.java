// Stand-in for RxJava's internal Functions helpers.
package app.internal;

import io.reactivex.functions.Consumer;

public final class Functions {
    /** The callback that ignores what it is given. */
    public static final EmptyCallback EMPTY_CALLBACK = new EmptyCallback();

    private Functions() {
    }

    public static final class EmptyCallback implements Consumer {
        private EmptyCallback() {
        }

        @Override
        public void accept(Object value) {
        }
    }

    /** A function that returns the same value whatever it is applied to. */
    public static final class JustValue implements app.functions.Function {
        private final Object value;

        public JustValue(Object value) {
            this.value = value;
        }

        @Override
        public Object apply(Object ignored) {
            return value;
        }
    }
}
