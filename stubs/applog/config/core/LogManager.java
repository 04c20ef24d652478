package applog.config.core;

/**
 * Stand-in for the applog library's LogManager: init takes the app's LogPrinter; nothing in this
 * project logs through applog.
 */
public class LogManager {

    public static void init(LogPrinter printer) {
    }
}
