/*
 * Holds app identity and connection values in final fields, created only through the nested
 * Builder because the constructor is private. Builder setters chain, and build copies the
 * builder's current fields, leaving unset ones null.
 */
package app.sdk;

public class Settings2 {
    public final String appId;
    public final String token;
    /**
     * Array references are shared with the Builder and returned unchanged by the getters, so later
     * edits to an array remain visible here.
     */
    public final String[] hosts;
    public final String[] tags;
    public final String salt;
    public final String deviceId;
    public final String packageName;
    public final String tenant;
    public final String appKey;
    public final String encryptKey;

    private Settings2(Builder builder) {
        appId = builder.appId;
        token = builder.token;
        hosts = builder.hosts;
        tags = builder.tags;
        salt = builder.salt;
        deviceId = builder.deviceId;
        packageName = builder.packageName;
        tenant = builder.tenant;
        appKey = builder.appKey;
        encryptKey = builder.encryptKey;
    }

    public String[] getTags() {
        return tags;
    }

    public String[] getHosts() {
        return hosts;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        /**
         * Fields are public, so deviceId, packageName and tenant, which have no setters, are set
         * only by direct assignment.
         */
        public String appId, token, salt, deviceId, packageName, tenant, appKey, encryptKey;
        public String[] hosts, tags;

        /**
         * Each call makes a new Settings2 from the current field values, so one builder can yield
         * several differing instances.
         */
        public Settings2 build() {
            return new Settings2(Builder.this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setSalt(String s) {
            this.salt = s;
            return this;
        }
    }

}
