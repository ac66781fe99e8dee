/*
 * Chooses the privacy policy URL from the device's default locale language, with English for any
 * language other than Spanish or French.
 */
package com.melrefen.run5k.util;

import java.util.Locale;

public class PrivacyPoliceUrlLanguage {

	private static final String 
	urlEnglish = "http://policy-host.example/privacy_policy/en",
	urlSpanish = "http://policy-host.example/privacy_policy/es",
	urlFrench = "http://policy-host.example/privacy_policy/fr";
	
	public static String loadUrlLanguage(){
		
		String loadUrlLanguage, sysLanguage = Locale.getDefault().getLanguage();
		
		// Only the bare language code is compared, so regional variants such as es-MX also match
		// Spanish.
		if(sysLanguage.equals("es"))
			loadUrlLanguage = urlSpanish;	
		else if(sysLanguage.equals("fr"))
			loadUrlLanguage = urlFrench;
		else
			loadUrlLanguage = urlEnglish;
		
		return loadUrlLanguage;
	}
	
}
