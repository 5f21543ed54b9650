/*
 * Hosts five tab activities (home, sinistri5, numeriutili, dovesei and chisiamo) and opens on the
 * second one, the accident summary. The "array" extra this activity was started with is passed on
 * in the sinistri5 tab intent. The image buttons of the menu layout switch between the tabs.
 * imageView2 is visible only while the home tab is showing, and tapping it opens the chisiamo tab
 * and hides it again.
 */
package com.evdetec.taddia;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import java.util.ArrayList;

public class sinistri5tab extends TabActivity {
	
	ArrayList<String> array;
	
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		ImageView home=(ImageView)findViewById(R.id.home);
		ImageView sinistri=(ImageView)findViewById(R.id.sinistri);
		ImageView numeriutili=(ImageView)findViewById(R.id.numeriutilibutton);
		ImageView dovesei=(ImageView)findViewById(R.id.doveseibutton);
		final TabHost tabHost =  getTabHost(); 
		
		Intent tabItem;  
		TabHost.TabSpec tab;  
		
		tabItem = new Intent().setClass (this,home.class ); 
		tab = tabHost.newTabSpec("first").setIndicator("First").setContent(tabItem);  
		tabHost.addTab(tab); 
		
		//secondo
		Bundle bundleCambio = this.getIntent().getExtras();
		// If the intent has no extras, this call throws, the exception is printed and array stays
		// null, and that null is then passed on as the tab's extra.
		try {array = bundleCambio.getStringArrayList("array");} 
		catch (Exception e) {e.printStackTrace();}
		
		tabItem = new Intent().putStringArrayListExtra("array", array).setClass (this,sinistri5.class ); 
		tab = tabHost.newTabSpec("second").setIndicator("Second").setContent(tabItem);  
		tabHost.addTab(tab); 
		
		//terzo
		tabItem = new Intent().setClass (this, numeriutili.class ); 
		tab = tabHost.newTabSpec("third").setIndicator("Third").setContent(tabItem);  
		tabHost.addTab(tab); 
				
		
		//quarto
		
		tabItem = new Intent().setClass (this,dovesei.class ); 
		tab = tabHost.newTabSpec("forth").setIndicator("Forth").setContent(tabItem);  
		tabHost.addTab(tab); 
		//chi siamo
		tabItem = new Intent().setClass (this,chisiamo.class ); 
		tab = tabHost.newTabSpec("fifth").setIndicator("Fifth").setContent(tabItem);  
		tabHost.addTab(tab); 
		
		// Starts on index 1, the summary tab, so imageView2 is hidden to match, as the sinistri
		// button handler also does.
		tabHost.setCurrentTab(1);
		((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
		
		// Each button selects its tab by the index of the order used above: 0 home, 1 sinistri5, 2
		// numeriutili, 3 dovesei; index 4 is reached only through imageView2.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(0);
				((ImageView)findViewById(R.id.imageView2)).setVisibility(View.VISIBLE);
				
			}
		});
		sinistri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(1);
				((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
			}
		});
		numeriutili.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(2);
				((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
			}
		});
		dovesei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(3);
				((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);			
			}
		});
		((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(4);
				((ImageView)findViewById(R.id.imageView2)).setVisibility(View.GONE);
			}
		});
	}
}
