// Stand-in for Google Play services' map fragment, which no reachable registry serves: it shows a
// plain view in place of the map and hands out one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(0xFFC8E6C9);
		return view;
	}

	public GoogleMap getMap() {
		// Unlike Play services, never returns null.
		return map;
	}
}
