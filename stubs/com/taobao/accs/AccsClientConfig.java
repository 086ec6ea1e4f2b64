// Stand-in for the ACCS channel config shipped inside the Umeng push SDK; not served by any registry.
package com.taobao.accs;

public class AccsClientConfig {
    final String appKey;
    final String appSecret;
    final String tag;

    private AccsClientConfig(Builder b) {
        appKey = b.appKey;
        appSecret = b.appSecret;
        tag = b.tag;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String appKey;
        private String appSecret;
        private String tag;

        public Builder setAppKey(String appKey) { this.appKey = appKey; return this; }

        public Builder setAppSecret(String appSecret) { this.appSecret = appSecret; return this; }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        public AccsClientConfig build() { return new AccsClientConfig(this); }
    }
}
