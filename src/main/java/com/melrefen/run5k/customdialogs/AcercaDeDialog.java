/*
 * Shows an about dialog with the app version, a privacy-policy button, a contact button and a
 * layout that closes the dialog when tapped. All clicks pass through one onClick. Privacy opens
 * PoliticaDePrivacidadActivity when a network is available, and otherwise shows an error alert.
 * Contact opens a second, bottom-anchored dialog that lists email apps from EmailShareAdapter and
 * sends a prefilled message to the app chosen. The context must be an Activity, because the
 * snackbar and the display lookup cast it.
 */
package com.melrefen.run5k.customdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrefen.run5k.PoliticaDePrivacidadActivity;
import com.melrefen.run5k.R;
import com.melrefen.run5k.util.CheckAndroidVersion;
import com.melrefen.run5k.util.CheckNetworkConnection;
import com.melrefen.run5k.util.EmailShareAdapter;
import com.github.mrengineer13.snackbar.SnackBar;

/**
 * This class shows and handles the Acerca de dialog, it contains a few buttons
 * that help the user contact and see the privacy policy. 
 *
 */
public class AcercaDeDialog extends Dialog implements android.view.View.OnClickListener {

	private Button privacidadButton;
	private Button contactarButton;
	private Context context;
	private Intent intent;
	/**
	 * Keeps its initial value if the package lookup fails; it is shown in the dialog and reused in
	 * the email body.
	 */
	private String currentVersionName = "";
	private LinearLayout dialogAcercadeLayout;
	
	private TextView versionText;

	public AcercaDeDialog(Context context_) {
		super(context_);

		this.context = context_;

		// Must come before setContentView, since window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_acercade);

		privacidadButton = (Button) findViewById(R.id.btn_privacidad);
		privacidadButton.setOnClickListener(this);
				
		contactarButton = (Button) findViewById(R.id.btn_contactar);
		contactarButton.setOnClickListener(this);
		
		dialogAcercadeLayout = (LinearLayout) findViewById(R.id.dialog_acercade_layout);
		dialogAcercadeLayout.setOnClickListener(this);

		// Currrent app version
		try {
		    PackageInfo packageInfo = context_.getPackageManager().getPackageInfo(context_.getPackageName(), 0);
		    currentVersionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}

		versionText = (TextView) findViewById(R.id.versionCode2);
		versionText.setText(currentVersionName);

	}

	public void onClick(View view) {

		// Views are matched by identity against the three registered views; any other view is
		// ignored.
		if (view == privacidadButton) {
			if (!CheckNetworkConnection.isNetworkAvailable(context)) { 
				noInternetConnectionDialog();
			} else {
				intent = new Intent(context, PoliticaDePrivacidadActivity.class);
				context.startActivity(intent);
				this.dismiss();
			}

		} else if (view == contactarButton) {
			showCustomChooser();
			// The chooser is a separate Dialog, so it stays on screen after this one is dismissed.
			this.dismiss();
		} else if (view == dialogAcercadeLayout) {
			this.dismiss();
		}
	}
	
	public void showCustomChooser(){
		
		final EmailShareAdapter emailShareAdapter = new EmailShareAdapter(context);
		
		// When no email app is found, a snackbar is shown instead of the chooser.
		if(emailShareAdapter.noEmailAppFound){
			
			new SnackBar.Builder((Activity) context).withMessageId(R.string.toast_no_app_to_send_email).show();

		} else {

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			WindowManager.LayoutParams WMLP = dialog.getWindow()
					.getAttributes();
			WMLP.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(WMLP);
			// Replaces the CENTER gravity set just above, so the chooser sits at the bottom of the
			// screen.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The animation style is written into the window's live attributes before the dialog
			// is shown.
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.popup_chooser_listview_email);
			
			ListView listView = (ListView) dialog.findViewById(R.id.chooserListview);
			
			listView.setAdapter(emailShareAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					
					String osVersion = Build.VERSION.RELEASE;
					String deviceName = Build.MODEL;
					String deviceMan = Build.MANUFACTURER;
					
					// The body adds app version, manufacturer, model and OS release after the
					// localized message text.
					String body = context.getString(R.string.email_contact_body) + "\nApp Version: " + currentVersionName + "\nManufacturer: " + deviceMan + "\nModel: " + deviceName + "\nOS Version: " + osVersion;
										
					ResolveInfo launchable = emailShareAdapter.getItem(position);
					
					ActivityInfo activity = launchable.activityInfo;
					ComponentName name = new ComponentName(
							activity.applicationInfo.packageName, activity.name);
					
					// SENDTO with a mailto URI limits handlers to email apps; setComponent below
					// then targets the chosen app directly, so no system chooser appears.
					Intent sendEmailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
					sendEmailIntent.setData(Uri.parse("mailto:contact@mail.example")); // only email apps should handle this
					sendEmailIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					sendEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT 
							, "Couch to 5k & 10k");
					sendEmailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
					// Starts the mail app's activity as a new task.
					sendEmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					sendEmailIntent.setComponent(name);
					context.startActivity(sendEmailIntent);
					
					dialog.dismiss();

				}
				
			});
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); 
			// Caps the chooser at 60% of screen height, e.g. 1920 px gives 1152.
			final int maxDialogHeight = (int) (display.getHeight() * 0.6); 
			final Window myDialogWindow = dialog.getWindow();

			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			     @Override
			     public void onShow(DialogInterface dialog) {
			          // Height is read in onShow, once the decor view has been laid out; only a
			          // taller dialog is resized, to full width and the capped height.
			          int dialogHeight = myDialogWindow.getDecorView().getHeight();
			          if (dialogHeight > maxDialogHeight)
			               myDialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, maxDialogHeight);
			     }
			});
			
			dialog.show();

		}

	}
	
	private void noInternetConnectionDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				context, R.style.MaterialAlertDialogStyle);
		builder.setTitle(R.string.dialog_titulo_error_de_conexion)
		.setMessage(R.string.dialog_mensaje_error_de_conexion)
				.setPositiveButton(R.string.dialog_boton_entendido,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		// getButton returns the button only after show(), which is why styling comes after it.
		Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
		// Below Lollipop the positive button text is set in bold.
		if (!CheckAndroidVersion.isLollipopOrAbove()) {
			positiveButton.setTypeface(null, Typeface.BOLD);
		}

	}

}
