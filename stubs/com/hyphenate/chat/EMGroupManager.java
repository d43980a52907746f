// Stand-in for the Hyphenate IM SDK (see README).
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
