package applog.config.core;

/**
 * Stand-in for the applog library's LogConfig, made with builder(). The app builds one with
 * logging off and hands it to LogPrinter; nothing in this project logs through applog, so the
 * settings are not kept.
 */
public class LogConfig {

    private LogConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder setMaxCacheCount(int maxCacheCount) {
            return this;
        }

        public Builder setMaxLogcatCount(int maxLogcatCount) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public LogConfig build() {
            return new LogConfig();
        }
    }
}
