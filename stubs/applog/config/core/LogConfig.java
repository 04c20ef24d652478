package applog.config.core;

/**
 * Stand-in for the applog library's LogConfig: whether logging is on, how many lines are kept in
 * memory and printed to logcat, and the app name used as log tag; made with builder().
 */
public class LogConfig {

    private final boolean logEnabled;
    private final int maxCacheCount;
    private final int maxLogcatCount;
    private final String appName;

    private LogConfig(Builder builder) {
        this.logEnabled = builder.logEnabled;
        this.maxCacheCount = builder.maxCacheCount;
        this.maxLogcatCount = builder.maxLogcatCount;
        this.appName = builder.appName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public int getMaxLogcatCount() {
        return maxLogcatCount;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private boolean logEnabled = true;
        private int maxCacheCount = 100;
        private int maxLogcatCount = 10;
        private String appName = "APP";

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setMaxCacheCount(int maxCacheCount) {
            this.maxCacheCount = maxCacheCount;
            return this;
        }

        public Builder setMaxLogcatCount(int maxLogcatCount) {
            this.maxLogcatCount = maxLogcatCount;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
