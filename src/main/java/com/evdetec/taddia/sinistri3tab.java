/*
 * Builds the same five-tab screen as the other menu host, except that the second tab runs
 * sinistri3, so the entry list is what opens first. The tabs are added as home, sinistri3,
 * numeriutili, dovesei and chisiamo, giving indices 0 to 4, which the image buttons of the menu
 * layout pass to setCurrentTab. Only the home button makes imageView2 visible; each other switch
 * hides it, including the one imageView2 itself makes to tab 4.
 */
package com.evdetec.taddia;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

public class sinistri3tab extends TabActivity {
    /** Called when the activity is first created. */
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	 	 // requestWindowFeature must run before the content view is set, so it comes ahead of
	 	 // super.onCreate and setContentView.
	 	 requestWindowFeature(Window.FEATURE_NO_TITLE);	//Quitar poner titulo;	;		
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.menu);
        ImageView home = (ImageView) findViewById(R.id.home);
        ImageView sinistri = (ImageView)  findViewById(R.id.sinistri);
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
        intent = new Intent().setClass(this, sinistri3.class);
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

        // Opening away from tab 0 means imageView2 starts hidden, matching the rule the click
        // handlers keep.
        tabHost.setCurrentTab(1);
        ImageView progreso = (ImageView) findViewById(R.id.imageView2);
        progreso.setVisibility(View.GONE);
        // Tab 0 is the only one during which imageView2 stays on screen.
        home.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
            	   tabHost.setCurrentTab(0);
            	   
            	   ImageView progreso = (ImageView) findViewById(R.id.imageView2);
            	   progreso.setVisibility(View.VISIBLE);
              	  }
           });
    
        // These three buttons map to tabs 1, 2 and 3 in the order addTab was called, so reordering
        // the addTab calls changes which activity each one opens.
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
        // The lookup uses the same id as progreso, so tapping it selects tab 4, chisiamo, and
        // hides the very view that was tapped.
        ImageView cerrarsesion = (ImageView) findViewById(R.id.imageView2);
        cerrarsesion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	  tabHost.setCurrentTab(4);
         	  ImageView progreso = (ImageView) findViewById(R.id.imageView2);
         	  progreso.setVisibility(View.GONE);
              	  }
           });}
}
