/*
 * Robolectric tests that drive the app's native modules the way React Native would: a module is
 * found by name among MainApplication's packages, its bridge methods get a Result that records the
 * outcome, and the answer plus its side effects (toasts, started activities, stored messages) are
 * checked. The @Before step looks up Easemob and logs out, so each test starts with no user and
 * with the context field set.
 */
package com.galvovex.zsykpatientapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.*;
import android.net.wifi.*;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.*;
import com.facebook.react.bridge.*;
import com.galrarix.HuanXinInfoDBHelper;
import com.galrarix.alipay.PayResult;
import com.galrarix.chat.ui.VideoCallActivity;
import com.galrarix.test.*;
import com.galvovex.zsykpatientapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Result result = new Result();
    /**
     * Holds the context made by the latest module() call; onHostResume has to target that one so
     * the module it built sees the activity.
     */
    private ReactApplicationContext context;
    private TestModule easemob;

    private MainActivity startMainActivity() throws Exception {
        // SoLoader needs the nativeLibraryDir that Robolectric leaves unset.
        app.getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // MainReactPackage is lazy and skipped: its modules need libraries that are left out here.
    @SuppressWarnings("unchecked")
    private <T> T module(String name) throws Exception {
        // getPackages is protected, so it is called by reflection; each call builds a fresh
        // context and new modules and returns the first whose getName matches, else throws
        // AssertionError with the name.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        context = new ReactApplicationContext(app);
        for (ReactPackage reactPackage : (List<ReactPackage>) getPackages.invoke(((MainApplication) app).getReactNativeHost())) {
            if (reactPackage instanceof LazyReactPackage) {
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (module.getName().equals(name)) {
                    return (T) module;
                }
            }
        }
        throw new AssertionError(name);
    }

    // A device's bridge makes native maps and arrays; here they are React Native's Java ones.
    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    /**
     * A promise that only records: value on resolve, code on reject, and settled either way.
     * Fields are never reset, so a reused Result keeps an earlier code after a later resolve;
     * tests check code against null only on a fresh one.
     */
    static class Result extends PromiseImpl {
        boolean settled;
        Object value;
        String code;

        Result() {
            super(null, null);
        }

        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        public void reject(String code, String message, Throwable e) {
            this.code = code;
            settled = true;
        }
    }

    @Test
    public void startShowsSplashStartsMtaAndRegistersTheModules() throws Exception {
        startMainActivity();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("MTA初始化成功", ShadowLog.getLogsForTag("MTA").get(0).msg);
        for (String name : new String[]{"Easemob", "Alipay", "NativeTool", "WeChat"}) {
            module(name);
        }
    }

    @Before
    public void logOut() throws Exception {
        easemob = module("Easemob");
        easemob.easeLogout(false, new Result());
    }

    private Result login(String username) {
        Result login = new Result();
        easemob.easeLogin(username, "pw", login);
        return login;
    }

    private ReadableMap message(String to, int index) {
        Result messages = new Result();
        easemob.getAllChatMessages(to, messages);
        return ((ReadableArray) messages.value).getMap(index);
    }

    @Test
    public void showsToastLogsInWithANameAndLogsOutOnce() {
        easemob.show("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals("101", login("").code);
        assertEquals("登录成功", login("alice").value);
        easemob.easeLogout(false, result);
        assertTrue(result.settled && result.code == null);
        easemob.easeLogout(false, result);
        assertEquals("201", result.code);
    }

    @Test
    public void messagesAreSentWhenLoggedInAndReadBackAndPaged() {
        easemob.easeSendTextMessage("hi", 1, "bob", null, result);
        assertEquals("201", result.code);
        login("alice");
        easemob.easeSendTextMessage("hello", 2, "team", "order-7", result);
        ReadableMap sent = message("team", 0);
        assertEquals(result.value, sent.getString("msgId"));
        assertEquals("hello", sent.getString("body"));
        assertEquals("order-7", sent.getString("extMsg"));
        easemob.easeSendVoiceMessage("/sdcard/v.amr", 3, 1, "carol");
        easemob.easeSendImageMessage("file:///sdcard/a.jpg", 1, "carol", null, result);
        assertEquals("/sdcard/a.jpg", message("carol", 1).getString("body"));
        Result page = new Result();
        easemob.loadMoreMsgFromDB("carol", 5, (String) result.value, page);
        assertEquals(1, ((ReadableArray) page.value).size());
        assertEquals("VOICE", ((ReadableArray) page.value).getMap(0).getString("type"));
        easemob.getAllChatMessages("nobody", page);
        assertNotNull(page.code);
    }

    // A device's media scanner, which Robolectric lacks, finds no media entry for the app's camera file.
    @Implements(MediaStore.class)
    public static class ShadowMediaScanner {
        @Implementation
        protected static Uri scanFile(ContentResolver resolver, File file) {
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowMediaScanner.class)
    public void pickedPictureIsSentAndACancelledPickRejects() throws Exception {
        MainActivity activity = startMainActivity();
        context.onHostResume(activity);
        login("alice");
        easemob.easeSelectPicFromCamera("dave", null, result);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", result.code);

        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[3]));
        easemob.easeSelectPicFromLocal("dave", null, result);
        IntentForResult local = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(local.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(3, new File(message("dave", 0).getString("body")).length());
    }

    @Test
    public void videoCallNeedsALoginAndHangsUp() {
        easemob.easeStartVideoCall("erin");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(VideoCallActivity.class, call).setup().get().isFinishing());
        assertEquals("User is not logged in", ShadowToast.getTextOfLatestToast());
        login("alice");
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
        assertEquals("erin", ((TextView) activity.findViewById(R.id.tv_nick)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_hangup_call).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoIsInsertedThenUpdated() {
        HuanXinInfoDBHelper users = new HuanXinInfoDBHelper(app);
        assertNull(users.getUserList());
        assertTrue(users.insertUserInfo("alice", "A", "a.png"));
        assertTrue(users.insertUserInfo("alice", "Alice", "a.png"));
        assertTrue(users.insertUserInfo("bob", "Bob", "b.png"));
        assertEquals(2, users.getUserList().size());
        assertEquals("Alice", users.query().getString(1));
    }

    @Test
    public void payResultReadsNestedBracesAndAMissingKeyAsEmpty() {
        assertEquals("{\"a\":{}}", new PayResult("resultStatus={9000};result={{\"a\":{}}};memo={}").getResult());
        assertEquals("", new PayResult("resultStatus={4000}").getResult());
    }

    /**
     * Order matters: module() sets the context that is then resumed with the main activity. pay
     * may settle after it returns, so this polls up to 250 times, 20 ms apart (about 5 s), idling
     * the main looper so posted work such as the toast runs.
     */
    private Result alipay(String status) throws Exception {
        AlipayModule alipay = module("Alipay");
        context.onHostResume(startMainActivity());
        PayTask.setResultStatus(status);
        Result paid = new Result();
        alipay.pay("app_id=1", paid);
        for (int i = 0; i < 250 && !paid.settled; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return paid;
    }

    @Test
    public void alipayEchoesAndRejectsUnpaidAndResolvesPaid() throws Exception {
        ((AlipayModule) module("Alipay")).test("ping", result);
        assertEquals("ping", result.value);
        assertEquals("6001", alipay("6001").code);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("9000", ((ReadableMap) alipay("9000").value).getString("resultStatus"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The entry activity is built from the intent pay started, so onResp broadcasts the code;
     * idling the main looper delivers the broadcast so the promise settles before this returns.
     */
    private Result wechat(String prepayId) throws Exception {
        Result paid = new Result();
        ((WeChatModule) module("WeChat")).pay("1900000109", prepayId, "Sign=WXPay", "n", "1", "s", paid);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return paid;
    }

    @Test
    public void wechatPayAnswersThroughTheEntryActivityAndReceiver() throws Exception {
        assertEquals("-1", wechat("wx2014").code);
        WXAPIFactory.setErrCode(0);
        assertEquals("1", wechat("wx2014").value);
        WXAPIFactory.setErrCode(-2);
        assertEquals("-1", wechat("").code);
        WXAPIFactory.installed = false;
        assertEquals("-1", wechat("wx2014").code);
    }

    /**
     * Calls a one-argument method by name; a null key means the answer is a plain string,
     * otherwise the string is read from the answer map under that key.
     */
    private String nativeTool(String method, String key) throws Exception {
        Result answer = new Result();
        NativeToolModule.class.getMethod(method, Promise.class).invoke(module("NativeTool"), answer);
        return key == null ? (String) answer.value : ((ReadableMap) answer.value).getString(key);
    }

    @Test
    public void nativeToolReportsAppAndDevice() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.0.2.15"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        assertEquals("1.4.2", nativeTool("getVersion", "version"));
        assertEquals(Build.VERSION.RELEASE, nativeTool("getSystemVersion", "systemVersion"));
        assertEquals(Build.MODEL, nativeTool("getDeviceModel", "deviceModel"));
        assertEquals("192.0.2.15", nativeTool("getIP", "IP"));
        assertEquals("48", nativeTool("getNavigationBarHeight", null));
    }
}
