// Stand-in for Google Play services' map set-up: the map stand-in needs none.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

	public static void initialize(Context context) {
	}
}
