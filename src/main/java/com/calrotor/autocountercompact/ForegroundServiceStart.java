/*
 * Builds the notification a foreground service posts, first creating its channel on Android 8.0
 * and later; tapping the notification opens MainActivity.
 */
package com.calrotor.autocountercompact;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class ForegroundServiceStart {


    private final String CHANNEL_ID = "ForegroundServiceChannel";



    public ForegroundServiceStart() {
    }

    public Notification ForegroundServiceStart(final Intent intent, int flags, int startId, Context ctx) {

        // Set by CounterObject.startService; if the extra is absent, the notification has no body
        // text.
        String input = intent.getStringExtra("inputExtra");
        createNotificationChannel(ctx);
        Intent notificationIntent = new Intent(ctx, MainActivity.class);

        // Request code 0 and no flags, so matching calls resolve to the same PendingIntent for
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx,
                0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setContentTitle("Compact auto count running in background")
                .setContentText(input)
                .setColor(ctx.getResources().getColor(R.color.singleColor))
                .setSmallIcon(R.drawable.notilogo)
                .setContentIntent(pendingIntent)
                .build();

        return notification;
    }

    private void createNotificationChannel(Context ctx) {
        // Channels exist only from API 26. Creating one again with the same ID adds no second
        // channel, so calling this before each notification is fine. The ID matches
        // ForegroundService1.CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = ctx.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
}
