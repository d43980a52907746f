// Stand-in for the Hyphenate IM SDK (see README).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMCallManager {
    public void makeVideoCall(String username) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("User is not logged in");
        }
    }

    public void endCall() {
    }
}
