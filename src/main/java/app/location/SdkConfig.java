/*
 * Holds key, token, signature, type and SDK package settings, with encrypted copies in annotated
 * column fields. Builder collects the values, and build passes them to the constructor, which
 * encrypts each one. The getters for key, token, type and packages decrypt the column value on
 * first use when the plain field is empty, then keep the result. enabled is stored as 1 or 0 for
 * its column.
 */
package app.location;

import android.text.TextUtils;

import com.amap.api.col._3l.fe;

/**
 * SDK配置数据
 */
@DbTable(name = "a")
public final class SdkConfig {
	@DbColumn(name = "a1", type = 6)
	public String encryptedKey;
	@DbColumn(name = "a2", type = 6)
	public String encryptedToken;
	@DbColumn(name = "a3", type = 6)
	public String encryptedSignature;
	@DbColumn(name = "a4", type = 6)
	public String encryptedSdkPackages;
	@DbColumn(name = "a5", type = 6)
	public String encryptedType;
	@DbColumn(name = "a6", type = 2)
	public int enabled = 1;

	/**
	 * Only the encrypted fields and enabled carry column annotations; secret has no encrypted
	 * copy, so getSecret returns only what the constructor set.
	 */
	public String secret;
	public String key;
	public String token;
	public String signature;
	public String type;
	public String[] sdkPackages = null;

	public SdkConfig(Builder param, byte tag) {
		this(param);
	}

	/**
	 * Each entry gets a trailing ";", so {"a","b"} becomes "a;b;", and splitSdkPackages turns that
	 * back into ["a","b"] because split drops trailing empty strings.
	 */
	public static String joinSdkPackages(String[] sdks) {
		if (sdks == null) {
			return null;
		}
		try {
			StringBuilder sb = new StringBuilder();
			for (String sdk : sdks) {
				sb.append(sdk).append(";");
			}
			return sb.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A null input throws inside split, and the catch returns null.
	 */
	public static String[] splitSdkPackages(String sdks) {
		try {
			return sdks.split(";");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public final String getSecret() {
		return secret;
	}

	public final String getKey() {
		// Decryption runs once; the result is stored in key and returned on later calls.
		if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(encryptedKey)) {
			key = CipherUtil2.decrypt(encryptedKey);
		}
		return key;
	}

	public final String getToken() {
		if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(encryptedToken)) {
			token = CipherUtil2.decrypt(encryptedToken);
		}
		return token;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (SdkConfig.class != o.getClass()) {
			return false;
		}
		// A null key, secret or token on this object throws, which is caught and yields false.
		try {
			SdkConfig other = (SdkConfig) o;
			if (key.equals(other.key) && secret.equals(other.secret)
					&& token.equals(other.token)) {
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	public final String getType() {
		if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(encryptedType)) {
			type = CipherUtil2.decrypt(encryptedType);
		}
		// Falls back to "standard" when neither a plain nor a decrypted type is available.
		if (TextUtils.isEmpty(type)) {
			type = "standard";
		}
		return type;
	}

	public final String[] getSdkPackages() {
		if ((sdkPackages == null || sdkPackages.length == 0)
				&& !TextUtils.isEmpty(encryptedSdkPackages)) {
			String ds = CipherUtil2.decrypt(encryptedSdkPackages);
			sdkPackages = splitSdkPackages(ds);
		}
		// Returns a copy, so callers cannot change the stored array.
		return sdkPackages == null ? null : sdkPackages.clone();
	}

	/**
	 * Any stored value other than 1 reads as disabled.
	 */
	public final boolean isEnabled() {
		return enabled == 1;
	}

	public final void setEnabled(boolean e) {
		this.enabled = (e ? 1 : 0);
	}

	/**
	 * Copies the builder's values, then encrypts token, key, signature, the ";"-joined packages
	 * and type into the column fields.
	 */
	public SdkConfig(Builder param) {
		this.secret = Builder.getSecret(param);
		this.token = Builder.getToken(param);
		this.key = Builder.getKey(param);
		this.signature = Builder.getSignature(param);
		this.enabled = (Builder.isEnabled(param) ? 1 : 0);
		this.type = Builder.getType(param);
		this.sdkPackages = Builder.getSdkPackages(param);

		this.encryptedToken = CipherUtil2.encrypt(this.token);
		this.encryptedKey = CipherUtil2.encrypt(this.key);
		this.encryptedSignature = CipherUtil2.encrypt(this.signature);
		this.encryptedSdkPackages = CipherUtil2
				.encrypt(joinSdkPackages(this.sdkPackages));
		this.encryptedType = CipherUtil2.encrypt(this.type);
	}

	public static final class Builder {
		public String secret;
		public String key;
		public String token;
		public String signature;
		public String[] sdkPackages = null;
		public boolean enabled = true;
		public String type = "standard";
		public Builder(String key, String token, String signature) {
			this.secret = token;
			this.token = token;
			this.signature = signature;
			this.key = key;
		}

		/**
		 * A null array is ignored and the earlier value kept; otherwise a copy is stored.
		 */
		public final Builder setSdkPackages(String[] packages) {
			if (packages != null) {
				this.sdkPackages = packages.clone();
			}
			return this;
		}

		public static String getSecret(Builder b) {
			return b.secret;
		}

		public static String getKey(Builder b) {
			return b.key;
		}

		public static String[] getSdkPackages(Builder b) {
			return b.sdkPackages;
		}

		public static String getSignature(Builder b) {
			return b.signature;
		}

		public static String getToken(Builder b) {
			return b.token;
		}

		public final Builder setToken(String s) {
			this.token = s;
			return this;
		}

		public static boolean isEnabled(Builder b) {
			return b.enabled;
		}

		public static String getType(Builder b) {
			return b.type;
		}

		/**
		 * Packages must be set before build; without them it throws instead of creating a config.
		 */
		public final SdkConfig build() throws fe {
			if (this.sdkPackages == null) {
				throw new fe("sdk packages is null");
			}

			return new SdkConfig(this, (byte) 0);
		}
	}

	/**
	 * Leaves every field at its default, with enabled at 1, and the getters later fill the plain
	 * fields from the encrypted ones.
	 */
	public SdkConfig() {
	}
}
