/*
 * Launches the app's launcher activity under Robolectric, draws its window into a PNG and prints
 * the texts it shows. start() finds the launcher intent through the package manager and builds
 * that activity with setup() and visible(), so the window is attached and laid out. It then draws
 * the decor view into a bitmap and walks the view tree with printTexts. Native graphics mode is
 * what makes the canvas produce real pixels.
 */
package com.melrefen.run5k;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Example, not a test: does the launcher's part under Robolectric. It starts the activity that the
 * manifest names as launcher, saves a picture of its window in target/start-screen.png and prints
 * the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher intent's component holds the class name; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().visible().get();

		View window = activity.getWindow().getDecorView();
		// The decor view only has a size once visible() has attached and laid out the window; a
		// zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		System.out.println("Started " + launcherClass.getSimpleName() + ", screen saved in " + png.getAbsolutePath());
		System.out.println("Title: " + activity.getTitle());
		printTexts(window);
	}

	private static void printTexts(View view) {
		// Only TextViews that are shown and have non-empty text are printed; buttons and other
		// TextView subclasses count too.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("Text: " + ((TextView) view).getText());
		}
		// Depth first, in child order, so texts come out in the order the layout nests them.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
