package com.melrefen.run5k;

/**
 * Clase que almacena variables de configuraci?n de la aplicaci?n.
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
