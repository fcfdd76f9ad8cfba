/*
 * Writes an info message to standard output behind an "[INFO] " prefix.
 */
package gg.normetro.client.util;

public final class Log {
    private Log() {
    }

    public static void info(String message) {
        System.out.println("[INFO] " + message);
    }
}
