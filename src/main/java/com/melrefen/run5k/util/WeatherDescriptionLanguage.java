/*
 * Returns "es" or "fr" when the default locale's language is one of those, and "en" for any other,
 * e.g. "de" gives "en".
 */
package com.melrefen.run5k.util;

import java.util.Locale;

public class WeatherDescriptionLanguage {

    public static String getDeviceLanguage() {
        String language;
        String sysLanguage = Locale.getDefault().getLanguage();
        if (sysLanguage.equals("es")) {
            language = "es";
        } else if (sysLanguage.equals("fr")) {
            language = "fr";
        } else {
            language = "en";
        }
        return language;
    }
}
