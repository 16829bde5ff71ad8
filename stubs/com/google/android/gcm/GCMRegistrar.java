// Stand-in for Google's GCM client library together with the GCM service, which can't be had here:
// register answers at once with the REGISTRATION broadcast that the service would send.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.UUID;

public final class GCMRegistrar {
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(REGISTRATION);
		intent.setPackage(context.getPackageName());
		intent.addCategory(context.getPackageName());
		// A sender id is a Google project number.
		if (Arrays.stream(senderIds).allMatch(senderId -> senderId.matches("[0-9]+"))) {
			// The id is a random UUID, not one issued by Google.
			intent.putExtra("registration_id", UUID.randomUUID().toString());
		} else {
			intent.putExtra("error", "INVALID_SENDER");
		}
		context.sendBroadcast(intent);
	}
}
