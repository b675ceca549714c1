// Stand-in for In-App Messaging's installation-id check before a campaign fetch.
package app.store;

import android.text.TextUtils;

import app.functions.Predicate;

public final class EventPredicate implements Predicate {
    /** kind is the shrinker's lambda number; only 4 (valid installation id) is used. */
    public EventPredicate(int kind) {
    }

    @Override
    public boolean test(Object installationId) {
        return installationId instanceof String && !TextUtils.isEmpty((String) installationId);
    }
}
