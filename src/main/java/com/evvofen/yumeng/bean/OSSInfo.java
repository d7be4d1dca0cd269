/*
 * Holds a url and a nested CredentialsBean of four strings (AccessKeyId, AccessKeySecret,
 * Expiration and SecurityToken), with plain getters and setters.
 */
package com.evvofen.yumeng.bean;

public class OSSInfo {

    /**
     * Field names start with capitals while the accessors use getX names, so reflection over the
     * fields sees the capitalized form, such as Credentials.
     */
    private CredentialsBean Credentials;
    private String url;

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class CredentialsBean {

        private String AccessKeyId;
        private String AccessKeySecret;
        /**
         * Kept as raw text. Nothing here parses it or compares it with the clock, so callers
         * decide when these values are stale.
         */
        private String Expiration;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
