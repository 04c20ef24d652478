package applog.config.core;

import android.util.Log;

/**
 * Stand-in for the applog library's LogManager: holds the LogPrinter set by init and passes log
 * calls to it.
 */
public class LogManager {

    private static LogPrinter sPrinter;

    public static synchronized void init(LogPrinter printer) {
        sPrinter = printer;
    }

    public static synchronized LogPrinter getPrinter() {
        return sPrinter;
    }

    public static void d(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    private static void print(int priority, String tag, String message) {
        LogPrinter printer = getPrinter();
        if (printer != null) {
            printer.print(priority, tag, message);
        }
    }
}
