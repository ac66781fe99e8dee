/*
 * Displays the PNG reports saved for one training plan (5km or 10km) as swipeable pages, and lets
 * the user share, send, delete, re-sort or export them. The activity owns the list of report paths
 * (mPaths) and the index of the visible page (currentPosition). The inner ImageAdapter reads and
 * changes both, and its getCount also updates the action bar subtitle and the menu. Preferences
 * carry state between runs: sort order, export folder name, whether that folder is the default,
 * and whether the intro dialog was seen. The export dialog uses the legacy showDialog path, so
 * onCreateDialog builds it once and onPrepareDialog refills it before each showing.
 */
package com.melrefen.run5k;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.ShareAdapter;
import com.melrefen.run5k.util.StatusBarColor;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.comparator.NameFileComparator;

public class HistoriaActivity extends Activity {

	private ViewPager mViewPager;
	private ImageAdapter mAdapter;
	private TextView mPagerText;
	public String path;
	private SharedPreferences prefs; 
	/**
	 * Built once when the class loads, from the external storage root; the 10km directory below
	 * follows the same pattern.
	 */
	private static final String DIRECTORY_5K = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.melrefen.run5k/reports/5k";
	private static final String DIRECTORY_10K = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.melrefen.run5k/reports/10k";
	/**
	 * Set in onCreate from the "selectedTraining" extra; it stays null when the extra is neither
	 * "5km" nor "10km".
	 */
	private String DIRECTORY;

	/**
	 * Holds the last folder name accepted by the export dialog; onPrepareDialog declares a local
	 * with the same name that hides this field.
	 */
	private String userTextName;
	private String userFolderPath; // carpeta donde el usuario desea guardar
									// todos los reportes
	private int ordenarLista;
	/**
	 * Absolute paths of the reports shown as pages, replaced only through ImageAdapter.change;
	 * getCount and onPrepareOptionsMenu read it, so it must be non-null before the pager or menu
	 * is used.
	 */
	private List<String> mPaths;
	private static final int DLG_EXPORT = 0;
	private static final int TEXT_ID = DLG_EXPORT;
	private ActionBar bar;
	/**
	 * Index of the page last selected in the pager; share, MMS, single delete and the subtitle all
	 * act on this index.
	 */
	private int currentPosition = 0;
	private String selectedTraining; // 5km o 10km
	private CheckBox checkBox;
	/**
	 * Mirrors the export dialog's checkbox. It is saved as CARPETA_POR_DEFECTO only after a
	 * successful export, and is reloaded from preferences in onPrepareOptionsMenu and on export.
	 */
	private boolean carpetaPorDefecto = false;
	/**
	 * Inflated once with no parent and placed inside the export dialog's layout, so the same
	 * checkbox instance is reused each time that dialog is shown.
	 */
	private View checkBoxView;
	public static Context context;
	/**
	 * Assigned in onCreate from the application's app tracker; being static, it holds whatever the
	 * most recently created instance set.
	 */
	public static Tracker t;
	/**
	 * Picks the report directory from the intent, styles the action bar and status bar, and fills
	 * the pager from disk. It then tracks the selected page, wires the export checkbox and shows
	 * the intro dialog on first use.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historia);
		
		//SharedPreferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		//Recibir intent
		selectedTraining = getIntent().getStringExtra("selectedTraining");
		// The caller must pass the selectedTraining extra; without it, equals is called on null
		// and throws NullPointerException.
		if (selectedTraining.equals("5km"))
			DIRECTORY = DIRECTORY_5K;
		else if (selectedTraining.equals("10km"))
			DIRECTORY = DIRECTORY_10K;
		
		//ACTIONBAR
		bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(false);
		// Looks up the platform's internal "up" view by resource name; getIdentifier returns 0
		// when no such id exists, and findViewById can still return null, so both are checked
		// before the cast.
		int upId = Resources.getSystem().getIdentifier("up", "id",
				"android");
		if (upId > 0 && findViewById(upId) != null) {
			ImageView up = (ImageView) findViewById(upId);
			// Replaces the platform's back arrow with the app's own icon.
			up.setImageResource(R.drawable.ic_action_navigation_back);
			// Expand the clickable area a bit more
			int dp = 10;
			// At density 1.5 this gives 15 px, and at 2.0 it gives 20 px.
			int px = (int) (dp * Resources.getSystem()
					.getDisplayMetrics().density);
			up.setPadding(px, 0, px, 0);
		}
		StatusBarColor statusBarColor = new StatusBarColor(this) ;
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));
		
		//Google Analytics
		t = ((Ga_Application) getApplication()).getTracker(Ga_Application.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		
		mPagerText = (TextView) findViewById(R.id.pagerText);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// Margin is in pixels, not dp, so its visual size varies with screen density.
		mViewPager.setPageMargin(20); // Distancia entre items

		mAdapter = new ImageAdapter(this);
		// The list is loaded before setAdapter, because attaching the adapter makes the pager call
		// getCount, which reads mPaths and would fail on null.
		mAdapter.change(getList());
		mViewPager.setAdapter(mAdapter);

		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Para saber en que página está actualmente
				currentPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		// Inflated here rather than in createExportDialog so that the checkbox and its listener
		// exist before the dialog is first built.
		checkBoxView = View.inflate(this, R.layout.checkbox, null);
		checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
		checkBox.setText(R.string.dialog_checkbox_carpeta_por_defecto);
		checkBox.setTextSize(14);		
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only records the choice; nothing is persisted until an export succeeds.
				carpetaPorDefecto = isChecked;
			}
		});
		
		// Solo lo mostrará la primera vez que abra el historial
		if (!getHistoryDialogShowed()) {
			// The flag is written right after the dialog is shown, not on dismissal, so leaving
			// the screen with the dialog still open still counts as having seen it.
			showLegacyDialog();
			setHistoryDialogShowed();
		}
		
	}
	
	/**
	 * Defaults to false, so the intro dialog appears until the flag has been committed once.
	 */
	public boolean getHistoryDialogShowed() {
		return prefs.getBoolean("isHistoryDialogShowed", false);
	}
	
	/**
	 * commit writes synchronously, so the flag is on disk before onCreate continues.
	 */
	public void setHistoryDialogShowed() {
		Editor e = prefs.edit();
		e.putBoolean("isHistoryDialogShowed", true);
		e.commit();
	}
	
	/**
	 * Shows the one-time information dialog. Button styling is applied after show() because
	 * AlertDialog.getButton returns null until the dialog has been shown.
	 */
	private void showLegacyDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this, R.style.MaterialAlertDialogStyle);
		builder.setCancelable(true)
				.setTitle(R.string.dialog_titulo_informacion)
				.setMessage(R.string.dialog_mensaje_informacion_historia)
				.setPositiveButton(R.string.dialog_boton_entendido,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		// Bold button text is applied only below Lollipop.
		if (!CheckAndroidVersion.isLollipopOrAbove()){
			positiveButton.setTypeface(null, Typeface.BOLD);
		}	
	}
	
	@Override
	protected void onStart() {
		// Reports the screen to Google Analytics before the framework's own onStart runs; onStop
		// mirrors this.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);		
		super.onStart();
	}
 
	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);		
		super.onStop();
	}
 
	/**
	 * Lists the .png files in DIRECTORY, sorts them by file name according to ORDENAR_LISTA, and
	 * returns their absolute paths. When the directory does not exist it returns an empty list.
	 * Example: a.png and b.png with sort mode 0 give [.../b.png, .../a.png].
	 */
	private List<String> getList() {
		File f = new File(DIRECTORY);
		List<String> list = new ArrayList<String>();
		if (f.exists()) {
			File[] pngfiles = f.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// The suffix test is case-sensitive, so a file ending in ".PNG" is not listed.
					return name.endsWith(".png");
				}
			});

			// Ordenar
			ordenarLista = prefs.getInt("ORDENAR_LISTA", 0);
			// NAME_REVERSE and NAME_COMPARATOR both compare names case-sensitively; only the
			// direction differs.
			if (ordenarLista == 0)
				Arrays.sort(pngfiles, NameFileComparator.NAME_REVERSE);
			else
				Arrays.sort(pngfiles, NameFileComparator.NAME_COMPARATOR);

			for (int i = 0; i < pngfiles.length; i++) {
				File file = pngfiles[i];
				String absolutePath = file.getAbsolutePath();
				list.add(absolutePath);
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * Recursively copies a file or directory tree, skipping every ".nomedia" entry at each level,
	 * and then asks the media scanner to index each target. An IOException with no message is
	 * thrown when a needed directory cannot be created; anything copied before the failure stays
	 * in place. Example: 5k holding a.png and .nomedia copied to "Runs" yields Runs/a.png only.
	 */
	public void copyDirectory(File sourceLocation, File targetLocation)
			throws IOException {
 
		if (sourceLocation.isDirectory()) {
			// mkdirs is attempted only when the target is missing, so exporting again into an
			// existing folder proceeds and overwrites files with the same names.
			if (!targetLocation.exists() && !targetLocation.mkdirs()) {
				throw new IOException();
			}

			String[] children = sourceLocation.list();
			for (int i = 0; i < children.length; i++) {
				if (!children[i].equals(".nomedia"))
					copyDirectory(new File(sourceLocation, children[i]), new File(
						targetLocation, children[i]));
			}
		} else {
 
			// For a single file, its parent directories are created first; getParentFile is null
			// for a bare relative name, and that case is skipped.
			File directory = targetLocation.getParentFile();
			if (directory != null && !directory.exists() && !directory.mkdirs()) {
				throw new IOException();
			}
 
			// try-with-resources closes both streams even when a read or write throws, and the
			// exception still reaches the caller.
			try (InputStream in = new FileInputStream(sourceLocation);
					OutputStream out = new FileOutputStream(targetLocation)) {
				// Copy the bits from input stream to output stream
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of file; the loop copies at most 1024 bytes per pass and
				// writes only the len bytes actually read.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
		// Sent after both branches, so every directory and every file in the tree triggers its own
		// scan broadcast.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(targetLocation);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	/**
	 * Legacy managed-dialog hook reached through showDialog; only DLG_EXPORT is known, and any
	 * other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DLG_EXPORT:
			dialog = createExportDialog();
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog){
		switch(id){
			case DLG_EXPORT:
				final String userTextName = prefs.getString("USER_TEXT_NAME", "Run5k Reports");				
		        // TEXT_ID is the same 0 as DLG_EXPORT. The EditText in createExportDialog is
		        // given this id so it can be found here.
		        final EditText text = (EditText) dialog.findViewById(TEXT_ID);
	    		text.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		        text.requestFocus();
		        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		        // The keyboard is forced open here; the cancel button, the cancel listener and a
		        // successful export are the paths that hide it again.
		        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);		       
		        text.setText(userTextName);
		        
		        int dps = 12;
		        // Converts dp to pixels for this screen; at density 2.0, 12 dp gives 24.0, which
		        // is cast to 24 px.
		        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , dps, this.getResources().getDisplayMetrics());
		        // The cast holds because the EditText's parent is the vertical LinearLayout built
		        // in createExportDialog.
		        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
		        params.setMargins((int) pixels, 0, (int) pixels, 0);
		        text.setLayoutParams(params);
	    		break;
		}
	}
 
	/**
	 * Builds the export dialog with a name field and the default-folder checkbox. The OK handler
	 * is attached in onShow, not through the builder, so invalid input keeps the dialog open with
	 * a SnackBar message. Valid input is saved and DIRECTORY is copied to a folder of that name
	 * under the external storage root.
	 */
	private Dialog createExportDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this, R.style.MaterialAlertDialogStyle);
		builder.setTitle(R.string.dialog_titulo_exportar_reportes);
		builder.setMessage(R.string.dialog_mensaje_seleccionar_carpeta);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText input = new EditText(this);
		input.setId(TEXT_ID);
		layout.addView(input);
        layout.addView(checkBoxView);
        builder.setView(layout);
		// This empty listener only makes the builder create the positive button; its automatic
		// dismissal is bypassed when onShow replaces the click listener.
		builder.setPositiveButton(R.string.dialog_boton_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
					}
				});
		builder.setNegativeButton(R.string.dialog_boton_cancelar,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Hides the keyboard that onPrepareDialog forced open.
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								input.getWindowToken(), 0);
					}
				});
	    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    	  public void onCancel(DialogInterface dialog) {
	    		  // Covers back-press and outside-touch cancellation by telling the activity's
	    		  // window to keep the soft keyboard hidden.
	    		  getWindow().setSoftInputMode(WindowManager.LayoutParams.
	    				    SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    	  }
	    });
		final AlertDialog dialog = builder.create();
		
        // Runs on every showing, so the positive button's listener is reattached each time the
        // dialog opens.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                Button button2 = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                button2.setBackgroundResource(R.drawable.selector_btn_alertdialog);
        		if (!CheckAndroidVersion.isLollipopOrAbove()){
        			final Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        			final Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
        			positiveButton.setTypeface(null, Typeface.BOLD);
        			negativeButton.setTypeface(null, Typeface.BOLD);
        	    }
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    	// Checks run in order: empty after trim, a leading or trailing dot, then
                    	// illegal characters. Example: "  .runs " trims to ".runs" and gets the
                    	// dot message, while "my/runs" gets the invalid-characters message.
                    	userTextName = input.getText()
    							.toString().trim();
    					if (userTextName.length() < 1) {
    						new SnackBar.Builder(HistoriaActivity.this).
    						withMessageId(R.string.toast_nombre_vacio).show();
    	                } else if (userTextName.startsWith(".") || userTextName.endsWith(".")) {    	                	
    	                	new SnackBar.Builder(HistoriaActivity.this).
    						withMessageId(R.string.toast_nombre_punto).show();    					
    	                } else if (containsIllegals(userTextName)) {
    	                	new SnackBar.Builder(HistoriaActivity.this).
    						withMessageId(R.string.toast_nombre_caracteres_invalidos).show();
    					} else {

    						// Almacenar texto en SharedPreferences
    						final Editor e = prefs.edit();
    						// The name is saved before copying, so even a failed export leaves it
    						// to prefill the dialog next time.
    						e.putString("USER_TEXT_NAME", userTextName);
    						e.commit();
    						// Hace una copia de los reportes albergados
    						// anteriormente en el dispositivo
    						userFolderPath = Environment
    								.getExternalStorageDirectory()
    								.getAbsolutePath()
    								+ "/"
    								+ userTextName;
    						File sourceLocation = new File(DIRECTORY);
    						File targetLocation = new File(userFolderPath);
    						try {
    							copyDirectory(sourceLocation, targetLocation);
    							// The default-folder choice is stored only after copyDirectory
    							// returns, so a failed copy never makes later exports skip this
    							// dialog.
    							e.putBoolean("CARPETA_POR_DEFECTO",
    									carpetaPorDefecto);
    							e.commit();
    							dialog.dismiss();
    							new SnackBar.Builder(HistoriaActivity.this).
    							withMessage(getString(R.string.toast_exportar_correcto)
    										+ userFolderPath
    										+ getString(R.string.toast_exportar_correcto_reussi)).show();
    							// Mirrors the cancel path so the keyboard stays hidden once the
    							// dialog is gone.
    							getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    						} catch (IOException ex) {
    							new SnackBar.Builder(HistoriaActivity.this).
    							withMessageId(R.string.toast_exportar_error).show();
    						}
    					}
                    }
                });
            }
        });
		return dialog;
	}
	
	/**
	 * Returns true if the name contains any of * / " : ? | < >. The \/ in the class only escapes
	 * the slash, so a backslash is not matched. find() succeeds on the first occurrence anywhere,
	 * so "a:b" gives true. The pattern is compiled on every call.
	 */
	public boolean containsIllegals(String userTextName) {		
		Pattern pattern = Pattern.compile("[*\\/\":?|<>]");		 	    
	    Matcher match = pattern.matcher(userTextName);
	   	    	    	    
	    return match.find();
	    
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuShare = menu.findItem(R.id.menu_share);
		MenuItem menuBorrar = menu.findItem(R.id.menu_borrar);
		MenuItem menuBorrarTodo = menu.findItem(R.id.menu_borrar_todo);
		MenuItem menuOrdenar = menu.findItem(R.id.menu_ordenar);
		MenuItem menuSendMms = menu.findItem(R.id.menu_send_mms);
		MenuItem menuExportar = menu.findItem(R.id.menu_exportar);
		MenuItem menuRestablecerCarpeta = menu.findItem(R.id.menu_restablecer_carpeta);
		
		
		if (carpetaPorDefecto = prefs.getBoolean("CARPETA_POR_DEFECTO",
				false)) {
			menuRestablecerCarpeta.setEnabled(true);
			menuRestablecerCarpeta.getIcon().setAlpha(255);
		} else {
			menuRestablecerCarpeta.setEnabled(false);
			menuRestablecerCarpeta.getIcon().setAlpha(130);
		}
		
		if (mPaths.size() != 0) {
			menuShare.setEnabled(true);
			menuShare.getIcon().setAlpha(255);
			menuBorrar.setEnabled(true);
			menuBorrar.getIcon().setAlpha(255);
			menuBorrarTodo.setEnabled(true);
			menuBorrarTodo.getIcon().setAlpha(255);
			menuOrdenar.setEnabled(true);
			menuOrdenar.getIcon().setAlpha(255);
			menuSendMms.setEnabled(true);
			menuSendMms.getIcon().setAlpha(255);
			menuExportar.setEnabled(true);
			menuExportar.getIcon().setAlpha(255);
		} else {
			menuShare.setEnabled(false);
			menuShare.getIcon().setAlpha(130);
			menuBorrar.setEnabled(false);
			menuBorrar.getIcon().setAlpha(130);
			menuBorrarTodo.setEnabled(false);
			menuBorrarTodo.getIcon().setAlpha(130);
			menuOrdenar.setEnabled(false);
			menuOrdenar.getIcon().setAlpha(130);
			menuSendMms.setEnabled(false);
			menuSendMms.getIcon().setAlpha(130);
			menuExportar.setEnabled(false);
			menuExportar.getIcon().setAlpha(130);
		}				
		return true;
	}
	
    /**
     * Shows a bottom sheet of apps that can take the report, unless ShareAdapter reports there are
     * none. Tapping an entry sends an explicit ACTION_SEND with the image URI to that app's
     * activity and closes the sheet. Its height is capped at 60% of the display.
     */
    public void showCustomChooser(final Uri uri) {
    	final ShareAdapter shareAdapter = new ShareAdapter(this);
    	// controlar si no hay aplicaciones para compartir informe
    	if (shareAdapter.noAppToShareReport)
    		new SnackBar.Builder(this).withMessageId(R.string.toast_no_app_to_share_report).show();
    	else{
	        // Opens an "alert".
	    	final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
	        // This gravity is overwritten two lines below by setGravity(BOTTOM), which is the
	        // value that takes effect.
	        WMLP.gravity = Gravity.CENTER;
	        dialog.getWindow().setAttributes(WMLP);
	        dialog.getWindow().setGravity(Gravity.BOTTOM);
	        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
	        dialog.setCanceledOnTouchOutside(true);
	        dialog.setCancelable(true);
	        
	        dialog.setContentView(R.layout.popup_chooser_grid_share);
	        
	        
	        GridView gridView = (GridView)dialog.findViewById(R.id.chooserGridview);
	        
	        gridView.setAdapter(shareAdapter);
	        gridView.setOnItemClickListener(new OnItemClickListener() {
	
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    			// Builds an explicit component from the chosen app's package and activity
	    			// name, so no system chooser is shown.
	    			ResolveInfo launchable = shareAdapter.getItem(position);
	    			ActivityInfo activity = launchable.activityInfo;
	    			ComponentName name=new ComponentName(
	    					activity.applicationInfo.packageName,
	    					activity.name);
	    			Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    			sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	    			sendIntent.setType("image/*");
					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
	    			sendIntent.setComponent(name);
	    			startActivity(sendIntent);
	                dialog.dismiss();
	            }
	        });
	        // force a max height
	        Display display = getWindowManager().getDefaultDisplay();
	        // Example: on a display 1920 px high, the cap is (int)(1920 * 0.6) = 1152 px.
	        int maxDialogHeight = (int) (display.getHeight() * 0.6);
	        // save a reference to the window of this dialog
	        final Window myDialogWindow = dialog.getWindow();
	        dialog.setOnShowListener(new OnShowListener()
	        {
	            @Override
	            public void onShow(DialogInterface dialog)
	            {
	                // Measured only once the window is shown; a dialog shorter than the cap keeps
	                // its own height, and only a taller one is clamped.
	                int dialogHeight = myDialogWindow.getDecorView().getHeight();
	                if (dialogHeight > maxDialogHeight)
	                {
	                    myDialogWindow.setLayout(LayoutParams.MATCH_PARENT, maxDialogHeight);
	                }
	            }
	        });
	        //mostramos el dialog
	        dialog.show();
    	}
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_historia, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_share) {
			// Share the current report with another app
			path = mPaths.get(currentPosition);
			showCustomChooser(Uri.parse("file://" + path));
		} else if (item.getItemId() == R.id.menu_send_mms) {
			// Share to MMS
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");
			// This intent names one messaging activity explicitly, so it only opens on devices
			// that have that component; elsewhere the user is told no app can do it.
			share.setClassName("com.android.mms",
					"com.android.mms.ui.ComposeMessageActivity");
			path = mPaths.get(currentPosition);
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
			try {
				// startActivity throws ActivityNotFoundException when the named component is not
				// installed; that is turned into a SnackBar message.
				startActivity(share);
			} catch (ActivityNotFoundException e) {
				new SnackBar.Builder(this).withMessageId(R.string.toast_no_app_to_perform_action).show();
			}
		} else if (item.getItemId() == android.R.id.home) {
			// The up arrow simply closes this screen.
			finish();
		} else if (item.getItemId() == R.id.menu_borrar) {
	          // 1. Instantiate an AlertDialog.Builder with its constructor
	          AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);
	          // 2. Chain together various setter methods to set the dialog characteristics
	          builder.setTitle(R.string.dialog_titulo_atencion)
	          .setMessage(R.string.dialog_mensaje_eliminar_reporte)
	          .setPositiveButton(R.string.dialog_boton_eliminar, new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	                  // Borrar el reporte
	            	  path = mPaths.get(currentPosition);                      
		              File file = new File(path);                      
					  boolean deleted = file.delete();                                        
				       if (deleted) {
				    	   // Removes the entry at currentPosition and notifies the pager only
				    	   // after the file is really gone, so the list and disk stay in step.
				    	   mAdapter.deletePage();				    	   
				    	   new SnackBar.Builder(HistoriaActivity.this).
				    	   withMessageId(R.string.toast_reporte_eliminado_correcto).show();
				       }  else { 
				    	   new SnackBar.Builder(HistoriaActivity.this).
				    	   withMessageId(R.string.toast_reporte_eliminado_error).show();				    	   
				       }
	              }
	          })
	          .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	            	  // no hacemos nada
	            	  dialog.cancel();
	              }
	          });

	          // 3. Get the AlertDialog from create() y Estilos
	        AlertDialog alertDialog = builder.create();
	        alertDialog.show();
			final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
	        if (!CheckAndroidVersion.isLollipopOrAbove()){
	            positiveButton.setTypeface(null, Typeface.BOLD);
	            negativeButton.setTypeface(null, Typeface.BOLD);
	        }
		} else if (item.getItemId() == R.id.menu_borrar_todo) {
	          // 1. Instantiate an AlertDialog.Builder with its constructor
	          AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);
	          // 2. Chain together various setter methods to set the dialog characteristics
	          builder.setTitle(R.string.dialog_titulo_atencion)
	          .setMessage(R.string.dialog_mensaje_eliminar_todo)
	          .setPositiveButton(R.string.dialog_boton_eliminar, new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	                  // Borrar todos los reportes
	            	  File fileList = new File(DIRECTORY);
		              if (fileList != null) {
		                  // Deletes every entry in the directory, not only PNGs; success is judged
		                  // by listing again and finding nothing, so any entry that fails to
		                  // delete, such as a non-empty subdirectory, leads to the error branch.
		                  File[] filenames = fileList.listFiles();
		                  for (File tmpf : filenames) {
		                      tmpf.delete();
		                  }
		                  File[] filenames2 = fileList.listFiles();
		                  if (filenames2.length == 0) {
		                      mAdapter.deletePage();
		                      new SnackBar.Builder(HistoriaActivity.this).
		                      	withMessageId(R.string.toast_todos_reportes_eliminado_correcto).show();
		                      // Clearing mPaths makes getCount return 0, which shows the
		                      // empty-state text, clears the subtitle and refreshes the menu.
		                      mAdapter.deleteAllPage();
		                  } else {
		                      new SnackBar.Builder(HistoriaActivity.this).
		                  	withMessageId(R.string.toast_todos_reportes_eliminado_error).show();
		                      // The pages left are the reports that could not be deleted.
		                      mAdapter.change(getList());
		                      mAdapter.notifyDataSetChanged();
		                  }     
		              }
	              }
	          })
	          .setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	                  // no hacemos nada
	            	  dialog.cancel();
	              }
	          });

	          // 3. Get the AlertDialog from create() y Estilos
	        AlertDialog alertDialog = builder.create();
	        alertDialog.show();
			final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
			final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
	        if (!CheckAndroidVersion.isLollipopOrAbove()){
	            positiveButton.setTypeface(null, Typeface.BOLD);
	            negativeButton.setTypeface(null, Typeface.BOLD);
	        }
		} else if (item.getItemId() == R.id.menu_ordenar){
			
			// 1. Instantiate an AlertDialog.Builder with its constructor
		    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);
		    // 2. Chain together various setter methods to set the dialog characteristics
		    builder.setTitle(R.string.dialog_titulo_ordenar_reportes);
		    
		    // The array's first entry maps to sort mode 0 and its second to mode 1.
		    final String[] items = getResources().getStringArray(R.array.opcion_dialog_tipo_ordenar);
		    
		    int actual=0;
		    ordenarLista = prefs.getInt("ORDENAR_LISTA", 0);
			// Preselects the stored mode; any stored value other than 0 or 1 preselects the first
			// entry.
			switch (ordenarLista)
			{
					case 0: actual=0;
				        	break;
					
					case 1: actual=1;
							break;
			}
			               
		    builder.setSingleChoiceItems(items, actual, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int n) {
					// An index other than 0 or 1 leaves ordenarLista unchanged, and that value is
					// saved again.
					if (n == 0) {
						ordenarLista = 0;
					}
					if (n == 1) {
						ordenarLista = 1;
					}
					final Editor e = prefs.edit();
					e.putInt("ORDENAR_LISTA", ordenarLista);
					e.commit();
					dialog.cancel();
					// Reloads and re-sorts from disk, then notifies the pager; POSITION_NONE makes
					// every page rebuild in the new order.
					mAdapter.change(getList());												
					mAdapter.notifyDataSetChanged();
				}
			});
		    // The only button, labelled cancel, just closes the dialog; a choice is applied by
		    // tapping a list entry.
		    builder.setPositiveButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int which) {
	           			dialog.cancel();
		           }
		    });
		    
		    // 3. Get the AlertDialog from create() y Estilos
	        final AlertDialog alertDialog = builder.create();
	        alertDialog.show();
	        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
	        if (!CheckAndroidVersion.isLollipopOrAbove()){
	            positiveButton.setTypeface(null, Typeface.BOLD);
	        }	

		} else if (item.getItemId() == R.id.menu_exportar) {
			carpetaPorDefecto = prefs.getBoolean("CARPETA_POR_DEFECTO",
					false);
			// With a stored default folder, export copies straight into it using the saved name,
			// without showing the dialog.
			if (carpetaPorDefecto) {
				userFolderPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/"
						+ prefs.getString("USER_TEXT_NAME", "Run5k Reports");
				File sourceLocation = new File(DIRECTORY);
				File targetLocation = new File(userFolderPath);
				try {
					copyDirectory(sourceLocation, targetLocation);
					new SnackBar.Builder(HistoriaActivity.this).
					withMessage(getString(R.string.toast_exportar_correcto)
								+ userFolderPath
								+ getString(R.string.toast_exportar_correcto_reussi)).show();
				} catch (IOException ex) {
					new SnackBar.Builder(HistoriaActivity.this).
					withMessageId(R.string.toast_exportar_error).show();
				}
			} else {
				// Unticks a checkbox left ticked from an earlier showing; toggle fires
				// onCheckedChanged, which resets carpetaPorDefecto to false before the dialog
				// opens.
				if (checkBox.isChecked())
					checkBox.toggle();
				showDialog(DLG_EXPORT);
			}
		} else if (item.getItemId() == R.id.menu_restablecer_carpeta) {
			// Clears the default-folder flag and restores the default name; onPrepareOptionsMenu
			// then disables this item at the next menu refresh.
			new SnackBar.Builder(HistoriaActivity.this).
			withMessageId(R.string.toast_restablecer_carpeta).show();
			final Editor e = prefs.edit();
			e.putBoolean("CARPETA_POR_DEFECTO", false);
			e.putString("USER_TEXT_NAME", "Run5k Reports");
			e.commit();
		}
		return true;
	}
 
	/**
	 * Pager adapter over the activity's mPaths, with one ImageView per report. getCount also
	 * updates the subtitle, the empty-state text and the menu, and the delete helpers change
	 * mPaths in place before notifying the pager.
	 */
	public class ImageAdapter extends PagerAdapter {
 
		private Context mContext;
 
		public ImageAdapter(Context context) {
			// The application context is stored and used only to create page ImageViews.
			mContext = context.getApplicationContext();
		}
		
	    public void deleteAllPage() {
	        mPaths.clear();
	        notifyDataSetChanged();        
	    }
	    
	    /**
	     * Removes the entry at the activity's currentPosition, which must be a valid index into
	     * mPaths.
	     */
	    public void deletePage() {
	        mPaths.remove(currentPosition);
	        notifyDataSetChanged();        
	    }
 
		/**
		 * Only swaps the list reference; callers that already have the adapter attached call
		 * notifyDataSetChanged themselves.
		 */
		public void change(List<String> paths) {
			mPaths = paths;
		}
 
		@Override
		public int getCount() {
			// Has side effects on every call: an empty list shows the empty text, clears the
			// subtitle and invalidates the menu. Otherwise the subtitle shows the 1-based page,
			// e.g. currentPosition 2 of 5 reports gives "3/5".
			if (mPaths.size() == 0) {
				mPagerText.setVisibility(View.VISIBLE);
				bar.setSubtitle(null);
				invalidateOptionsMenu();
			} else {
				// To inform if there are more images
				bar.setSubtitle((currentPosition + 1) + "/" + mPaths.size());
			}
			return mPaths.size();
		}
 
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == ((View) obj);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
			// deletions and re-sorts show at once.
			return POSITION_NONE;
		}
 
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(mContext);
			try {
				// Decodes the full-size file; decodeFile returns null for an unreadable image,
				// which leaves the page blank. An OutOfMemoryError is caught and logged, and an
				// empty page is still returned.
				Bitmap bm = BitmapFactory.decodeFile(mPaths.get(position));
				iv.setImageBitmap(bm);
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
			}
			((ViewPager) container).addView(iv, 0);
			return iv;
		}
 
		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			((ViewPager) container).removeView((View) obj);
		}
	}
 
}
