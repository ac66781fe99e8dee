package com.melrefen.run5k;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.melrefen.run5k.util.BlurBuilder;
import com.melrefen.run5k.util.NotificationCreator;
import com.melrefen.run5k.util.SoundPoolCreator;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TimerActivity extends FragmentActivity implements
	Run5kLocationServiceListener, GpsStatus.Listener, TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener,
	SeekBar.OnSeekBarChangeListener, LocationListener, AudioManager.OnAudioFocusChangeListener {
	
	private ViewFlipper vf;
	
	private SharedPreferences prefs, noBackupPrefs;
	private float multiplier = 1.0f;
	private TextView paceUnit, distanceUnit = null, avgSpeedUnit = null;
	
	private String distanceSuffix, hoursStr = null;
	
	private Boolean started = false;
		
	private boolean mMapViewExpanded = false;
	
	public CountDownTimer timerNotification;	
	
	private Run5kReceiver run5kReceiver; 
		
	protected boolean isKillNotificationsServiceBounded;
	
	public static Tracker t;
    public static Context context;

    private ActionBar actionBar;
    
    /****************************************************************
     * Function to disconnect KillNotificationService
     ****************************************************************/
    public void disconnectKillNotificationService() {
    	// Si lo hay desconectamos el KillNotificationsService
        if(isKillNotificationsServiceBounded) {
        	Intent KillNotificationsServiceStop =  new Intent(this, KillNotificationsService.class);
            this.unbindService(killNotificationsServiceConnection);
            this.stopService(KillNotificationsServiceStop); 
            isKillNotificationsServiceBounded = false;  
        }
    }
    
    private AudioManager mAudioManager;
    
    private void requestAudioFocusListener() {
		// Por si paramos y reanudamos la cancion restauramos el volumen del reproductor
		mp.setVolume(1.0f, 1.0f);
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
        		AudioManager.AUDIOFOCUS_GAIN);
	}
    
    private void removeAudioFocusListener () {
    	if (mAudioManager != null) {
    		mAudioManager.abandonAudioFocus(this);
    	}
    }
    
    private float duckVolume = 1.0f, resumeVolume = 0.1f;
    
	@Override
	public void onAudioFocusChange(int focusChange) {
		// Both levels are reset on every focus change, so a duck always starts from full volume
		// and a restore always starts from 0.1.
		resumeVolume  = 0.1f;
		duckVolume  = 1.0f;
		switch (focusChange)
        {                    
			case AudioManager.AUDIOFOCUS_GAIN:
				// Call by the Phone Manager
				playerDuck(false);
	            break;
	        case AudioManager.AUDIOFOCUS_LOSS:
	            try {
	            	if (mp != null) {
		            	if (mp.isPlaying()) {
		            		mp.pause();
		            	}
					}
				} catch (IllegalStateException e) {
				}
            	// The song notification and kill service are only torn down when no run is in
            	// progress; during a run they stay up.
            	if (!started) {
            		NotificationCreator.removeNotification(this);
                	disconnectKillNotificationService();
            	}
	        	// Focus is abandoned after a loss, so playback must ask for it again, which
	        	// requestAudioFocusListener does on each playSong.
	        	removeAudioFocusListener();
	            break;
             
	        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
	        	// Call by the Notification Service
	        	playerDuck(true);
	            break;
	            
	        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
	            try {
	            	if (mp != null) {
		            	if (mp.isPlaying()) {
		            		mp.pause();
		            	}
					}
				} catch (IllegalStateException e) {
				}
            	if (!started) {
            		NotificationCreator.removeNotification(this);
                	disconnectKillNotificationService();
            	}
	        	removeAudioFocusListener();
	            break;
        }
	}
	
	private Handler handler = new Handler();

	synchronized public void playerDuck(boolean duck)
	{
		try {
			if (mp != null) {
				// Si el volumen esta en 0 no hacemos ducking
				if (prefs.getInt("voice_volume", 10) > 0) {
					if (duck)
				    {
				        new Thread(new Runnable() {
				            public void run()
				            {
				                // The first pass sets duckVolume to 0.1, equal to resumeVolume, so
				                // this loop runs once and posts a single volume drop to the main
				                // thread.
				                while (duckVolume > resumeVolume)
				                {
				                    duckVolume = 0.1f;
				                    Runnable r = new Runnable() {
				                        public void run()
				                        {
				                            try {
				                                mp.setVolume(duckVolume, duckVolume);
				                            } catch (Exception e) {}
				                        }
				                    };
				                    handler.post(r);
				                }
				            }
				        }
				        ).start();
				    } else
				    {
				        new Thread(new Runnable() {
				            public void run()
				            {
				                // Subimos el volumen poco a poco hasta recuperar el original
				                while (resumeVolume < duckVolume)
				                {

				                    // Unducking climbs from 0.1 towards 1.0 in 0.1 steps every 50
				                    // ms, about nine steps or roughly half a second. Each posted
				                    // runnable reads resumeVolume when it runs, so it applies
				                    // whatever level the loop has reached by then.
				                    resumeVolume = resumeVolume + 0.1f;

				                    try 
				                    {
				                        Thread.sleep(50);
				                    } catch (InterruptedException e) 
				                    {
				                        e.printStackTrace();
				                    }

				                    Runnable r = new Runnable() {
				                        public void run()
				                        {
				                            try {
				                                mp.setVolume(resumeVolume, resumeVolume);
				                            } catch (Exception e) {}            
				                        }
				                    };
				                    handler.post(r);
				                }
				            }}).start();
				    }
				}
			}
		} 
		catch (Exception e) {
		}
	}
    
    public void lastKnowLocation () {
    	
    	LocationManager locationManager = (LocationManager)
    			getSystemService(Context.LOCATION_SERVICE);
    	Criteria criteria = new Criteria();
    	// Only enabled providers are considered, so this is null when all are off. The camera then
    	// stays where it is, as it does when there is no last fix.
    	String bestProvider = locationManager.getBestProvider(criteria, true);
    	Location location = null;
    	if (bestProvider != null) {
    		location = locationManager.getLastKnownLocation(bestProvider);
    	}
    	if (location != null) {
    		double latitud = location.getLatitude();
    		double longitud = location.getLongitude();
    		LatLng lastKnowLocationLatLng = new LatLng(latitud, longitud);
    		CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(lastKnowLocationLatLng)
					.zoom(15)
			        .bearing(0)
			        .tilt(0)
					.build();
        
        	googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 
        			1000, null);
    	}
    }
    
    public void currentPosition () {
    	
    	// Requires vertices to be non-empty, or get throws IndexOutOfBoundsException.
    	// animateMapView checks this before calling.
    	LatLng currentPositionLatLng = vertices.get(vertices.size() - 1);

        CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(currentPositionLatLng)
				.zoom(15)
		        .bearing(0)
		        .tilt(0)
				.build();
    
    	googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 
    			1000, null);
    }
 
    private void animateMapView() {
    	
    	final LinearLayout estadisticasLayout = (LinearLayout)findViewById(R.id.estadisticasLayout);
    	
    	// Expanding fades the statistics out over 250 ms and hides them only when the animation
    	// ends, then refreshes the menu. Map gestures are enabled only while expanded.
    	if (!getMapViewStatus()) {
    		mMapViewExpanded = true;
            googleMap.getUiSettings().setAllGesturesEnabled(true);
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		    fadeOut.setInterpolator(new AccelerateInterpolator());
		    fadeOut.setDuration(250);
		    fadeOut.setAnimationListener(new Animation.AnimationListener() {
		        public void onAnimationEnd(Animation animation) {
		        	estadisticasLayout.setVisibility(View.GONE);
		        	invalidateOptionsMenu();
		        }
		        public void onAnimationRepeat(Animation animation) {}
		        public void onAnimationStart(Animation animation) {}
		    });
		    estadisticasLayout.startAnimation(fadeOut);
    	}
    	else {
    		mMapViewExpanded = false;
    		invalidateOptionsMenu();
    		estadisticasLayout.setVisibility(View.VISIBLE);
    		AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
	    	fadeOut.setInterpolator(new AccelerateInterpolator());
	    	fadeOut.setDuration(250);
	    	estadisticasLayout.startAnimation(fadeOut);
	    	googleMap.getUiSettings().setAllGesturesEnabled(false);
	    	Handler handler = new Handler();
	    	// The 150 ms delay lets the statistics layout return before the camera recentres on
	    	// the last recorded point, or on the last known location if none.
	    	handler.postDelayed(new Runnable() {
	         	  public void run() {
	         		if (!vertices.isEmpty()) {
		           		currentPosition();	
	         		}
	         		else {
	         			lastKnowLocation();
	         		}
	         	  }
	        	}, 150);
    		
    	}
    }
    
    private boolean getMapViewStatus() {
    	return mMapViewExpanded;
    }

    
    @Override
    protected void onStart() {
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    super.onStart();
    }
    
    @Override
    protected void onResume() {
		cancionesTotales = songsList.size();
	   	if ((vf.getDisplayedChild() == 1) && (cancionesTotales != 0)) {	   		
    	   	currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
    	   	// The subtitle is one-based, for example stored index 2 of 12 songs shows "3/12".
    	   	actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/" + String.valueOf(cancionesTotales));
   		}
    	
    	distanceUnit = (TextView)findViewById(R.id.distanceUnit);	    	
	    distanceUnit.setText(distanceSuffix);
	    
	    avgSpeedUnit = (TextView)findViewById(R.id.avgSpeedUnit);	    	
	    avgSpeedUnit.setText(distanceSuffix + "/" + hoursStr);
	    
	    paceUnit = (TextView)findViewById(R.id.paceUnit);
	    paceUnit.setText("m/" + distanceSuffix);
	    
	    /**********************************************************
	     * Obtenemos las distancias en kilómetros o en millas.
	     * Calculamos la velocidad, distancia y el ritmo en función
	     * de las unidades que tenga seleccionadas el usuario.
	     * Definimos el sufijo correspondiente
	     **********************************************************/
		String selectedMetric = prefs.getString("distanceUnit", "km"); // en km/miles
		multiplier = PreferenciasActivity.getDistanceMultiplierForDistanceUnit(selectedMetric);
		float multiplierForCalories = PreferenciasActivity.getWeightMultiplierToComputeCalories(selectedMetric);
	    if ("km".equals(selectedMetric)) {
	    	distanceSuffix = getString(R.string.km);
	    }
	    else if ("miles".equals(selectedMetric)) {
	    	distanceSuffix = getString(R.string.miles);
	    }
    	
	    /*************************************************************
	     * Preparamos las preferencias en función de las 
	     * elegidas por el usuario
	     *************************************************************/
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    rotate = prefs.getBoolean("rotate", false);
	    // Weight and indoor mode are read only before a run starts, so changing them in settings
	    // mid-run does not affect the current run.
	    if (!started) {
    		// The stored weight is scaled by the unit's calorie multiplier and rounded to whole
    		// kilograms.
    		userWeightInKg = Math.round(prefs.getInt("user_weight", 60) * multiplierForCalories);
    		indoorMode = prefs.getBoolean("indoorMode", false);
    	}
		screenType = prefs.getBoolean("screenType", false);
		// Acts only when the preference changed since the last resume. The keep-screen-on flag is
		// applied only during a run.
		if (screenType != oldScreenType) {
			if (started) {
				if (screenType) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
			oldScreenType = screenType;
		}
	    
	    ImageView mapIconView = (ImageView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.icon);
	    

	    if (indoorMode) {
	    	if (!started) {
	    		tabs.setCurrentTab(0);
	    		indoorModeText.setText(R.string.dialog_boton_indoor_mode);
	    		mapIconView.setImageResource(R.drawable.selector_tab_mapa_indoor_mode);
	    	}
	    	
	    }
	    else {
	    	if (!started) {
	    		indoorModeText.setText("");
	    		mapIconView.setImageResource(R.drawable.selector_tab_mapa);
	    	}
	    	
	    }
	    
	    // A paused run keeps blinking after returning to the screen. onPause stops it so it does
	    // not run in the background.
	    if (blinkerPauseCronoFlag || blinkerPauseGpsFlag) {
	    	blinker.startBlinking();
	    }
	    
	    invalidateOptionsMenu();
	    
	    if(adView!=null) adView.resume();
    	
	    super.onResume();
    }
    
    @Override
    protected void onPause() {
    	if(adView!=null) adView.pause();
	    super.onPause();
	    if (blinkerPauseCronoFlag || blinkerPauseGpsFlag) {
	    	blinker.stopBlinking();
	    }
    }
    
    @Override
    protected void onStop() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
    }
    
    
    
    @SuppressLint("Wakelock")
	@Override
    protected void onDestroy() {
    	// Keep-screen-on and the wake lock are released first, on every path, including when
    	// selectedProgram is "error" or null.
    	int appFlags = getWindow().getAttributes().flags;
    	if ((appFlags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
    		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    	if (wakeLock != null) {
	    	if(wakeLock.isHeld()){
	    		wakeLock.release();
	    	}
	    	wakeLock = null;
    	}
    	
    	if (selectedProgram != null) {
    		// With "error", only the wake lock and screen flag are released before
    		// super.onDestroy; the receiver, player and bitmaps are left alone.
    		if (selectedProgram.equals("error")) {
    			super.onDestroy();
    		}
    		else {
		    	if (timerNotification != null) {
		    		timerNotification.cancel();
		    	}
		    	unregisterReceiver(run5kReceiver);	
		    	if(adView!=null) adView.destroy();
		    	mHandler.removeCallbacks(mUpdateTimeTask);
		    	mp.release(); 
		    	if (dingSound != null) {
		    		dingSound.soundPoolRelease();
		    	}
		    	if (bitmap != null) {
		    		bitmap.recycle();
		    	}
		    	if (blurredBitmap != null) {
		    		blurredBitmap.recycle();
		    	}
		    	NotificationCreator.removeNotification(this);
		    	disconnectKillNotificationService();
		    	super.onDestroy();
    		}
    	}
    	else {
    		super.onDestroy();
    	}
	    	
    }
    
    //**********************************************************************************************//
    //*************************************REPRODUCTOR**********************************************//
    //**********************************************************************************************//
    
    //Reproductor de música
    
    private MediaPlayer mp;
    
    private int cancionesTotales;
    
    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler(); 

	private int currentSongIndex = 0;
	private TextView songTitleLabel, songArtistLabel, playerErrorText, playerErrorRefreshText, indoorModeText;
	private String songTitle, songArtist, albumArtUri;
	private ImageButton btnPlay;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnRepeat;
	private ImageButton btnShuffle;
	private SeekBar songProgressBar;
	private ImageView albumArt, blurAlbumArt, blurAlbumArtColorFilter;
	private Bitmap bitmap, blurredBitmap, compareBitmap;
	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	
	private boolean isRenderScriptNull, iOExceptionFlag;
	
	
	private PowerManager.WakeLock wakeLock;
	
	
	
	@SuppressLint("NewApi")
	public void playSong(int songIndex){
		//Limpiamos la imagen de fondo y la imagen en primer plano
		bitmap = null;
		blurredBitmap = null;
		blurAlbumArt.setImageBitmap(blurredBitmap);
		// Ocultamos, si estaban visibles, los errores del reproductor
		if (playerErrorText.getVisibility() == View.VISIBLE) {
			playerErrorText.setText("");
			playerErrorText.setVisibility(View.INVISIBLE);
			if (playerErrorRefreshText.getVisibility() == View.VISIBLE) {
				playerErrorRefreshText.setVisibility(View.GONE);
			}
		}
		
		//Almacenamos el index de la canción actual
    	SharedPreferences.Editor editor = getSharedPreferences("noBackupPreferences", 0).edit();
		editor.putInt("CANCIONACTUAL", songIndex);
		editor.commit();
		
		// Play song
		try {
			try {
				try {
					mp.reset();
					mp.setDataSource(songsList.get(songIndex).get("songPath"));

					 // mp.prepare() may fail
					mp.prepare();
					
					
					//Recuperamos los datos que nos interesan de la canción
					songTitle = songsList.get(songIndex).get("songTitle");
					songTitleLabel.setText(songTitle);
					songArtist = songsList.get(songIndex).get("songArtist");
					songArtistLabel.setText(songArtist);
					albumArtUri = songsList.get(songIndex).get("songAlbumArt");
					
					//Ponemos la imagen del álbum en la interfaz de usuario
					try {
						Uri albumArtImageUri = Uri.parse(albumArtUri);
						bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), albumArtImageUri);
			        } 
					catch (Exception e) {
						try {
			    			bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.no_albumart_image);
			    		} catch (Exception e1) {
			    			try {
								t.send(new HitBuilders.EventBuilder()
							     .setCategory("Informes")
							     .setAction("Errores")
							     .setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
							     .build());
							} catch (Exception e2) {}
			    		}
			        }
					
					/**********************************************************************************************************************************
					* En muchos moviles, debido al tamaño de la imagen y a ciertas características de los mixers no se consigue hacer el filtro
					* Generamos una excepcion que recogemos y ponemos la imagen por defecto, blanca, en vez de intentar mostrar el bitmap a blurear
					***********************************************************************************************************************************/
					try {
						//Generamos el albumArt con efecto blur
						blurredBitmap = BlurBuilder.blur(this,bitmap);
						if (blurredBitmap != null) {
							blurAlbumArt.setImageBitmap(blurredBitmap);
							// Black at alpha 32 of 255, about 12.5%, laid over the blur to darken
							// it.
							blurAlbumArtColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
							isRenderScriptNull = false;
						}
						else {
							// With no blurred image, a plain grey background and a fully
							// transparent filter are shown instead, and isRenderScriptNull also
							// suppresses the fade-in below.
							blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
							blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
							isRenderScriptNull = true;
						}
					}
					catch(Exception e) {
						isRenderScriptNull = true;
						blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
						blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));	
					}
					// The blur fades in only when the art differs from the previous song's, so
					// consecutive tracks from one album do not flash. sameAs returns false for a
					// null compareBitmap, so the first song always animates.
					if (bitmap != null) {
						if (bitmap.sameAs(compareBitmap) || isRenderScriptNull) {}
						else {
							compareBitmap = null;
							compareBitmap = bitmap;
							Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_blur_albumart);
							blurAlbumArt.startAnimation(fadeInAnimation);
						}
						albumArt.setImageBitmap(bitmap);
					} 
					else {
						albumArt.setImageBitmap(null);	
						playerErrorText.setText(R.string.txt_album_art_error);
						playerErrorText.setVisibility(View.VISIBLE);	
					}
					
					// Changing Button Image to pause image
					
					mp.start();
					btnPlay.setImageResource(R.drawable.selector_btn_player_pause);
					requestAudioFocusListener();

					// set Progress bar values
					songProgressBar.setProgress(0);
					// Progress is kept as a percentage of the song, 0 to 100.
					songProgressBar.setMax(100);
					
					// Updating progress bar
					updateProgressBar();
					// The notification and kill service are only started when no run is in
					// progress.
					if (!started) {
						bindService(new Intent(this, KillNotificationsService.class), 
		    					killNotificationsServiceConnection, Context.BIND_AUTO_CREATE);
						NotificationCreator.songNotification(this, bitmap, songTitle, songArtist);
					}
					// Controls are enabled only after a successful prepare and start. The
					// IllegalArgumentException and IllegalStateException handlers leave the UI and
					// flags as they were.
					iOExceptionFlag = false;
					btnPlay.setEnabled(true);
					btnNext.setEnabled(true);
					btnPrevious.setEnabled(true);
					btnRepeat.setEnabled(true);
					btnShuffle.setEnabled(true);
					songProgressBar.setEnabled(true);
				} catch (IllegalArgumentException e) {
				}
			} catch (IllegalStateException e) {
			}
		} catch (IOException e) {
			updateUiPlayerException();
			iOExceptionFlag = true;
			if (!started) {
				NotificationCreator.removeNotification(this);
				disconnectKillNotificationService();
			}
		} catch (IndexOutOfBoundsException e) {
			mHandler.removeCallbacks(mUpdateTimeTask);
			// Musica se ha acabado se ponen los valores a cero
			prepareSong(0);
			//Ponemos el botón en estado play
	    	btnPlay.setImageResource(R.drawable.selector_btn_player_play);
	    	if (!started) {
				NotificationCreator.removeNotification(this);
				disconnectKillNotificationService();
			}
	    	if (vf.getDisplayedChild() == 1) {
	    		currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
	    		// The counter and the error snackbar are only shown when the stored index is not
	    		// the first song.
	    		if (currentSongIndex != 0) {
		    		actionBar.setSubtitle(String.valueOf(currentSongIndex + 1) + "/" + String.valueOf(cancionesTotales));
		    		new SnackBar.Builder(this).withMessageId(R.string.toast_error_load_song).show();
	    		}
	    	}
		} catch (Exception e) {
			iOExceptionFlag = true;
			updateUiPlayerException();
			if (!started) {
				NotificationCreator.removeNotification(this);
				disconnectKillNotificationService();
			}
		}
	       
	}
	
    private TabHost tabs;
	private SoundPoolCreator dingSound;
	protected boolean blinkerPauseGpsFlag, blinkerPauseCronoFlag;
	private Run5kUtilities.ViewBlinker blinker;
	
	private GoogleMap googleMap;
	private boolean indoorMode;
	private ArrayList<LatLng> vertices;
	
	public static String selectedProgram;
	private int userWeightInKg;
	private boolean screenType;
	private boolean oldScreenType = false;
	private AdView adView;
	
    private Boolean rotate = false;
}
