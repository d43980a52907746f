// Stand-in for the Hyphenate IM SDK (see README): an in-memory IM service.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    static final int USER_NOT_LOGIN = 201;
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Does nothing here; the SDK's init sets the SDK up.
     */
    public void init(Context context) {
    }

    /**
     * Checks only for empty fields, with no server, unlike the SDK.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(TextUtils.isEmpty(username) ? 101 : 102, "Username or password is empty");
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        if (currentUser == null) {
            callback.onError(USER_NOT_LOGIN, "User is not logged in");
        } else {
            currentUser = null;
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
