// Stand-in for Google Cloud Messaging, the push-message service, which no reachable registry
// serves: register() hands out a registration id that it makes itself; no message ever arrives.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		// Unlike GCM, sender ids after the first are ignored.
		return senderIds[0] + ":" + UUID.randomUUID();
	}
}
