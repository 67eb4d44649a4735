package com.weldelia.millionaire.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts NotificationService on any broadcast it is registered for. Message type MSG_NOTIFY is
 * passed through without being interpreted here.
 */
public class AutoStartRec extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        Intent notificationService = new Intent(context, NotificationService.class);
        notificationService.putExtra("MESSAGE_TYPE", NotificationService.MSG_NOTIFY);
        context.startService(notificationService);
    }
}
