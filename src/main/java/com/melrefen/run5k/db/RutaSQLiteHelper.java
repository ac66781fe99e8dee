/*
 * Stores run records in an SQLite database with two tables of identical columns, one picked by the
 * string "5k" and the other by "10k". The schema is built whole in onCreate at version 6, and
 * older databases are brought up to date by onUpgrade, which adds columns in version order. Each
 * public method opens the database, maps the caller's table string into the shared TABLENAME
 * field, runs one insert, query, update or delete keyed on id, and closes the database before
 * returning. getRutaById reads columns by position, so it depends on the order of COLUMNS.
 */
package com.melrefen.run5k.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RutaSQLiteHelper extends SQLiteOpenHelper{

	// database version
	private static final int DATABASE_VERSION = 6;
	
	/**
	 * Holds the table chosen by the most recent call; each method sets it from its "5k"/"10k"
	 * argument before using it, and any other string leaves the previous value in place.
	 */
	private String TABLENAME;
	// database name
	private static final String DATABASE_NAME = "RutaDB";
	private static final String TABLE_RUTA5K = "ruta5k";
	private static final String TABLE_RUTA10K = "ruta10k";
	// columns names
	private static final String KEY_ID = "id";
	private static final String KEY_RUTA = "ruta";
	private static final String KEY_FINISHDATETIME = "finishDateTime";
	private static final String KEY_DATE = "date";
	private static final String KEY_STARTDATETIME = "startDateTime";
	private static final String KEY_DISTANCIA = "distancia";
	private static final String KEY_DURACION = "duracion";
	private static final String KEY_VMEDIA = "vMedia";
	private static final String KEY_VMAX = "vMax";
	private static final String KEY_AVPACE = "avPace";
	private static final String KEY_CALORIES = "calories";
	private static final String KEY_ASCENSO = "ascenso";
	private static final String KEY_DESCENSO = "descenso";
	private static final String KEY_ALTITUDMAX = "altitudMax";
	private static final String KEY_ALTITUDMIN = "altitudMin";
	private static final String KEY_LOGRO= "logro";
	private static final String KEY_EMOJI= "emoji";
	private static final String KEY_DATEISO8601 = "dateIso8601";
	private static final String KEY_SNAPID = "snapId";
	private static final String KEY_WEATHERICON = "weatherIcon";
	private static final String KEY_WEATHERCITY = "weatherCity";
	private static final String KEY_WEATHERDESCRIPTION = "weatherDescription";
	private static final String KEY_WEATHERTEMPERATURE = "weatherTemperature";
	
	/**
	 * Projection used by getRutaById, which reads the cursor by index, so this order is the
	 * contract: 0 id, 1 ruta, 2 finishDateTime, 3 date, 4 startDateTime, 5 distancia, 6 duracion,
	 * 7 vMedia, 8 vMax, 9 avPace, 10 calories, 11 altitudMin, 12 altitudMax, 13 ascenso, 14
	 * descenso, 15 logro, 16 emoji, 17 dateIso8601, 18 snapId, 19-22 weather. Reordering entries
	 * here shifts every field read there.
	 */
	private static final String[] COLUMNS = {KEY_ID,
		KEY_RUTA,
		KEY_FINISHDATETIME,
		KEY_DATE,
		KEY_STARTDATETIME,
		KEY_DISTANCIA,
		KEY_DURACION,
		KEY_VMEDIA,
		KEY_VMAX,
		KEY_AVPACE,
		KEY_CALORIES,
		KEY_ALTITUDMIN,
		KEY_ALTITUDMAX,
		KEY_ASCENSO,
		KEY_DESCENSO,
		KEY_LOGRO,
		KEY_EMOJI,
		KEY_DATEISO8601,
		KEY_SNAPID,
		KEY_WEATHERICON,
		KEY_WEATHERCITY,
		KEY_WEATHERDESCRIPTION,
		KEY_WEATHERTEMPERATURE
		};

	//Constructor
	public RutaSQLiteHelper(Context context){
		// Passing version 6 makes the framework call onCreate when no database file exists, or
		// onUpgrade when the stored version is lower, the first time getWritableDatabase or
		// getReadableDatabase runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		// A fresh install gets the full current schema here and runs none of the onUpgrade steps,
		// so any column added in onUpgrade must also be added to both CREATE statements. id
		// INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert that leaves id out gets the
		// next free integer.
		String CREATE_TABLE_RUTA5K = "CREATE TABLE ruta5k ("+
				"id INTEGER PRIMARY KEY, " +// autoincrement
				"ruta TEXT, "+
				"finishDateTime TEXT, "+
				"date TEXT, "+
				"startDateTime TEXT, "+
				"distancia TEXT, "+
				"duracion TEXT, "+
				"vMedia TEXT, "+
				"vMax TEXT, "+
				"avPace TEXT, "+
				"calories TEXT, "+
				"ascenso TEXT, "+
				"descenso TEXT, "+
				"altitudMax TEXT, "+
				"altitudMin TEXT, "+
				"logro TEXT, "+
				"emoji TEXT, "+
				"dateIso8601 TEXT, "+
				"snapId TEXT, "+
				"weatherIcon, "+
				"weatherCity, "+
				"weatherDescription, "+
				"weatherTemperature)";


		// create new table
		db.execSQL(CREATE_TABLE_RUTA5K);

		// Same column list as ruta5k, which lets one COLUMNS projection and one set of
		// ContentValues keys serve either table.
		String CREATE_TABLE_RUTA10K = "CREATE TABLE ruta10k ("+
				"id INTEGER PRIMARY KEY, " +// autoincrement
				"ruta TEXT, "+
				"finishDateTime TEXT, "+
				"date TEXT, "+
				"startDateTime TEXT, "+
				"distancia TEXT, "+
				"duracion TEXT, "+
				"vMedia TEXT, "+
				"vMax TEXT, "+
				"avPace TEXT, "+
				"calories TEXT, "+
				"ascenso TEXT, "+
				"descenso TEXT, "+
				"altitudMax TEXT, "+
				"altitudMin TEXT, "+
				"logro TEXT, "+
				"emoji TEXT, "+
				"dateIso8601 TEXT, "+
				"snapId TEXT, "+
				"weatherIcon, "+
				"weatherCity, "+
				"weatherDescription, "+
				"weatherTemperature)";

		// create new table
		db.execSQL(CREATE_TABLE_RUTA10K);

	}
	/**
	 * Only runs when the stored version is below DATABASE_VERSION. Starting at the stored version,
	 * each case falls into the next. For example, oldVersion 3 adds dateIso8601, then snapId, then
	 * the four weather columns, reaching the version 6 layout. A new column needs a new case after
	 * 5, a higher DATABASE_VERSION and the same column in onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion){

		// each case falls through so that all later migrations are applied too
		switch (oldVersion){

		    // A version 1 database gets its timing and distance columns in both tables first.
		    case 1:
			// SQLite table names are case-insensitive, so "RUTA5K" names the ruta5k table created
			// in onCreate. ALTER TABLE ADD throws if the column already exists, so each case must
			// add only columns its version lacked.
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "finishDateTime" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "date" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "startDateTime" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "distancia" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "finishDateTime" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "date" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "startDateTime" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "distancia" + " TEXT;");
		// Version 2 gets the statistics, altitude, logro and emoji columns.
		case 2:
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "duracion" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "vMedia" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "vMax" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "avPace" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "calories" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "ascenso" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "descenso" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "altitudMax" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "altitudMin" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "logro" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "emoji" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "duracion" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "vMedia" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "vMax" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "avPace" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "calories" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "ascenso" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "descenso" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "altitudMax" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "altitudMin" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "logro" + " TEXT;");
			
			db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "emoji" + " TEXT;");
		// Version 3 gets dateIso8601 in both tables.
		case 3:
            db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "dateIso8601" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "dateIso8601" + " TEXT;");
        // Version 4 gets snapId in both tables.
        case 4:
            db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "snapId" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "snapId" + " TEXT;");
        // Version 5 gets the four weather columns; unlike onCreate, they are declared TEXT here.
        case 5:
            db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "weatherIcon" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "weatherCity" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "weatherDescription" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA5K" + " ADD " + "weatherTemperature" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "weatherIcon" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "weatherCity" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "weatherDescription" + " TEXT;");

            db.execSQL("ALTER TABLE " + "RUTA10K" + " ADD " + "weatherTemperature" + " TEXT;");

		}
	}

	/**
	 * Inserts one row holding every field of ruta, including its id, into the table named by
	 * ruta.getTableName(). The row id that insert returns, or its -1 on failure, is not passed
	 * back to the caller.
	 */
	public void addRuta(Ruta ruta) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_RUTA, ruta.getRuta());
		// The caller's id is written as the primary key, so it must not match an existing row in
		// that table or the insert does not happen.
		values.put(KEY_ID, ruta.getId());
		values.put(KEY_FINISHDATETIME, ruta.getFinishDateTime());
		values.put(KEY_DATE, ruta.getDate());
		values.put(KEY_STARTDATETIME, ruta.getStartDateTime());
		values.put(KEY_DISTANCIA, ruta.getDistancia());
		values.put(KEY_DURACION, ruta.getDuracion());
		values.put(KEY_VMEDIA, ruta.getVMedia());
		values.put(KEY_VMAX, ruta.getVMax());
		values.put(KEY_AVPACE, ruta.getAvgPace());
		values.put(KEY_CALORIES, ruta.getCalories());
		values.put(KEY_ALTITUDMIN, ruta.getMinAltitude());
		values.put(KEY_ALTITUDMAX, ruta.getMaxAltitude());
		values.put(KEY_ASCENSO, ruta.getAscenso());
		values.put(KEY_DESCENSO, ruta.getDescenso());
		values.put(KEY_LOGRO, ruta.getLogro());
		values.put(KEY_EMOJI, ruta.getEmoji());
		values.put(KEY_DATEISO8601, ruta.getDateIso8601());
		values.put(KEY_SNAPID, ruta.getSnapId());
		values.put(KEY_WEATHERICON, ruta.getWeatherIcon());
		values.put(KEY_WEATHERCITY, ruta.getWeatherCity());
		values.put(KEY_WEATHERDESCRIPTION, ruta.getWeatherDescription());
		values.put(KEY_WEATHERTEMPERATURE, ruta.getWeatherTemperature());

		//insert
		if(ruta.getTableName().equals("5k")){TABLENAME = TABLE_RUTA5K;}
		else if(ruta.getTableName().equals("10k")){TABLENAME = TABLE_RUTA10K;}
		// TABLENAME must have been set by the two checks just above; a table name other than "5k"
		// or "10k" sends the row to whichever table the previous call chose.
		db.insert(TABLENAME,null, values);

		//close
		db.close();
	}

	//get route info
	public Ruta getRutaById(int id, String tableName) {

		// 1. get reference to readable DB 
		SQLiteDatabase db = this.getReadableDatabase();

		// Table selection works as in every other method here, including leaving TABLENAME
		// unchanged for unknown names.
		if(tableName.equals("5k")){
			TABLENAME= TABLE_RUTA5K;
		}else if(tableName.equals("10k")){
			TABLENAME= TABLE_RUTA10K; 
		}

		// 2. build query
		Cursor cursor = db.query(TABLENAME, // a. table
				COLUMNS, // b. column names
				" id = ?", // c. selections
				new String[] { String.valueOf(id) }, // d. selections args
				null, // e. group by
				null, // f. having
				null, // g. order by
				null); // h. limit

		// 3. if we got results get the first one
		if (cursor != null) cursor.moveToFirst();


		// 4. build route object
		Ruta ruta = new Ruta ();
		// Precondition: a row with this id exists. With no match, moveToFirst leaves the cursor
		// before the first row and this read throws. The id is read as text and parsed back to
		// int.
		ruta.setId(Integer.parseInt(cursor.getString(0)));
		ruta.setRuta(cursor.getString(1));
		ruta.setFinishDateTime(cursor.getString(2));
		ruta.setDate(cursor.getString(3));
		ruta.setStartDateTime(cursor.getString(4));
		ruta.setDistancia(cursor.getString(5));
		ruta.setDuracion(cursor.getString(6));
		ruta.setVMedia(cursor.getString(7));
		ruta.setVMax(cursor.getString(8));
		ruta.setAvgPace(cursor.getString(9));
		ruta.setCalories(cursor.getString(10));
		ruta.setMinAltitude(cursor.getString(11));
		ruta.setMaxAltitude(cursor.getString(12));
		ruta.setAscenso(cursor.getString(13));
		ruta.setDescenso(cursor.getString(14));
		// logro and emoji are read with getInt although their columns are TEXT; SQLite converts
		// numeric text such as "3" to 3 when read as an integer.
		ruta.setLogro(cursor.getInt(15));
		ruta.setEmoji(cursor.getInt(16));
		ruta.setDateIso8601(cursor.getString(17));
		ruta.setSnapId(cursor.getString(18));
		ruta.setWeatherIcon(cursor.getString(19));
		ruta.setWeatherCity(cursor.getString(20));
		ruta.setWeatherDescription(cursor.getString(21));
		ruta.setWeatherTemperature(cursor.getString(22));
		cursor.close();
		db.close();
		//return route
		return ruta;
	}

	/**
	 * Returns whether the chosen table already holds a row with this id, which lets a caller
	 * choose between addRuta and an update.
	 */
	public boolean checkId (String id, String tableName){
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		// rawQry
		String sel = "SELECT * FROM " + TABLENAME + " WHERE id =?";
		// The id is bound as a string; because the id column has integer affinity, SQLite compares
		// "7" as the number 7, so string ids still match integer keys.
		Cursor cursor = db.rawQuery(sel, new String[]{id});

		// Stays false for an empty result; moveToFirst returns true only when at least one row
		// came back.
		boolean hasObject = false;
		if(cursor.moveToFirst()){
			hasObject = true;

		}
		// Cursor and database are both closed before returning, as in the other methods, so no
		// handle outlives the call.
		cursor.close();
		db.close();

		return hasObject;
	}
	//update

	public int updateRuta (Ruta ruta) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		//create the content value
		ContentValues values = new ContentValues();

		// Every column except id is rewritten, because the id is the row selector in the update
		// below.
		values.put(KEY_RUTA, ruta.getRuta());
		values.put(KEY_FINISHDATETIME, ruta.getFinishDateTime());
		values.put(KEY_DATE, ruta.getDate());
		values.put(KEY_STARTDATETIME, ruta.getStartDateTime());
		values.put(KEY_DISTANCIA, ruta.getDistancia());
		values.put(KEY_DURACION, ruta.getDuracion());
		values.put(KEY_VMEDIA, ruta.getVMedia());
		values.put(KEY_VMAX, ruta.getVMax());
		values.put(KEY_AVPACE, ruta.getAvgPace());
		values.put(KEY_CALORIES, ruta.getCalories());
		values.put(KEY_ALTITUDMIN, ruta.getMinAltitude());
		values.put(KEY_ALTITUDMAX, ruta.getMaxAltitude());
		values.put(KEY_ASCENSO, ruta.getAscenso());
		values.put(KEY_DESCENSO, ruta.getDescenso());
		values.put(KEY_LOGRO, ruta.getLogro());
		values.put(KEY_EMOJI, ruta.getEmoji());
		values.put(KEY_DATEISO8601, ruta.getDateIso8601());
		values.put(KEY_SNAPID, ruta.getSnapId());
		values.put(KEY_WEATHERICON, ruta.getWeatherIcon());
		values.put(KEY_WEATHERCITY, ruta.getWeatherCity());
		values.put(KEY_WEATHERDESCRIPTION, ruta.getWeatherDescription());
		values.put(KEY_WEATHERTEMPERATURE, ruta.getWeatherTemperature());

		// The target table comes from the Ruta object itself, not from a parameter as in the
		// single-field updates.
		if(ruta.getTableName().equals("5k")){TABLENAME = TABLE_RUTA5K;}
		else if(ruta.getTableName().equals("10k")){TABLENAME = TABLE_RUTA10K;}

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { String.valueOf(ruta.getId()) });

		//close
		db.close();

		// Number of rows changed: 1 when a row with ruta.getId() exists, 0 when none does and
		// nothing is inserted.
		return i;

	}

	/**
	 * Like each single-field update below, this resolves the table, writes one column for the row
	 * whose id equals the given string, closes the database and returns the count of changed rows,
	 * 0 if the id is absent.
	 */
	public int updateSnapId (String id, String tableName, String snapId) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		// Only snapId is in the ContentValues, so every other column of the row keeps its value.
		values.put(KEY_SNAPID, snapId);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Same pattern as updateSnapId, but emoji is stored as an integer value in a TEXT-declared
	 * column.
	 */
	public int updateEmoji(String id, String tableName, int emoji) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		// The int is stored under the column's text affinity; getRutaById reads it back with
		// getInt.
		values.put(KEY_EMOJI, emoji);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Overwrites only distancia for one row; the other statistics are not recomputed here.
	 */
	public int updateDistancia(String id, String tableName, String distancia) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_DISTANCIA, distancia);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Overwrites only duracion for one row.
	 */
	public int updateDuracion(String id, String tableName, String duracion) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_DURACION, duracion);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Overwrites only vMedia, the value read back at index 7 in getRutaById.
	 */
	public int updateAvSpeed(String id, String tableName, String vMedia) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_VMEDIA, vMedia);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Overwrites only vMax, read back at index 8.
	 */
	public int updateMaxSpeed(String id, String tableName, String vMax) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_VMAX, vMax);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Overwrites only avPace, read back at index 9.
	 */
	public int updateAvPace(String id, String tableName, String avPace) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_AVPACE, avPace);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

	/**
	 * Overwrites only calories, read back at index 10.
	 */
	public int updateCalorias(String id, String tableName, String calories) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

		//create the content value
		ContentValues values = new ContentValues();

		values.put(KEY_CALORIES, calories);

		//update row
		int i = db.update(TABLENAME, //table
				values, // column/value
				KEY_ID + " = ?", // selections
				new String[] { id });

		//close
		db.close();
		return i;
	}

    /**
     * Writes all four weather fields in one update, so they change together for the row.
     */
    public int updateWeather(String id, String tableName, String weatherIcon, String weatherCity, String weatherDescription, String weatherTemperature) {
        //get a reference to the writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }

        //create the content value
        ContentValues values = new ContentValues();

        values.put(KEY_WEATHERICON, weatherIcon);
        values.put(KEY_WEATHERCITY, weatherCity);
        values.put(KEY_WEATHERDESCRIPTION, weatherDescription);
        values.put(KEY_WEATHERTEMPERATURE, weatherTemperature);

        //update row
        int i = db.update(TABLENAME, //table
                values, // column/value
                KEY_ID + " = ?", // selections
                new String[] { id });

        //close
        db.close();
        // Returns 1 when the row exists and all four columns were set, or 0 when no row had this
        // id.
        return i;
    }

    //delete
	public void deleteAll(String tableName) {
		//get a reference to the writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// Same table resolution as the other methods; deletion is limited to the one table named.
		if(tableName.equals("5k")){TABLENAME= TABLE_RUTA5K;}else if(tableName.equals("10k")){TABLENAME= TABLE_RUTA10K; }
		// A null where clause removes every row of the table while keeping the table and its
		// schema.
		db.delete(TABLENAME,
				null, null);
		// Closing here means the next call reopens the database through getWritableDatabase.
		db.close();

	}

	
}
