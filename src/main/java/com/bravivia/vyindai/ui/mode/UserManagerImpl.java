/*
 * A single in-memory UserManager. Its state is lost when the process ends.
 */
package com.bravivia.vyindai.ui.mode;

/**
 * Keeps the signed-in user in memory.
 */
public class UserManagerImpl implements UserManager {

    private static final UserManagerImpl INSTANCE = new UserManagerImpl();

    /**
     * This is never null; a fresh empty UserInfo stands in for a signed-out user.
     */
    private UserInfo userInfo = new UserInfo();

    public static UserManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public synchronized void logout() {
        // A new object replaces the old one. Code still holding the previous UserInfo keeps its
        // old values.
        userInfo = new UserInfo();
    }
}
