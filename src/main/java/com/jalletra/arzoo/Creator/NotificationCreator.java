package com.jalletra.arzoo.Creator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import c.h.b.i;
import c.h.b.j;
import c.h.b.n;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.R;

public class NotificationCreator extends BroadcastReceiver {
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The field is overwritten on every broadcast, so it always holds the context of the
        // latest receive.
        this.context = context;
        String CHANNEL_ID = "1010";
        // Notification channels exist only from API 26; creating one again with the same ID on
        // each broadcast is accepted by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "R.string.channel_name";
            String description = "R.string.channel_description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            this.context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent notifyIntent = new Intent(context, ArSelectionPage.class);
        // CLEAR_TASK only works together with NEW_TASK, so the page opens as the root of a fresh
        // task.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
        // CHANNEL_ID must stay equal to the ID of the channel created above.
        j mBuilder = new j(context, CHANNEL_ID);
        mBuilder.r.icon = R.drawable.crown_gold;
        mBuilder.d("Hey! Whats up");
        i bigTextStyle = new i();
        bigTextStyle.b("Look at this cute animal");
        mBuilder.f(bigTextStyle);
        mBuilder.i = Notification.PRIORITY_DEFAULT;
        mBuilder.f = notifyPendingIntent;
        mBuilder.c(true);

        n notificationManager = new n(context);
        int notificationId = 2000;
        Notification notification = mBuilder.a();
        Bundle extras = notification.extras;
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            // Deliver through the side channel and remove any copy from the system notification manager
            n.a_2 notifyTask = new n.a_2(notificationManager.a.getPackageName(), notificationId, null, notification);
            // The lock on n.f makes sure n.g is created only once, even when receives overlap.
            synchronized (n.f) {
                if (n.g == null) {
                    n.g = new n.c_2(notificationManager.a.getApplicationContext());
                }
                n.g.c_4.obtainMessage(0, notifyTask).sendToTarget();
            }
            notificationManager.b_4.cancel(null, notificationId);
        } else {
            notificationManager.b_4.notify(null, notificationId, notification);
        }
    }
}
