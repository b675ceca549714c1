// Stand-in for UMP's ConsentRequestParameters.
package s7;

public final class d_2 {
    /** Tagged as under the age of consent. */
    public final boolean a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
