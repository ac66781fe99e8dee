package com.melrefen.run5k;

/**
 * Clase que almacena variables de configuración de la aplicación.
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
