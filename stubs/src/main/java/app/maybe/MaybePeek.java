// Stand-in for RxJava's MaybePeek (doOnSuccess / doOnError): sees the value or the error, passes it on.
package app.maybe;

import app.rx.Maybe;

import io.reactivex.functions.Consumer;

public final class MaybePeek extends Maybe {
    private final Maybe source;
    private final Consumer onSuccess;
    private final Consumer onError;

    public MaybePeek(Maybe source, Consumer onSuccess, Consumer onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public Object blockingGet() {
        try {
            Object value = source.blockingGet();
            if (value != null) {
                onSuccess.accept(value);
            }
            return value;
        } catch (RuntimeException e) {
            // An error from upstream or from onSuccess itself.
            onError.accept(e);
            throw e;
        }
    }
}
