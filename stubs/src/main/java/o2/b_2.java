// Stand-in for Play Billing's QueryPurchasesParams and its builder a_2.
package o2;

public final class b_2 {
    public final String a; // product type

    public b_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public String a;
    }
}
