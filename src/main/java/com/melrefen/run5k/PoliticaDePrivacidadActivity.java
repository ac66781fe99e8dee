package com.melrefen.run5k;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrefen.run5k.util.PrivacyPoliceUrlLanguage;
import com.melrefen.run5k.util.StatusBarColor;

/**
 * Muestra la política de privacidad en el idioma del dispositivo.
 */
public class PoliticaDePrivacidadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_politica_de_privacidad);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		// Statusbar color
		StatusBarColor statusBarColor = new StatusBarColor(this);
		statusBarColor.setColor(ContextCompat.getColor(this, R.color.statusbar_color));

		WebView webView = (WebView) findViewById(R.id.webview_politica);
		// Los enlaces de la página se abren en el mismo WebView
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(PrivacyPoliceUrlLanguage.loadUrlLanguage());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
