/*
 * Tests MyFirebaseMessagingService against a local HTTP server that serves a 3x2 PNG, so picture
 * downloads go over a real socket. Each test passes onMessageReceived a RemoteMessage built from a
 * Bundle and reads the posted notification back through the shadow NotificationManager. The checks
 * cover title and text, the saved intent for MainActivity with its url extra, the app name when no
 * title is sent, and the picture when it can be fetched. An unreachable picture is simulated with
 * a loopback port that has just been closed.
 */
package com.lanvanor.CheckYourEPFBalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private HttpServer server;
    private String picture;

    @Before
    public void setUp() throws IOException {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3-wide, 2-high image, so width 3 and height 2 in the tests show that this PNG was
        // decoded.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the OS pick a free port, which is read back below to build the picture
        // address; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/picture.png", exchange -> {
            // image/* would make the JVM's URLConnection.getContent() hand back no stream
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // The declared length is exactly the bytes written next, so the client reads the whole
            // body and stops.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            // Closing ends the exchange, so the client's read completes.
            exchange.close();
        });
        server.start();
        picture = "http://127.0.0.1:" + server.getAddress().getPort() + "/picture.png";
    }

    @After
    public void tearDown() {
        // Stopped with no delay so each test's port is released.
        server.stop(0);
    }

    private static RemoteMessage message(String title, String img) {
        Bundle data = new Bundle();
        // With this flag, RemoteMessage.getNotification() exposes the gcm.n title and body. The
        // data-only message in the first test has neither.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", "Body");
        // img and url are plain data entries alongside the notification keys.
        data.putString("img", img);
        data.putString("url", "http://localhost/page");
        return new RemoteMessage(data);
    }

    private Notification posted() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0. A later post with that id replaces it, which
        // the second half of the first test relies on.
        return shadowOf(manager).getNotification(0);
    }

    private static String closedAddress() throws IOException {
        // Port 0 picks a free port, and leaving the try closes the socket, so the returned address
        // has no listener and connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/picture.png";
        }
    }

    @Test
    public void aMessageBecomesANotificationThatOpensTheHomeListWithItsUrl() {
        service.onMessageReceived(message("Title", null));
        Notification notification = posted();
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("http://localhost/page", opens.getStringExtra("url"));

        // A bundle with only a url has no notification part, yet a notification must still be
        // posted, titled with the app name.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("url", "http://localhost/other");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        notification = posted();
        assertEquals(service.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("http://localhost/other", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void aPictureMessageWithoutTitleShowsTheAppNameAndThePicture() {
        service.onMessageReceived(message(null, picture));
        Notification notification = posted();
        assertEquals(service.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Bitmap shown = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // Width 3 shows that the served PNG was downloaded and decoded into the notification's
        // picture.
        assertEquals(3, shown.getWidth());
    }

    @Test
    public void aPictureThatCannotBeFetchedStillPostsTheNotification() throws IOException {
        service.onMessageReceived(message("Title", closedAddress()));
        Notification notification = posted();
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A failed download leaves no picture, but the notification is still posted with its
        // title.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void getBitmapFromURLDecodesThePictureOrGivesNullWhenTheConnectionFails() throws IOException {
        // Height 2 matches the served PNG. A refused connection must give null, not throw.
        assertEquals(2, service.getBitmapFromURL(picture).getHeight());
        assertNull(service.getBitmapFromURL(closedAddress()));
    }
}
