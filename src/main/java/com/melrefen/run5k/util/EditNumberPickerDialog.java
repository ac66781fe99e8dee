package com.melrefen.run5k.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.melrefen.run5k.EstadisticasActivity;
import com.melrefen.run5k.R;
import com.melrefen.run5k.db.RutaSQLiteHelper;

/**
 * AlertDialog with NumberPickers
 * 
 * In this Class we show the Dialogs from EstadisticasActivity,
 * we change the values of stats(distance,time and speed)
 * We also change the values in the database.
 *
 */

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class EditNumberPickerDialog {

	// One builder shared by every dialog here. Each method replaces it and then calls
	// showNumberPickerDialog(), which reads it, so building and showing must stay in that order on
	// one thread.
	static AlertDialog.Builder alertDialogBuilder;

	/**
	 * We create a numberPicker for user input Distance values.
	 * The range depends on which stat is edited.
	 * 
	 * @param context
	 * @param unitsUsed
	 * @param item
	 * @param layoutId
	 * @param identificadorRuta
	 * @param identificadorBbDd
	 * @param odlValue
	 */
	public static void distanceNumberPickerDialog(Context context, String unitsUsed, String item, String layoutId, String identificadorRuta,
			int identificadorBbDd, String odlValue) {

		// We set the max value of the picker depends on what we opened the Dialog.
		// If we click on speed we have to Scroll up to 50, much more than 10 for distance.
		// We also set a "/h" in the tittle of the Dialog
		int maxValue = 10;
		String speed = "";
		// Any layoutId other than "distanciaLayoutId" gets the 0..50 range and the "/h" suffix.
		// The Ok handler only writes for the three ids it checks.
		if(!layoutId.equals("distanciaLayoutId")){
			maxValue = 50;
			speed = "/h";
		}

		// We get the first part and the second part of the distance in order
		// to have two different Scrolls 7.12 15.63
		String[] oldValuePicker = odlValue.split("\\.");
		// odlValue must be "<int>.<int>", e.g. "15.63" gives 15 and 63. The dot is escaped because
		// split takes a regex. A value with no dot has no index 1.
		String	oldValueFirstPicker = oldValuePicker[0];
		String oldValueSecondPicker = oldValuePicker[1];

		View distance = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_number_picker_distance, null);

		// First picker set up
		final NumberPicker firstPicker = (NumberPicker) distance.findViewById(R.id.first_picker);
		firstPicker.setMinValue(0);
		firstPicker.setMaxValue(maxValue);
		// Both parts must be digits for Integer.valueOf. The integer part should lie in
		// 0..maxValue.
		firstPicker.setValue(Integer.valueOf(oldValueFirstPicker));

		// Second picker set up
		final NumberPicker secondPicker = (NumberPicker) distance.findViewById(R.id.second_picker);
		secondPicker.setMinValue(0);
		secondPicker.setMaxValue(99);
		// The decimal part is read as a plain integer, so "7.5" selects 5 and shows "7.05".
		secondPicker.setValue(Integer.valueOf(oldValueSecondPicker));
		secondPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Pads to two digits so the picker reads 05 rather than 5, matching the
				// two-decimal value it builds.
				return String.format("%02d", value);
			}
		});

		alertDialogBuilder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);

		// Set the title of the AlertDialog + User units + Speed if requered
		alertDialogBuilder.setTitle(item +" (" + unitsUsed + speed + ")");
		alertDialogBuilder.setView(distance);

		// "Ok" applies the new value, "Cancel" dismisses the dialog without changes.
		alertDialogBuilder.setPositiveButton(R.string.dialog_boton_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// We get the value from the two pickers to update the system
				// We need it in two formats for screen and database
				String valueFirstPicker = String.valueOf(firstPicker.getValue());
				int SecondPickerRawValue = secondPicker.getValue();
				// Padding keeps the hundredths right: 7 and 5 give "7.05" on screen and "7,05" in
				// the database.
				String valueSecondPicker = String.format("%02d", SecondPickerRawValue);

				String newValueFormatScreen = valueFirstPicker + "." + valueSecondPicker;
				// The database form uses a comma where the screen form uses a dot.
				String newValueFormatBbDD = valueFirstPicker + "," + valueSecondPicker;
				RutaSQLiteHelper rutaDb = new RutaSQLiteHelper(context);

				// Depends on the layoutId we execute different queries to our database
				if(layoutId.equals("distanciaLayoutId")){
					// First we use statsDistance to update the text in the TextView
					// then we update our database
					EstadisticasActivity.statsDistance.setText(newValueFormatScreen);
					EstadisticasActivity.snapDistanceText.setText(newValueFormatScreen +" "+ unitsUsed);
					rutaDb.updateDistancia(String.valueOf(identificadorBbDd), identificadorRuta, newValueFormatBbDD);
					// After the new distance is stored, progress is recomputed from the name
					// "ruta" + identificadorRuta, e.g. "ruta3".
					DistanceProgress distanceProgress = new DistanceProgress(context, null);
					distanceProgress.getDistanceFromSelectedDataBase("ruta" + identificadorRuta);
				}
				else if (layoutId.equals("velocidadMediaLayoutId")){
					// First we use statsAvgSpeed to update the text in the TextView
					// then we update our database
					EstadisticasActivity.statsAvgSpeed.setText(newValueFormatScreen);
					rutaDb.updateAvSpeed(String.valueOf(identificadorBbDd), identificadorRuta, newValueFormatBbDD);
				}
				else if (layoutId.equals("velocidadMaxLayoutId")){
					// First we use statsMaxSpeed to update the text in the TextView
					// then we update our database
					EstadisticasActivity.statsMaxSpeed.setText(newValueFormatScreen);
					rutaDb.updateMaxSpeed(String.valueOf(identificadorBbDd), identificadorRuta, newValueFormatBbDD);
				}
				// Set on every Ok, including a layoutId that matched none of the branches.
				EstadisticasActivity.updateFlag = true;
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		// Must come last: it creates the dialog from alertDialogBuilder, so the title, view and
		// buttons have to be set first.
		showNumberPickerDialog();
	}

	/**
	 * We create a numberPicker for user input Time values,
	 * up to 1h 59m 59s
	 * 
	 * @param context
	 * @param item
	 * @param identificadorRuta
	 * @param identificadorBbDd
	 * @param odlValue
	 */
	public static void showTimeNumberPickerDialog(Context context, String item, String identificadorRuta, int identificadorBbDd, String odlValue) {

		String oldValueFirstPicker, oldValueSecondPicker, oldValueThirdPicker; 
		// "MM:SS" means zero hours and "H:MM:SS" carries the hour. Any other shape starts all
		// pickers at 0.
		String[] oldValuePicker = odlValue.split("\\:");
		if(oldValuePicker.length == 2){
			oldValueFirstPicker = "0";
			oldValueSecondPicker = oldValuePicker[0];
			oldValueThirdPicker = oldValuePicker[1];
		}
		else if(oldValuePicker.length == 3){
			oldValueFirstPicker = oldValuePicker[0];
			oldValueSecondPicker = oldValuePicker[1];
			oldValueThirdPicker = oldValuePicker[2];
		}
		else
		{
			oldValueFirstPicker = "0";
			oldValueSecondPicker = "0";
			oldValueThirdPicker = "0";
		}

		View distanceAndSpeed = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_number_picker_time, null);

		// First picker set up
		final NumberPicker firstPicker = (NumberPicker) distanceAndSpeed.findViewById(R.id.first_picker);
		firstPicker.setMinValue(0);
		// The hour picker only offers 0 or 1, so the longest time is 1:59:59.
		firstPicker.setMaxValue(1);
		firstPicker.setValue(Integer.valueOf(oldValueFirstPicker));

		// Second picker set up
		final NumberPicker secondPicker = (NumberPicker) distanceAndSpeed.findViewById(R.id.second_picker);
		secondPicker.setMinValue(0);
		secondPicker.setMaxValue(59);
		secondPicker.setValue(Integer.valueOf(oldValueSecondPicker));
		secondPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		});

		// Thirtd picker set up
		final NumberPicker thirdPicker = (NumberPicker) distanceAndSpeed.findViewById(R.id.third_picker);
		thirdPicker.setMinValue(0);
		thirdPicker.setMaxValue(59);
		thirdPicker.setValue(Integer.valueOf(oldValueThirdPicker));
		thirdPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		});

		alertDialogBuilder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);

		// Set the title of the AlertDialog
		// Set the view of the AlertDialog as we created and formated above in build.
		alertDialogBuilder.setTitle(item +" (H:MM:SS)");
		alertDialogBuilder.setView(distanceAndSpeed);

		// "Ok" applies the new value, "Cancel" dismisses the dialog without changes.
		alertDialogBuilder.setPositiveButton(R.string.dialog_boton_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// We get the value from the three pickers to update the system
				String valueFirstPicker = String.valueOf(firstPicker.getValue());
				int SecondPickerRawValue = secondPicker.getValue();
				int ThirdPickerRawValue = thirdPicker.getValue();
				String valueSecondPicker = String.format("%02d", SecondPickerRawValue);
				String valueThirdPicker = String.format("%02d", ThirdPickerRawValue);

				// Depends whether the user as clicked more than one hour
				// Or is less than one hour.
				String newValueTime = null;
				// Writes the same two shapes the parser accepts: 0,5,7 gives "05:07" and 1,5,7
				// gives "1:05:07". The hour picker's 0..1 range keeps newValueTime from staying
				// null.
				if(valueFirstPicker.equals("0")){
					newValueTime = valueSecondPicker + ":" + valueThirdPicker;
				}
				else if(valueFirstPicker.equals("1")){
					newValueTime = valueFirstPicker + ":" + valueSecondPicker + ":" + valueThirdPicker;
				}

				// First we update the Activity TextViews
				// Secondly we update our database 
				EstadisticasActivity.statsDuracion.setText(newValueTime);
				EstadisticasActivity.snapDurationText.setText(context.getResources().getString(R.string.snap_duration)+newValueTime);
				RutaSQLiteHelper rutaDb = new RutaSQLiteHelper(context);
				rutaDb.updateDuracion(String.valueOf(identificadorBbDd), identificadorRuta, newValueTime);
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		showNumberPickerDialog();
	}

	/**
	 * We create a numberPicker for user input Average Pace values,
	 * <60 min of padce
	 * 
	 * @param context
	 * @param item
	 * @param identificadorRuta
	 * @param identificadorBbDd
	 * @param odlValue
	 */
	public static void showAvPaceNumberPickerDialog(Context context, String item, String identificadorRuta, int identificadorBbDd, String odlValue) {

		// First and Second part of pace value.
		String oldValueFirstPicker, oldValueSecondPicker; 
		// odlValue must be "MM:SS" with both parts in 0..59, e.g. "05:30".
		String[] odlValuePicker = odlValue.split("\\:");
		oldValueFirstPicker = odlValuePicker[0];
		oldValueSecondPicker = odlValuePicker[1];

		View distanceAndSpeed = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_number_picker_avpace, null);

		// Two picker
		final NumberPicker firstPicker = (NumberPicker) distanceAndSpeed.findViewById(R.id.first_picker);
		firstPicker.setMinValue(0);
		firstPicker.setMaxValue(59);
		firstPicker.setValue(Integer.valueOf(oldValueFirstPicker));
		firstPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		});

		final NumberPicker secondPicker = (NumberPicker) distanceAndSpeed.findViewById(R.id.second_picker);
		secondPicker.setMinValue(0);
		secondPicker.setMaxValue(59);
		secondPicker.setValue(Integer.valueOf(oldValueSecondPicker));
		secondPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		});
		alertDialogBuilder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);

		alertDialogBuilder.setTitle(item +" (MM:SS)");
		alertDialogBuilder.setView(distanceAndSpeed);

		alertDialogBuilder.setPositiveButton(R.string.dialog_boton_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// Set the value of the two pickers format 1:05 to 01:05
				int FirstPickerRawValue = firstPicker.getValue();
				String valueFirstPicker = String.format("%02d", FirstPickerRawValue);
				int SecondPickerRawValue = secondPicker.getValue();
				String valueSecondPicker = String.format("%02d", SecondPickerRawValue);

				// Set the plus symbol visible or not, if we hit the numberpicker max value
				if (valueFirstPicker.equals("59") && valueSecondPicker.equals("59")){
					EstadisticasActivity.plusSymbol.setVisibility(View.VISIBLE);
				}
				else{
					EstadisticasActivity.plusSymbol.setVisibility(View.INVISIBLE);
				}

				String newValueTime = valueFirstPicker + ":" + valueSecondPicker;
				EstadisticasActivity.statsAvgPace.setText(newValueTime);
				EstadisticasActivity.snapPaceText.setText(context.getResources().getString(R.string.snap_pace)+newValueTime);
				RutaSQLiteHelper rutaDb = new RutaSQLiteHelper(context);
				rutaDb.updateAvPace(String.valueOf(identificadorBbDd), identificadorRuta, newValueTime);
				EstadisticasActivity.updateFlag = true;
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		showNumberPickerDialog();
	}

	/**
	 * We create a numberPicker for user input Kcal.
	 * 
	 * @param context
	 * @param item
	 * @param identificadorRuta
	 * @param identificadorBbDd
	 * @param odlValue
	 */

	public static void showCaloriesNumberPickerDialog(Context context, String item, String identificadorRuta, int identificadorBbDd, String odlValue) {

		// The picker indexes labels "0", "10", ... "990". Index i stands for i * 10 kcal.
		String[] nums = getValuesFactor();

		RelativeLayout pickerLayout = new RelativeLayout(context);
		final NumberPicker caloriesPicker = new NumberPicker(context);
		caloriesPicker.setMinValue(0);
		caloriesPicker.setMaxValue(nums.length-1);
		// Integer division maps the stored value to a label, e.g. 347 selects index 34, shown as
		// 340. Stored values above 990 fall outside the 0..99 range.
		caloriesPicker.setValue(Integer.valueOf(odlValue)/10);
		caloriesPicker.setDisplayedValues(nums);
		// Keeps the inner text field from taking focus, so values come only from scrolling the
		// labels.
		caloriesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
		final RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		numPicerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pickerLayout.setLayoutParams(params);
		pickerLayout.addView(caloriesPicker,numPicerParams);

		alertDialogBuilder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);

		alertDialogBuilder.setTitle(item +" (Kcal)");
		alertDialogBuilder.setView(pickerLayout);

		alertDialogBuilder.setPositiveButton(R.string.dialog_boton_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The index goes back to kcal, e.g. 34 becomes "340". Values are always multiples
				// of 10.
				String newValueCalories = String.valueOf(caloriesPicker.getValue()*10);
				EstadisticasActivity.statsCalories.setText(newValueCalories);
				RutaSQLiteHelper rutaDb = new RutaSQLiteHelper(context);
				rutaDb.updateCalorias(String.valueOf(identificadorBbDd), identificadorRuta, newValueCalories);
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.dialog_boton_cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		showNumberPickerDialog();

	}

	// Builds 100 labels, 0 to 990 in steps of 10. setMaxValue uses nums.length - 1, so the label
	// count and picker range stay equal.
	public static String[] getValuesFactor(){
		final int NUMBER_OF_VALUES = 100;
		final int PICKER_RANGE = 10;

		String[] values = new String[NUMBER_OF_VALUES];
		for(int i=0; i<values.length; i++){
			values[i] = String.valueOf(i * PICKER_RANGE);
		}
		return values;
	}
	/**
	 * Create an alert dialog with Material Style, to be used
	 * in the Dialog customization.
	 * 
	 */
	private static void showNumberPickerDialog(){

		// The buttons exist only after show(). getButton before that returns null.
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		btnPositive.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		btnNegative.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		// Bold text on the buttons is applied only below Lollipop.
		if (CheckAndroidVersion.isLollipopOrAbove() == false){
			btnPositive.setTypeface(null, Typeface.BOLD); 
			btnNegative.setTypeface(null, Typeface.BOLD); 
		}
	}
}
