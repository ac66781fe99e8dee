/*
 * Shows the backup settings screen, whose three preferences export, import and delete backup data
 * through one BackupHelper. Each action first asks the helper whether backup files exist. Export
 * runs at once when there are none, and asks for confirmation when there are. Import and delete
 * need an existing backup: without one they show a snackbar message, and with one they ask for
 * confirmation before calling the helper. The action bar back icon, status bar color and analytics
 * tracking are set up as on the main settings screen.
 */
package com.melrefen.run5k;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.melrefen.run5k.util.BackupHelper;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.StatusBarColor;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class PreferenciasBackupActivity extends PreferenceActivity {
	
	/**
	 * This static tracker is reassigned on every onCreate.
	 */
	public static Tracker t;
	/**
	 * The activity is kept here so the anonymous listeners can build dialogs and snackbars, since
	 * inside them "this" is the listener.
	 */
	private Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.backup_preferences);
		setContentView(R.layout.activity_preferencias);

		// Get variable reference to ActionBar
		ActionBar actionBar = getActionBar();
		// Show Home button on the ActionBar
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Hide title and icon from ActionBar
		actionBar.setDisplayShowHomeEnabled(false);
		
		// Asociamos imagen de back icon
        int upId = Resources.getSystem().getIdentifier("up", "id", "android");
        // getIdentifier returns 0, or the action bar has no such view, when the platform has no
        // "up" view, so the icon is then left as is.
        if (upId > 0 && findViewById(upId) != null)
        {
        	ImageView up = (ImageView) findViewById( upId );
        	up.setImageResource(R.drawable.ic_action_navigation_back);
        	
        	//Colocar padding a ambos extremos del icono para que se despegue del borde izquierdo
        	int dp= 10;
        	float scale = Resources.getSystem().getDisplayMetrics().density;
        	// Density 1.5 gives 15 px and 3.0 gives 30 px.
        	int dpAsPixels = (int) (dp * scale);
        	
        	up.setPadding(dpAsPixels, 0, dpAsPixels, 0);
        }

		// Statusbar color
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

		// Get google analytics tracker.
		t = ((Ga_Application) getApplication())
				.getTracker(Ga_Application.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// Define BackupHelper
		final BackupHelper backup = new BackupHelper(this);
		
		//Exportar Data.
		 Preference exportData = findPreference("export_data");
		 exportData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		 
		     @Override
		     public boolean onPreferenceClick(Preference preference) {
		    	 // When backup files already exist, the user confirms before a new export. With
		    	 // none, the export starts directly in the else branch.
		    	 if (backup.filesExists()){
		    		// build alert dialog
		    			AlertDialog.Builder 
		    				builder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
		
		    			builder.setTitle(R.string.dialog_titulo_respaldo_detectado)
		    				//Set dialog message
		    				.setMessage(R.string.dialog_mensaje_respaldo_detectado)
		    				.setPositiveButton(R.string.dialog_boton_crear_respaldo,
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog,int id) {
		    								// The export only runs from the positive button.
		    								// Cancel just closes the dialog.
		    								backup.exportData();
		    							}
		    						})
		    				.setNegativeButton(R.string.dialog_boton_cancelar,
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog, int which) {
		    								dialog.dismiss();
		    							}
		    						});
		    			
		    			AlertDialog alertDialog=builder.create();
		    			// show alert
		    			alertDialog.show();
		    			// Dialog buttons only exist after show(), so they are styled here.
		    			Button 
	    					positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	    			    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
	    			    
		    			Button 
    						negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		    			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		
		    	    	// Before Lollipop, both button labels are set to bold.
		    	    	if (!CheckAndroidVersion.isLollipopOrAbove()) {
		    				//Style button ok and cancel
		    				positiveButton.setTypeface(null, Typeface.BOLD);
		    				negativeButton.setTypeface(null, Typeface.BOLD);	    			
		    			}
	    		}
	    		else
	    			//Construir backup sin preguntar
	    			backup.exportData();
		    	 return true;		 
		     }
		 });
		 	     
		//Importar Data
		 Preference importData = findPreference("import_data");
		 importData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		 
		     @Override
		     public boolean onPreferenceClick(Preference preference) {
		    	 // check if there is an existing backup
		    	 if (backup.filesExists())	
		    		 importAlertDialog();
		    				
		    	 else{
					// The cast holds because context is this activity. The snackbar builder is
					// given an Activity.
					new SnackBar.Builder((Activity) context).withMessageId(R.string.toast_backup_no_encontrado).show();
					}
				return true;
		     }
		     
		     // Helper declared inside the listener. It asks for confirmation, then restores
		     // through the shared BackupHelper.
		     private void importAlertDialog() {
		         //build alert dialog
		   			AlertDialog.Builder 
		   				builder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
	
		   			builder.setTitle(R.string.dialog_titulo_restaurar_entrenamiento)
		   				//Set dialog message
		   				.setMessage(R.string.dialog_mensaje_restaurar_entrenamiento)
		   				.setPositiveButton(R.string.dialog_boton_restaurar,
		   						new DialogInterface.OnClickListener() {
		   							public void onClick(DialogInterface dialog,int id) {
		   								// Data is only imported after the user confirms.
		   								backup.importData();
		   							}
		   						})
		   				.setNegativeButton(R.string.dialog_boton_cancelar,
		   						new DialogInterface.OnClickListener() {
		   							public void onClick(DialogInterface dialog, int which) {
		   								dialog.dismiss();
		   							}
		   						});
		   			
		   			AlertDialog alertDialog=builder.create();
		   			// show alert
		   			alertDialog.show();
		   			
		   			Button 
						positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
				    
					Button 
						negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
					negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
	
		   	    	if (!CheckAndroidVersion.isLollipopOrAbove()) {
		   				//Style button ok and cancel
		   				positiveButton.setTypeface(null, Typeface.BOLD);
		   				negativeButton.setTypeface(null, Typeface.BOLD);	    			
		   			}
		         }
		 });

		 
		 //Eliminar Data de respaldo
		 Preference deleteData = findPreference("delete_data");
		 deleteData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		 
		     @Override
		     public boolean onPreferenceClick(Preference preference) {
		    	 // Delete also needs an existing backup. The same "not found" snackbar appears
		    	 // when there is none.
		    	 if (backup.filesExists()){
		    		// build alert dialog
		    			AlertDialog.Builder 
		    				builder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
		
		    			builder.setTitle(R.string.dialog_titulo_eliminar_respaldo)
		    				//Set dialog message
		    				.setMessage(R.string.dialog_mensaje_eliminar_respaldo)
		    				.setPositiveButton(R.string.dialog_boton_eliminar,
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog,int id) {
		    								
		    								// Backup data is only removed after the user confirms.
		    								backup.deleteData();
		    							}
		    						})
		    				.setNegativeButton(R.string.dialog_boton_cancelar,
		    						new DialogInterface.OnClickListener() {
		    							public void onClick(DialogInterface dialog, int which) {
		    								dialog.dismiss();
		    							}
		    						});
		    			
		    			AlertDialog alertDialog=builder.create();
		    			// show alert
		    			alertDialog.show();

		    			Button 
	    					positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	    			    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
	    			    
		    			Button 
    						negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		    			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		
		    	    	if (!CheckAndroidVersion.isLollipopOrAbove()) {
		    				//Style button ok and cancel
		    				positiveButton.setTypeface(null, Typeface.BOLD);
		    				negativeButton.setTypeface(null, Typeface.BOLD);	    			
		    			}
	    		}
	    		else
	    			new SnackBar.Builder((Activity) context).withMessageId(R.string.toast_backup_no_encontrado).show();
	    				
		    	 return true;		 
		     }
		 });
	}
	
    @Override
    protected void onStart() {
    	// This pairs with reportActivityStop in onStop, so analytics counts the time this screen
    	// is visible.
    	GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
    }
    
    @Override
    protected void onStop() {
    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
    	super.onStop();
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // Navigate back to last Activity
	            finish();
	            break;
	        default:
	            break;
	    }
		return super.onOptionsItemSelected(item);
	}
}
