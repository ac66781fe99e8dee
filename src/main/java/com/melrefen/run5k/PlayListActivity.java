package com.melrefen.run5k;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melrefen.run5k.util.BlurBuilder;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.StatusBarColor;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

// Clase encargada de mostrar la playlist
public class PlayListActivity extends ListActivity implements ChangeTrackListener.OnCustomChangeTrackListener, ActionBar.OnNavigationListener {
	// All variables
	public ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the play icon of the last highlighted row; each getView call that highlights a row
	 * replaces it.
	 */
	public static ImageView playIcon;
	public static Tracker t;
	public static boolean isLollipopOrAbove;
	private static Context mContext;
	/**
	 * Result code sent to the caller when a different song is picked.
	 */
	public static final int PLAYLIST_NEW_SONG_CLICK=100;

	private String title;
	private String idKey;
	private Cursor playLists;
	private String artist;
	private String albumArt;
	private ActionBar bar; // Action bar
	private Bitmap bitmap = null;
	private Bitmap blurredBitmap = null;
	private SharedPreferences spref;
	private SharedPreferences.Editor editor;
	private int cancionActual;
	private ListView lv; // 		Lista de reproduccion
	private RelativeLayout playerHeader; // 	Header
	private RelativeLayout playerlistTitles; //	barra de navegacion
	private ArrayList<String> existPlaylistID;// Lista de todas las IDs creadas por el usuario
	private View row;
	private ImageView blurAlbumArtList; // 	Parte de la imagen que hace de transparente
	private TextView songTitleHeader; //		Titulo en el header de la lista
	private TextView songArtistHeader;//  	Artista en el header de la lista
	private TextView noMusicPlaylistText; // 	texto no hay musica reproduciendose
	private ImageView songAlbumArtHeader; // 	ImageView del albumArt para movernos gradualmente
	private long playListID; // 				ID's para seleccionar playlists
	/**
	 * savedPlaylistPosition is the position to load and to store as playing. showPlaylistPosition
	 * is the position currently displayed.
	 */
	private int savedPlaylistPosition,showPlaylistPosition; // Valores de la posicion en el spinner
	private int posicionScroll=0; // 			Posicion que se actualizara con el scroll del usuario
	private int top; // 						Para guardar la posicion exacta de PlaylistActivity
	private boolean firstTimeSpinnerFlag = true; // Para saber que no es la primera vez
	private boolean isPlaying;
	private SimpleAdapter adapter;
	private ArrayList<HashMap<String, String>> songsListData;
	private ImageView blurAlbumArtListColorFilter; //	Imagen que contiene el filtro general de colores
	private boolean mostrarReproduccionEnCurso=false; // Mostrar reproduccion
	private boolean guardarScrollOnItemSelectFlag; // Solo guardar la posicion del scroll una vez al accionar el spinner
	private boolean noMusicPlayingFlag=false;

	public static Context getContext() {
		return mContext;
	}

	// Encontrar la altura de la barra de estado
	public int getStatusBarHeight() { 
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/**
	 * Does nothing unless the view's layout params support margins.
	 */
	private void setMargins (View view, int left, int top, int right, int bottom) {
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			p.setMargins(left, top, right, bottom);
			view.requestLayout();
	    }
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
	    albumArt = extras.getString("STRING"); // Recibo el albumArt para mostrar la imagen en el siguiente layout y barra de menu
	    // FEATURE_ACTION_BAR_OVERLAY and the progress feature below must be requested before
	    // setContentView, because requesting a window feature after content is set throws. The
	    // overlay is used only when album art arrived, so the blurred header can show behind the
	    // bar.
	    if(albumArt!=null){
	    	// Extender en action bar
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	    }
	    
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); // Barra de progreso
	    isLollipopOrAbove = CheckAndroidVersion.isLollipopOrAbove();
	    if (isLollipopOrAbove) {
	    	// Fullscreen en Lollipop o superior con transluscent status bar
	    	 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	    }

		setContentView(R.layout.playlist);

		// The application context is stored statically for the loader threads and getContext().
		// getContext() returns null until the first onCreate.
		mContext = getApplicationContext();
		// Cargar la activity con la misma orientacion que Home (si el usuario la ha cambiado)
		boolean reverseScreen = getIntent().getExtras().getBoolean("REVERSE_SCREEN");
		if (reverseScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		}

		spref = PreferenceManager.getDefaultSharedPreferences(mContext);
		editor = spref.edit();

		// Google analytics
		t = ((Ga_Application) this.getApplication()).getTracker(Ga_Application.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// Inicializar listeners
		ChangeTrackListener.getInstance().setListener(this);

		// Conseguir, configurar y establecer titulo para la Action bar con sus parametros
		bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST); // Modo de lista para el spinner
		bar.setDisplayHomeAsUpEnabled(true); // Mostrar boton home de la action bar
		bar.setDisplayShowTitleEnabled(false); // No mostrar titulo

		// The platform's own "up" view is looked up by name. The id is 0 when no such view exists,
		// and then the default icon stays.
		int id = Resources.getSystem().getIdentifier("up", "id", "android");
		if (id > 0 && findViewById(id) != null) {
			ImageView up = (ImageView) findViewById(id);
			up.setImageResource(R.drawable.ic_action_navigation_back);

			int dpLeft = 10, dpRight = 5;
			// At density 1.5, 10dp gives 15px, and at 3.0 it gives 30px.
			int pxLeft = (int) (dpLeft * Resources.getSystem().getDisplayMetrics().density);
			int pxRight = (int) (dpRight * Resources.getSystem().getDisplayMetrics().density);
			up.setPadding(pxLeft, 0, pxRight, 0);
		}

		// Aplicar el color al statusBar
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

		// Progress bar
		ProgressBar mProgressBarInActionBar=null;
		int spinnerId = Resources.getSystem().getIdentifier("progress_circular", "id", "android");
		View progress = findViewById(spinnerId);
		if (progress != null && progress instanceof ProgressBar) mProgressBarInActionBar = (ProgressBar) progress;
		if (mProgressBarInActionBar != null) mProgressBarInActionBar.setPadding(0, 0, 36, 0);
		setProgressBarIndeterminateVisibility(true);

		blurAlbumArtList = (ImageView) findViewById(R.id.blur_albumArt_list); // Imagen borrosa
		playerHeader = (RelativeLayout) findViewById(R.id.player_header);
		songsListData = new ArrayList<HashMap<String, String>>();
		songTitleHeader = (TextView) findViewById(R.id.songTitle);
		songArtistHeader = (TextView) findViewById(R.id.songArtist);
		songAlbumArtHeader = (ImageView) findViewById(R.id.albumList);
		lv = (ListView) findViewById(android.R.id.list);
		noMusicPlaylistText = (TextView) findViewById(R.id.no_Music_Playlist);
		blurAlbumArtListColorFilter = (ImageView) findViewById(R.id.blur_albumArt_list_color_filter);
		playerlistTitles = (RelativeLayout) findViewById(R.id.playlist_titles);

		// The theme's actionBarSize replaces this value whenever it resolves.
		int actionBarHeight = bar.getHeight();
		// Get action bar height
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
		    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		}

		// Configurar el height del player header
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,73,getResources().getDisplayMetrics());
		if(isLollipopOrAbove) {
			playerHeader.getLayoutParams().height=height+actionBarHeight+getStatusBarHeight();
			setMargins(playerlistTitles, 0, actionBarHeight+getStatusBarHeight(), 0, 0);
		} else {
			playerHeader.getLayoutParams().height=height+actionBarHeight;
			setMargins(playerlistTitles, 0, actionBarHeight, 0, 0);
		}
		playerHeader.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
		playerHeader.requestLayout();// llamamos siempre esto para actualizar el layout.

		// Recibir los parametros de la cancion actual
		title = extras.getString("TITULO");
		artist = extras.getString("ARTISTA");
		// isPlaying is taken from the extras only while TimerActivity.context is set. Otherwise
		// the current row shows the pause icon.
		if (TimerActivity.context != null) {
			isPlaying = extras.getBoolean("ISPLAYING"); // necesitamos el origen para mostrar el estado play o pause correcto
		} else {
			isPlaying = false;
		}
		cancionActual = extras.getInt("CANCIONACTUAL"); // Le decimos en que cancion deberiamos clikcar
		playListID = extras.getLong("PLAYLIST_ID");

		// Actualizar las letras en el header
		songTitleHeader.setText(title);
		songArtistHeader.setText(artist);

		// Conseguir todos los nombres de la playlist
		ContentResolver resolver = getContentResolver();
		Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;	// Pillar todas las playlist guardadas.
		idKey = MediaStore.Audio.Playlists._ID;
		String[] projection = new String[] {idKey, MediaStore.Audio.Playlists.NAME};		// ID and Nombre
		playLists = resolver.query(uri, projection, null, null, null);		// Query
		existPlaylistID = new ArrayList<String>();
		// Index 0 is the "all music" entry, so ID list index i lines up with spinner position i.
		// Cursor rows follow in the same order as the names added below.
		existPlaylistID.add(String.valueOf(0));
		// Verificar si existe alguna playlist creada
		for (boolean hasItem = playLists.moveToFirst(); hasItem; hasItem = playLists.moveToNext()) {
			existPlaylistID.add(playLists.getString(playLists.getColumnIndex(idKey)));
		}

		// Setup spinner
		ArrayList<String> item_list = new ArrayList<String>();
		//----------------------- Pillar todas las Playlsists del usuario ------------------------
		item_list.add(getResources().getString(R.string.spinner_title_toda_la_musica)); // Establecer el primer spinner item como "todas las canciones"
		// Recorrenos todos los nombres de las playlists con este IF y este For. Primero el empezar, si empiezo devuelvo true
		// si no false pues si que tengo lista de playlists pero no empiezo en ninguna, saldra null
		for (boolean hasItem = playLists.moveToFirst() ; hasItem;hasItem = playLists.moveToNext()) {
			if(playLists !=null){
				String playListName=playLists.getString(playLists.getColumnIndex(MediaStore.Audio.Playlists.NAME));
				item_list.add(playListName);
			}
		}
		// Configurar el spinner con la lista de playlists las encontradas
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.playlist_spinner_title, android.R.id.text1, item_list);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bar.setListNavigationCallbacks(spinnerAdapter, this);
        

		// Pillar posiciones del spinner (variables globales). Si mi ID es 0 o si esta en la lista de las existentes
		if ((playListID==0) || !((existPlaylistID.contains(String.valueOf(playListID))))) {
			savedPlaylistPosition=0; // 0 para seleccionar 'todas las m√∫sicas' por defecto
			// ITEM_POSITION is the spinner position of the playlist that is playing. Rows are
			// highlighted and scroll is saved only while showPlaylistPosition equals it.
			spref.edit().putInt("ITEM_POSITION", savedPlaylistPosition).commit(); // Guardar en SPREF
			if(!existPlaylistID.contains(String.valueOf(playListID))){ // Mostrar el aviso de que no hay musica en reproduccion
				noMusicPlayingFlag=true;
				playListID=0;
			}
		} else {
			savedPlaylistPosition = spref.getInt("ITEM_POSITION", 0); // Pillar la posicion guardada del spinner
		}
		bar.setSelectedNavigationItem(savedPlaylistPosition); // Establecer al item seleccionado
		//----------------------- FIN ------------------------

		this.getSongList();

		adapter = new SimpleAdapter(this, songsListData,R.layout.playlist_list_item, new String[] { "songTitle" }, new int[] { R.id.songTitle }) {
			// Posicion del spinner que se esta reproduciendo, para saber si estamos en la misma posicion
			int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
			@SuppressLint("ViewHolder")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.playlist_list_item,parent, false);
				TextView label = (TextView) row.findViewById(R.id.songTitle);
				String titulo = songsListData.get(position).get("songTitle");
				label.setText(titulo);//Ponemos el Song Title
				// In the no-music state no row is ever highlighted.
				if (!noMusicPlayingFlag) {
					if (firstTimeSpinnerFlag) { // La primera vez en cargarse la lista
						if (position == cancionActual) {
							label.setTextColor(getResources().getColor(R.color.player_accent_color));
							// Play icon
							playIcon = (ImageView) row.findViewById(R.id.playIcon);
							// Play o icono de pause
							if (isPlaying) {
								playIcon.setImageResource(R.drawable.ic_playlist_music_play);
							} else {
								playIcon.setImageResource(R.drawable.ic_playlist_music_pause);
							}
						}
					} else { // Para a partir de la segunda vez en cargarse la lista
						// cancionActual indexes the playing playlist, so the same index in another
						// playlist must not be highlighted.
						if (position == cancionActual && itemPOSITION==showPlaylistPosition) {
							label.setTextColor(getResources().getColor(R.color.player_accent_color));
							playIcon = (ImageView) row.findViewById(R.id.playIcon);
							if (isPlaying) {
								playIcon.setImageResource(R.drawable.ic_playlist_music_play);
							} else {
								playIcon.setImageResource(R.drawable.ic_playlist_music_pause);
							}
						}
					}
				}
				return row;
			}
		};

		// Si llega con alguna imagen
		if (albumArt != null) {
			// Pongo el blurred bitmap, lo busco por la url, utilizando mi clase-helper BlurBuilder y actualizo los colores de los textos
			blurAlbumArtList.setImageBitmap(null);
			// If the album art URI can't be read, a built-in placeholder is used. If that also
			// fails, bitmap stays null and an analytics event is sent.
			try {
				Uri albumArtUri = Uri.parse(albumArt);
				bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), albumArtUri);
			} catch (Exception e) {
				// Exception e. Significa q no hay ninguna imagen por lo tanto cargamos una base
				try {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_albumart_image);
				} catch(Exception e1) {
					try{
						// GATracking
						t.send(new HitBuilders.EventBuilder()
						.setCategory("Informes")
						.setAction("Errores")
						.setLabel("TimerActivity line: "+String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
						.build());
					} catch (Exception e2) { }
				}
			}

			// Aplicar la imagen desenfocada.. si falla hacer blur, dejar el blur_albumart en gris.
			try {
				blurredBitmap = BlurBuilder.blur(this, bitmap);
				if (blurredBitmap != null) {
					blurAlbumArtList.setImageBitmap(blurredBitmap);
					// Black at alpha 32 of 255, about 12.5%, gives a light tint over the blurred
					// image.
					blurAlbumArtListColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
					// A transparent bar lets the blurred image behind the overlay action bar show
					// through. Without a blur, the bar and background turn grey instead.
					bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
				} else {
					bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.grey_pressed)));
					blurAlbumArtList.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
					blurAlbumArtListColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
				}
			} catch (Exception e) {
				bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.grey_pressed)));
				blurAlbumArtList.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
				blurAlbumArtListColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
			}

			if (isLollipopOrAbove) {
				// setStatusBarColor exists only from API 21, hence the version check.
				getWindow().setStatusBarColor(Color.argb(32, 0, 0, 0));
			}

			songAlbumArtHeader.setImageBitmap(bitmap);
		} else { // No hay imagen ,playerHeader.setVisibility(View.GONE); y poner el actionbar de siempre.
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_color)));
			playerHeader.setVisibility(View.GONE); // esconder el player
			noMusicPlaylistText.setVisibility(View.VISIBLE);
			noMusicPlayingFlag=true;
			View dummyActionbarHeight = findViewById(R.id.dummyActionbarHeight);
			if(isLollipopOrAbove) {
				// On Lollipop or above, content is drawn under the status bar, so the spacer is
				// pushed down by both bars.
				setMargins(dummyActionbarHeight, 0, actionBarHeight+getStatusBarHeight(), 0, 0);
			}
		}
		// Configurar el evento cuando pulsamos una canci√≥n en la misma playlist en la que esta.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
				// Tapping the song that is already playing, in its own playlist and with art
				// shown, closes without a result. Any other tap returns PLAYLIST_NEW_SONG_CLICK
				// with the playlist ID and row index.
				if (position == cancionActual && itemPOSITION==showPlaylistPosition && albumArt!=null) {
					// Volver a la actividad anterior si se pulsa sobre la misma cancion
					finish();
				} else {
					Intent in = new Intent(getApplicationContext(),PlayListActivity.class);
					in.putExtra("PLAYLIST_ID", playListID);
					in.putExtra("songIndex", position); // Enviar la posicion
					in.putExtra("ALBUMART_NULL", true); // Enviar bandera de albumart == null
					setResult(PLAYLIST_NEW_SONG_CLICK, in); //Establecer el resultado y el intent y recibirlo en el onActivityResult.
					// Guardar la posicion de itemPos del spinner, al cambiar una la posicion del spinner no se me queda el itemPos guardarlo asi en la memoria y despues volver a cargar la playlist.
					spref.edit().putInt("ITEM_POSITION", savedPlaylistPosition).commit();
					finish();
				}
			}
		});
	}

	@Override
	protected void onStart() {
    	GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		//Cargar posicionScroll segun la posicion item_list (spinner) y top 
		posicionScroll = spref.getInt("POSICIONSCROLL", 0);
		top = spref.getInt("POSICIONSCROLLTOP", 0);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		//Guardar posicionScroll solo si estamos en la misma posicion del spinner que se estaba reproduciendo.
		int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
		// Scroll is saved only while the playing playlist is shown, so POSICIONSCROLL always
		// refers to that list.
		if(itemPOSITION==showPlaylistPosition){
			//Obtener situacion del scroll------------------
			posicionScroll = lv.getFirstVisiblePosition();
			View v = lv.getChildAt(0);
			// top is the first visible row's offset from the list's top padding, usually zero or
			// negative. A row scrolled 25px out of view with no padding gives -25, and
			// setSelectionFromTop(position, -25) restores that exact pixel position.
			top = (v == null) ? 0 : (v.getTop() - lv.getPaddingTop());
			editor.putInt("POSICIONSCROLL", posicionScroll);// save it
			editor.putInt("POSICIONSCROLLTOP", top);// save it
			editor.commit();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// A recycled bitmap can't be drawn again. This is done only on destroy, because the header
		// and blur views show these bitmaps until then.
		if (bitmap!=null) {
			bitmap.recycle();
		}
		if (blurredBitmap!=null) {
			blurredBitmap.recycle();
		}
		// Unregister so track changes are no longer delivered to this activity once it is
		// destroyed.
		ChangeTrackListener.getInstance().removeListener();
		super.onDestroy();
	}

	// Al cambiar el item del spinner, cargar las canciones de la playlist seleccionada
	// y guardar la posicion del scroll si venimos del item que se esta reproduciendo
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		//-------------------Pillar IDs y posicion del spinner--------------------
		showPlaylistPosition=itemPosition; // showPlaylistPosition es igual a itemPosition
		// The first callback only records the position. The initial list is loaded by getSongList
		// from onCreate.
		if (!firstTimeSpinnerFlag) {
			savedPlaylistPosition = itemPosition; // Guardar la posicion
			if(showPlaylistPosition!=0) { // Si no es todas las canciones-posicion
				//ponerme en la anterior posicion. Si es la reproduccion > 0, sino sera todas las canciones
				playLists.moveToPosition(showPlaylistPosition - 1);
				playListID = playLists.getLong(playLists.getColumnIndex(idKey)); // ID
			} else {
				playListID = 0; // id para todas las canciones
			}
			//Get new data
			this.getSongListFromItemSelected();// pillar las canciones en una lista  y ponerla.
			//save the last position to show the current song selected if you change the postion and then return it to show the current song
			if (guardarScrollOnItemSelectFlag) {
				// Guardar posicion del scroll
				posicionScroll = lv.getFirstVisiblePosition();
				View v = lv.getChildAt(0);
				top = (v == null) ? 0 : (v.getTop() - lv.getPaddingTop());
				editor.putInt("POSICIONSCROLL", posicionScroll);// save it
				editor.putInt("POSICIONSCROLLTOP", top);// save it
				editor.commit();
				guardarScrollOnItemSelectFlag = false;
			}
		}
		firstTimeSpinnerFlag = false; // No es la primera vez mas
		
		int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
		if(itemPOSITION==showPlaylistPosition){ // true si la posicion we guardamos es la misma que tenemos
			guardarScrollOnItemSelectFlag=true; // llamamos guardar scrollOnItemSelectFlag, para guardar posicion
		}
		return true; // Devolver mejor true
	}

	private void getSongList(){
		// Crear thread
		Runnable runnable = new Runnable() {
			// The Handler is created together with the Runnable, on the calling UI thread. Posted
			// work therefore runs there even though run() executes on the new thread.
			SongsManager plm = new SongsManager();
			Handler mHandler = new Handler();
			// The playlist this load is for, and the songs it reads, kept apart from the adapter's
			// data until the UI thread takes them.
			int playlistPosition = savedPlaylistPosition;
			ArrayList<HashMap<String, String>> songsData = new ArrayList<HashMap<String, String>>();
			
			@Override
			public void run() {
				try {
					// Each load uses the spinner position saved when it started. Position 0 loads all
					// songs regardless of playListID.
					if(playlistPosition==0){
						songsList = plm.getAllSongs(mContext);
					} else {
						songsList = plm.getSongsFromPlaylist(mContext, playListID);
					}

					//---- copiar lista de canciones en la data del adapter -----
					for (int i = 0; i < songsList.size(); i++) {
						HashMap<String, String> song = songsList.get(i);
						// Anadir la cancion HashMap a la data del Adapter
						songsData.add(song);
					}
				} catch (Exception e) { }

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A playlist chosen since this load started has a load of its own.
						if (playlistPosition != savedPlaylistPosition) return;
						songsListData.clear();// Aqui resetea las anteriores listas de canciones i musica.
						songsListData.addAll(songsData);
						setListAdapter(adapter); // actualiza la lista de canciones en UI thread sin bloquear el thread principal
						// Quitar progress bar
						setProgressBarIndeterminateVisibility(false);
						invalidateOptionsMenu();
						// Mostrar el texto de no music playlist si no hay ninguna otra cancion
						if (songsList.isEmpty()) {
							noMusicPlaylistText.setVisibility(View.VISIBLE);
						} else {
							noMusicPlaylistText.setVisibility(View.INVISIBLE);
						}
						if (lv!=null) {
							// Posicionarme en la posicion correcta o en el primer item
							if(lv.getCount()>posicionScroll) {
								lv.setSelectionFromTop(posicionScroll, top);
							} else {
								lv.setSelectionFromTop(0, 0);
							}
						}
					}
				});
			}
		};
		Thread mythread = new Thread(runnable);
		mythread.start();
	}
	
	// CREAR HILO PARA PILLAR LA LISTA DE CANCIONES CUANDO CAMBIAS DE REPRODUCCION DE PLAYLIST
	private void getSongListFromItemSelected(){
		// Nuevo hilo para no bloquear la UI al cargar las canciones
		Runnable runnable = new Runnable() {
			SongsManager plm = new SongsManager();
			Handler mHandler = new Handler();
			int playlistPosition = savedPlaylistPosition;
			long playlistId = playListID;
			ArrayList<HashMap<String, String>> songsData = new ArrayList<HashMap<String, String>>();
			
			@Override
			public void run() {
				try {
					if(playlistPosition==0){
						songsList = plm.getAllSongs(mContext);
					}else{
						songsList = plm.getSongsFromPlaylist(mContext, playlistId);
					}

					//---- copiar lista de canciones en la data del adapter -----
					for (int i = 0; i < songsList.size(); i++) {
						HashMap<String, String> song = songsList.get(i);
						// Anadir la cancion HashMap a la data del Adapter
						songsData.add(song);
					}
				} catch (Exception e) { }

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A playlist chosen since this load started has a load of its own.
						if (playlistPosition != savedPlaylistPosition) return;
						songsListData.clear();// Aqui resetea las anteriores listas de canciones i musica.
						songsListData.addAll(songsData);
						setListAdapter(adapter); // actualiza la lista de canciones en UI thread sin bloquear el thread principal
						// Quitar progress bar
						setProgressBarIndeterminateVisibility(false);
						invalidateOptionsMenu();
						
						if(songsList.isEmpty()){
							noMusicPlaylistText.setVisibility(View.VISIBLE);
						}else{
							noMusicPlaylistText.setVisibility(View.INVISIBLE);
						}

						// Set only by the "now playing" menu action, and cleared after one use so
						// later spinner changes start at the top.
						if(mostrarReproduccionEnCurso){// nos mostramos si es el mismo idItem
							lv.setSelection(cancionActual);//Posicionarme sobre la reproduccion en curso
							mostrarReproduccionEnCurso=false; // establecer de nuevo el flag !
						}else{
							//Estar en el primero item cuando le demos otra playlist.
							if (lv!=null) {
								lv.setSelection(0);// posicionarme en la posicion 0 de la lista playlist
							}
						}
					}
				});
			}
		};
		Thread mythread = new Thread(runnable);
		mythread.start();
	}

	@SuppressLint("NewApi")
	@Override
	public void onChangeTrackListener() {
		// Take a snapshot of the scroll before the adapter is replaced below, so the list
		// reappears at the same place.
		int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
		if(itemPOSITION==showPlaylistPosition){
			//Obtener situacion del scroll------------------
			posicionScroll = lv.getFirstVisiblePosition();
			View v = lv.getChildAt(0);
			top = (v == null) ? 0 : (v.getTop() - lv.getPaddingTop());
		}
		
		// - Actualizar todos los campos para la siguiente cancion 
		//Tomar de nuevo el "PlayBack" de la cancion actual para actualizar cual cancion desde Home ha clicado el usuario, 
		//y aqui abajo ponerlo para marcar en la lista cual cancion reproduciendo.
		cancionActual = ChangeTrackListener.getInstance().getSongIndex(); 
		title = ChangeTrackListener.getInstance().getSongTitle();
		artist = ChangeTrackListener.getInstance().getSongArtist();
		albumArt = ChangeTrackListener.getInstance().getSongAlbumArt();
		// vuelvo a cargar el song title en el header
		songTitleHeader.setText(title);
		songArtistHeader.setText(artist);

		// This adapter always applies the position and spinner check. It has no first-load branch
		// and does not consult noMusicPlayingFlag.
		adapter = new SimpleAdapter(this, songsListData,R.layout.playlist_list_item, new String[] { "songTitle" }, new int[] { R.id.songTitle }) {
			// Posicion del spinner que se esta reproduciendo, para saber si estamos en la misma posicion
			int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
			@SuppressLint("ViewHolder")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.playlist_list_item,parent, false);
				TextView label = (TextView) row.findViewById(R.id.songTitle);
				String titulo = songsListData.get(position).get("songTitle");
				label.setText(titulo);//Ponemos el Song Title
				if (position == cancionActual && itemPOSITION==showPlaylistPosition) {
					label.setTextColor(getResources().getColor(R.color.player_accent_color));
					// Play icon
					playIcon = (ImageView) row.findViewById(R.id.playIcon);
					// play or pause icon
					if (isPlaying) {
						playIcon.setImageResource(R.drawable.ic_playlist_music_play);
					} else {
						playIcon.setImageResource(R.drawable.ic_playlist_music_pause);
					}
				} 
				return row;
			}
		};

		bitmap = null;
		blurAlbumArtList.setImageBitmap(null);
		try{
			Uri albumArtUri = Uri.parse(albumArt);
			bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), albumArtUri);
		} catch (Exception e) {
			// Exception e. Significa q no hay ninguna imagen por lo tanto cargamos una base
			try {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_albumart_image);
			} catch(Exception e1) {
				try {
					// GATracking
					t.send(new HitBuilders.EventBuilder()
					.setCategory("Informes")
					.setAction("Errores")
					.setLabel("TimerActivity line: "+String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
					.build());
				} catch (Exception e2) { }
			}
		}

		// set the blurred bitmap
		try {
			blurredBitmap = BlurBuilder.blur(this, bitmap);
			if (blurredBitmap != null) {
				blurAlbumArtList.setImageBitmap(blurredBitmap);
				blurAlbumArtListColorFilter.setBackgroundColor(Color.argb(32, 0, 0, 0));
				bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
			} else {
				bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.grey_pressed)));
				blurAlbumArtList.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
				blurAlbumArtListColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
			}
		} catch (Exception e) {
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.grey_pressed)));
			blurAlbumArtList.setBackgroundColor(getResources().getColor(R.color.grey_pressed));
			blurAlbumArtListColorFilter.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}

		if (isLollipopOrAbove) {
			getWindow().setStatusBarColor(Color.argb(32, 0, 0, 0));
		}

		songAlbumArtHeader.setImageBitmap(bitmap);
		//AL CAMBAIR LA PISTA, ACTUALIZAMOS LA LISTA SI ESTAMOS EN LA MISMA POSICION.
		if(itemPOSITION==showPlaylistPosition){
			setListAdapter(adapter); // actualiza la lista de canciones
			if (lv!=null) {
				// esto es para posicionarme arriba del todo en la posicion regsitrada en la variable de abajo global
				// si la lista de canciones actual es mayor que la posicion registrada y si no estoy en la ultima cancion.
				if(lv.getCount()>posicionScroll) {
					lv.setSelectionFromTop(posicionScroll, top);
				} else { // sino estoy arriba del todo con el count size de la lista.
					lv.setSelectionFromTop(0, 0);
				}
			}
		}
		// Re-runs onPrepareOptionsMenu so the "now playing" item reflects the new song.
		invalidateOptionsMenu();// para asi mismo enter al onPrepareOptionsMenu!
	}

	// Establecer la opci√≥n de mostrar el Play icon en curso
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
        int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
		MenuItem menuReproduccionEnCurso = menu.findItem(R.id.reproduccion_en_curso);
		int last = lv.getLastVisiblePosition();
		int first = lv.getFirstVisiblePosition();
		// si estoy en el mismo id que se esta reproduciendo (en el spinner) y esta en reproduccion visible, o muestro el mismo id del noHayMusica
		if((itemPOSITION==showPlaylistPosition && (cancionActual<=last && cancionActual>=first)) || noMusicPlayingFlag){
			// Atenuar el icono
			menuReproduccionEnCurso.getIcon().setAlpha(130);
			menuReproduccionEnCurso.setEnabled(false); // deshabilitar submenu reproduccion en curso
		} else {
			menuReproduccionEnCurso.setEnabled(true);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_playlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish(); // Cerrar la playlist
			return true;
		case R.id.reproduccion_en_curso:
			int itemPOSITION = spref.getInt("ITEM_POSITION", 0);
			// Si estoy en reproduccion-spinner diferente al seleccionado-spinner
			if(itemPOSITION!=showPlaylistPosition){
				bar.setSelectedNavigationItem(itemPOSITION);//extraemos la posicion del item guardada, 0-todas las canciones
				mostrarReproduccionEnCurso=true; // flag para luego mostrarme en la reproduccion en curso
			} else { // Si estoy en el mismo item del spinner
				// Scroll to the playing song, then refresh the menu so onPrepareOptionsMenu
				// re-checks whether it is visible.
				lv.setSelection(cancionActual); // arriba
				invalidateOptionsMenu();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
