// Stand-in for RxJava's MaybePeek (doOnSuccess / doOnError): sees the value or the error, passes it on.
package app.maybe;

import app.rx.Maybe;

public final class MaybePeek extends Maybe {
    private final Maybe source;
    private final jb.b_2 onSuccess;
    private final jb.b_2 onError;

    public MaybePeek(Maybe source, jb.b_2 onSuccess, jb.b_2 onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public Object blockingGet() {
        try {
            Object value = source.blockingGet();
            if (value != null) {
                onSuccess.g(value);
            }
            return value;
        } catch (RuntimeException e) {
            // An error from upstream or from onSuccess itself.
            onError.g(e);
            throw e;
        }
    }
}
