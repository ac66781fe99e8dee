package com.melrefen.run5k;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.melrefen.run5k.util.BlurBuilder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Run screen that joins the GPS-tracked workout (distance, time, pace, calories, route on a map)
 * with a music player and a slide-to-unlock control. It is the listener for location, GPS status,
 * tabs, track completion, seek bars and audio focus.
 */
public class TimerActivity extends FragmentActivity implements Run5kLocationServiceListener, GpsStatus.Listener,
        TabHost.OnTabChangeListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
        LocationListener, AudioManager.OnAudioFocusChangeListener {

    public static Context context;
    public static boolean isLollipopOrAbove;
    public static Tracker t;
    private ActionBar actionBar;
    private ImageView albumArt;
    private String albumArtUri;
    private Bitmap bitmap;
    private ImageView blurAlbumArt;
    private Bitmap blurredBitmap;
    private RelativeLayout botonesLayout;
    private ImageButton btnNext;
    private ImageButton btnPlay;
    private ImageButton btnPrevious;
    private ImageButton btnRepeat;
    private ImageButton btnShuffle;
    private TextView caloriesText;
    private int cancionesTotales;
    public ChangeTrackListener changeTrackListener;
    private Bitmap compareBitmap;
    private String distanceSuffix;
    private LatLng firstLatLng;
    boolean firstLocation;
    private GoogleMap googleMap;
    private boolean indoorMode;
    private boolean isGpsDisabledByUser;
    private boolean isLocationServicePausedFlag;
    private boolean isRenderScriptNull;
    private boolean isRepeat;
    private boolean isShuffle;
    public Polyline line;
    private MediaPlayer mp;
    private SharedPreferences noBackupPrefs;
    private int originalProgress;
    private TextView pacePlusSymbol;
    private TextView paceText;
    private TextView playerErrorRefreshText;
    private TextView playerErrorText;
    private SharedPreferences prefs;
    private boolean refreshOptionsMenuFromPlayerView;
    private SeekBar seekBarSlideToUnlock;
    private ShimmerTextView seekbarShimmerText;
    private Shimmer shimmer;
    private boolean showPlayerProgress;
    private LinearLayout slideTabMapa;
    private RelativeLayout slideTabRutina;
    private boolean slideToUnnlockFlag;
    private RelativeLayout slideToUnnlockLayout;
    private String songArtist;
    private TextView songArtistLabel;
    private TextView songCurrentDurationLabel;
    private SeekBar songProgressBar;
    private String songTitle;
    private TextView songTitleLabel;
    private TextView songTotalDurationLabel;
    private TabHost tabs;
    private int userWeightInKg;
    private Run5kUtilities util;
    private Utilities utils;
    private ArrayList<LatLng> vertices;
    private ViewFlipper vf;
    private String visualDistance;
    private String visualTime;
    private Run5kLocationService locationService = null;
    private String timeElapsedStr = null;
    private TextView distanceText = null;
    private TextView timeText = null;
    private TextView gpsText = null;
    private TextView avgSpeedText = null;
    private float multiplier = 1.0F;
    private Handler mHandler = new Handler();
    private int currentSongIndex = 0;
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<>();
    /**
     * Distance at which the last route point was drawn; the next point needs 10 m more.
     */
    float oldDistanceInMeters = 0.0F;
	
	/**
	 * Reads the "distanceUnit" preference, "km" by default. A value other than "km" or "miles"
	 * still sets the multiplier but leaves distanceSuffix as it was.
	 */
	private void setDistanceParameters() {
		String distance_unit_id = prefs.getString("distanceUnit", "km");
		multiplier = PreferenciasActivity.getDistanceMultiplierForDistanceUnit(distance_unit_id);
		if ("km".equals(distance_unit_id)) {
			this.distanceSuffix = getString(R.string.km);
		}
		else if ("miles".equals(distance_unit_id)) {
			this.distanceSuffix = getString(R.string.miles);
		}
	}
	
	    /**
	     * The first fix only anchors the route. While "esperarGPS" is on (the default) the service
	     * is paused and the countdown starts; otherwise, if the countdown has not finished, the
	     * service is paused. In both cases the method returns before any figure is shown.
	     */
	    @Override
	    public void onDistanceChange(float distanceInMeters, long timeInSecs, Location location) {
	    	if (isGpsDisabledByUser) {
	    		gpsText.setTextColor(getResources().getColor(R.color.my_green));
	    		gpsText.clearAnimation();
	    		isGpsDisabledByUser = false;
	    	}

            // If the map has been instantiated
            if(null != googleMap) {
            	// First location
            	if (!firstLocation) {
            		// A new start throws away route points kept from before.
            		vertices.clear();
            		
            		double latitude = (double) location.getLatitude();
                    double longitude = (double) location.getLongitude();          
                    firstLatLng = new LatLng(latitude, longitude);
                    
                    CameraPosition camPos = new CameraPosition.Builder()
                    .target(firstLatLng)   // Sets the center of the map to the first location
                    .zoom(15)                   // Sets the zoom
                    .bearing(0)                // Sets the orientation of the camera to north
                    .tilt(0)                   // Sets the tilt of the camera to 0 degrees
                    .build();                   // Creates a CameraPosition from the builder
                    // Moves the camera over 2000 ms to the start, north up and flat.
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos), 2000, null);
                    
                    adStartMarker();
                    adMyPositionMarker(firstLatLng);
                    
                    vertices.add(firstLatLng);
                    firstLocation = true;
                    
                	if (prefs.getBoolean("esperarGPS", true)) {
                		locationService.pause();
                        isLocationServicePausedFlag = true;
                		countdownBeforeStartTraining(true);
                		return;
                	}
                	else if (!isCountdownBeforeStartFinishFlag) {
                		locationService.pause();
                        isLocationServicePausedFlag = true;
                		return;
                	}
				}
				// Tenemos que dibujar en el mapa porque ya corrimos al menos 10m
            	if (distanceInMeters >= oldDistanceInMeters + 10) {
        			oldDistanceInMeters = distanceInMeters;
        			double latitude = (double) location.getLatitude();
                    double longitude = (double) location.getLongitude();
                    
                    final LatLng latLng = new LatLng(latitude, longitude);
                    
                    vertices.add(latLng);

                    redrawLine(latLng);
					
					// Mueve la cámara a la última posición
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
						// The map keeps one load callback, so each new point replaces the last
						// one. The camera follows the newest position.
						@Override
						public void onMapLoaded() {
							googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
						}
					});
                }
            }
        	else if (!firstLocation) {
        		// Establecemos una bandera porque la distancia acaba de comenzar
                firstLocation = true;
                // Si se va a esperar el GPS
            	if (prefs.getBoolean("esperarGPS", true)) {
            		locationService.pause();
                    isLocationServicePausedFlag = true;
            		countdownBeforeStartTraining(true);
            		return;
            	}
            	else if (!isCountdownBeforeStartFinishFlag) {
            		locationService.pause();
                    isLocationServicePausedFlag = true;
            		return;
            	}
			}
            
	        visualDistance = Run5kUtilities.getDistance(distanceInMeters, multiplier, distanceSuffix);
	        
		    // Replacing commas gives a dot decimal separator whatever the number formatting
		    // produced.
		    distanceText.setText(visualDistance.replace(",", "."));
		    
		    String currentSpeed = Run5kUtilities.getAverageSpeed(distanceInMeters, timeInSecs, multiplier);
		    avgSpeedText.setText(currentSpeed.replace(",", "."));
		    
		    visualTime = Run5kUtilities.getVisualTime(timeInSecs, timeElapsedStr);
			timeText.setText(visualTime);
			
			String calories = Run5kUtilities.getCalories(distanceInMeters, userWeightInKg);
            caloriesText.setText(calories);
            
            String pace = util.getCurrentPace(distanceInMeters, multiplier, timeInSecs, timeElapsedStr);
            paceText.setText(pace);
            
            // Only the exact text "59:59" shows the plus sign. INVISIBLE rather than GONE keeps
            // its space so the layout does not shift.
            if (pace.equals("59:59")) {
            	pacePlusSymbol.setVisibility(View.VISIBLE);
            }
            else {
            	pacePlusSymbol.setVisibility(View.INVISIBLE);
            }
	    }
	    
	    /**
	     * clear() also removes the markers, so both are added again and the line is rebuilt from
	     * every vertex. Each call costs more as the route grows.
	     */
	    private void redrawLine(LatLng latLng) {
	    	googleMap.clear();
            // Add polyline options to the map
            PolylineOptions options = new PolylineOptions().width(10).color(Color.BLUE).geodesic(true); 
            for (int z = 0; z < vertices.size(); z++) {
            	LatLng point = vertices.get(z);
            	options.add(point);
            }
            adMyPositionMarker(latLng);
            adStartMarker();
            line = googleMap.addPolyline(options);
	    }
	    
	    /**
	     * Needs firstLatLng, which is set on the first fix while a map exists.
	     */
	    private void adStartMarker() {
	    	  MarkerOptions marker = new MarkerOptions().position(firstLatLng);
	    	  marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_verde));
              googleMap.addMarker(marker);
	    }

	    private void adMyPositionMarker(LatLng latLng) {
	    	// Anchor 0.5, 0.5 centres the icon on the position rather than resting it on its
	    	// bottom edge.
	    	MarkerOptions marker = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f);
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_position));
            googleMap.addMarker(marker);
		}
		
		/**
		 * Tab 0 slides the routine panel out only outside indoor mode, and tab 1 slides the map
		 * in. The menu is rebuilt for every tab.
		 */
		@Override
		public void onTabChanged(String tabId) {

			switch (tabs.getCurrentTab()) {
			case 0:
				if (!indoorMode) {
					slideTabRutina.setAnimation(outToLeftAnimation());
				}
				break;

			case 1:
				slideTabMapa.setAnimation(inFromRightAnimation());
				break;
			default:
				break;
			}
			invalidateOptionsMenu();
			
		}
		
		/**
		 * Repeat replays the current index. Shuffle may pick any index, the current one included.
		 * Otherwise it moves to the next index and wraps to 0 after the last.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onCompletion(MediaPlayer arg0) {    // check for repeat is ON or OFF
			if(isRepeat){    
				// repeat is on play same song again
				playSong(currentSongIndex);
			} else if(isShuffle){
				// shuffle is on - play a random song
				Random rand = new Random();
				// With 12 songs this is nextInt(12), giving 0 to 11.
				currentSongIndex = rand.nextInt((songsList.size() - 1 - 0) + 1) + 0;
				playSong(currentSongIndex);
			} else{
				// no repeat or shuffle ON - play next song
				if(currentSongIndex < (songsList.size() - 1)){
					playSong(currentSongIndex + 1);	
					currentSongIndex = currentSongIndex + 1;
				}
				else{
					// play first song
					playSong(0);
					currentSongIndex = 0;
				}
			}
			changeTrackListener.changeCancion(currentSongIndex);
			changeTrackListener.changeTitle(songTitle);
			changeTrackListener.changeArtist(songArtist);
			changeTrackListener.changeAlbumArt(albumArtUri);
			if (vf.getDisplayedChild() == 1 ) {
				// The subtitle is 1-based: index 4 of 12 songs shows "5/12". It is set only while
				// the player (child 1) is displayed.
				actionBar.setSubtitle(String.valueOf(currentSongIndex+1) + "/" + String.valueOf(cancionesTotales));
			}
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
			switch (seekBar.getId()) {
			case R.id.slide_to_unlock:
				if (fromTouch) {
					// A touch move of more than 25 from the last accepted position is undone, so
					// tapping far along the bar cannot unlock it; it has to be dragged. From 10, a
					// jump to 40 snaps back to 10, while a move to 30 is kept.
					if (progress <= originalProgress + 25 && progress >= originalProgress - 25) {
						originalProgress = progress;
						seekbarShimmerText.setVisibility(View.INVISIBLE);
					}
					else {
						seekBarSlideToUnlock.setProgress(originalProgress);
					}
				}
				break;
			case R.id.songProgressBar:
				break;
			default:
				break;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			switch (seekBar.getId()) {
			case R.id.slide_to_unlock:
				originalProgress = seekBar.getProgress();
				break;
			case R.id.songProgressBar:
				// remove message Handler from updating progress bar
				mHandler.removeCallbacks(mUpdateTimeTask);
				break;
			default:
				break;
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			switch (seekBar.getId()) {
			case R.id.slide_to_unlock:
				// Letting go below 75 returns the slider to 0 and restarts the hint. At 75 or more
				// it snaps to 100 and the lock is swapped for the player buttons.
				if (seekBar.getProgress() < 75) {
					seekBar.setProgress(0);
					seekbarShimmerText.setVisibility(View.VISIBLE);
					shimmer.start(seekbarShimmerText);
					break;
				}
				else {
					seekBar.setProgress(100);
					final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_slide_to_unlock);
					slideToUnnlockLayout.startAnimation(fadeOutAnimation);
					final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_slide_to_unlock);
					botonesLayout.startAnimation(fadeInAnimation);
					slideToUnnlockLayout.setVisibility(View.INVISIBLE);
					botonesLayout.setVisibility(View.VISIBLE);
					slideToUnnlockFlag = false;
					invalidateOptionsMenu();
					shimmer.cancel();
					break;
				}
			// Both slider branches end in break, so that case never falls through into this one.
			case R.id.songProgressBar:
				// remove message Handler from updating progress bar
				mHandler.removeCallbacks(mUpdateTimeTask);
				int totalDuration = mp.getDuration();
				// Progress is a percentage of the track, since prepareSong sets the max to 100. It
				// is turned into a position in milliseconds for seekTo.
				int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
				// forward or backward to certain seconds
				mp.seekTo(currentPosition);
				// update timer progress again
				updateProgressBar();
				break;
			default:
				break;
			}
		}
		
	    public void updateProgressBar() {
	    	// Schedules mUpdateTimeTask 100 ms from now. The removeCallbacks calls elsewhere
	    	// cancel it.
	    	mHandler.postDelayed(mUpdateTimeTask, 100);
	    }
		
				/**
				 * Loads track songIndex into the player without starting it and updates the
				 * labels, the art and the blurred background. If the list is empty the player
				 * controls are disabled. If the index is out of range in a non-empty list, track 0
				 * is loaded instead.
				 */
				@SuppressLint("NewApi")
				public void prepareSong(int songIndex) {
					
					// Resetear el layout del background para que no puedan haber imágenes "sobrevivientes"
					bitmap = null;
					blurredBitmap = null;
					blurAlbumArt.setImageBitmap(null);
					// Ocultar mensaje de error al reproducir
					if (playerErrorText.getVisibility() == View.VISIBLE) {
						playerErrorText.setText("");
						playerErrorText.setVisibility(View.INVISIBLE);
						if (playerErrorRefreshText.getVisibility() == View.VISIBLE) {
							playerErrorRefreshText.setVisibility(View.GONE);
						}
					}

					// The index is saved before loading, so it is stored even when loading fails.
					// Mode 0 is private, and commit() writes synchronously.
					SharedPreferences.Editor editor = getSharedPreferences("noBackupPreferences", 0).edit();
					editor.putInt("CANCIONACTUAL", songIndex);
					editor.commit();	
					
					// Preparar y reproducir una canción
					try {
						// reset() returns a player that already held a track to the state where
						// setDataSource is allowed.
						mp.reset();
						mp.setDataSource(songsList.get(songIndex).get("songPath"));
						mp.prepare();

						// Display the new song data
						songTitle = songsList.get(songIndex).get("songTitle");
						songTitleLabel.setText(songTitle);

						songArtist = songsList.get(songIndex).get("songArtist");
						songArtistLabel.setText(songArtist);
						
						albumArtUri = songsList.get(songIndex).get("songAlbumArt");
						
						// Art comes from the track's URI, or else from the bundled placeholder. If
						// both fail, bitmap stays null, the error is reported to analytics, and a
						// failure in that report is ignored.
						try {
							Uri uri = Uri.parse(albumArtUri);
							bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
						} catch (Exception e) {
							try {
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_albumart_image);
							} catch (Exception e2) {
					    		try {
					    			// Report the error line to analytics
					    			t.send(new HitBuilders.EventBuilder()
				        			.setCategory("Informes")
				        			.setAction("Errores")
				        			.setLabel("TimerActivity line: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
				        			.build());
					    		} catch (Exception e3) {
									
								}
					        }
						}
		        		try {
							blurredBitmap = BlurBuilder.blur(this, bitmap);
							if (blurredBitmap != null) {
								blurAlbumArt.setImageBitmap(blurredBitmap);
								// The black tint with alpha 32 goes only over a real blur. Without
								// one the background is plain grey and the tint is fully
								// transparent.
								blurAlbumArtColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
								isRenderScriptNull = false;
							}
							else {
								blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
		        				blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
								isRenderScriptNull = true;
							}
						} catch (Exception e) {
		        			isRenderScriptNull = true;
		        			blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
		        			blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
						}
				        
						if (bitmap != null) {
			        		// The fade-in runs only when the art differs from the last art shown
			        		// and the blur worked, so tracks with the same art do not flash.
			        		// compareBitmap starts null, and sameAs(null) is false, so the first
			        		// image always counts as new.
			        		if (!bitmap.sameAs(compareBitmap) && !isRenderScriptNull) {
			        			compareBitmap = null;
			        			compareBitmap = bitmap;
				        		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_blur_albumart);
				        		blurAlbumArt.startAnimation(fadeInAnimation);
			        		}
		        			albumArt.setImageBitmap(bitmap);
		        		}
			        	else {
		        			albumArt.setImageBitmap(null);
		        			// Set the error text
		        			playerErrorText.setText(R.string.txt_album_art_error);
		        			playerErrorText.setVisibility(View.VISIBLE);
		        		}
						
						// set Progress bar values
						songProgressBar.setProgress(0);
						// A max of 100 makes progress a percentage, matching progressToTimer.
						songProgressBar.setMax(100);

						// Updating progress bar
						updateProgressBar();
						
						iOExceptionFlag = false;
						
						// Habilitar botones otra vez por si habían sido deshabilitados al cargar una lista que venía vacía
						btnPlay.setEnabled(true);
						btnNext.setEnabled(true);
						btnPrevious.setEnabled(true);
						btnRepeat.setEnabled(true);
						btnShuffle.setEnabled(true);
						songProgressBar.setEnabled(true);

						// Cambiar el botón del player
						btnPlay.setImageResource(R.drawable.selector_btn_player_play);
					} catch (IllegalArgumentException e) {
					} catch (IllegalStateException e) {
					} catch (IOException e) {
						iOExceptionFlag = true;
						updateUiPlayerException();
					} catch (IndexOutOfBoundsException e) {
						// Cuando el almacenamiento está vacío
						if (songsList.size() == 0) {
							// Deshabilitar botones del player
							btnPlay.setEnabled(false);
							btnNext.setEnabled(false);
							btnPrevious.setEnabled(false);
							btnRepeat.setEnabled(false);
							btnShuffle.setEnabled(false);
							songProgressBar.setEnabled(false);
							// Cambiar el botón del player
							btnPlay.setImageResource(R.drawable.btn_music_play);
							try {
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_albumart_image);
								albumArt.setImageBitmap(bitmap);
								blurredBitmap = BlurBuilder.blur(this, bitmap);
								if (blurredBitmap != null) {
									blurAlbumArt.setImageBitmap(blurredBitmap);
									blurAlbumArtColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
									isRenderScriptNull = false;
								}
								else {
									blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
			        				blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
									isRenderScriptNull = true;
								}
							} catch (Exception e3) {
								if (bitmap == null) {
									albumArt.setImageBitmap(null);
				        			// Set the error text
				        			playerErrorText.setText(R.string.txt_album_art_error);
				        			playerErrorText.setVisibility(View.VISIBLE);
								}
	        					isRenderScriptNull = true;
	        					blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
	        					blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
							}
	        				songTitleLabel.setText("");
	        				songArtistLabel.setText("");
	        				songProgressBar.setProgress(0);
	        				songTotalDurationLabel.setText("");
	        				songCurrentDurationLabel.setText("");
						}
						else {
							// prepareSong(0) stores 0 under "CANCIONACTUAL" in the same
							// preferences file before it is read back here. So the index becomes 0
							// unless that call fails before saving.
							prepareSong(0);
							currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL", 0);
							actionBar.setSubtitle(String.valueOf(currentSongIndex+1) + "/" + String.valueOf(cancionesTotales));
						}
					}
					catch (Exception e1) {
						iOExceptionFlag = true;
						updateUiPlayerException();
					}
				}
				
				private boolean iOExceptionFlag;
				private ImageView blurAlbumArtColorFilter;

				/**
				 * Puts the player into its error state: updates stop, play and the seek bar are
				 * disabled, track text and art are cleared, and the error and refresh texts are
				 * shown. Play is enabled again only by a later prepareSong that succeeds.
				 */
				private void updateUiPlayerException() {
					mHandler.removeCallbacks(mUpdateTimeTask);
					btnPlay.setEnabled(false);
					songProgressBar.setEnabled(false);
					btnPlay.setImageResource(R.drawable.btn_music_play_pressed);
					blurAlbumArt.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
					blurAlbumArtColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
					albumArt.setImageBitmap(null);
					playerErrorText.setText(R.string.txt_player_error);
					playerErrorText.setVisibility(View.VISIBLE);
					playerErrorRefreshText.setVisibility(View.VISIBLE);
					songTitleLabel.setText("");
    				songArtistLabel.setText("");
    				songProgressBar.setProgress(0);
    				songTotalDurationLabel.setText("");
    				songCurrentDurationLabel.setText("");
				}

		/**
		 * Flips to the player view. It restores the saved track index and shows "n/total", or the
		 * no-songs subtitle when the list is empty. It makes the action bar transparent, tints the
		 * status bar on Lollipop and above, and asks for the menu to be rebuilt for the player.
		 */
		@SuppressLint("NewApi")
		private void playerView(){
			if (showPlayerProgress) {
            	setProgressBarIndeterminateVisibility(false);
            	showPlayerProgress = false;
			}
			vf.setInAnimation(context, R.anim.from_top_to_down);
			actionBar.setTitle(R.string.title_activity_PlayerActivity);
			noBackupPrefs = getSharedPreferences("noBackupPreferences", 0);
			// Obtener el último número de canción en reproducción
			currentSongIndex = noBackupPrefs.getInt("CANCIONACTUAL",0);
			cancionesTotales = songsList.size();
			if (cancionesTotales == 0) {
				actionBar.setSubtitle(R.string.txt_actionbar_subtitle_0_canciones);
			}
			else {
				actionBar.setSubtitle(String.valueOf(currentSongIndex+1) + "/" + String.valueOf(cancionesTotales));
			}
			actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
	                android.R.color.transparent)));
	        if(isLollipopOrAbove == true) {
	            // Lollipop and above: tint the status bar with a translucent black
	            getWindow().setStatusBarColor(Color.argb(32,0,0,0));
	        }
			refreshOptionsMenuFromPlayerView = true;
			invalidateOptionsMenu();
			vf.showNext();
		}
		
		protected boolean isCountdownBeforeStartFinishFlag;
		
		/**
		 * Broadcasts data under the extra "DATA_TO_PS" with the action "RUN5K_ACTION".
		 */
		@SuppressWarnings("unused")
        private void sendIntent(String data) {
    		Intent i = new Intent();
    		i.setAction("RUN5K_ACTION"); 
    		i.putExtra("DATA_TO_PS", data);     
            sendBroadcast(i);
    	}

	}
