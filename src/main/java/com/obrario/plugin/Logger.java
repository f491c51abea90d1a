/*
 * Logging facade whose methods have empty bodies, so every call through it produces no output.
 */
package com.obrario.plugin;

public class Logger {
    public static void info(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }
}
