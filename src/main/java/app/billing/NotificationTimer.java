/*
 * Does its work on a separate thread. When the static notificationsAllowed flag is false, run
 * returns before touching the activity, so no timestamp is written. Otherwise run makes sure the
 * channel exists, builds the notification, posts it, and only then saves the time.
 */
package app.billing;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solnerix.busanmap.R;
import com.solnerix.crispylib.MyFirebaseMessagingService;

import java.util.Date;

/**
 * Started from onDestroy at most once a day for a non-paying user. When notifications are allowed
 * it posts one notification that opens MyFirebaseMessagingService.launchActivity, and stores the
 * time as LastNotiTimeA in the "Main" preferences.
 */
public final class NotificationTimer extends Thread {
    public final BillingActivity state;

    public NotificationTimer(BillingActivity state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (!LottoScreen.notificationsAllowed) {
            return;
        }
        Activity activity = state.getActivity();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification must name a channel, and creating a channel that already
            // exists does not make a second one.
            manager.createNotificationChannel(new NotificationChannel("Main", activity.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(activity, "Main");
        } else {
            builder = new Notification.Builder(activity);
        }
        Intent intent = new Intent(activity, MyFirebaseMessagingService.launchActivity);
        // NEW_TASK lets the activity start from a notification tap; CLEAR_TOP brings an existing
        // instance forward and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText(activity.getString(R.string.notitext))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        // Fixed id 1, so a new post replaces an earlier one still in the shade instead of
        // stacking.
        manager.notify(1, builder.build());
        // Stored in epoch milliseconds. apply saves in the background, so run can return before
        // the value reaches disk.
        activity.getSharedPreferences("Main", 0).edit().putLong("LastNotiTimeA", new Date().getTime()).apply();
    }
}
