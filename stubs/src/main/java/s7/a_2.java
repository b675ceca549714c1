// Stand-in for UMP's ConsentInformation. Its state lives in the app's consent store (u5.o0_2).
package s7;

public final class a_2 {
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;

    public final u5.o0_2 b;

    public a_2(u5.o0_2 store) {
        this.b = store;
    }

    /** 0 before any update, then NOT_REQUIRED or REQUIRED. */
    public int getConsentStatus() {
        return b.d;
    }

    public boolean isConsentFormAvailable() {
        return b.b.get() != null;
    }

    /** How many consent-information updates have run. */
    public int getUpdateRequestCount() {
        return b.e.get();
    }
}
