/*
 * Shows the dieci layout with no title bar. linkpdf takes a View so a layout can use it as a click
 * handler, and it opens a fixed PDF address through an ACTION_VIEW intent.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class chisiamo extends Activity {



	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dieci);}

		public void linkpdf(View w){
		      Uri uriUrl = Uri.parse("http://www.ancsa.it/data/files/Tariffe-Soccorso.pdf");
		      Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		      startActivity(launchBrowser);
		   }

		
		

	}
