package applog.config.core;

/**
 * Stand-in for the applog library's LogPrinter, made from the app's LogConfig; nothing in this
 * project logs through applog.
 */
public class LogPrinter {

    public LogPrinter(LogConfig config) {
    }
}
