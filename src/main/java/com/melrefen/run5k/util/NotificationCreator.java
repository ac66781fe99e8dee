package com.melrefen.run5k.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.melrefen.run5k.R;
import com.melrefen.run5k.SplashScreenActivity;

/**
 * This class implement methods which controll notifications.
 *
 */
public class NotificationCreator {

	/**
	 * One ID for every notification here, so each notify replaces the previous one and
	 * removeNotification clears whichever is showing.
	 */
	private static final int NOTIFICATION_ID = 1337;
	/**
	 * These static fields are filled by the constructor. The static builders read them, so a
	 * NotificationCreator must be constructed first or the title and tap intent are null.
	 */
	static String notificationTitle;
	static PendingIntent backToActivityOnNotificationClick;
	static Bitmap icon;

	public NotificationCreator(Context context){

		notificationTitle = context.getResources().getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 1 keeps this PendingIntent apart from the song notification's code 0.
		// FLAG_UPDATE_CURRENT refreshes an existing match instead of adding another.
		backToActivityOnNotificationClick =  PendingIntent.getActivity(context, 1,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	// Used from the Service that waits for location updates.
	public Notification locationServiceNotification(Context context){

		int icon = R.drawable.ic_notification_bar_walking;

		// This only builds the notification. The calling Service posts it.
		Notification locationServiceNotification =
				new NotificationCompat.Builder(context)
		.setSmallIcon(icon)
		.setWhen(0)
		.setAutoCancel(true)
		.setContentTitle(notificationTitle)
		.setContentText(context.getResources().getString(R.string.iniciando))
		.setContentIntent(backToActivityOnNotificationClick)
		.build();
		return locationServiceNotification;
	}

	/** 
	 * Creates running notification
	 *
	 * @param context
	 * @param mssg ticker text
	 * @param notificationMsg message to be displayed on notification
	 * @param icon resource of icon for notification
	 */
	public static Notification programServiceNotification(Context context, String mssg, String notificationMsg, int icon){

		Notification programServiceNotification =
				new NotificationCompat.Builder(context)
		.setSmallIcon(icon)
		.setTicker(mssg)
		.setWhen(0)
		.setAutoCancel(true)
		.setContentTitle(notificationTitle)
		.setContentText(notificationMsg)
		.setContentIntent(backToActivityOnNotificationClick)
		.build();
		return programServiceNotification;
	}

	/**
	 * Creates indoor notification
	 *
	 * @param context
	 */
	public void indoorModeNotification(Context context) {

		int icon = R.drawable.ic_notification_bar_walking;

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
		.setSmallIcon(icon)
		.setWhen(0)
		.setAutoCancel(true)
		.setContentTitle(notificationTitle)
		.setContentText(context.getResources().getString(R.string.iniciando))
		.setContentIntent(backToActivityOnNotificationClick);
		NotificationManager mNotifyMgr =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted directly under the shared ID, replacing any running or song notification.
		mNotifyMgr.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * Creting notification for playing song.
	 * 
	 * @param context
	 * @param bitmap
	 * @param title
	 * @param artist
	 */
	public static void songNotification(Context context, Bitmap bitmap, String title, String artist) {

		/** check if bitmap is not null
		 * if it is null use default image for notification.
		 */
		Bitmap icon;
		if(bitmap != null){
			icon = bitmap;
		}
		else {
			icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_albumart_image);
		}

		/**Resize the icon
		 * get image size depending of density set in app resources
		 */
		int iconSize = getSongNotificationIconSize(context.getApplicationContext());
		// Scaled to a square whatever the source aspect ratio.
		icon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);

		int smallIcon = R.drawable.ic_notification_music_play;

		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context)
		.setSmallIcon(smallIcon)
		.setLargeIcon(icon)
		.setOngoing(true)
		.setAutoCancel(false)
		.setWhen(0)
		.setContentTitle(title)
		.setContentText(artist);

		Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		PendingIntent pintent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pintent);
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	/** 
	 * Updates notification (icon and text)
	 *
	 * @param context
	 * @param tickerText
	 * @param newNotificationMessage
	 * @param icon
	 */
	public static void updateNotification(Context context, String tickerText, String newNotificationMessage, int icon){

		Notification notification = programServiceNotification(context, tickerText, newNotificationMessage, icon);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);   
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Removes the notification created by application.
	 *
	 * @param context 
	 */
	public static void removeNotification(Context context){
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	public static int getNotificationId() { return NOTIFICATION_ID; }

	/**
	 * getting density and setting correct image size
	 */
	public static int getSongNotificationIconSize(Context context){

		int iconSize = 0;
		float density = context.getResources().getDisplayMetrics().density;

		// 64 dp times the density bucket: 4.0 gives 256, 3.0 gives 192, 2.0 gives 128, 1.5 gives
		// 96, 1.0 gives 64, below that 48. A density of 2.625 falls in the 2.0 bucket and gets
		// 128.
		if(density >= 4.0){
			iconSize = 256;
		} 
		else if(density >= 3.0){
			iconSize = 192;
		} 
		else if(density >= 2.0){
			iconSize = 128;
		} 
		else if(density >= 1.5){
			iconSize = 96;
		} 
		else if(density >= 1.0){
			iconSize = 64;
		}
		else{
			iconSize = 48;
		}
		return iconSize;
	}
}
