// Stand-in for Firebase In-App Messaging's DataCollectionHelper: reads the automatic data collection setting.
package app.messaging;

import android.content.Context;

public final class DataCollectionHelper {
    private final Context context;

    public DataCollectionHelper(Context context) {
        this.context = context;
    }

    /** The "auto_init" preference of the SDK's preferences file; on when never set. */
    public boolean isAutomaticDataCollectionEnabled() {
        // No manifest entry or FirebaseApp default is read, unlike the SDK.
        return context.getSharedPreferences("com.google.firebase.inappmessaging", Context.MODE_PRIVATE)
                .getBoolean("auto_init", true);
    }
}
