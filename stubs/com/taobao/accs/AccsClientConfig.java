package com.taobao.accs;

/**
 * Stand-in for ACCS's AccsClientConfig: the tag an ACCS (push channel) client is set up with. The
 * app key and secret are taken but not kept: no ACCS server is reached.
 */
public class AccsClientConfig {

    private final String tag;

    private AccsClientConfig(Builder builder) {
        this.tag = builder.tag;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String tag = "default";

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig(this);
        }
    }
}
