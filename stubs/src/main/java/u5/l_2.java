// Stand-in for UMP's pair of form-load listeners.
package u5;

public final class l_2 {
    private final app.billing.ConsentFormLoadListener success;
    private final s7.c_2 failure;

    public l_2(app.billing.ConsentFormLoadListener success, s7.c_2 failure) {
        this.success = success;
        this.failure = failure;
    }

    void a(v0_2 form) {
        success.a(form);
    }

    void b(u0_2 error) {
        failure.b(error);
    }
}
