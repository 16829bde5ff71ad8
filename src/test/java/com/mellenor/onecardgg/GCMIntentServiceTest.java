/*
 * Runs the app's GCM intent service under Robolectric and checks what it leaves behind. After the
 * activity registers, it checks the static registration fields; after pushed messages, it checks
 * the notifications, their tap intents and the vibration. Each push is sent as a broadcast, which
 * runStartedServices delivers on the main looper. It then turns each started service into a direct
 * handleIntent call, because Robolectric only records started services. The tests share static
 * state on GCMIntentService, so setUp clears the registration fields and tearDown restores
 * PROJECT_ID.
 */
package com.mellenor.onecardgg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	/**
	 * Captured at construction so tearDown can undo the sender id that startRegistersWithGcm
	 * writes into the static field.
	 */
	private final String shippedProjectId = GCMIntentService.PROJECT_ID;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// A blank id and -1 let the assertions tell a fresh registration result from one left over
		// by an earlier test.
		GCMIntentService.mGcmId = "";
		GCMIntentService.mRecv = -1;
	}

	@After
	public void tearDown() {
		GCMIntentService.PROJECT_ID = shippedProjectId;
	}

	// Plays Android's part: delivers the broadcasts, then runs each service that the receiver started.
	private void runStartedServices() {
		// Delivers pending broadcasts so the receiver can queue its startService calls.
		shadowOf(getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			// Each intent gets its own service instance; intents started while one is handled are
			// picked up by the same loop.
			Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		}
		// Runs main-looper work the service posted, including tasks delayed by up to a second,
		// before the test asserts.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void push(String type, String msg, String boast) {
		// Addressed the way the registrar stub addresses its REGISTRATION broadcast: this package,
		// plus a category naming it.
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.addCategory(app.getPackageName()).putExtra("type", type).putExtra("msg", msg).putExtra("boast", boast);
		app.sendBroadcast(intent);
		runStartedServices();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private Intent opened(Notification notification) {
		// The intent saved in the content PendingIntent is what a tap on the notification would
		// launch.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void startRegistersWithGcm() {
		Robolectric.buildActivity(AppActivity.class).setup();
		runStartedServices();
		System.out.println("start with the shipped sender id: mRecv=" + GCMIntentService.mRecv + " mGcmId=" + GCMIntentService.mGcmId);
		assertEquals("0", GCMIntentService.mGcmId);
		assertEquals(1, GCMIntentService.mRecv);

		GCMIntentService.PROJECT_ID = "123456789012";
		GCMIntentService.mRecv = -1;
		Robolectric.buildActivity(AppActivity.class).setup();
		runStartedServices();
		System.out.println("start with a project number: mRecv=" + GCMIntentService.mRecv + " mGcmId=" + GCMIntentService.mGcmId);
		// The registrar stub accepts only all-digit sender ids and then answers with a random
		// UUID, so mGcmId becomes that UUID and is longer than one character.
		assertTrue(GCMIntentService.mGcmId.length() > 1);
		assertEquals(1, GCMIntentService.mRecv);
	}

	@Test
	public void pushPostsNotificationThatOpensTheGameAndVibrates() {
		push("1", "Your turn", "boast one");
		Notification notification = notifications().get(0);
		assertEquals(1, notifications().size());
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your turn", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Your turn", notification.tickerText);
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(AppActivity.class.getName(), opened(notification).getComponent().getClassName());
		assertEquals("boast one", opened(notification).getStringExtra("boast_msg"));
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void eachNotificationOpensTheGameWithItsOwnBoast() {
		push("1", "first", "boast one");
		push("1", "second", "boast two");
		// Type "0" still posts a notification, as the count of 4 shows; only the two pushes given
		// a boast carry one.
		push("0", "plain", null);
		push("1", "no boast", null);
		assertEquals(4, notifications().size());
		for (Notification notification : notifications()) {
			String text = notification.extras.getString(Notification.EXTRA_TEXT);
			String boast = opened(notification).getStringExtra("boast_msg");
			// The text doubles as the failure message; for example, the notification reading
			// "second" must open with "boast two", not the boast of a later push.
			assertEquals(text, text.equals("first") ? "boast one" : text.equals("second") ? "boast two" : null, boast);
		}
	}

	@Test
	public void silentRingerDoesNotVibrateAndUntypedMessagePostsNothing() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		push("1", "quiet", "boast");
		assertEquals(1, notifications().size());
		// Zero milliseconds means the vibrator was never started while the ringer was silent.
		assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// A null type posts nothing, so the count stays at one.
		push(null, "untyped", "boast");
		assertEquals(1, notifications().size());
	}
}
