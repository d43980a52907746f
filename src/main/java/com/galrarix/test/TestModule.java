/*
 * Exposes Hyphenate (Easemob) chat features to JavaScript as the module "Easemob". easeLogin
 * initialises ChatHelper and signs in through EMClient. After that, other calls send text, voice
 * and image messages, start a video call, pick photos, read local history and log out. Several
 * calls hand their Promise to ChatHelper, which settles it. The history calls turn SDK messages
 * into bridge arrays through toWritableArray.
 */
package com.galrarix.test;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.galrarix.chat.ChatHelper;
import com.galrarix.chat.ui.VideoCallActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class TestModule extends ReactContextBaseJavaModule {

    private int NOTIFICATION_NOTIFY = 1;

    public TestModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Easemob";
    }

    @ReactMethod
    public void show(String message) {
        // Shows a long toast with the given text; nothing is returned to JavaScript.
        Toast.makeText(getReactApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private EMMessageListener msgListener;

    @ReactMethod
    public void easeLogin(String username, String password, final Promise p) {
        // ChatHelper is initialised with the app context on every login call, before the SDK
        // sign-in starts.
        ChatHelper.getInstance().init(getReactApplicationContext());
        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into memory before the promise resolves, so
                // history calls made after login can read them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                System.out.println("---------onSuccess");
                p.resolve("登录成功");
                ChatHelper.sendMessage = 0;//给监听消息回调地址的flag复原
            }

            @Override
            public void onProgress(int progress, String status) {
                System.out.println("---------onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                System.out.println("---------onError");
                // The numeric SDK error code becomes the reject code as text, for example 5
                // becomes "5".
                p.reject(code + "", message);
            }
        });
    }


    @ReactMethod
    public void easeSendTextMessage(String content, int chatType, String toChatUsername, String extMsg, final Promise p) {
        System.out.println("这是easeSendTextMessage--------chatType--" + chatType);

        // ChatHelper gets the promise along with the message fields and is the one that settles
        // it.
        ChatHelper.getInstance().sendTextMessage(content, chatType, toChatUsername, extMsg, p);

    }

    @ReactMethod
    public void easeSendVoiceMessage(String filePath, int length, int chatType, String toChatUsername) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        // chatType 2 marks a group chat; any other value leaves the message with the chat type it
        // was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // There is no promise here, so JavaScript gets no word of success or failure for voice
        // messages.
        EMClient.getInstance().chatManager().sendMessage(message);


    }


    @ReactMethod
    public void easeStartVideoCall(String toChatUsername) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity; isComingCall false marks the call as outgoing.
        getReactApplicationContext().startActivity(new Intent(getReactApplicationContext(), VideoCallActivity.class)
                .putExtra("username", toChatUsername).putExtra("isComingCall", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @ReactMethod
    //拍照
    public void easeSelectPicFromCamera(String toChatUsername, String extMsg, final Promise p) {
        ChatHelper.getInstance().selectPicFromCamera(toChatUsername, extMsg, p);
    }

    @ReactMethod
    //相册
    public void easeSelectPicFromLocal(String toChatUsername, String extMsg, final Promise p) {
        ChatHelper.getInstance().selectPicFromLocal(toChatUsername, extMsg, p);
    }

    @ReactMethod
    public void easeSendImageMessage(String uri, int chatType, String toChatUsername, String extMsg, final Promise p) {
        ChatHelper.getInstance().sendImage(uri, toChatUsername, extMsg, p);
    }

    /**
     * 调用SDK获取本地聊天记录
     *
     * @param toUserName
     */
    @ReactMethod
    public void getAllChatMessages(String toUserName, Promise p) {
        try {
            // Any exception while fetching or reading the conversation rejects the promise instead
            // of escaping the bridge call.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toUserName);
            List<EMMessage> messages = conversation.getAllMessages();
            p.resolve(toWritableArray(messages));
        } catch (Exception e) {
            p.reject(e);
        }
    }

    @ReactMethod
    public void loadMoreMsgFromDB(String toUserName,int pageSize,String startMsgId,Promise p){
            try{
                 EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toUserName);
               // Reads up to pageSize older messages from the local database, counting back from
               // startMsgId. To page backwards, pass the oldest msgId already shown; for example,
               // pageSize 20 asks for the 20 messages before it.
               List<EMMessage> list= conversation.loadMoreMsgFromDB(startMsgId,pageSize);
               p.resolve(toWritableArray(list));
            }catch (Exception e){
                p.reject(e);
            }
    }

    // The bridge cannot pass a List to JavaScript.
    private WritableArray toWritableArray(List<EMMessage> messages) {
        WritableArray array = Arguments.createArray();
        for (EMMessage message : messages) {
            WritableMap map = Arguments.createMap();
            map.putString("msgId", message.getMsgId());
            map.putString("from", message.getFrom());
            map.putString("to", message.getTo());
            // type is the enum constant name, such as TXT or IMAGE.
            map.putString("type", message.getType().name());
            map.putString("body", message.getBody());
            // msgTime is a millisecond timestamp held as a long; the bridge has no long type, so
            // it is sent as a double.
            map.putDouble("msgTime", message.getMsgTime());
            // Messages without an extMsg attribute get null for this key.
            map.putString("extMsg", message.getStringAttribute("extMsg", null));
            array.pushMap(map);
        }
        return array;
    }

    @ReactMethod
    public void easeLogout(boolean unbindDeviceToken, final Promise p) {
        // ChatHelper handles logout and settles the promise; unbindDeviceToken is passed through
        // unchanged.
        ChatHelper.getInstance().logout(unbindDeviceToken, p);
    }
}
