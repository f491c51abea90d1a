package com.obrario.gamesdk.plugin;

/**
 * Empty holder; the helpers are in the Utils$ classes of this package.
 */
public final class Utils {
}
