/*
 * Keeps a list of entries, each made of nine strings in a fixed order, in one flat list, shows
 * their first field in a ListView, and lets the user add, edit and delete them. New and edited
 * entries come back from the sinistri4 form through onActivityResult, where request code 0 appends
 * and code n overwrites entry n-1. Each result rebuilds the list through popularlista and rebinds
 * its listeners. Rows can be removed by a swipe on newer platforms or through the context menu,
 * and the whole flat list is handed on to sinistri5tab and kept in the saved instance state.
 */
package com.evdetec.taddia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class sinistri3 extends Activity {
	 // each entry occupies nine consecutive strings
	 ArrayList <String> array = new ArrayList <String>();
	 ArrayList <String> aux = new ArrayList <String>();
	 ArrayList <Bitmap> abit = new ArrayList <Bitmap>();
	 ArrayList<HashMap<String, String>> entryList = new ArrayList<HashMap<String, String>>();
	 ArrayList<HashMap<String, String>> entryList2 = new ArrayList<HashMap<String, String>>();
	 SimpleAdapter adapter;
	 SimpleAdapter adapter2;
	 ListView lv;
	 boolean lista = false;
 @SuppressWarnings("deprecation")
 @Override
 protected void onCreate(Bundle savedInstanceState) {	
		 requestWindowFeature(Window.FEATURE_NO_TITLE);//Quitar poner titulo;		
		 super.onCreate(savedInstanceState);
		 BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		 setContentView(R.layout.quatrodue);
		 lv = (ListView) findViewById(R.id.listView);
		 lv.setCacheColorHint(Color.TRANSPARENT);
		 ImageView home = (ImageView) findViewById(R.id.imageView3);
		 home.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    	finish();
			   }});
		
		if (array.size()!= 0)
			lista=true;
		if (!lista){
		 TextView agregar = (TextView) findViewById(R.id.textView1);
		 // Opens a blank form with request code 0; numero is one past the count of complete
		 // entries, so with 18 strings stored it is 3.
		 agregar.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    Intent i = new Intent(sinistri3.this, sinistri4.class);
			    try{
			    int n = (array.size()/9);
			    n++;
			    i.putExtra("numero",  n);}
		        catch (Exception e){
		        	e.printStackTrace();}
			    startActivityForResult(i, 0); 
		        }});
		}
		 ImageView avantia = (ImageView) findViewById(R.id.avantia5);
		 // Passes the flat list as is, nine strings per entry, to sinistri5tab without waiting for
		 // a result.
		 avantia.setOnClickListener(new View.OnClickListener() {
 		   	public void onClick(View v) {
 		   		Intent i = new Intent(sinistri3.this, sinistri5tab.class);
 		   		i.putStringArrayListExtra("array", array);
 		   		startActivity(i);
 		   		
 		   	}});
		 // After a rotation the saved records come back, and the list and its listeners are
		 // rebuilt as after a form that returns nothing.
		 if (savedInstanceState != null) {
			 array = savedInstanceState.getStringArrayList("array");
			 onActivityResult(-1, RESULT_CANCELED, null);
		 }
		 	
		}

 @SuppressWarnings("unchecked")
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
	        super.onActivityResult(requestCode, resultCode, data);
	        ListView lv2 = (ListView) findViewById(R.id.listView);
			 
			 
			 // lv and lv2 are found by the same id, so both lines clear one list before it is
			 // refilled.
			 lv.setAdapter(null);
			 lv2.setAdapter(null);
	        // Request code 0 is a new entry: the nine extras are appended in the same order
	        // popularlista reads them. With null data, as for a cancelled form, getExtras throws,
	        // the exception is caught, and array is left unchanged.
	        if (requestCode ==0){
	        	try{
	        	Bundle b = data.getExtras();
	        	array.add(b.getString("nome"));
	        	array.add(b.getString("cognome"));
	        	array.add(b.getString("indirizzo"));
	        	array.add(b.getString("cap"));
	        	array.add(b.getString("citta"));
	        	array.add(b.getString("telefono"));
	        	array.add(b.getString("email"));
	        	array.add(b.getString("deposizione"));
	        	array.add(b.getString("4ruta1"));
	            
	        	}
	        	catch (Exception e){
	            	e.printStackTrace();
	            }
	        }
	        
	        // A code n of 1 or more edits entry n-1 in place; code 2, for example, overwrites
	        // indices 9 to 17. The code -1 used on restore matches neither branch.
	        if (requestCode >=1){
	        	try{
		        	Bundle b2 = data.getExtras();
		        	array.set((requestCode-1)*9,b2.getString("nome"));
		        	array.set((requestCode-1)*9+1,b2.getString("cognome"));
		        	array.set((requestCode-1)*9+2,b2.getString("indirizzo"));
		        	array.set((requestCode-1)*9+3,b2.getString("cap"));
		        	array.set((requestCode-1)*9+4,b2.getString("citta"));
		        	array.set((requestCode-1)*9+5,b2.getString("telefono"));
		        	array.set((requestCode-1)*9+6,b2.getString("email"));
		        	array.set((requestCode-1)*9+7,b2.getString("deposizione"));
		        	array.set((requestCode-1)*9+8,b2.getString("4ruta1"));
		        	
	        	}
	        	catch (Exception e){
	            	e.printStackTrace();
	            }
	        }
 		      lv2.setCacheColorHint(Color.TRANSPARENT);
	          popularlista(lv2);
	          
	          
	      
	        // Swipe-to-dismiss is only attached from API level 12 (HONEYCOMB_MR1) upward; below
	        // that, deletion goes through the context menu alone.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
	        // Create a ListView-specific touch listener. ListViews are given special treatment because
	        // by default they handle touches for their list items... i.e. they're in charge of drawing
	        // the pressed state (the list selector), handling list item clicks, etc.
	        SwipeDismissListViewTouchListener touchListener =
	                new SwipeDismissListViewTouchListener(
	                		lv2,
	                        new SwipeDismissListViewTouchListener.DismissCallbacks() {
	                            @Override
	                            public boolean canDismiss(int position) {
	                                return true;
	                            }
	                           
	                            @Override
	                            public void onDismiss(ListView listView, int[] reverseSortedPositions) {
	                            	// Only the first dismissed position is used. The loop just
	                            	// counts nine; each pass removes the string at position*9 and
	                            	// the following ones shift down, so dismissing row 1 deletes
	                            	// indices 9 to 17.
	                            	for (int i= reverseSortedPositions[0];i<reverseSortedPositions[0]+9;i++){
	                            		array.remove(reverseSortedPositions[0]*9);
	                            		}
	                            	 popularlista(lv2);
	                            	 adapter2.notifyDataSetChanged();
	                            }
	                        });
	        lv2.setOnTouchListener(touchListener);
	        }
	        
	        
	        
	        registerForContextMenu(lv2);	         
	        // Tapping a row opens the form filled with that entry's nine fields under c-prefixed
	        // keys; the request code is the row plus one, so row 0 returns with code 1 and
	        // overwrites indices 0 to 8.
	        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {	        	   
	        		
	        	@Override
	        		
	            public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
	                // we know the line has been selected, so let's jump to the next activity
	        		
             Intent i = new Intent(sinistri3.this, sinistri4.class);
      		i.putExtra("numero", id+1);
      		i.putExtra("cnome", array.get(id*9));
      		i.putExtra("ccognome", array.get(id*9+1));
      		i.putExtra("cindirizzo", array.get(id*9+2));
      		i.putExtra("ccap", array.get(id*9+3));
      		i.putExtra("ccitta", array.get(id*9+4));
      		i.putExtra("ctelefono", array.get(id*9+5));
      		i.putExtra("cemail", array.get(id*9+6));
      		i.putExtra("cdeposizione", array.get(id*9+7));
      		i.putExtra("cruta", array.get(id*9+8));	        		
             
             // requestCode here is the zero-based row, one less than the code passed to
             // startActivityForResult.
             i.putExtra("requestCode", id);
             startActivityForResult(i, id+1); 
	           	  }
	          });

	 }
 @Override
 protected void onSaveInstanceState(Bundle outState) {
	 super.onSaveInstanceState(outState);
	 // The flat list is saved under the key that onCreate restores from.
	 outState.putStringArrayList("array", array);
 }

 /**
  * Rebuilds the adapter from scratch with one map per complete group of nine strings, so a
  * trailing incomplete group is not shown. Only the nome value reaches the row layout, in
  * textView3; the other keys are stored but not bound.
  */
 public void popularlista(ListView lv2){
	 
	 lv2.setAdapter(null);
	 
	 ArrayList<HashMap<String, String>> entryList2 = new ArrayList<HashMap<String, String>>();
	 entryList2.clear();
	 for (int i1=0;i1<array.size()/9;i1++){	          		  
	          	  HashMap<String, String> entry2 = new HashMap<String, String>();
	          		  entry2.put("nome",  array.get(i1*9));
	          		  entry2.put("cognome",  array.get(i1*9+1));
	          		  entry2.put("indirizzo",  array.get(i1*9+2));
	          		  entry2.put("cap",  array.get(i1*9+3));
	          		  entry2.put("citta",  array.get(i1*9+4));
	          		  entry2.put("telefono",  array.get(i1*9+5));
	          		  entry2.put("email",  array.get(i1*9+6));
	          		  entry2.put("deposizione",  array.get(i1*9+7));
	          		  entry2.put("ruta",  array.get(i1*9+8));
	          		  entryList2.add(entry2);
	    }
	 adapter2=null;
	 adapter2 = new SimpleAdapter(sinistri3.this, entryList2,
	             R.layout.testimoni, new String[] {"nome"},
	             new int[] {R.id.textView3});
	 adapter2.notifyDataSetChanged();
	       lv2.setAdapter(adapter2);
     Helper.getListViewSize(lv2);
	          
	          
 }
 
	/**
	 * Row whose context menu is open, stored here because onContextItemSelected reads it to know
	 * which entry to delete.
	 */
	int seleccionado;

	@Override
	public void onCreateContextMenu(
        ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Crea el menu contextual al pulsar mantenido una leyenda
		// hRecuperamos la posicion seleccionada por el usuario
	    super.onCreateContextMenu(menu, v, menuInfo);
		
		AdapterView.AdapterContextMenuInfo info = 
		(AdapterView.AdapterContextMenuInfo) menuInfo;
		
		// The header shows the entry's first string, and the row is remembered before the menu
		// appears.
		menu.setHeaderTitle( array.get(info.position*9) );
		seleccionado = info.position;

		// Cargamos los recursos en menu
		MenuInflater inflater = getMenuInflater();
		// The menu items are only inflated for the entry list.
		if(v.getId() == R.id.listView)
		{
			inflater.inflate( R.menu.menu_ctx_etiqueta, menu );
		}

	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{

		boolean r = false;

	    switch( item.getItemId() ) 
	    {
	    // Deletes the remembered entry the same way a swipe does: nine removals at seleccionado*9,
	    // then the list is rebuilt.
	    case R.id.CtxLblOpc1:
	    	for (int i = 0; i<9;i++){
	    		array.remove(seleccionado*9);
	    	}
	    	 popularlista(lv);
        	 adapter2.notifyDataSetChanged();
	        r = true;
	        break;

	    // The second item only closes the menu; both handled items return true so the event is
	    // consumed.
	    case R.id.CtxLblOpc2:
	    	closeContextMenu();	        
	        r = true;
	        break;

	    default:
	        r = super.onContextItemSelected(item);
	        break;
	    } // End switch.
	    return(r);
	}
}
