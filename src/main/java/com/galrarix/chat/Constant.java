/*
 * Holds string keys shared by the chat code on top of the inherited EaseConstant set: placeholder
 * usernames for list entries, account-state markers, a message attribute name and two action
 * names.
 */
package com.galrarix.chat;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant{
    /**
     * Unlike the other keys this one is not final, so any code can reassign it at run time.
     */
    public static String INFOSTATUS="infoStatus";
    // 新好友的username
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群聊的username
    public static final String GROUP_USERNAME = "item_groups";
    // 聊天室的username
    public static final String CHAT_ROOM = "item_chatroom";
    // 机器人的username
    public static final String CHAT_ROBOT = "item_robots";
    // 账号在别处登录
    public static final String ACCOUNT_CONFLICT = "conflict";
    // 账号被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    // 账号被禁用
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    // 消息类型
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * Code that matches these actions should use the constants rather than retyping the text.
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
}
