// Stand-in for Play Review's review service client: connection is the connection to the Play
// Store, null when the Play Store app is not installed.
package com.google.android.play.core.review;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.review.internal.PlayCoreLogger;
import com.google.android.play.core.review.internal.ServiceConnectionManager;

public final class ReviewServiceClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final ServiceConnectionManager connection;
    public final String packageName;

    public ReviewServiceClient(Context context) {
        this.packageName = context.getPackageName();
        ServiceConnectionManager connection;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new ServiceConnectionManager(context, logger);
        } catch (PackageManager.NameNotFoundException e) {
            connection = null;
        }
        this.connection = connection;
    }
}
