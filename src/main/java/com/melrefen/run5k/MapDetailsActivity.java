/*
 * Shows one saved route on a Google map. onCreate reads the training type and row position from
 * the intent and loads that row from the "5k" or "10k" table. It decodes the row's JSON list of
 * LatLng points with Gson, then draws start and finish markers and a blue polyline. rutaZoom then
 * fits the camera to the route once the layout has been measured. The options menu lets the user
 * change the map type, which is saved under "TIPO_MAPA", the same key onCreate reads at startup.
 */
package com.melrefen.run5k;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.StatusBarColor;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MapDetailsActivity extends FragmentActivity {

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private SharedPreferences prefs;
    private String selectedTraining;
    private String tableName;
    /**
     * Row id from the "position" extra. The same value is used to check that the row exists and to
     * fetch it.
     */
    private int identificador;
    /**
     * Starts as an empty list, so if the row is missing or its JSON fails to parse, the isEmpty
     * check skips all drawing.
     */
    private ArrayList<LatLng> vertices;
    /**
     * Filled in rutaZoom and read later inside the layout callback, so it has to be a field rather
     * than a local.
     */
    LatLngBounds.Builder latLngBounds;

    /**
     * Camera position captured right after the polyline is added, before rutaZoom moves the
     * camera.
     */
    public CameraPosition cp;
    public Polyline line;

    //Seguimiento
    public static Tracker t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_details);

        // Settings for ActionBar
        final ActionBar actionBar = getActionBar();
        // Shows only the up arrow, without the home icon, next to the title.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        // Change home action icon to "<-"
        int upId = Resources.getSystem().getIdentifier("up", "id", "android");

        // getIdentifier returns 0 when no such id exists, and the action bar may have no such
        // view; the default up icon then stays.
        if (upId > 0 && findViewById(upId) != null) {
            ImageView up = (ImageView) findViewById(upId);
            up.setImageResource(R.drawable.ic_action_navigation_back);

            // Padding to separate upIndicator from App Name.
            int padding = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
            // Converts 10 dp to pixels. At density 2.0 this gives 20 px on each side of the arrow.
            up.setPadding(padding, 0, padding, 0);
        }

        // Cambia el color de StatusBar.
        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

        //Configuración del seguimiento
        Ga_Application application = (Ga_Application) getApplication();
        // Kept in a static field so the JSON-parse error handler below can send an analytics
        // event.
        t = application.getTracker(Ga_Application.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        //Fin de la configuración del seguimiento

        selectedTraining = getIntent().getStringExtra("selectedTraining");
        // Falls back to row 1 when the intent carries no "position" extra.
        identificador = this.getIntent().getIntExtra("position", 1);
        vertices = new ArrayList<>();

        // The map is set up and drawn only when Play Services reports SUCCESS. Otherwise googleMap
        // stays null, and the layers menu checks for that.
        if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext()) == ConnectionResult.SUCCESS) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.detailsMap);
            googleMap = mapFragment.getMap();

            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The stored value is one of the GoogleMap.MAP_TYPE_* ints written by the layers
            // dialog. The default is the normal map.
            googleMap.setMapType(prefs.getInt("TIPO_MAPA", GoogleMap.MAP_TYPE_NORMAL));

            RutaSQLiteHelper db = new RutaSQLiteHelper(getApplicationContext());

            //Tabla de la BD dónde buscar la ruta
            if(selectedTraining.equals("5km")) {
                // Only "5km" and "10km" select a table name. Any other training value leaves
                // tableName unset.
                tableName = "5k";
            } else if(selectedTraining.equals("10km")) {
                tableName = "10k";
            }

            // Checks that the row exists before fetching it, so a missing id simply leaves the map
            // empty.
            if(db.checkId(String.valueOf(identificador), tableName)) {
                Ruta ruta = db.getRutaById(identificador, tableName);

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type ArrayList<LatLng>, which
                // erasure would otherwise hide from Gson.
                Type listType = new TypeToken<ArrayList<LatLng>>(){}.getType();

                try
                {
                    // Gson maps each JSON object onto LatLng's fields by name.
                    vertices = gson.fromJson(ruta.getRuta(), listType);
                } catch(Exception ex) {
                    // On a parse error, vertices keeps the empty list from earlier and an error
                    // event is sent, labelled with a line number from the current stack trace. Any
                    // failure while sending is swallowed, so analytics problems never stop the
                    // screen from opening.
                    try {
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Informes")
                                .setAction("Errores")
                                .setLabel("MapDetailsActivity: " + String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()))
                                .build());
                    } catch (Exception e) {}
                }

                // Asegurar de que tenemos una lista con al menos un punto GPS.
                if(!vertices.isEmpty()) {
                    // Instanciar los marcadores de Inicio y Final
                    LatLng markerPosition = vertices.get(0);

                    String startDateTime;

                    // Routes saved without a start time show a placeholder text in the marker's
                    // info window instead.
                    if(ruta.getStartDateTime() != null) {
                        startDateTime =  ruta.getStartDateTime();
                    } else { // Rutas sin fecha ni hora de inicio.
                        startDateTime = getResources().getString(R.string.infoWindow_snippet_no_date);
                    }

                    // The green start marker sits on the first recorded point.
                    MarkerOptions markerStart = new MarkerOptions()
                            .position(markerPosition)
                            .title(getResources().getString(R.string.infoWindow_title_start))
                            .snippet(startDateTime);

                    markerStart.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_verde));
                    googleMap.addMarker(markerStart);

                    // Comprobar que la ruta tenga más de un punto GPS para poder crear un marcador de fin.
                    if(vertices.size() > 1) {
                        // The red finish marker sits on the last point. A route with exactly one
                        // point gets only the start marker.
                        markerPosition = vertices.get(vertices.size()-1);

                        String finishDateTime;

                        if(ruta.getFinishDateTime() != null) {
                            finishDateTime =  ruta.getFinishDateTime();
                        } else { // Rutas sin fecha ni hora de fin.
                            finishDateTime = getResources().getString(R.string.infoWindow_snippet_no_date);
                        }

                        MarkerOptions markerFinish = new MarkerOptions()
                                .position(markerPosition)
                                .title(getResources().getString(R.string.infoWindow_title_finish))
                                .snippet(finishDateTime);

                        markerFinish.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_rojo));
                        googleMap.addMarker(markerFinish);
                    }

                    // Construcción de la ruta.
                    PolylineOptions polylineOptions = new PolylineOptions()
                            .width(10)
                            .color(Color.BLUE)
                            .geodesic(true);

                    // Points are added in stored order, so the line follows the recorded path from
                    // start to finish.
                    for (int i = 0; i < vertices.size(); i++) {
                        LatLng latlng = vertices.get(i);
                        polylineOptions.add(latlng);
                    }

                    // The line is geodesic, so each segment follows the shortest path over the
                    // Earth rather than a straight line on the projection.
                    line = googleMap.addPolyline(polylineOptions);

                    cp = googleMap.getCameraPosition();

                    /* Hasta que no asegurarse de que el mapa se encuentra a pantalla completa a nivel de software, no
                         instanciar la clase para calcular el nivel de zoom adecuado de la ruta.
                     */
                    rutaZoom();
                }
            }
        }
    }

    /**
     * Builds bounds that cover every route point. LatLngBounds.Builder.build needs at least one
     * point, and onCreate calls this only for a non-empty list.
     */
    private void rutaZoom() {
        // Establecer el nivel de zoom dependiendo de los vértices de la ruta.
        latLngBounds = new LatLngBounds.Builder();

        for (LatLng vertice : vertices) {
            latLngBounds.include(vertice);
        }

        // Ajustar la cámara a la ruta una vez que el layout tenga sus dimensiones.
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.mapLayout);
        ViewTreeObserver vto = layout.getViewTreeObserver();
        // The layout's size is only known after a layout pass. Before that, its measured width and
        // height are 0.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the camera is fitted only once. Later layout
                // passes then don't undo the user's panning or zooming.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = layout.getMeasuredWidth();
                int height = layout.getMeasuredHeight();

                // The padding is 15% of the layout width. For example, a width of 1080 px gives
                // 162 px of padding, keeping the route away from the edges.
                int mapPadding = (int) (width * 0.15);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), width, height, mapPadding));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch(id) {
            case android.R.id.home:
                // The up arrow closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.menuCapas:
                // googleMap is null when Play Services was unavailable in onCreate. The layers
                // menu item then does nothing.
                if(googleMap != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle);

                    builder.setTitle(R.string.dialog_titulo_seleccionar_capa);

                    String[] layers = getResources().getStringArray(R.array.dialog_tipo_mapa);

                    // Opción activa en el diálogo: MAP_TYPE_NORMAL = 0, MAP_TYPE_HYBRID = 1, MAP_TYPE_SATELLITE = 2.
                    int checkedItem = 0;

                    // Converts the current map type to a dialog index. Any type other than
                    // satellite or hybrid, such as terrain, leaves normal (index 0) selected. The
                    // order of R.array.dialog_tipo_mapa must match these indices and the ones in
                    // onClick.
                    switch(googleMap.getMapType()) {
                        // Las demás opciones se comparan con su opción predeterminada (checkedItem = 0 MAP_TYPE_NORMAL).
                        case GoogleMap.MAP_TYPE_SATELLITE:
                            checkedItem = 2;
                            break;
                        case GoogleMap.MAP_TYPE_HYBRID:
                            checkedItem = 1;
                            break;
                    }

                    // A tap applies the chosen type right away, saves it, and closes the dialog,
                    // so no confirm button is needed.
                    builder.setSingleChoiceItems(layers, checkedItem, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            if(which == 0) {
                                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            }

                            if(which == 1) {
                                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            }

                            if(which == 2) {
                                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            }

                            // The saved value is read back from the map itself, not from the
                            // tapped index. commit writes synchronously before the dialog closes,
                            // and onCreate uses the value the next time a route is opened.
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putInt("TIPO_MAPA", googleMap.getMapType());
                            edit.commit();

                            dialog.cancel();
                        }
                    });

                    // Despite being the positive button, it is labelled cancel and only closes the
                    // dialog without changing anything.
                    builder.setPositiveButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // getButton returns the button only after show() has built the dialog, so the
                    // styling has to come after show().
                    final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    // Fondo del botón.
                    positiveButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_alertdialog));

                    // Negrita en versiones anteriores a Lollipop.
                    if (!CheckAndroidVersion.isLollipopOrAbove()) {
                        // On versions before Lollipop the button text is set to bold.
                        positiveButton.setTypeface(null, Typeface.BOLD);
                    }
                }
                break;
            default:
                // Any other item is passed to the superclass, and its result is returned. Items
                // handled here fall through to return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
