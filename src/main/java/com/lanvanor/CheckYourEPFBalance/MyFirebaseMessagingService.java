/*
 * Turns each incoming push message into a system notification that opens MainActivity, with the
 * message's "url" data value passed as an extra. onMessageReceived pulls the title, the body and
 * the optional "img" and "url" keys and passes them to sendNotification. sendNotification uses a
 * plain layout when there is no image address and a big-picture layout otherwise, downloading the
 * picture synchronously. Every notification is posted with id 0, so a new one replaces the one
 * already showing. getBitmapFromURL is a separate download helper that returns null on any I/O
 * failure.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Reads title and body from the notification payload; a data-only message has none, so both
        // are null. The "img" and "url" data keys are optional and arrive as null when absent.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        sendNotification(notification == null ? null : notification.getBody(), notification == null ? null : notification.getTitle(),remoteMessage.getData().get("img"),remoteMessage.getData().get("url"));
    }

    private void sendNotification(String messageBody, String messageTitle, String img_url,String app_url) {

        Bitmap remote_picture = null;
        Notification np;
        // The extras carry app_url under "url"; it is null when the message had no such key.
        Intent resultIntent = new Intent(this, MainActivity.class);

        final Bundle extras = new Bundle();
        extras.putString("url",app_url);

        resultIntent.putExtras(extras);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Log.d(TAG,"app url : "+app_url);
        Log.d(TAG,"image url : "+img_url);

        // Adds the parent activities declared for MainActivity in the manifest, so Back from the
        // opened activity follows that chain.
        stackBuilder.addParentStack(MainActivity.class);
        // A missing title falls back to the app name; a missing body is passed on as null content
        // text.
        if(messageTitle==null){
            messageTitle=getResources().getString(R.string.app_name);
        }
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification reuses the same
        // PendingIntent and overwrites its extras, so only the latest "url" is delivered.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        if(img_url == null){
            np = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .build();
        }else {
            NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
            notiStyle.setBigContentTitle(messageTitle);
            notiStyle.setSummaryText(messageBody);
            try {
                // Blocks until the image is fetched. If getContent throws or the bytes cannot be
                // decoded, remote_picture stays null and the notification is still built with it.
                InputStream input = (InputStream) new URL(img_url).getContent();
                remote_picture = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            notiStyle.bigPicture(remote_picture);

            np  = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setAutoCancel(true)
                    .setLargeIcon(remote_picture)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setStyle(notiStyle).build();

        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, np);

    }

    /**
     * Opens an HttpURLConnection, decodes the response body into a Bitmap and always disconnects
     * in finally. Returns null if the address is malformed, the connection fails or the bytes are
     * not an image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
