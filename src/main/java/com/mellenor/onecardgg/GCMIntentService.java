/*
 * Receives push messages through the GCM base service and turns them into notifications that open
 * AppActivity. mRecv stays -1 until registration succeeds or fails, then becomes 1 either way;
 * mGcmId then holds the registration id on success or "0" on error. Incoming messages read the
 * "type", "msg" and "boast" extras and go through makeNotification, which also vibrates unless the
 * ringer is silent.
 */
package com.mellenor.onecardgg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import org.cocos2dx.cpp.AppActivity;

public class GCMIntentService extends GCMBaseIntentService
{
	
	public	static	String	mGcmId		= "";
	public	static	int		mRecv		= -1;
	/**
	 * Passed to the base service by the constructor as the sender id to register under.
	 */
	public static  String PROJECT_ID = "YOUR_GCM_SENDER_ID"; // 얻은 Sender ID를 여기에 넣습니다.

	@Override
	protected void onError(Context context, String errorId)
	{
		mGcmId	= "0";
		mRecv	= 1;
	}
	
	/**
	 * contentTitle becomes the notification body and ticker; boastMsg rides on the launch intent
	 * only when non-empty.
	 */
	private static void makeNotification(Context context, String contentTitle, String boastMsg) { 
		int icon = R.mipmap.ic_launcher;
		long when = System.currentTimeMillis(); 
		
		
		//noti 를 관리하는 noti매니져
		NotificationManager notiManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
		
		Notification noti = new Notification(icon, contentTitle, when);
		String contentText = context.getString(R.string.app_name);
		Intent intent = new Intent(context, AppActivity.class);
		if (boastMsg != null && boastMsg.length() > 0) {
			intent.putExtra("boast_msg", boastMsg);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		
		// Each notification gets its own request code, so its PendingIntent keeps its own boast_msg.
		PendingIntent intentP = PendingIntent.getActivity(context, (int) when, intent, 0);
		
		// The app name is shown as the title and the pushed msg as the body.
		Notification notification = new Notification.Builder(context)
		.setContentTitle(contentText)
		.setContentText(contentTitle)
		.setTicker(contentTitle)
		.setSmallIcon(icon)
		.setContentIntent(intentP).build();
		
		// Auto-cancel removes the notification once tapped; its notify id comes from the clock, so
		// each message adds a notification instead of replacing the last.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		//noti매니져에게 노티를 등록한다.
		notiManager.notify((int)System.currentTimeMillis(), notification);
		
		AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Vibrate mode still vibrates for 500 ms; only silent mode skips it.
		if (aManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
		}
	}
	
	@Override
	protected void onMessage(Context context, Intent intent)
	{
		// Messages with no type extra are dropped without a notification.
		if(intent.getStringExtra("type") != null) {
			// type 0 은 boast 메시지 없이 알림만 띄운다
			int type				= Integer.parseInt(intent.getStringExtra("type"));
			String title		= intent.getStringExtra("msg");
			
			if(type == 0) {
				// An empty boast fails the length check in makeNotification, so no boast_msg extra
				// is set.
				makeNotification(context, title, "");
				return;
			}
			
			// If "boast" is absent this is null, and the notification opens the game with no boast_msg.
			String boast 		= intent.getStringExtra("boast");
			makeNotification(context, title, boast);
		}
		
		
	}

	@Override
	protected void onRegistered(Context context, String registrationId)
	{
		Log.d("onecard", "PUSH ID:("+registrationId.length() + ")" + registrationId);
		mGcmId	= registrationId;
		mRecv	= 1;
		
	}

	@Override
	protected void onUnregistered(Context context, String registrationId)
	{
	}

	public GCMIntentService()
	{
		super(PROJECT_ID);
		Log.d("onecard", "GCM SERVICE START");
	}
}
