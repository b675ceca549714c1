// Stand-in for AndroidX's ActivityResultCallback (shrunk androidx.activity.result.b_2).
package androidx.activity.result;

public interface b_2 {
    void b(Object result);
}
