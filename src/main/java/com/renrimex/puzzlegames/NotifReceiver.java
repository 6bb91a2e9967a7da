/*
 * Turns a broadcast carrying a notification id and subject into a posted notification that opens
 * UnityPlayerActivity when tapped. onReceive stores the notification service in NM, cancels any
 * notification already shown under the same id, then builds and posts a new one under that id.
 */
package com.renrimex.puzzlegames;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotifReceiver extends BroadcastReceiver {

    public static final String ID_KEY = "ID_KEY";
    public static final String SUBJECT_KEY = "SUBJECT_KEY";

    NotificationManager NM;

    @Override
    public void onReceive(Context context, Intent intent) {
        NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A missing ID_KEY yields -1, so a broadcast without an id, or with a negative one, posts
        // nothing.
        int idnotif = intent.getIntExtra(ID_KEY, -1);

        if (idnotif >= 0) {
            UnscheduleNotif(idnotif);

            String subject = intent.getStringExtra(SUBJECT_KEY);

            Log.i("datumlog", "Prikazujem notifikaciju " + subject);

            Intent notifintent = new Intent(context, UnityPlayerActivity.class);
            Log.i("datumlog", "salje notif bez slike");

            notifintent.putExtra("notifikacija_id", idnotif);
            // The request code is the notification id, so ids 3 and 4 get separate pending
            // intents, while a second broadcast with id 3 replaces the extras of the first;
            // FLAG_ONE_SHOT lets the intent fire once.
            PendingIntent pending = PendingIntent.getActivity(context, idnotif, notifintent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(subject)
                    .setContentIntent(pending)
                    .setLights(0xff424f88, 1000, 2000)
                    .setAutoCancel(true)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification))
                    .setWhen(System.currentTimeMillis());
            mBuilder.setColor(0xffacda48);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            NM.notify(idnotif, mBuilder.build());

            Log.i("datumlog", "notif_id_" + Integer.toString(idnotif) + "_sent");
        }
    }

    /**
     * Uses NM, which only onReceive assigns, so it must run after that assignment.
     */
    public void UnscheduleNotif(int notifID) {

        if (Context.NOTIFICATION_SERVICE != null)
            NM.cancel(notifID);
    }
}
