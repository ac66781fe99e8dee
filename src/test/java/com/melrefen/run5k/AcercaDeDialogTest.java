/*
 * Robolectric tests of the about dialog opened from the start screen's menu. The setup step builds
 * SplashScreenActivity, clicks the menu item and keeps the newest dialog for every test. Teardown
 * restores the default locale captured when the test object was built, because one test changes
 * it. One test follows the privacy button to PoliticaDePrivacidadActivity and checks the page it
 * loads. The other registers a fake mail app and follows the contact button through the chooser to
 * the e-mail intent.
 */
package com.melrefen.run5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.melrefen.run5k.customdialogs.AcercaDeDialog;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AcercaDeDialogTest {

	/**
	 * Captured when the test object is built, before any test changes the default.
	 */
	private final Locale locale = Locale.getDefault();
	private SplashScreenActivity splash;
	private AcercaDeDialog acercaDe;

	@Before
	public void openAboutFromTheStartMenu() {
		splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		shadowOf(splash).clickMenuItem(R.id.menu_acerca_de);
		// The newest dialog is the one the menu click just showed, which makes the cast valid.
		acercaDe = (AcercaDeDialog) ShadowDialog.getLatestDialog();
		assertTrue(acercaDe.isShowing());
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void privacyPolicyOpensThePageOfTheDeviceLanguage() {
		acercaDe.findViewById(R.id.btn_privacidad).performClick();

		// The click only records the started Intent, and the test then builds the activity from
		// that Intent itself.
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(PoliticaDePrivacidadActivity.class.getName(), intent.getComponent().getClassName());
		// Set after the Intent is captured but before the activity is built, so the page it picks
		// follows the Spanish locale.
		Locale.setDefault(new Locale("es"));
		PoliticaDePrivacidadActivity politica = Robolectric
				.buildActivity(PoliticaDePrivacidadActivity.class, intent).setup().get();
		WebView webView = (WebView) politica.findViewById(R.id.webview_politica);
		// The loaded address must end with the language code es, showing that the page follows the
		// default locale.
		assertEquals("http://policy-host.example/privacy_policy/es", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void contactOffersTheEmailAppsAndWritesToTheChosenOne() {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.name = "org.example.mail.Compose";
		mail.activityInfo.packageName = "org.example.mail";
		mail.activityInfo.applicationInfo = new ApplicationInfo();
		mail.activityInfo.applicationInfo.packageName = "org.example.mail";
		mail.nonLocalizedLabel = "Mail";
		// Registered for exactly the intent EmailShareAdapter queries, so the chooser lists this
		// one app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);

		acercaDe.findViewById(R.id.btn_contactar).performClick();
		// Runs pending main-thread work so the chooser is showing before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView list = (ListView) chooser.findViewById(R.id.chooserListview);
		assertEquals(1, list.getAdapter().getCount());
		// Row 0 is the fake app, so it should be the component of the started activity.
		list.performItemClick(null, 0, 0);

		Intent email = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("org.example.mail.Compose", email.getComponent().getClassName());
		// The mail body must carry the app version line.
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));
	}
}
