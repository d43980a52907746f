/*
 * Connects React Native promises to the chat SDK through one shared instance, whose init must run
 * first because the pickers and localPath use the context it stores. Each send hands its promise
 * to the message's status callback. Picking a picture takes two steps: pick starts the camera or
 * gallery and parks the request in fields, then onActivityResult takes it back and passes the
 * picture to sendImage.
 */
package com.galrarix.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChatHelper {
    /**
     * These request codes let onActivityResult tell its own two pick results from any other
     * activity result.
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_LOCAL = 3;
    public static int sendMessage = 0;
    private static ChatHelper instance;
    private ReactApplicationContext reactContext;
    private boolean sdkInited;
    /**
     * Where the camera writes its photo; onActivityResult reads the picture from here, not from
     * the returned intent.
     */
    private Uri cameraUri;
    /**
     * Only one pick is pending at a time: these hold the latest pick's target user, extension text
     * and promise until its result arrives.
     */
    private String pickTo;
    private String pickExtMsg;
    private Promise pickPromise;

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public synchronized void init(ReactApplicationContext context) {
        reactContext = context;
        // Later calls only swap the stored context; the SDK is started on the first call alone.
        if (!sdkInited) {
            EMClient.getInstance().init(context);
            sdkInited = true;
        }
    }

    public void sendTextMessage(String content, int chatType, String toChatUsername, String extMsg, Promise p) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // 2 selects a group chat; any other value keeps the message's default type.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        send(message, extMsg, p);
    }

    /**
     * Local file paths and content URIs both work; a failed copy rejects the promise with the
     * IOException.
     */
    public void sendImage(String uri, String toChatUsername, String extMsg, Promise p) {
        try {
            send(EMMessage.createImageSendMessage(localPath(Uri.parse(uri)), false, toChatUsername), extMsg, p);
        } catch (IOException e) {
            p.reject(e);
        }
    }

    // A content:// picture is copied to a local file.
    private String localPath(Uri uri) throws IOException {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(reactContext.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        InputStream in = reactContext.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private void send(EMMessage message, String extMsg, Promise p) {
        // The extMsg attribute is set only for non-empty text, so null and "" add nothing.
        if (!TextUtils.isEmpty(extMsg)) {
            message.setAttribute("extMsg", extMsg);
        }
        message.setMessageStatusCallback(settle(p, message.getMsgId()));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Adapts one promise to the SDK callback: success resolves with the value fixed here, an error
     * rejects with the numeric code as text (201 becomes "201"), and progress is ignored.
     */
    private static EMCallBack settle(final Promise p, final Object value) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                p.resolve(value);
            }

            @Override
            public void onError(int code, String error) {
                p.reject(code + "", error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    public void selectPicFromCamera(String toChatUsername, String extMsg, Promise p) {
        cameraUri = Uri.fromFile(new File(reactContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "camera_" + System.currentTimeMillis() + ".jpg"));
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri),
                REQUEST_CODE_CAMERA, toChatUsername, extMsg, p);
    }

    public void selectPicFromLocal(String toChatUsername, String extMsg, Promise p) {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_LOCAL, toChatUsername, extMsg, p);
    }

    private void pick(Intent intent, int requestCode, String toChatUsername, String extMsg, Promise p) {
        pickTo = toChatUsername;
        pickExtMsg = extMsg;
        pickPromise = p;
        // Starts from the current React activity; the answer comes back through onActivityResult
        // with the same request code.
        reactContext.getCurrentActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pickPromise == null || (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_LOCAL)) {
            return;
        }
        Promise p = pickPromise;
        // The pending promise is cleared before it is settled, so a repeated result for the same
        // pick is ignored.
        pickPromise = null;
        // Any result other than RESULT_OK, such as a cancel, rejects with code cancel.
        if (resultCode != Activity.RESULT_OK) {
            p.reject("cancel", "No picture was chosen");
        } else {
            sendImage((requestCode == REQUEST_CODE_CAMERA ? cameraUri : data.getData()).toString(), pickTo, pickExtMsg, p);
        }
    }

    public void logout(boolean unbindDeviceToken, Promise p) {
        EMClient.getInstance().logout(unbindDeviceToken, settle(p, null));
    }
}
