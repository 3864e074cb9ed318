/*
 * Sends a broadcast with a fixed action string, carrying the given text in the "message" extra.
 */
package com.tg.runbhopalrun;

import android.content.Context;
import android.content.Intent;

public final class MessageBroadcaster {

    static void broadcastMessage(Context context, String message) {
        Intent intent = new Intent("com.ibee.myclassboard.pushnotifications.DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }


}
