// Stand-in for BugSense's crash-report service, which no reachable registry serves: a session is
// only started locally and logged; nothing is sent.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {

	public static void initAndStartSession(Context context, String apiKey) {
		// Unlike BugSense, apiKey is unused.
		Log.i("BugSense", "session started for " + context.getClass().getName());
	}
}
