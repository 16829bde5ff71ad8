/*
 * Starts the game activity and, each time it is created, asks GCM to register this app under
 * GCMIntentService.PROJECT_ID.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.mellenor.onecardgg.GCMIntentService;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GCMRegistrar.register(this, GCMIntentService.PROJECT_ID);
	}
}
