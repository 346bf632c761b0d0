/*
 * Posts a fixed notification each time this receiver gets a broadcast. On Android O and later it
 * first registers the channel "1010", which the builder then targets. Tapping the notification
 * opens ArSelectionPage in a fresh task and removes the notification. The notification ID is
 * constant, so a later broadcast replaces the shown notification instead of adding a second one.
 */
package com.jalletra.arzoo.Creator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.R;

public class NotificationCreator extends BroadcastReceiver {
    /**
     * Holds the context of the most recent broadcast; it is set at the start of onReceive and read
     * only there.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String CHANNEL_ID = "1010";
        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the channel ID and uses the priority set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "R.string.channel_name";
            String description = "R.string.channel_description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Creating a channel whose ID already exists does not add a second channel, so
            // repeating this on every broadcast is harmless.
            this.context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent notifyIntent = new Intent(context, ArSelectionPage.class);
        // NEW_TASK is needed because a receiver context is not an activity. CLEAR_TASK drops any
        // existing task, so ArSelectionPage becomes its root.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.crown_gold);
        mBuilder.setContentTitle("Hey! Whats up");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Look at this cute animal");
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder.setContentIntent(notifyPendingIntent);
        mBuilder.setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        int notificationId = 2000;
        Notification notification = mBuilder.build();
        notificationManager.notify(notificationId, notification);
    }
}
