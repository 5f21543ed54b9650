/*
 * Hosts five activities in one TabHost under a custom menu layout whose image buttons, not the tab
 * indicators, switch tabs by index. Tabs are added in the order home, sinistri2, numeriutili,
 * dovesei, chisiamo, so their indices 0 to 4 are what the click handlers pass to setCurrentTab.
 * The activity opens on tab 1, and the imageView2 button is shown only while tab 0 is current;
 * every other switch hides it again, including the one it triggers itself.
 */
package com.evdetec.taddia;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

public class sinistri2tab extends TabActivity {
    /** Called when the activity is first created. */
@Override
    protected void onCreate(Bundle savedInstanceState) {
	 	 // The title bar has to be dropped before super.onCreate and setContentView, since window
	 	 // features can no longer be requested once content is set.
	 	 requestWindowFeature(Window.FEATURE_NO_TITLE);	//Quitar poner titulo;	

        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        ImageView home = (ImageView) findViewById(R.id.home);
        ImageView sinistri = (ImageView) findViewById(R.id.sinistri);
        ImageView numeriutili = (ImageView) findViewById(R.id.numeriutilibutton);
        ImageView dovesei = (ImageView) findViewById(R.id.doveseibutton);
        final TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab


        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, home.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("first").setIndicator("First")
                      .setContent(intent);
               tabHost.addTab(spec);

        // Do the same for the other tabs
        intent = new Intent().setClass(this, sinistri2.class);
        spec = tabHost.newTabSpec("second").setIndicator("Second")
                      .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, numeriutili.class);
        spec = tabHost.newTabSpec("third").setIndicator("Third")
                      .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, dovesei.class);
        spec = tabHost.newTabSpec("forth").setIndicator("Forth")
                      .setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent().setClass(this, chisiamo.class);
        spec = tabHost.newTabSpec("fifth").setIndicator("Fifth")
                      .setContent(intent);
        tabHost.addTab(spec);

        // Starts on index 1, the sinistri2 tab; since that is not the home tab, imageView2 is
        // hidden straight after.
        tabHost.setCurrentTab(1);
        ImageView progreso = (ImageView) findViewById(R.id.imageView2);
        progreso.setVisibility(View.GONE);
        // Home selects tab 0 and is the only handler that makes imageView2 visible.
        home.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
            	   tabHost.setCurrentTab(0);
            	   
            	   ImageView progreso = (ImageView) findViewById(R.id.imageView2);
            	   progreso.setVisibility(View.VISIBLE);
              	  }
           });
    
        // The remaining buttons select tabs 1 to 3 by the order in which they were added, and each
        // hides imageView2.
        sinistri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	   tabHost.setCurrentTab(1);
         	  ImageView progreso = (ImageView) findViewById(R.id.imageView2);
         	  progreso.setVisibility(View.GONE);
              	  }
           });
        numeriutili.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	   tabHost.setCurrentTab(2);
         	  ImageView progreso = (ImageView) findViewById(R.id.imageView2);
         	  progreso.setVisibility(View.GONE);
              	  }
           });
        dovesei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	   tabHost.setCurrentTab(3);
         	  ImageView progreso = (ImageView) findViewById(R.id.imageView2);
         	  progreso.setVisibility(View.GONE);
              	  }
           });
        // cerrarsesion and progreso are looked up by the same id, so this button jumps to tab 4,
        // the chisiamo activity, and hides itself in the same click.
        ImageView cerrarsesion = (ImageView) findViewById(R.id.imageView2);
        cerrarsesion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	  tabHost.setCurrentTab(4);
         	  ImageView progreso = (ImageView) findViewById(R.id.imageView2);
         	  progreso.setVisibility(View.GONE);
              	  }
           });
    }
}
