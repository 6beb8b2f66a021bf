/*
 * Builds a notification titled with the app name and shown with the app icon, which opens
 * contentIntent and clears itself when tapped. On Android 8.0 and later, it first registers the
 * channel the notification belongs to.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import tv.privonex.R;

/**
 * 通知工具
 */
public class NotificationUtil {

    private static final String CHANNEL = "update";

    /**
     * A notification with the app's name and icon and the given text, opening contentIntent.
     */
    public static Notification buildNotification(Context context, String text, PendingIntent contentIntent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists only updates its name, so this can run on
            // every build.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            // Versions below O have no channels, so the builder is made without one.
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
