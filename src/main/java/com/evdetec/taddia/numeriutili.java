/*
 * Wires the five rows of layout otto in onCreate, one anonymous listener each, with no state kept
 * between taps.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Phone-number list screen. Each row dials its number through Utils.chiama, and the last row opens a
 * web page.
 */
public class numeriutili extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otto);
		// The lookups are used without null checks, so each id must exist in layout otto, or
		// setOnClickListener throws.
		RelativeLayout assistenza = (RelativeLayout) findViewById(R.id.layassistenza);
		RelativeLayout polizia = (RelativeLayout) findViewById(R.id.polizia);
		RelativeLayout carabinieri = (RelativeLayout) findViewById(R.id.carabinieri);
		LinearLayout verde = (LinearLayout) findViewById(R.id.verde);
		RelativeLayout bionda = (RelativeLayout) findViewById(R.id.bionda);

		assistenza.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.chiama(118, numeriutili.this);

			}
		});
		polizia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.chiama(113, numeriutili.this);
			}
		});
		carabinieri.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.chiama(112, numeriutili.this);

			}
		});
		verde.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Utils.chiama takes an int, and this number still fits below the int limit of
				// 2,147,483,647.
				Utils.chiama(800340085, numeriutili.this);

			}
		});
		bionda.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hands the URL to whatever app handles ACTION_VIEW for http links; this call has
				// no try/catch.
				Uri uriUrl = Uri.parse("http://www.company.example");
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				startActivity(launchBrowser);

			}

		});

	}
}
