// Stand-in for RxJava's MaybeEmpty: the one Maybe that completes with no value.
package io.reactivex.internal.operators.maybe;

public final class MaybeEmpty extends app.rx.Maybe {
    public static final MaybeEmpty INSTANCE = new MaybeEmpty();

    private MaybeEmpty() {
    }

    @Override
    public Object blockingGet() {
        return null;
    }
}
