package applog.config.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the applog library's LogPrinter: prints log lines to logcat (tagged with the app
 * name) when logging is enabled, and keeps the last maxCacheCount lines in memory.
 */
public class LogPrinter {

    private final LogConfig config;
    private final LinkedList<String> cache = new LinkedList<>();

    public LogPrinter(LogConfig config) {
        this.config = config == null ? LogConfig.builder().build() : config;
    }

    public LogConfig getConfig() {
        return config;
    }

    public void print(int priority, String tag, String message) {
        if (!config.isLogEnabled()) {
            return;
        }
        String line = tag + ": " + message;
        Log.println(priority, config.getAppName(), line);
        synchronized (cache) {
            if (config.getMaxCacheCount() > 0) {
                cache.add(line);
                while (cache.size() > config.getMaxCacheCount()) {
                    cache.removeFirst();
                }
            }
        }
    }

    public List<String> getCachedLogs() {
        synchronized (cache) {
            return new ArrayList<>(cache);
        }
    }
}
