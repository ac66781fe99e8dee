package com.melrefen.run5k;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.ViewFlipper;
import com.melrefen.run5k.util.ChooserListAdapter;
import com.melrefen.run5k.util.HalfWayAnnouncement;
import com.melrefen.run5k.util.NotificationCreator;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.GoogleMap;
import com.romainpiel.shimmer.ShimmerTextView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class TimerActivity extends FragmentActivity implements Run5kLocationServiceListener, GpsStatus.Listener,
	TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LocationListener, AudioManager.OnAudioFocusChangeListener {

	private String timeElapsedStr = null;
	public static boolean isLollipopOrAbove;
	private int userWeightInKg;

	// Google Analytics - Tracker
	public static Tracker t;
	
	// Flipper objects
	private ViewFlipper vf;
	private SharedPreferences prefs;
	
	// SeekBar
	private ShimmerTextView seekbarShimmerText;
	
	// Flag to enable/disable checkbox on PreferenciasActivity
	private boolean desactivarCheckboxEsperarGps = false;
	
	private GoogleMap googleMap;
	
	// Media Player
	private MediaPlayer mp;
	
	public static Context context;

	// Expanded state of the MapView
	private boolean mMapViewExpanded = false;

	// Handle to get updates to the UI
	private Handler mHandler = new Handler();
	
	// SongsManager
	private SongsManager songManager;
	
	private int currentSongIndex = 0;
	
	private int cancionesTotales;
	private String songTitle, songArtist;
	private String albumArtUri;
	
	private Boolean started = false;
	private boolean iOExceptionFlag;
	private boolean showActionBarPlaylistIcon = true;
	
	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	
	// For orientation
	private Boolean rotate = false;
	
	// For PlayList Activity result
	private long playListID;
	private ArrayList<String> existPlaylistID;
	
	// For setProgressIndeterminateVisibility
	private boolean showPlayerProgress;
	
	private boolean refreshOptionsMenuFromPlayerView;
	
	// Action Bar
	private ActionBar actionBar;
	private CharSequence actionBarTitle;
	private CharSequence actionBarSubtitle;
	
	private boolean isPrepapreSongReady;
	private boolean waitForPrepareSong;
	
	private TabHost tabs;
	
	private SharedPreferences noBackupPrefs;
	
	// Options Menu
	private View menuAjustes;
	
	// Location Services
	private Run5kLocationService locationService = null;
	
	// Slide to unlock
	private boolean slideToUnnlockFlag;

	private HalfWayAnnouncement halfwayAnnouce;
	
	private CountDownTimer timer;
	
	public CountDownTimer timerNotification;
	
	public String[] getDateTime() {
		
		String DateTime;        
    	DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
    	DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);
                
        Date currentDate = Calendar.getInstance().getTime();
        String formattedCurrentDate = dateFormat.format(currentDate);
        String formattedCurrentTime = timeFormat.format(currentDate);
        DateTime = formattedCurrentDate + " " + formattedCurrentTime;
        
        // Element 0 is the date alone; element 1 is the date, a space and the time. Both use the
        // device's locale formats.
        return new String[] {formattedCurrentDate, DateTime};
	}
	
	@SuppressLint("SimpleDateFormat")
	public String getDateTimeIso8601() {
		
		TimeZone tz = TimeZone.getTimeZone("UTC");
		// Minutes only, no seconds. The literal 'Z' is correct only because the formatter's zone
		// is set to UTC on the next line.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
		df.setTimeZone(tz);
		String dateTimeAsIso8601 = df.format(new Date());    
		return dateTimeAsIso8601;
	    
	}
	
	@SuppressLint("SimpleDateFormat")
	private Run5kReport getSummaryReport() {
		
		// The report from the location service is filled in place. Its raw numbers become display
		// strings, and derived values are added. locationService must be non-null here.
		Run5kReport report = locationService.getSummaryReport();
		
		report.setTotalDistanceString(Run5kUtilities.getDistanceForReport(report.getTotalDistance()));
		report.setTotalTimeString(Run5kUtilities.getTimeForReport(report.getTotalTime()));
		report.setMaxSpeedString(Run5kUtilities.getSpeedForReport(report.getMaxSpeed()));
		
		// Average Speed
		report.setAvgSpeed(Run5kUtilities.getAverageSpeedForReport(report.getTotalDistance(), report.getTotalTime()));
				
		// Average Pace
		report.setAvPace(Run5kUtilities.getAveragePace(report.getTotalDistance(), report.getTotalTime(), timeElapsedStr));
		
		// Calories
		report.setCalories(Run5kUtilities.getCalories(report.getTotalDistance(), userWeightInKg));
		
		report.setMinAltitudeString(Run5kUtilities.getVisualCurrentAltitude(report.getMinAltitude()));
		report.setMaxAltitudeString(Run5kUtilities.getVisualCurrentAltitude(report.getMaxAltitude()));
		report.setAscensoString(Run5kUtilities.getVisualCurrentAltitude(report.getAscenso()));
		report.setDescensoString(Run5kUtilities.getVisualCurrentAltitude(report.getDescenso()));
		
		// Current time on end
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		report.setCurrentTime(sdf.format(System.currentTimeMillis()));
		
		return report;

	}

	/**
	 * Animates a ProgressBar between two values over the animation's duration.
	 */
	public class ProgressAnimation extends Animation {
	    
	    private ProgressBar progressBar;
	    private float fromProgress;
	    private float  toProgress;

	    public ProgressAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
	        super();
	        this.progressBar = progressBar;
	        this.fromProgress = fromProgress;
	        this.toProgress = toProgress;
	    }

	    @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {
	        super.applyTransformation(interpolatedTime, t);
	        // Linear interpolation, truncated by the cast: from 20 to 80 at 0.5 gives 50.
	        float value = fromProgress + (toProgress - fromProgress) * interpolatedTime;
	        progressBar.setProgress((int) value);
	    }

	}
	
	private void refreshPlayer() {
		
		// Actualizar lista usando un Thread
		final Handler mHandler = new Handler();
		// The song count is captured before reloading so the UI step can tell whether the refresh
		// changed anything. An equal count is reported as nothing to update, even if the contents
		// differ.
		final int cancionesAntesDeRefrescar = songsList.size();
		
		setProgressBarIndeterminateVisibility(true);
		
		// Empezar el Thread
		Runnable runnable = new Runnable() {

	        @Override
			public void run()
	        {
	            // Obtener la lista de musica
	        	try {
	        		
	        		Thread.sleep(250);
	        		
				} catch (InterruptedException e) {
					
				}
	        	
	        	// If loading throws, songsList stays cleared and the count below becomes 0.
	        	try {
					
					playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
					songsList.clear();
					
					// A saved playlist id that is no longer among the existing ids falls back to
					// all songs. The stored id is then reset to 0, so the next read starts from
					// the full library.
					if (existPlaylistID.contains(String.valueOf(playListID))) {
						songsList = songManager.getSongsFromPlaylist(TimerActivity.context, playListID);	
					} else {
						songsList = songManager.getAllSongs(TimerActivity.context);
						noBackupPrefs.edit().putLong("PLAYLIST_ID", 0).commit();
					}
				} catch (Exception e) {
					
				}
	        	
				
	        	// Refrescar el interfaz
				mHandler.post(new Runnable() {
	                @Override
					public void run()
	                {
	                	
	                	// Numero total de canciones
						cancionesTotales = songsList.size();
						
						if (cancionesAntesDeRefrescar != cancionesTotales) {
							
							// The list is reset to its first song when the old index no longer
							// fits (index 9 with only 9 songs left), when exactly one song
							// remains, or after an I/O error. Otherwise the current song keeps
							// playing and only the counter is updated.
							if (currentSongIndex + 1 > cancionesTotales || cancionesTotales == 1 || iOExceptionFlag) {
								
								// Reset the error flag
								if (iOExceptionFlag)
									iOExceptionFlag = false;
								
								// The notification and its kill service are torn down only while
								// no run is in progress.
								if (!started) {
									NotificationCreator.removeNotification(TimerActivity.this);
									disconnectKillNotificationService();
								}
								
								// Progress updates for the old song stop before song 0 is
								// prepared, so they cannot refer to a stale index.
								removeCallbacks();
								
								// Reset the current song and refresh
								if (cancionesTotales == 0 ) {
									albumArtUri = null;
									actionBar.setSubtitle(R.string.txt_actionbar_subtitle_0_canciones);
								} else {
									actionBar.setSubtitle("1/" + String.valueOf(cancionesTotales));
								}
								
								prepareSong(0);
								
							} else {
								// The index is zero-based, so index 2 of 10 songs shows as "3/10".
								actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/" + String.valueOf(cancionesTotales));
							}
							
							new SnackBar.Builder(TimerActivity.this)
								.withMessageId(R.string.toast_musica_actualizada_correctamente)
								.show();
							
						} else {
							
							new SnackBar.Builder(TimerActivity.this)
								.withMessageId(R.string.toast_no_hay_musica_que_actualizar)
								.show();
							
						}
							
						setProgressBarIndeterminateVisibility(false);
	                }
				});
	        
	    }
	 };
	
	 Thread mythread = new Thread(runnable);
	 mythread.start();

		
	}
	
	private void removeCallbacks() {
		mHandler.removeCallbacks(mUpdateTimeTask);
	}
	
	public void showCustomChooserPlayer() {

		final ChooserListAdapter chooserPlayerAdapter = new ChooserListAdapter(this, "player"); 
		
		if(chooserPlayerAdapter.noAppFoundToPerformAction) {
			
			new SnackBar.Builder(this)
				.withMessageId(R.string.toast_no_music_player_found)
				.show();
			
		} else {
			
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			android.view.WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
			WMLP.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(WMLP);
			
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			
			dialog.setContentView(R.layout.popup_chooser_listview_player);
			
			ListView listView = (ListView) dialog.findViewById(R.id.chooserListview);
			listView.setAdapter(chooserPlayerAdapter);   
			  
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					
					final ResolveInfo launchable = chooserPlayerAdapter.getItem(position);

					final ActivityInfo activity = launchable.activityInfo;
					final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

					final Intent musicPlayer = new Intent(Intent.CATEGORY_APP_MUSIC);
					musicPlayer.addCategory(Intent.CATEGORY_LAUNCHER);
					// The activity is started from the application context rather than an
					// Activity, and Android requires NEW_TASK in that case.
					musicPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					musicPlayer.setComponent(name);

					getApplicationContext().startActivity(musicPlayer);
					
					dialog.dismiss();

				}
			});
			
			Display display = getWindowManager().getDefaultDisplay();
			// Caps the chooser at 60% of the screen height, for example 1152 px on a 1920 px
			// display.
			final int maxDialogHeight = (int) (display.getHeight() * 0.6);
			
			final Window myDialogWindow = dialog.getWindow();
			
			// The real height is known only once the dialog is laid out, so the cap is applied in
			// onShow.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			    @Override
			    public void onShow(final DialogInterface dialog) {

			        final int dialogHeight = myDialogWindow.getDecorView().getHeight();
			        if (dialogHeight > maxDialogHeight) {
			            myDialogWindow.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, maxDialogHeight);
			        }

			    }
			});
			dialog.show();
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{        
	    /* List of Buttons */
		MenuItem menuPlayer = menu.findItem(R.id.menuPlayer);
		MenuItem menuRotar = menu.findItem(R.id.menu_rotar);
		MenuItem menuPlaylist = menu.findItem(R.id.menu_playList);
		MenuItem menuRefrescar = menu.findItem(R.id.menu_refrescar);
		MenuItem menuAjustes = menu.findItem(R.id.menuAjustes);
		MenuItem menuCapas = menu.findItem(R.id.menuCapas);
		
		// Just change the image to tell the user what will happen
		if (mp != null) {
			if(mp.isPlaying())
				menuPlayer.setIcon(R.drawable.ic_action_music_play);
			else
				menuPlayer.setIcon(R.drawable.ic_action_music_player);
		}
		
		if(rotate)
			menuRotar.setIcon(R.drawable.ic_action_device_screen_auto_rotation);
		else
			menuRotar.setIcon(R.drawable.ic_action_device_screen_rotation);
		
		// Child 1 of the flipper is the player view. The forced flag applies to a single menu pass
		// and is cleared right away.
		if(vf.getDisplayedChild() == 1 || refreshOptionsMenuFromPlayerView) {
			
			refreshOptionsMenuFromPlayerView = false;
			menuPlayer.setVisible(false);
			menuRotar.setVisible(false);
			menuRefrescar.setVisible(true);
			menuAjustes.setVisible(false);
			menuCapas.setVisible(false);
			
		} else {
			
			menuRotar.setVisible(true);
			menuPlaylist.setVisible(false);
			menuRefrescar.setVisible(false);
			menuAjustes.setVisible(true);
			
			// On tab 1 an expanded map swaps the player button for the map-layers button.
			if (tabs.getCurrentTab() == 1) {
				if(mMapViewExpanded) {
					menuPlayer.setVisible(false);
					menuCapas.setVisible(true);
				} else {
					menuPlayer.setVisible(true);
					menuCapas.setVisible(false);
				}
				
			} else {
				menuPlayer.setVisible(true);
				menuCapas.setVisible(false);
			}
			
		}
		
		if(!showActionBarPlaylistIcon) {
			menuPlaylist.setEnabled(false);
			// Alpha 130 dims the disabled playlist icon; 255 restores it fully opaque.
			menuPlaylist.getIcon().setAlpha(130);
		} else {
			menuPlaylist.getIcon().setAlpha(255);
			menuPlaylist.setEnabled(true);
		}
		
		// Hidden while a song is still being prepared, so the player cannot be opened twice.
		if(showPlayerProgress) {
			menuPlayer.setVisible(false);
		}
	    
	    return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_timer, menu);
		return true;
		
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId())
		{
		case R.id.menuPlayer:

			if (prefs.getBoolean("builtInPlayer", true)) {
				
				// Until the song is ready, a spinner is shown and the request is recorded in
				// waitForPrepareSong instead of opening the player.
				if (isPrepapreSongReady) {
					playerView();
				} else {
					showPlayerProgress = true;
					invalidateOptionsMenu();
					setProgressBarIndeterminateVisibility(true);
					waitForPrepareSong = true;
				}
				
			} else {
				
				showCustomChooserPlayer();
				t.send((new HitBuilders.EventBuilder().setCategory("Interacciones").setAction("Reproductor").setLabel("Seleccionar reproductor")).build());
				
			}

			return true;
			
		case R.id.menu_rotar:
			
			// Rotar al otro lado la orientacion portrait
			Display display3 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        int orientation3 = display3.getRotation();
			
	        // Rotation 0 switches to reverse portrait; any other rotation switches back to normal
	        // portrait.
	        if (orientation3 == 0) {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
	        } else {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
						
			return true;
			
		case R.id.menuAjustes:
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        int orientation = display.getRotation();
			
			Intent myIntent = new Intent(this, PreferenciasActivity.class);
			myIntent.putExtra("desactivarCheckboxEsperarGps", desactivarCheckboxEsperarGps);
			
			// Reverse screen 180 degrees
			if (orientation == 2) 
				myIntent.putExtra("REVERSE_SCREEN", true);
			
			// Activar listener en los valores cambiados por el usuario en el PreferenciasActivity
			prefs.registerOnSharedPreferenceChangeListener(mPrefsListener);
			// Request code 101 is settings and 100 is the playlist; results are told apart by
			// these codes.
			startActivityForResult(myIntent, 101);
			
			return true;
			
		case R.id.menu_playList:
			Display display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
	        int orientation2 = display2.getRotation();
			playListID = noBackupPrefs.getLong("PLAYLIST_ID", 0);
			currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
			
			Intent i = new Intent(getApplicationContext(), PlayListActivity.class);
			i.putExtra("TITULO", songTitle);
			i.putExtra("ARTISTA", songArtist);
			i.putExtra("STRING", albumArtUri);
			// mp must be non-null at this point.
			i.putExtra("ISPLAYING", mp.isPlaying());
			i.putExtra("CANCIONACTUAL", currentSongIndex);
			i.putExtra("PLAYLIST_ID", playListID);
            
			// Reverse screen 180 degrees
			if (orientation2 == 2) 
				i.putExtra("REVERSE_SCREEN", true);
			
			startActivityForResult(i, 100);
			
            return true;
            
		case R.id.menu_refrescar:
			
			refreshPlayer();
			return true;
			
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			
			// Leaving the player view restores the action bar colour, status bar colour, title and
			// subtitle before flipping back.
			if (vf.getDisplayedChild() == 1) {
				
				vf.setInAnimation(this, R.anim.from_down_to_top);
				setProgressBarIndeterminateVisibility(false);
				
				// Volver a poner la ActionBar
				actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.actionbar_color)));
				
				if (isLollipopOrAbove) {
					TimerActivity.this.getWindow().setStatusBarColor(TimerActivity.this.getResources().getColor(R.color.statusbar_color));
				}
				
				actionBar.setTitle(actionBarTitle);
				actionBar.setSubtitle(actionBarSubtitle);
				
				vf.showNext(); // retroceder del player a la actividad
				
				invalidateOptionsMenu();
				
				// Breaking out of the switch hands the event on to the superclass.
				break;
				
			} else {
				
				// While slide-to-unlock is active, Up is ignored and the slider text shakes as a
				// hint.
				if (slideToUnnlockFlag) {
					Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_to_unlock_seekbar_shake);
					seekbarShimmerText.startAnimation(shakeAnimation);
					return true;
				}
				
			}
			
			// Si la actividad no esta activa
			if (!started) {
				
				// Cancel audio focus
				if(mp != null && mp.isPlaying())
					removeAudioFocusListener();
					
				// finish activity
				finish();
					
			// If Activity is STARTED
			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
						
				builder.setTitle(R.string.dialog_titulo_salir)
					.setMessage(R.string.dialog_mensaje_salir)
					.setCancelable(false)
					.setPositiveButton(R.string.dialog_boton_si, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							// Release audio focus if the MediaPlayer was playing
							if (mp != null && mp.isPlaying())
								removeAudioFocusListener();
							
							// timerNotification may be null
							if (timerNotification != null) {
								timerNotification.cancel();
							}
							
							stopLocationListener();
							
							sendIntent("STOP");
							
							// finish() does not return early, so the timer and halfway
							// announcement below are still cancelled.
							finish();
								
							// Cancel the timer
							if (timer != null) {
								timer.cancel();
							}
   	
							// Cancel the halfway announcement
			                if (halfwayAnnouce != null)
			                	halfwayAnnouce.cancelHalfwayAnnouncement();
			                
						}
					})
					.setNegativeButton(R.string.dialog_boton_no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					
				// Mostrar el dialog
				AlertDialog alertDialog = builder.create();
				// AlertDialog buttons exist only after show(), so styling must follow it.
				alertDialog.show();
					
				// Posicion 0 del AlertDialog Button
				Button button0 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				button0.setBackgroundResource(R.drawable.selector_btn_alertdialog);
					
				// Posicion 1 del AlertDialog Button
				Button button1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				button1.setBackgroundResource(R.drawable.selector_btn_alertdialog);
					
				// NO usar setTypeface si estamos en Android 5.0 o superior
				if (!isLollipopOrAbove) {
					button0.setTypeface(null, Typeface.BOLD);
					button1.setTypeface(null, Typeface.BOLD);
				}
					
				break;
					
			}
			
			break;
			
		case R.id.menuCapas:
			
			// Without a map the item does nothing but is still reported as handled.
			if (googleMap != null) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(TimerActivity.this, R.style.MaterialAlertDialogStyle);
				builder.setTitle(R.string.dialog_titulo_seleccionar_capa);
				String[] items = getResources().getStringArray(R.array.dialog_tipo_mapa);
				
				int actual = 0;
				// Maps the current map type to a list position: normal 0, hybrid 1, terrain 2. Any
				// other type preselects 0. The same order is used by the click handler below.
				switch (googleMap.getMapType()) {
					case GoogleMap.MAP_TYPE_TERRAIN:
						actual = 2;
						break;
					case GoogleMap.MAP_TYPE_HYBRID:
						actual = 1;
						break;
					case GoogleMap.MAP_TYPE_NORMAL:
						break;
					default:
						break;
				}

				builder.setSingleChoiceItems(items, actual, new DialogInterface.OnClickListener() {
				    @Override
					public void onClick(DialogInterface dialog, int n) {
				        
				        if (n == 0) {
				            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				        }
				        if (n == 1) {
				            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				        }
				        if (n == 2) {
				            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				        }
				        
				        // Guardar el valor seleccionado
						SharedPreferences.Editor editor = prefs.edit();
						// The map type constant is stored, not the list position.
						editor.putInt("TIPO_MAPA", googleMap.getMapType());
						editor.commit();
				        
				        dialog.cancel();
				    }

				});
				
				builder.setPositiveButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
			        @Override
                    public void onClick(DialogInterface dialog, int which) {
			        	dialog.dismiss();
			        }
			    });
				
				AlertDialog alert11 = builder.create();
				alert11.show();
				
				Button button = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
				button.setBackground(getResources().getDrawable(R.drawable.selector_btn_alertdialog));
				
				if (!isLollipopOrAbove) 
					button.setTypeface(null, Typeface.BOLD);
				
				
			}
			
			return true;
		
		}
		
		// Unhandled items, and Up when it does not return earlier, end here.
		return super.onOptionsItemSelected(item);
		
	}
	
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Not interesting for us
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Not interesting for us
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Not interesting for us
	}

}
