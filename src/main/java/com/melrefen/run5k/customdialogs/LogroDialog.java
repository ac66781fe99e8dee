/*
 * Dialog shown when a workout ends. The constructor fills the header with the plan name and colour
 * and shows the workout name. It sets the achievement icon and texts from logro, then shows the
 * figures of the route read back from the database by id. It then registers a layout callback so
 * that saveReport runs once the report layout has a size, and draws that layout into a PNG. OK is
 * the only way out: it dismisses the dialog and finishes the Activity passed as context.
 */
package com.melrefen.run5k.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrefen.run5k.R;
import com.melrefen.run5k.Run5kUtilities;
import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.melrefen.run5k.util.GetUsableSdCardSpace;
import com.github.mrengineer13.snackbar.SnackBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Result of a finished workout: the achievement and the figures of the route just saved.
 * Achievement 0 means there was no pace to rate, 1 a pace within 30 s of the workout's target, 2
 * a slower pace and 3 an indoor run, which has no figures.
 * 
 * Once laid out, the report part of the dialog is also saved as a PNG in the plan's reports
 * folder, the one HistoriaActivity lists. The file is named after the time it is written
 * (yyyyMMdd_HHmmss.png), so that name order is date order.
 */
public class LogroDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Both folders are appended to the external storage root, so the two plans share one reports
	 * parent.
	 */
	private static final String DIRECTORY_5K = "/com.melrefen.run5k/reports/5k";
	private static final String DIRECTORY_10K = "/com.melrefen.run5k/reports/10k";

	/**
	 * This is cast to Activity for finishing and for the snackbar, so any other kind of Context
	 * throws a ClassCastException there.
	 */
	private Context context;
	/**
	 * Stays null unless selectedTraining is "5km" or "10km", and saveReport then writes nothing.
	 */
	private String directory;
	private LinearLayout reportLayout;
	private Button okButton;

	/**
	 * The context must be the Activity of the workout: OK closes it. The route row with id
	 * identificador must already be saved in the table of tableName ("5k" or "10k").
	 */
	public LogroDialog(Context context_, int logro, String selectedTraining, int identificador,
			String selectedProgram, String tableName) {
		super(context_);

		this.context = context_;

		// This must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_logro);
		// Set after setContentView, so the dialog spans the screen width and is only as tall as
		// its content.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Only OK closes it
		setCancelable(false);

		reportLayout = (LinearLayout) findViewById(R.id.logro_report_layout);
		okButton = (Button) findViewById(R.id.logro_btn_ok);
		okButton.setOnClickListener(this);

		// Plan and workout, in the plan's colour
		LinearLayout header = (LinearLayout) findViewById(R.id.logro_header);
		TextView planText = (TextView) findViewById(R.id.logro_plan);
		if (selectedTraining.equals("5km")) {
			directory = Environment.getExternalStorageDirectory().getAbsolutePath() + DIRECTORY_5K;
			planText.setText(R.string.splash_plan_5k);
			header.setBackgroundColor(ContextCompat.getColor(context, R.color.my_green));
		} else if (selectedTraining.equals("10km")) {
			directory = Environment.getExternalStorageDirectory().getAbsolutePath() + DIRECTORY_10K;
			planText.setText(R.string.splash_plan_10k);
			header.setBackgroundColor(ContextCompat.getColor(context, R.color.my_orange));
		}
		TextView workoutText = (TextView) findViewById(R.id.logro_rutina);
		// Every 'w' and 'd' is replaced, so "w2d3" becomes the semana string, then 2, then the
		// rutina string, then 3.
		workoutText.setText(selectedProgram
				.replace("w", context.getResources().getString(R.string.semana))
				.replace("d", context.getResources().getString(R.string.rutina)));

		// Achievement
		ImageView logroIcon = (ImageView) findViewById(R.id.logro_icon);
		TextView logroTitle = (TextView) findViewById(R.id.logro_titulo);
		TextView logroMessage = (TextView) findViewById(R.id.logro_mensaje);
		// Any value outside 1 to 3, 0 included, shows the completed-workout icon and texts.
		switch (logro) {
		case 1:
			logroIcon.setImageResource(R.drawable.logro_liebre);
			logroTitle.setText(R.string.logro_titulo_liebre);
			logroMessage.setText(R.string.logro_mensaje_liebre);
			break;
		case 2:
			logroIcon.setImageResource(R.drawable.logro_tortuga);
			logroTitle.setText(R.string.logro_titulo_tortuga);
			logroMessage.setText(R.string.logro_mensaje_tortuga);
			break;
		case 3:
			logroIcon.setImageResource(R.drawable.logro_treadmill);
			logroTitle.setText(R.string.logro_titulo_treadmill);
			logroMessage.setText(R.string.logro_mensaje_treadmill);
			break;
		default:
			logroIcon.setImageResource(R.drawable.logro_completado);
			logroTitle.setText(R.string.logro_titulo_completado);
			logroMessage.setText(R.string.logro_mensaje_completado);
			break;
		}

		// Figures of the saved route
		RutaSQLiteHelper db = new RutaSQLiteHelper(context);
		// The result is used without a null check, so the row must have been saved before the
		// dialog is built.
		Ruta ruta = db.getRutaById(identificador, tableName);
		TextView dateText = (TextView) findViewById(R.id.logro_fecha);
		dateText.setText(ruta.getFinishDateTime());
		// An indoor run has no figures to show, so the whole results block is hidden while the
		// date still shows.
		if (logro == 3) {
			findViewById(R.id.logro_resultados).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.logro_distancia)).setText(
					context.getString(R.string.logro_unidad_km, ruta.getDistancia()));
			((TextView) findViewById(R.id.logro_duracion)).setText(ruta.getDuracion());
			((TextView) findViewById(R.id.logro_velocidad_media)).setText(
					context.getString(R.string.logro_unidad_kmh, ruta.getVMedia()));
			((TextView) findViewById(R.id.logro_ritmo_medio)).setText(
					context.getString(R.string.logro_unidad_ritmo, ruta.getAvgPace()));
			((TextView) findViewById(R.id.logro_calorias)).setText(
					context.getString(R.string.logro_unidad_kcal, ruta.getCalories()));
		}

		// The report can be drawn only once the dialog has its size
		Run5kUtilities.notifyWhenMeasured(reportLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// saveReport returns early while the layout still has zero width or height, so a
				// callback that comes too early writes nothing.
				saveReport();
			}
		});
	}

	/**
	 * The dialog is dismissed before the Activity finishes, so its window is not left attached to
	 * a finished Activity.
	 */
	public void onClick(View view) {
		if (view == okButton) {
			this.dismiss();
			((Activity) context).finish();
		}
	}

	/**
	 * Draws the report part of the dialog into reports/5k or reports/10k. Without enough free
	 * space a snackbar says so; a folder that cannot be written leaves the workout without report.
	 */
	private void saveReport() {
		// Bitmap.createBitmap throws for a zero width or height, so an unmeasured layout, or a
		// plan with no folder, is skipped.
		if (directory == null || reportLayout.getWidth() == 0 || reportLayout.getHeight() == 0) {
			return;
		}
		// A false result means too little free space for the default minimum, and the user is told
		// instead of a file being written.
		if (!GetUsableSdCardSpace.getUsableSdCardSpace(GetUsableSdCardSpace.MINIMUN_DEFAULT_DISK_SIZE)) {
			new SnackBar.Builder((Activity) context)
					.withMessageId(R.string.toast_memoria_insuficiente)
					.show();
			return;
		}

		// ARGB_8888 takes 4 bytes per pixel, so a 1080x1500 layout needs about 6.5 MB.
		Bitmap report = Bitmap.createBitmap(reportLayout.getWidth(), reportLayout.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(report);
		// The view draws its current contents at its laid-out size, so the PNG matches what the
		// dialog shows.
		reportLayout.draw(canvas);

		File folder = new File(directory);
		// Creates the plan folder and any missing parents. The result is not checked, and a
		// failure surfaces as the IOException below.
		folder.mkdirs();
		// Locale.US keeps ASCII digits whatever the device language, so names always sort by time.
		// For example, a report written at 10:31:05 ends in _103105.png. A second report in the
		// same second gets the same name and overwrites the first.
		String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, fileName));
			// PNG is lossless, so the quality value of 100 has no effect.
			report.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			// The workout stays saved, only without its report
		}
		// Frees the pixel memory at once, since the bitmap is not used again.
		report.recycle();
	}
}
