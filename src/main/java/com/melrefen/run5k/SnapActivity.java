package com.melrefen.run5k;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.ArrayAdapterWithIcon;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.CheckHasImage;
import com.melrefen.run5k.util.ChooserListAdapter;
import com.melrefen.run5k.util.DecodeSampledBitmap;
import com.melrefen.run5k.util.GetScreenDimensions;
import com.melrefen.run5k.util.GetUsableSdCardSpace;
import com.melrefen.run5k.util.ShareAdapter;
import com.melrefen.run5k.util.StatusBarColor;
import com.ixlevex.floatingactionbutton.FloatingActionButton;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Shows a run's training snap with its distance, duration and pace laid over it. From here the
 * snap can be replaced from the camera or gallery, shared as a screenshot of the whole card, or
 * deleted. The outcome goes back to the caller through setResultCode().
 */
public class SnapActivity extends Activity{
	
	public static final String REMOVE_ADS = "RemoveAds";
	private ImageView snapShare;
	private ImageView snapWaterMark;
	private String snapPath;
	int identificador;
	private String tableName;
	private String snapPathFromRestoreInstance;
	private String snapIdFromRestoreInstance;
	private String newSnapId;
	private TextView snapNotFound;
	boolean alsoDeleteSnapFromPhone = false;
	private boolean snapNotFoundFlag = false;
	private boolean fromCameraFlag = false;
	/**
	 * Built once when the class loads, from the external storage root.
	 */
	private static final String SNAP_DIRECTORY = Environment.getExternalStorageDirectory() + "/com.melrefen.run5k"
			+ "/Training Snaps";
	/**
	 * The leading slash lets deleteSnap append this directly to SNAP_DIRECTORY.
	 * getCameraOutputMediaFile and saveGalleryImage pass it as a child of the same directory. All
	 * three must build the same path.
	 */
	private static final String SNAP_FILE_NAME = "/training-snap-";
	/**
	 * The same temp file is overwritten on every share.
	 */
	private static final String SNAP_TEMP_FILE_NAME = "/.temp.jpg";
	private Uri fileUriFromCamera;
	public static int RESULT_DELETE = 200;
	public static int RESULT_SNAP_CHANGE = 201;
	private Boolean fromButton = false;
	private AdView adView;
	public static Tracker t;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snap);		
		
		// Set ActionBar
		final ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(false);
		// Change back button icon
	    int upId = Resources.getSystem().getIdentifier("up", "id", "android");
	    if (upId > 0 && findViewById(upId) != null) {
	        ImageView up = (ImageView) findViewById(upId);
	        up.setImageResource(R.drawable.ic_action_navigation_back);
	        // increase Padding
	        int dp = 10;
	        // A density of 1.5 gives 15 px and 3.0 gives 30 px.
	        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	        up.setPadding(px, 0, px, 0);
	    }
	    
	    // Change statusbar color
		StatusBarColor statusBarColor = new StatusBarColor(this);
	    statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));
	    
	    // Get tracker.
		t = ((Ga_Application)this.getApplication()).getTracker(
				Ga_Application.TrackerName.APP_TRACKER);
		
		// Set Google Advertising Id Collection active (GA Demographics and Interest Reporting.)
		t.enableAdvertisingIdCollection(true);
		
		// Check if user has removed ads
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Ads are shown unless the preference was set. Otherwise adView stays null, which is why
		// the lifecycle methods check it.
		if (!prefs.getBoolean(REMOVE_ADS, false)) { // if user has not removed ads
			// Look up the AdView as a resource and load a request
			adView = (AdView)this.findViewById(R.id.adMob);
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("FB09897AE25FF40AB3966D726ED66DC7")
			.addTestDevice("815E2945612E2849F3C00297C0F3E87F")
			.addTestDevice("BC2E392D359314EBE0EB00D104F27D0E")
			.build();
			adView.loadAd(adRequest);
		} else { // if user has removed ads
			// Hide Admob banner
			LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.bannerLayoutSnap);
			bannerLayout.setVisibility(View.GONE);
		}

		// Get snapPath
		String snapPath = getIntent().getStringExtra("SNAP_PATH");
		// get distance from Intent
		String textPhotoDistance = getIntent().getStringExtra("SNAP_DISTANCE");
		// Get FROM_ADD_SNAP_BUTTON from Intent
		fromButton = getIntent().getBooleanExtra("FROM_ADD_SNAP_BUTTON", false);
		// get ruta ID from Intent
		identificador = getIntent().getIntExtra("IDENTIFICADOR_BBDD", 1);
		// get table name from Intent
		tableName = getIntent().getStringExtra("TABLE_NAME_BBDD");
		// get snapId from Intent
		final String snapIdFromExtra = getIntent().getStringExtra("SNAP_ID");

		
		// -------------------- START get views from layout
		FloatingActionButton fabAddSnap = (FloatingActionButton)findViewById(R.id.fab_add_snap);
		FloatingActionButton fabShareSnap = (FloatingActionButton)findViewById(R.id.fab_share_snap);
		FloatingActionButton fabDeleteSnap = (FloatingActionButton)findViewById(R.id.fab_delete_snap);
		snapShare = (ImageView) findViewById(R.id.snap_share);
		TextView textPhotoDistanceShare = (TextView) findViewById(R.id.text_photo_distance_share);
		TextView textPhotoDurationShare = (TextView) findViewById(R.id.text_photo_duration_share);
		TextView textPhotoPaceShare = (TextView) findViewById(R.id.text_photo_pace_share);
		snapNotFound = (TextView) findViewById(R.id.text_not_found_snap_activity);
		// -------------------- END get views from layout

		// Set custom font
    	Typeface face;
        face = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");
        // Apply it
        textPhotoDistanceShare.setTypeface(face);
		textPhotoDurationShare.setTypeface(face);
		textPhotoPaceShare.setTypeface(face);

		// Set photo
        if (snapPath != null) {
            // Get Screen dimensions.
            GetScreenDimensions screenWidth = new GetScreenDimensions(getApplicationContext());
            // Width is used for both bounds, so the photo is decoded for a square of screen width.
            int reqWidht = screenWidth.getScreenWidht(); int reqHeight = reqWidht; 
  			// Decode bitmap with inSampleSize set.
 			snapShare.setImageBitmap(DecodeSampledBitmap.decodeSampledBitmapFromFile(snapPath, reqWidht, reqHeight));
			// If there is no image in imageview
			boolean hasImage = CheckHasImage.hasImage(snapShare);
			if (!hasImage) {
				// Hide watermark
				snapWaterMark = (ImageView)findViewById(R.id.snap_water_mark);
				snapWaterMark.setVisibility(View.INVISIBLE);
				snapNotFoundFlag = true;
			}
        }
        
		// Set Distance
		if (textPhotoDistance != null) {
			textPhotoDistanceShare.setText(textPhotoDistance);
		} else {
			// get metric id from shared preferences
			String selectedMetricId = prefs.getString("distanceUnit", "km");
			// set default text and metric
			textPhotoDistanceShare.setText("0.00 " + selectedMetricId );
		}

		// Set duration and pace from database or 00:00 if there is not info.
		// Create Database
		RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
		boolean idExists = db.checkId(String.valueOf(identificador), tableName);
		// if ruta has already been stored (we have the id)
		if (idExists){
			// get Ruta from database
			Ruta ruta = db.getRutaById(identificador, tableName);
			String textPhotoDuration = ruta.getDuracion();
			String textPhotoPace = ruta.getAvgPace();
			if (textPhotoDuration != null) {
				textPhotoDurationShare.setText(getResources().getString(R.string.snap_duration) + textPhotoDuration);
			} else { // default 00; 00
				textPhotoDurationShare.setText(getResources().getString(R.string.snap_duration) + "00:00");
			}
			if (textPhotoPace != null) {
				textPhotoPaceShare.setText(getResources().getString(R.string.snap_pace) + textPhotoPace);
			} else { // default 00; 00
				textPhotoPaceShare.setText(getResources().getString(R.string.snap_pace) + "00:00");
			}
		} else { // default 00; 00
			textPhotoDurationShare.setText(getResources().getString(R.string.snap_duration) + "00:00");
			textPhotoPaceShare.setText(getResources().getString(R.string.snap_pace) + "00:00");
		}
		

		// Set fabs drawable
		fabAddSnap.setDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fab_add_snap));
		fabShareSnap.setDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fab_share));
		fabDeleteSnap.setDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fab_delete));
		// Set fabs color
		int mFabColor = ContextCompat.getColor(this, R.color.my_blue);
		fabAddSnap.setColor(mFabColor);
		fabShareSnap.setColor(mFabColor);
		fabDeleteSnap.setColor(mFabColor);
		

		// Provide OnClickListeners
		fabAddSnap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean enoughSpace = GetUsableSdCardSpace.getUsableSdCardSpace(GetUsableSdCardSpace.MINIMUN_DISK_SIZE_FOR_SNAP); // 9MB
				if (!enoughSpace) {
					new SnackBar.Builder(SnapActivity.this)
			            .withMessageId(R.string.toast_memoria_insuficiente)
			            .show();
				} else {
					showPictureDialog();
				}
			}
		});
		fabShareSnap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If snap is not found
				if (snapNotFoundFlag) {
					shakeText();
				} else {
					// Share Snap
					shareSnap();
					
					// Send GA event
					t.send(new HitBuilders.EventBuilder()
							.setCategory("Interacciones")
							.setAction("Compartir")
							.setLabel("Snapshot")
							.build());
				}
			}
		});	
		fabDeleteSnap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteSnap(identificador, tableName, snapIdFromExtra);
			}
		});	
	}
	
	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	

	// ==================== START TAKING AND CHOOSING PHOTO ====================
    /**
     * Chooser AlertDialog to select where to get the training snap photo.
     */ 
    private void showPictureDialog(){
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);
        pictureDialog.setTitle(R.string.dialog_titulo_seleccionar_accion);
        String[] pictureDialogItems = {
                getResources().getString(R.string.dialog_mensaje_foto),
                getResources().getString(R.string.dialog_mensaje_galeria)};
		// Icons
        Integer[] icons = {
            R.drawable.ic_btn_dialog_snap_camera,
            R.drawable.ic_btn_dialog_snap_galery,
        };
        // Create Adapter
        ListAdapter adapter = new ArrayAdapterWithIcon(this, pictureDialogItems, icons);
        pictureDialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The indexes follow the order of pictureDialogItems: camera first,
                            // gallery second.
                            case 0:
                            	takePhotoFromCamera();
                                break;
                            case 1:
                            	choosePhotoFromGallary();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }
    // ==================== END TAKING AND CHOOSING PHOTO ====================
    
    /**
     * Take new photo from Camera.
     */ 
    private void takePhotoFromCamera() {  
	    // Tells onSaveInstanceState that a capture is pending.
	    fromCameraFlag = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
        // getCameraOutputMediaFile also sets newSnapId, which onActivityResult later writes to the
        // database. It gives null, after showing the error, when the directory cannot be created.
        File cameraFile = getCameraOutputMediaFile();
        if (cameraFile == null) {
            fromCameraFlag = false;
            return;
        }
        fileUriFromCamera = Uri.fromFile(cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUriFromCamera);
        // The request codes 102 for the camera and 103 for the gallery must match the ones checked
        // in onActivityResult.
        startActivityForResult(intent, 102);  
    }  
      
    /**
     * Choose photo from gallery.
     */ 
    public void choosePhotoFromGallary() {
    	final ChooserListAdapter chooserGalleryAdapter = new ChooserListAdapter(SnapActivity.this, "gallery");
		// If there is no app to perform this action.
    	if (chooserGalleryAdapter.noAppFoundToPerformAction) {
			new SnackBar.Builder(this)
	        .withMessageId(R.string.toast_no_app_to_perform_action)
	        .show();
    	} else {
	        // ListView Listener
			final Dialog dialog = new Dialog(SnapActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Position Dialog
			WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
			WMLP.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(WMLP);
			// This runs after the CENTER gravity was set and replaces it, so the dialog sits at
			// the bottom.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Set Animation
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.popup_chooser_listview_gallery);
			//get the listview
			final ListView listView = (ListView) dialog.findViewById(R.id.chooserListview);
			listView.setAdapter(chooserGalleryAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					ResolveInfo launchable = chooserGalleryAdapter.getItem(position);
					ActivityInfo activity = launchable.activityInfo;
					ComponentName name = new ComponentName(activity.applicationInfo.packageName,
							activity.name);
					// Open gallery and return photo to SnapActivity
					Intent i = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// The explicit component sends the pick only to the app chosen in the list.
					i.setComponent(name);
	       	        startActivityForResult(i, 103);
					dialog.dismiss();
				}
			});
		    
		    // Calculate the height of the dialog
		    Display display = getWindowManager().getDefaultDisplay();
		    // The dialog is capped at 60% of the screen height. For example, 1920 px gives 1152
		    // px.
		    final int maxDialogHeight = (int) (display.getHeight()*0.60);
		    final Window myDialogWindow = dialog.getWindow();
		    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
		        @Override
		        public void onShow(DialogInterface dialog) {
		            // The real height is only known once the dialog is shown, so it is measured
		            // and capped here.
		            int dialogHeight = myDialogWindow.getDecorView().getHeight();
		            // If dialog is greater than maxDialogHeight, set LayoutParams with height = maxDialogHeight
		            if(dialogHeight > maxDialogHeight){
		                myDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxDialogHeight);
		            }                  
		        }
		    });
			dialog.show();
    	}
    }
      
    /**
     * Create a File for saving an image
     */ 
    private File getCameraOutputMediaFile() {  
        // Returns null when the directory cannot be created.
        File snapDirectory = new File(SNAP_DIRECTORY);  
        File snapFile = null;
        // Failed to create directory  
        if (!snapDirectory.exists() && !snapDirectory.mkdirs()) {  
			new SnackBar.Builder(this)
	        .withMessageId(R.string.toast_error_processing_image)
	        .show();
        } else {
			// The current time in milliseconds is both the snap id and part of the file name. For
			// example, 1500000000000 gives training-snap-1500000000000.jpg.
			newSnapId = String.valueOf(Calendar.getInstance().getTimeInMillis());
			snapFile = new File(SNAP_DIRECTORY, SNAP_FILE_NAME + newSnapId + ".jpg");
        }
        return snapFile;  
    }  
	
	/**
	 * Take a screenshot and save it. Create a uri from the saved screenshot and show chooser.
	 */
	protected void shareSnap() {
		// Get layout
		FrameLayout layout_snap = (FrameLayout) this.findViewById(R.id.layout_snap_share);
		// Get screenshot of the layout.
		Bitmap snapBitmap = getScreenShot(layout_snap); // Get screen shot
		// Save screenshot to SNAP_DIRECTORY as SNAP_TEMP_FILE_NAME
		store(snapBitmap, SNAP_TEMP_FILE_NAME);
		// Show chooser. 
		showCustomChooser(Uri.parse("file://" + SNAP_DIRECTORY + SNAP_TEMP_FILE_NAME));
	}
	/**
	 * Get screen shot of the passed view as a Bitmap. 
	 * @param view view to screenshot as a Bitmap.
	 * @return A bitmap of the view.
	 */
	public static Bitmap getScreenShot(View view) {
	    view.setDrawingCacheEnabled(true);
	    // The copy is taken before the cache is disabled, because disabling it releases the cache
	    // bitmap.
	    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
	    view.setDrawingCacheEnabled(false);
	    return bitmap;
	}
	/**
	 * Save a bitmap as fileName in SNAP_DIRECTORY.
	 * @param bm The bitmap to save.
	 * @param fileName Name of the saved bitmap.
	 */
	public static void store(Bitmap bm, String fileName){
		String dirPath = SNAP_DIRECTORY;
		File dir = new File(dirPath);
		// The result of mkdirs is not checked. A missing directory shows up as an exception when
		// the stream is opened.
		if(!dir.exists())
			dir.mkdirs();
		File file = new File(dirPath, fileName);
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			// Quality 100 gives the largest JPEG.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows my custom chooser to share Snap.
	 * @param uri Path to the image to share
	 */
    public void showCustomChooser(final Uri uri) {
		final ShareAdapter shareAdapter = new ShareAdapter(this);
		// If there is no app to share report.
    	if (shareAdapter.noAppToShareReport) {
			new SnackBar.Builder(this)
	        .withMessageId(R.string.toast_no_app_to_share_snap)
	        .show();
    	} else {
    		// GridView Listener
			final Dialog dialog = new Dialog(SnapActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Position Dialog
			WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
			WMLP.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(WMLP);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Set Animation
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.popup_chooser_grid_share);
			//get the GridView
			final GridView gridView = (GridView) dialog.findViewById(R.id.chooserGridview);
			gridView.setAdapter(shareAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					ResolveInfo launchable = shareAdapter.getItem(position);
					ActivityInfo activity = launchable.activityInfo;
					ComponentName name = new ComponentName(activity.applicationInfo.packageName,
							activity.name);
				    final Intent sendIntent = new Intent(Intent.ACTION_SEND); // Init intent
				    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				    sendIntent.setType("image/*"); // Image here depends on the file type.
				    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
					sendIntent.setComponent(name);
   		            startActivity(sendIntent);
					dialog.dismiss();
				}
			});
		    
		    // Calculate the height of the dialog
		    Display display = getWindowManager().getDefaultDisplay();
		    final int maxDialogHeight = (int) (display.getHeight()*0.60);
		    final Window myDialogWindow = dialog.getWindow();
		    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
		        @Override
		        public void onShow(DialogInterface dialog) {
		            int dialogHeight = myDialogWindow.getDecorView().getHeight();
		            // If dialog is greater than maxDialogHeight, set LayoutParams with height = maxDialogHeight
		            if(dialogHeight > maxDialogHeight){
		                myDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxDialogHeight);
		            }                  
		        }
		    });
			dialog.show();
    	}
    }
  
	/**
	 * Show AlertDialog to delete snap. If snap was found show CheckBox 
	 * asking for deleting snap from disk.
	 * @param identificador Id of Ruta whose snap will be deleted
	 * @param tableName TableName of Ruta whose snap will be deleted
	 * @param snapIdFromExtra Snap id passed in the Intent, may be null
	 */
	protected void deleteSnap(final int identificador, final String tableName, final String snapIdFromExtra) {
		// Flag to delete snap from disk
		alsoDeleteSnapFromPhone = false;
		View checkBoxView = null;
		// If snap was found put checkbox to delete snap.
		if (!snapNotFoundFlag) {
			checkBoxView = View.inflate(this, R.layout.checkbox, null);
			CheckBox checkBox = (CheckBox)checkBoxView.findViewById(R.id.checkbox);
			checkBox.setText(R.string.dialog_checkbox_delete_snap_from_disk);
	    	checkBox.setTextSize(14F);
			checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					alsoDeleteSnapFromPhone = isChecked;
				}
			});
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);
		builder.setTitle(R.string.dialog_titulo_eliminar_snap)
				.setMessage(R.string.dialog_mensaje_eliminar_snap)
				.setView(checkBoxView)
				.setPositiveButton(R.string.dialog_boton_eliminar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Create Database
						RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
						// If delete from disk flag.
						if (alsoDeleteSnapFromPhone) {
							// Delete file from storage
							String snapId = "";
							// Use the snap id passed in the Intent unless the snap has changed,
							// otherwise take it from the database.
							if (snapIdFromExtra != null && !snapChangeFlag) {
								snapId = snapIdFromExtra;
							} else {
								// get Ruta from database
								Ruta ruta = db.getRutaById(identificador, tableName);
								// get snap id from database 
								String snapIdFromDataBase = ruta.getSnapId();
								if (snapIdFromDataBase != null) {
									snapId = snapIdFromDataBase;
								}
							}
  							File fileToDelete = new File(SNAP_DIRECTORY + SNAP_FILE_NAME + snapId + ".jpg");
   							if (fileToDelete.exists()) {
   								fileToDelete.delete();
   							}
						}
						// Update database table Ruta and set snap_id as null
						db.updateSnapId(String.valueOf(identificador), tableName, null);
						// Set deleteFlag.
						deleteFlag = true;
						setResultCode();
						finish();
					}
				})
				.setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create(); 
		alertDialog.show();
		
		// Access to the buttons and set the selector from xml
		Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		negativeButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		// For Android versions lower than lollipop make them bold.
		if (!CheckAndroidVersion.isLollipopOrAbove()) {
			positiveButton.setTypeface(null, Typeface.BOLD);
			negativeButton.setTypeface(null, Typeface.BOLD);
		}
	}

    /**
     * Save the image we selected from gallery. 
     */ 
 	public String saveGalleryImage(Bitmap myBitmap) {
		// Returns null if the directory cannot be created, "" on an I/O error, and the absolute
		// path on success.
		String saveGalleryImagePath = null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();  
        // The bitmap is compressed into memory before any file is created.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);  
        File snapDirectory = new File(SNAP_DIRECTORY);  
        // Failed to create directory  
        if (!snapDirectory.exists() && !snapDirectory.mkdirs()) {  
			new SnackBar.Builder(this)
	        .withMessageId(R.string.toast_error_processing_image)
	        .show();
        } else { 
        	try {  
				newSnapId = String.valueOf(Calendar.getInstance().getTimeInMillis());
        		File snapFile = new File(SNAP_DIRECTORY, SNAP_FILE_NAME + newSnapId + ".jpg");  
        		snapFile.createNewFile();  
        		FileOutputStream fo = new FileOutputStream(snapFile);  
        		fo.write(bytes.toByteArray());  
        		MediaScannerConnection.scanFile(this, new String[]{snapFile.getPath()},
        				new String[]{"image/jpeg"}, null);  
        		fo.close();  
        		snapPath = snapFile.getAbsolutePath();
				// Create Database and update Ruta with this snapId
				RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
				// The same newSnapId is used in the file name and the database row.
				db.updateSnapId(String.valueOf(identificador), tableName, newSnapId);
        		saveGalleryImagePath = snapPath;
        	} catch (IOException e1) {  
				new SnackBar.Builder(this)
		        .withMessageId(R.string.toast_error_processing_image)
		        .show();
				saveGalleryImagePath = "";
        	}  
        }
		return saveGalleryImagePath;  
	}
	
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {  
		super.onActivityResult(requestCode, resultCode, result);
		// Any result other than cancel is handled, including custom codes.
		if (resultCode != RESULT_CANCELED) {  
			if (requestCode == 103) {  
				if (result!=null) {
					Uri contentURI = result.getData();  
					Bitmap bitmap;
					try {
						// Loads the picked image at full resolution before saving a copy into
						// SNAP_DIRECTORY.
						bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
						// Save gallery image and take its path. On failure the error is already
						// shown and the snap stays as it was.
						if (TextUtils.isEmpty(saveGalleryImage(bitmap))) return;
						// Get Screen dimensions.
						GetScreenDimensions screenWidth = new GetScreenDimensions(getApplicationContext());
						int reqWidht = screenWidth.getScreenWidht(); int reqHeight = reqWidht; 
						// Decode bitmap with inSampleSize set.
			 			snapShare.setImageBitmap(DecodeSampledBitmap.decodeSampledBitmapFromFile(snapPath, reqWidht, reqHeight));
						// Set snapChangeFlag.
						snapChangeFlag = true;
						// If there hasn't been any snap
						if (snapNotFoundFlag) {
							snapNotFoundFlag = false;
							// show watermark
							snapWaterMark.setVisibility(View.VISIBLE);
						}
						setResultCode();
					} catch (IOException e) {  
						new SnackBar.Builder(this)
					        .withMessageId(R.string.toast_error_processing_image)
					        .show();
					}
				}  
			} else if (requestCode == 102) {
				// Get Screen dimensions.
				GetScreenDimensions screenWidth = new GetScreenDimensions(getApplicationContext());
				int reqWidht = screenWidth.getScreenWidht(); int reqHeight = reqWidht;  
				// If Activity has not stopped take Uri to file
				if (fileUriFromCamera != null) { 
					snapPath = fileUriFromCamera.getPath();
	        		// Broadcast the snap
	        		MediaScannerConnection.scanFile(this, new String[]{snapPath}, new String[]{"image/jpeg"}, null);  
				} else { // Activity has stopped take path saved in onSaveInstanceState
					if (snapPathFromRestoreInstance != null) {
						snapPath = snapPathFromRestoreInstance;
						newSnapId = snapIdFromRestoreInstance;
	        			// Broadcast the snap
	        			MediaScannerConnection.scanFile(this, new String[]{snapPath}, new String[]{"image/jpeg"}, null);  
					} else {
						new SnackBar.Builder(this)
				        .withMessageId(R.string.toast_error_processing_image)
				        .show();
						 
				        // The snap card is not updated, so the view is scrolled to the bottom
				        // after the error.
				        final ScrollView scroll = (ScrollView)findViewById(R.id.stats_scrollview);
				        scroll.post(new Runnable() { 
				            public void run() { 
				                scroll.scrollTo(0, scroll.getHeight()); // scroll view to down 
				            } 
				        });
						return;
					}
				}
				// Create Database and update Ruta with this snapId
				RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());
				// Stores the id that getCameraOutputMediaFile put into the file name, so the
				// database row and the file name match.
				db.updateSnapId(String.valueOf(identificador), tableName, newSnapId);
 	 			snapShare.setImageBitmap(DecodeSampledBitmap.decodeSampledBitmapFromFile(snapPath, reqWidht, reqHeight));
				// Set snapChangeFlag.
				snapChangeFlag = true;
				// If there hasn't been any snap
				if (snapNotFoundFlag) {
					snapNotFoundFlag = false;
					// show watermark
					snapWaterMark.setVisibility(View.VISIBLE);
				}
				setResultCode();
	        }
		}
	}  


	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Save camera state
		if (fromCameraFlag) { 
			if (fileUriFromCamera != null) {
				// Save path of the photo we have taken.
				savedInstanceState.putString("INSTANCE_SNAP_PATH", fileUriFromCamera.getPath());
				// Save snap id
				savedInstanceState.putString("INSTANCE_SNAP_ID", newSnapId);
				// Save fromButton.
				savedInstanceState.putBoolean("FROM_BUTTON", fromButton);
			}
			fromCameraFlag = false; // reset flag
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Get snap path
		snapPathFromRestoreInstance = savedInstanceState.getString("INSTANCE_SNAP_PATH");
		// Get snap id
		snapIdFromRestoreInstance = savedInstanceState.getString("INSTANCE_SNAP_ID");
		// Get fromButton
		fromButton = savedInstanceState.getBoolean("FROM_BUTTON");
	}
	
	
	// ******************* Return Intent *******************
	boolean deleteFlag = false;
	private boolean snapChangeFlag = false;
	
	/**
	 * Return Result code to EstadisticasActivity.
	 */
	private void setResultCode() {
		// If it has been started by FAB and Snap has not changed.
		if (fromButton && !snapChangeFlag) {
			// Return Intent
			Intent returnIntent = new Intent();
			setResult(Activity.RESULT_OK, returnIntent);
		}

		// 	If snap has changed.
		if (snapChangeFlag) {
			// Return Intent
			Intent returnIntent = new Intent();
			// put Intent extras
			returnIntent.putExtra("SNAP_CHANGE", snapPath);
			// Pass fromButton variable
			returnIntent.putExtra("FROM_BUTTON", fromButton);
			setResult(RESULT_SNAP_CHANGE, returnIntent);
		}
		if (deleteFlag) {
			// Return Intent
			Intent returnIntent = new Intent();
			setResult(RESULT_DELETE, returnIntent);
		}
	}
	
	/**
	 * shakeText shakes the snap not found text.
	 */
	protected void shakeText() {         
		 Animation shake = AnimationUtils.loadAnimation(this, R.anim.slide_to_unlock_seekbar_shake);
		 snapNotFound.startAnimation(shake);
	}
	
	
	@Override
	public void onBackPressed(){
		// The result must be set before the activity finishes, or the caller will not receive it.
		setResultCode();
		super.onBackPressed();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) { 
		case android.R.id.home:
			// Sets the result before finish(), as the back button does.
			setResultCode();
			finish();
			break;
		default:
			break;
		}
		// The super result is returned even after the home item has been handled.
		return super.onOptionsItemSelected(item);
	}	
}
