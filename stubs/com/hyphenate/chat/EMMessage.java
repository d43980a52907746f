// Stand-in for the Hyphenate IM SDK (see README): the body is the text or the local file path.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    public enum Type { TXT, IMAGE, VOICE }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private final Type type;
    private final String body;
    private final String to;
    EMCallBack callback;
    String from;

    private EMMessage(Type type, String body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, content, to);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return new EMMessage(Type.IMAGE, imagePath, to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return new EMMessage(Type.VOICE, filePath, to);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.getOrDefault(name, defaultValue);
    }

    /**
     * Ignored here; the SDK's message keeps its chat type.
     */
    public void setChatType(ChatType chatType) {
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    /**
     * A plain string here, where the SDK returns a message body object.
     */
    public String getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
