// Stand-in for RxJava's MaybeEmpty (shrunk ob.b_2): the one Maybe that completes with no value.
package ob;

public final class b_2 extends app.rx.Maybe {
    public static final b_2 s = new b_2();

    private b_2() {
    }

    @Override
    public Object blockingGet() {
        return null;
    }
}
