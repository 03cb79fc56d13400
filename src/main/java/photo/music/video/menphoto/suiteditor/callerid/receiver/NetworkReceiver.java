/*
 * Turns system connectivity broadcasts into an in-app broadcast, so listeners register with
 * LocalBroadcastManager for the custom action instead of for the system one.
 */
package photo.music.video.menphoto.suiteditor.callerid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import helper.SharedState;

/**
 * Passes each connectivity change on as a local broadcast whose "name" extra tells whether the
 * device is connected.
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The boolean is read from SharedState when the broadcast arrives, not from the incoming
        // intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("custom-action-local-broadcast").putExtra("name", SharedState.isNetworkAvailable(context)));
    }
}
