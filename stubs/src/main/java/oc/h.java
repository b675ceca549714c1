// Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics, shrunk oc.h).
package oc;

import kotlin.UninitializedPropertyAccessException;

public final class h {
    /** Parameter check. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** Platform-call result check. */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void k(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
