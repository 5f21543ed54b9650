// Stand-in for Google Play services' map renderer: it draws nothing, but keeps the camera target
// it is moved to and the markers it is given, so a run can read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	private LatLng cameraTarget;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	/** There are no tiles to fetch, so the map counts as loaded at once. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		callback.onMapLoaded();
	}

	public void animateCamera(CameraUpdate update) {
		// Zoom is dropped, unlike Google Maps, which applies it.
		cameraTarget = update.target;
	}

	public void clear() {
		markers.clear();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
