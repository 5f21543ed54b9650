/*
 * Shows the start layout for splashDelay milliseconds, then opens MainActivity when the
 * "firstTime" preference is false or absent and principale otherwise, finishing itself in both
 * cases.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

public class splash extends Activity{
	 /**
	  * Delay before the timer task runs, in milliseconds: 2000 ms is two seconds.
	  */
	 private long splashDelay = 2000; 
	 private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inizio);
       
         TimerTask task = new TimerTask() {
             @Override
             public void run() { 
		            SharedPreferences settings = getSharedPreferences("datiiniziali", MODE_PRIVATE);
		            // The default is false, so when no flag is stored the user is sent to
		            // MainActivity.
		            boolean inicio=settings.getBoolean("firstTime", false);
		            if(inicio==false) {
		            	Intent mainIntent = new Intent().setClass(
		                        splash.this, MainActivity.class);
		                    startActivity(mainIntent);
		                    finish();
		                    }else {
		                    	Intent mainIntent = new Intent().setClass(
				                        splash.this, principale.class);
		                    	startActivity(mainIntent);
		                    	finish();

		                    }
		} };

         timer = new Timer(); 
         // The task runs once, on the Timer's own thread, after the delay.
         timer.schedule(task, splashDelay);} 
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen, or its own finish, ends the timer and its thread.
		timer.cancel();
	}
}
