/*
 * Receives push messaging callbacks from the GCM base service and turns each pushed message into a
 * stored update plus a status bar notification. onMessage reads the message, type and description
 * extras, saves the message and description through DatabaseHelper, then passes all three to
 * showNotification. onDeletedMessages also reaches showNotification, but with no type.
 * showNotification picks the activity to open from the type, keeps it in the shared static
 * targetIntent, wraps it in a PendingIntent and posts the notification under one fixed id.
 * onRegistered forwards each new registration id to NotificationHelper.
 */
package com.tg.runbhopalrun;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.tg.runbhopalrun.activities.DatabaseHelper;
import com.tg.runbhopalrun.activities.HomePageActivity;
import com.tg.runbhopalrun.activities.ParticularYearResultsActivity;
import com.tg.runbhopalrun.activities.UpdateNotificationActivity;
import com.tg.runbhopalrun.fragments.activities.MainActivity;

public class GCMIntentService extends GCMBaseIntentService {

    /**
     * Static, so it is shared across calls; showNotification sets it to null and rebuilds it at
     * the start of each call before using it.
     */
    static Intent targetIntent;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * One string serves as message and description; with no type, the notification opens the
     * updates list.
     */
    @Override
    protected void onDeletedMessages(Context context, int total) {
        String message = getString(R.string.gcm_deleted, total);
        String description = getString(R.string.gcm_deleted, total);

        showNotification(context, message, null, description);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }


    @Override
    public void onError(Context context, String errorId) {
    }

    /**
     * Passes the new registration id to NotificationHelper with a fixed name and an empty
     * email.
     */
    @Override
    public void onRegistered(Context context, String registrationId) {
        String name = "Example Org";
        String email = "";
        NotificationHelper.register(context, name, email, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // Each extra is read by key, and a key absent from the payload yields null. A null type
        // later sends the tap to the default target.
        String message = intent.getExtras().getString("message");
        String type = intent.getExtras().getString("type");
        String description = intent.getExtras().getString("description");
        // The open, insert and close sequence completes before the notification is posted.
        DatabaseHelper db = new DatabaseHelper(context);
        db.open();
        db.insertUpdateMessage(message, description);

        db.close();
        showNotification(context, message, type, description);
    }

    private static void showNotification(Context context, String message, String type, String description) {
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(R.drawable.app_icon, message,
                when);
        String title = context.getString(R.string.app_name);

        targetIntent = null;
        if (type != null) {

            // Matching uses contains and runs in this order, so a type such as "general results"
            // picks UpdateNotificationActivity because "general" is tested first. Only this target
            // carries the message and description as extras.
            if (type.contains("general")) {
                targetIntent = new Intent(context,
                        UpdateNotificationActivity.class);

                targetIntent.putExtra("MessageReceivedIs", message);
                targetIntent.putExtra("DescriptionReceivedIs", description);
            } else if (type.contains("results")) {
                // Opened with no extras; "HomePage" and "RaceInfo" below both lead to
                // HomePageActivity.
                targetIntent = new Intent(context,
                        ParticularYearResultsActivity.class);
            } else if (type.contains("HomePage")) {
                targetIntent = new Intent(context, HomePageActivity.class);
            } else if (type.contains("RaceInfo")) {
                targetIntent = new Intent(context, HomePageActivity.class);
            } else {
                System.out.println("enter valid data");

            }
        }
        // When no type, or none of the known ones, is given, the target is MainActivity on the
        // section holding UpdatesListFragment.
        if (targetIntent == null) {
            targetIntent = new Intent(context, MainActivity.class);
            targetIntent.putExtra("ToActivity", "Updates");
        }
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task. It
        // clears the activities above that instance and delivers the intent to it rather than
        // starting a new one.
        targetIntent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT means an existing matching PendingIntent is kept
        // but has its extras replaced by this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, title, message, pendingIntent);
        // Auto-cancel removes the notification from the status bar once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        targetIntent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // This second call replaces the content set just above, so the text shown is description,
        // while message stays the ticker text passed to the constructor.
        notification.setLatestEventInfo(context, title, description,
                PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // A fixed id of 0 means each new notification replaces the previous one rather than adding
        // another.
        notificationManager.notify(/* notifyID */0, notification);
    }

}
