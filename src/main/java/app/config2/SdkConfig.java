/*
 * Describes an SDK by name, type, key, version, channel, package list and enabled flag, normally
 * created through ConfigBuilder, whose build requires a package list. The builder constructor
 * copies the builder's fields and also stores CodecUtils-encoded forms of key, type, version,
 * packages and channel. Getters for key, type, packages and channel fall back to decoding the
 * encoded form when the plain field is empty and cache the result, so an instance made with the
 * no-arg constructor and given only encoded fields can still answer. Equality and hashing use
 * type, name and key only.
 */
package app.config2;

import android.text.TextUtils;

import com.amap.api.col.s.bj;

public final class SdkConfig {
    public String name;
    public String type;
    public String key;
    public String version;
    public String channel;
    public String[] sdkPackages;
    public int enabled;

    public String encodedKey;
    public String encodedType;
    public String encodedVersion;
    public String encodedPackages;
    public String encodedChannel;

    /**
     * The byte argument is ignored; build uses this constructor.
     */
    public SdkConfig(ConfigBuilder builder, byte unused) {
        this(builder);
    }

    public static final class ConfigBuilder {
        public String name;
        public String type;
        public String version;
        public String key;
        public boolean enabled;
        public String channel;
        public String[] sdkPackages;

        /**
         * Key starts equal to name, channel starts as "standard" and enabled starts true, so only
         * type, name and version must be supplied.
         */
        public ConfigBuilder(String type, String name, String version) {
            this.enabled = true;
            this.channel = "standard";
            this.sdkPackages = null;
            this.name = name;
            this.key = name;
            this.version = version;
            this.type = type;
        }

        /**
         * These static accessors let the SdkConfig constructor read the builder's fields.
         */
        public static String getName(ConfigBuilder builder) {
            return builder.name;
        }

        public static String getKey(ConfigBuilder builder) {
            return builder.key;
        }

        public static String getType(ConfigBuilder builder) {
            return builder.type;
        }

        public static String getVersion(ConfigBuilder builder) {
            return builder.version;
        }

        public static boolean isEnabled(ConfigBuilder builder) {
            return builder.enabled;
        }

        public static String getChannel(ConfigBuilder builder) {
            return builder.channel;
        }

        public static String[] getSdkPackages(ConfigBuilder builder) {
            return builder.sdkPackages;
        }

        public final ConfigBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public final ConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final ConfigBuilder setSdkPackages(String[] sdkPackages) {
            // A null argument leaves the current list unchanged; a non-null one is cloned, so
            // later changes to the caller's array do not reach the builder.
            if (sdkPackages != null) {
                this.sdkPackages = sdkPackages.clone();
            }
            return this;
        }

        public final SdkConfig build() throws bj {
            // Without a package list, build fails with a bj carrying this message instead of
            // producing a config.
            if (this.sdkPackages == null) {
                throw new bj("sdk packages is null");
            }
            return new SdkConfig(this, (byte) 0);
        }
    }

    public SdkConfig() {
        this.sdkPackages = null;
        // Every other field stays null until assigned.
        this.enabled = 1;
    }

    public SdkConfig(ConfigBuilder builder) {
        this.sdkPackages = null;
        this.enabled = 1;

        this.name = ConfigBuilder.getName(builder);
        this.key = ConfigBuilder.getKey(builder);
        this.type = ConfigBuilder.getType(builder);
        this.version = ConfigBuilder.getVersion(builder);
        // The flag is stored as 1 or 0, which isEnabled checks.
        this.enabled = ConfigBuilder.isEnabled(builder) ? 1 : 0;
        this.channel = ConfigBuilder.getChannel(builder);
        // The config holds the same array reference as the builder, which is the builder's own
        // clone.
        this.sdkPackages = ConfigBuilder.getSdkPackages(builder);

        this.encodedKey = CodecUtils.encode(this.key);
        this.encodedType = CodecUtils.encode(this.type);
        this.encodedVersion = CodecUtils.encode(this.version);
        // Packages {"a", "b"} are joined to "a;b;" before encoding.
        this.encodedPackages = CodecUtils.encode(joinPackages(this.sdkPackages));
        this.encodedChannel = CodecUtils.encode(this.channel);
    }

    /**
     * Each entry is followed by a separator, so an empty array gives "" and a null array gives
     * null.
     */
    public static String joinPackages(String[] packages) {
        if (packages == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (String pkg : packages) {
                sb.append(pkg).append(";");
            }
            return sb.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static String[] splitPackages(String packageNames) {
        try {
            // String.split drops trailing empty strings, so "a;b;" becomes {"a", "b"}; a null
            // argument throws NullPointerException, which is caught and yields null.
            return packageNames.split(";");
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getKey() {
        if (TextUtils.isEmpty(this.key) && !TextUtils.isEmpty(this.encodedKey)) {
            // The decoded value is cached in key, so later calls skip decoding.
            this.key = CodecUtils.decode(this.encodedKey);
        }
        return this.key;
    }

    public final String getType() {
        if (TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(this.encodedType)) {
            this.type = CodecUtils.decode(this.encodedType);
        }
        return this.type;
    }

    public final String[] getSdkPackages() {
        // An empty array also triggers decoding from the encoded form.
        if (this.sdkPackages == null || this.sdkPackages.length == 0) {
            if (!TextUtils.isEmpty(this.encodedPackages)) {
                this.sdkPackages = splitPackages(CodecUtils.decode(this.encodedPackages));
            }
        }
        // A copy is returned so callers cannot change the stored array.
        return this.sdkPackages == null ? null : this.sdkPackages.clone();
    }

    public final String getChannel() {
        if (TextUtils.isEmpty(this.channel) && !TextUtils.isEmpty(this.encodedChannel)) {
            this.channel = CodecUtils.decode(this.encodedChannel);
        }
        // With neither a plain nor a decodable channel, "standard" is used and kept.
        if (TextUtils.isEmpty(this.channel)) {
            this.channel = "standard";
        }
        return this.channel;
    }

    public final boolean isEnabled() {
        // Only the value 1 counts as enabled.
        return this.enabled == 1;
    }

    public final void enable() {
        this.enabled = 1;
    }

    @Override
    public final boolean equals(Object o) {
        try {
            if (o == null) {
                return false;
            }
            if (o == this) {
                return true;
            }
            // The class must match exactly, so subclass instances never compare equal.
            if (SdkConfig.class != o.getClass()) {
                return false;
            }

            SdkConfig other = (SdkConfig) o;
            // Equality reads the plain fields, not the decoding getters; a null field throws
            // inside the try and the catch turns it into false.
            return this.type.equals(other.type) && this.name.equals(other.name) && this.key.equals(other.key);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, and hashing uses the same three fields as equals, so equal
        // configs get equal hashes.
        int h = 17;
        h = 31 * h + (this.type == null ? 0 : this.type.hashCode());
        h = 31 * h + (this.name == null ? 0 : this.name.hashCode());
        h = 31 * h + (this.key == null ? 0 : this.key.hashCode());
        return h;
    }
}
