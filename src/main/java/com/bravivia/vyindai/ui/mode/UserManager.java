/*
 * Gives access to the signed-in user's data and a way to sign out.
 */
package com.bravivia.vyindai.ui.mode;

/**
 * The signed-in user of the base library.
 */
public interface UserManager {

    /**
     * This holds the user's AES key as text, as set by whoever signs the user in.
     */
    class UserInfo {
        private String aesKey;

        public String getAesKey() {
            return aesKey;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }
    }

    UserInfo getUserInfo();

    /** Forgets the signed-in user. */
    void logout();
}
