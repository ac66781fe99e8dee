/*
 * Start screen with one entry per training plan. Tapping an entry starts SeleccionarRutinaActivity
 * with the plan name, "5km" or "10km", as the "selectedTraining" extra. Each time the screen comes
 * back, onResume re-reads each plan's schedule file through Run5kWorkoutFileEditor. It then shows,
 * through WorkoutIconSelector, the week and routine icons of the next workout not yet done. A
 * schedule file holds comma-separated entries, each a workout name and a done flag joined by a
 * semicolon.
 */
package com.melrefen.run5k;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.melrefen.run5k.customdialogs.AcercaDeDialog;
import com.melrefen.run5k.util.WorkoutIconSelector;

import java.util.StringTokenizer;

/**
 * Pantalla de inicio: una entrada por plan (5K y 10K) con los iconos de semana y rutina del
 * siguiente entrenamiento sin hacer. Cada entrada abre la lista de rutinas de su plan.
 */
public class SplashScreenActivity extends Activity {
	private Run5kWorkoutFileEditor workoutFileEditor = new Run5kWorkoutFileEditor(this);
	private WorkoutIconSelector workoutIconSelector = new WorkoutIconSelector();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		// The strings "5km" and "10km" sent here are the same values LogroDialog compares against
		// to choose the plan folder and colour.
		findViewById(R.id.entry_5k).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTraining("5km");
			}
		});
		findViewById(R.id.entry_10k).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTraining("10km");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Al volver de un plan el siguiente entrenamiento puede haber cambiado.
		showNextWorkout("5km", SeleccionarRutinaActivity.SCHEDULEFILE, 27,
				R.id.icon_semana_5k, R.id.icon_rutina_5k);
		// The last number passed, 27 here and 18 above, bounds how many entries of that file are
		// read.
		showNextWorkout("10km", SeleccionarRutinaActivity.SCHEDULEFILE_10k, 18,
				R.id.icon_semana_10k, R.id.icon_rutina_10k);
	}

	private void openTraining(String selectedTraining) {
		Intent intent = new Intent(this, SeleccionarRutinaActivity.class);
		intent.putExtra("selectedTraining", selectedTraining);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_splash_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_acerca_de) {
			new AcercaDeDialog(this).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Primer entrenamiento sin hacer del fichero del plan (el último si están todos hechos), o
	 * w1d1 si el plan no se ha abierto nunca.
	 */
	private void showNextWorkout(String selectedTraining, String scheduleFile, int workouts,
			int iconSemanaId, int iconRutinaId) {
		// This default is used when the plan has no schedule file yet.
		String nextWorkout = "w1d1";
		if (getFileStreamPath(scheduleFile).exists()) {
			// Each entry reads like "w1d2;false". For example, "w1d1;true,w1d2;false" sets w1d1,
			// goes on because it is done, then sets w1d2 and stops there.
			String[] s = workoutFileEditor.ReadSettings(scheduleFile).split(",");
			// At most workouts entries are read, and any entries after them are ignored.
			for (int i = 0; i < workouts; i++) {
				StringTokenizer tk = new StringTokenizer(s[i], ";");
				nextWorkout = tk.nextToken();
				// Boolean.valueOf treats anything but "true", in any case, as not done, so such an
				// entry becomes the next workout.
				if (!Boolean.valueOf(tk.nextToken())) {
					break;
				}
			}
		}
		((ImageView) findViewById(iconSemanaId)).setImageResource(
				workoutIconSelector.workoutIconSemana(nextWorkout, selectedTraining));
		((ImageView) findViewById(iconRutinaId)).setImageResource(
				workoutIconSelector.workoutIconRutina(nextWorkout, selectedTraining));
	}
}
