package com.evdetec.taddia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers the device for push messages. The registration id is kept in the "datiiniziali"
 * preferences, so later starts reuse it instead of registering again.
 */
public class DemoActivity extends Activity {

	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public void registerId(final Context context) {
		final SharedPreferences settings = context.getSharedPreferences("datiiniziali", MODE_PRIVATE);
		// Any stored id, even an old one, skips registration. A failed attempt stores nothing, so
		// the next call tries again.
		if (settings.getString("registration_id", "").length() > 0)
			return;
		// register() blocks on the network, so it runs off the UI thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					String regid = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
					// commit() blocks, but this runs on the background thread.
					settings.edit().putString("registration_id", regid).commit();
				} catch (Exception e) {
					Log.d("DemoActivity", "registration failed", e);
				}
			}
		}).start();
	}
}
