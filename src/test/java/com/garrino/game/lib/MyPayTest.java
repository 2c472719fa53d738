/*
 * Robolectric tests that drive MyPay against the stub channel SDK and a local app server, and read
 * Unity's side from captured stdout. startAppServer runs once per class so user lookups get real
 * HTTP answers; setUp redirects System.out into unity, builds a fresh activity and pay object, and
 * fills the gem product. Lookups finish on a background thread, so tests poll with await, which
 * also idles the main looper so posted callbacks run. Matrix.setNextAnswer overrides one SDK
 * answer just before the call that should use it.
 */
package com.garrino.game.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrino.game.extensions.R;
import com.garrino.game.libbase.IAP;
import com.garrino.game.libbase.model.MyPayInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MyPayTest {
    /**
     * Prefix of the printed line that stands for a user reaching Unity's MainMenu object.
     */
    private static final String USER_INFO = "UnitySendMessage MainMenu.GetUserInfoFromClient";
    /**
     * The gem's pay answer up to its result value, so a test appends OK or Failed plus the closing
     * characters.
     */
    private static final String PAY_RESULT = "UnitySendMessage Shop.OnPay {\"id\":\"gem\",\"result\":\"";
    private static HttpServer appServer;

    /**
     * Collects everything printed during a test; tests reset it between steps so each check sees
     * only the newest messages.
     */
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private PrintStream stdout;
    private Activity activity;
    private MyPay pay;
    /**
     * Set by the BillingResult lambda from setUp; stays null until the billing callback fires.
     */
    private IAP billed;
    private final MyPayInfo gem = new MyPayInfo();

    @BeforeClass
    public static void startAppServer() throws Exception {
        // Started once for all tests; if the port is already in use, HttpServer.create throws and
        // the whole class fails here.
        appServer = AppServer.start(AppServer.PORT);
    }

    @AfterClass
    public static void stopAppServer() {
        appServer.stop(0);
    }

    @Before
    public void setUp() {
        // Kept so tearDown can restore the real stdout; otherwise later output would keep going
        // into this test's buffer.
        stdout = System.out;
        System.setOut(new PrintStream(unity, true));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The billing callback only records the IAP it gets, for paidIapReachesBillingResult to
        // compare.
        pay = new MyPay(activity, iap -> billed = iap);
        gem.id = "gem";
        gem.name = "Gems";
        gem.price = 6;
        gem.callbackobj = "Shop";
        gem.callbackfun = "OnPay";
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    // idles the main looper, in a bounded loop, until Unity has got the text
    private boolean awaitUnity(String text) throws InterruptedException {
        return await(() -> unity.toString().contains(text));
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before giving up and returning the last
        // check; each idle runs work posted to the main thread, such as the user-info callback.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Takes one started intent off Robolectric's record and reads its function_code, 0 if the
     * extra is absent; each call consumes an intent, so the order of calls matters, and with none
     * left this fails with a NullPointerException.
     */
    private int nextScreen() {
        return shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0);
    }

    /**
     * Leaves the test signed in with unity cleared: the first startPay without a user is expected
     * to open screen 257 and, after the lookup, send the user to Unity.
     */
    private void signIn() throws InterruptedException {
        pay.startPay(gem);
        assertEquals(257, nextScreen());
        assertTrue(awaitUnity(USER_INFO));
        unity.reset();
    }

    @Test
    public void appStartsAndHandsLifecycleToSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Checks the string resource's format: the error code and the message fill its two
        // placeholders.
        assertEquals("pay callback: error code 4, x", activity.getString(R.string.pay_callback_toast, 4, "x"));
        // Only shows that these lifecycle hooks run without throwing; the stub SDK does nothing
        // with them.
        pay.onResume();
        pay.onPause();
        pay.onStop();
        pay.onRestart();
        pay.onActivityResult(1, Activity.RESULT_OK, new Intent());
        pay.onNewIntent(new Intent());
        pay.onDestroy();
    }

    @Test
    public void startPaySignsInThenOpensPayScreen() throws Exception {
        pay.startPay(gem);
        assertEquals(257, nextScreen());
        // Matches the whole user JSON, so a change to its fields, their values or their order
        // fails here.
        assertTrue(awaitUnity(USER_INFO + " {\"userId\":\"qihoo\",\"userName\":\"qihoousername\",\"market\":\"qihoo\"}"));
        // A valid stored user is what this test expects to send the second startPay straight to
        // the pay screen.
        assertTrue(pay.mQihooUserInfo.isValid());

        pay.startPay(gem);
        Intent payScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(1025, payScreen.getIntExtra("function_code", 0));
        // Worked example: the gem's price 6 is expected to leave as amount "600", a factor of 100.
        assertEquals("600", payScreen.getStringExtra("amount"));
        assertEquals("gem", payScreen.getStringExtra("product_id"));
        assertEquals("Gems", payScreen.getStringExtra("product_name"));
        // The pay request is expected to carry the id the app server returned for this sign-in.
        assertEquals(pay.mQihooUserInfo.getId(), payScreen.getStringExtra("qihoo_user_id"));
    }

    @Test
    public void sdkAsksForSignInAndAccountSwitch() throws Exception {
        // Calls the SDK callback directly with code 2091, which is expected to open screen 257 and
        // look up a user.
        pay.mSDKCallback.execute(activity, 2091, "");
        assertEquals(257, nextScreen());
        assertTrue(awaitUnity(USER_INFO));
        String firstUser = pay.mQihooUserInfo.getId();
        unity.reset();

        pay.mSDKCallback.execute(activity, 258, "");
        assertEquals(258, nextScreen());
        assertTrue(awaitUnity(USER_INFO));
        // Each stub sign-in gets a fresh random token, and the app server derives the id from the
        // token's hash, so a switch is expected to change the id.
        assertNotEquals(firstUser, pay.mQihooUserInfo.getId());
    }

    @Test
    public void payAnswersReachUnity() throws Exception {
        signIn();
        pay.startPay(gem);
        // Without a prepared answer the stub SDK answers unpaid, so Unity is expected to get
        // Failed; no await is needed because the stub calls back synchronously.
        assertTrue(unity.toString().contains(PAY_RESULT + "Failed\"}"));
        unity.reset();

        // Error code 0 is expected to count as paid.
        Matrix.setNextAnswer(1025, "{\"error_code\":0}");
        pay.startPay(gem);
        assertTrue(unity.toString().contains(PAY_RESULT + "OK\"}"));
        unity.reset();

        // A non-zero code with a message, here -2, is expected to reach Unity as Failed.
        Matrix.setNextAnswer(1025, "{\"error_code\":-2,\"error_msg\":\"closed\"}");
        pay.startPay(gem);
        assertTrue(unity.toString().contains(PAY_RESULT + "Failed\"}"));
    }

    @Test
    public void paidIapReachesBillingResult() throws Exception {
        IAP iap = new IAP("game", "coins", "Coins", "300");
        signIn();
        // The first attempt gets the stub's default unpaid answer, so billed must stay null; the
        // IAP price "300" is expected to pass through unchanged, unlike the gem's 6, which becomes
        // "600".
        pay.startPay(iap);
        assertEquals("300", shadowOf(activity).getNextStartedActivity().getStringExtra("amount"));
        assertNull(billed);

        Matrix.setNextAnswer(1025, "{\"error_code\":0}");
        pay.startPay(iap);
        assertEquals(iap, billed);
        assertEquals("ok", billed.getResult());
        // An IAP purchase is expected to report only through BillingResult, not through a Unity
        // message to Shop.
        assertFalse(unity.toString().contains("UnitySendMessage Shop"));
    }

    @Test
    public void quitStaysOnWhichZeroElseFinishes() {
        // An answer with which 0 is expected to keep the game running; the stub's default answer,
        // which 2, is expected to finish the activity.
        Matrix.setNextAnswer(2050, "{\"which\":0,\"label\":\"stay\"}");
        pay.exitGame();
        assertEquals(2050, nextScreen());
        assertFalse(activity.isFinishing());

        pay.exitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showInterstitialPrints() {
        new MyAds(activity).showInterstitial();
        // Reads the first Logcat entry under Debug's tag, so any earlier log under "Unity" in this
        // test would break the check.
        assertEquals(" show instl ", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void failedSignInKeepsNoUser() throws Exception {
        // An answer with no data is expected to open sign-in yet keep no user.
        Matrix.setNextAnswer(257, "{}");
        pay.startPay(gem);
        assertEquals(257, nextScreen());
        assertNull(pay.mQihooUserInfo);

        // The app server answers a blank token with 400; the test expects no user and waits for a
        // log line that ends in the given text.
        Matrix.setNextAnswer(257, "{\"errno\":0,\"data\":{\"access_token\":\" \"}}");
        pay.startPay(gem);
        assertEquals(257, nextScreen());
        assertTrue(await(() -> ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.endsWith("失败 null"))));
        assertFalse(unity.toString().contains(USER_INFO)); // no user is sent to Unity
        assertNull(pay.mQihooUserInfo);

        // A normal sign-in must still work afterwards, so the failed attempts must leave nothing
        // behind that blocks it.
        signIn();
    }

    @Test
    public void rejectedTokenSignsInAgain() throws Exception {
        signIn();
        // Both codes are expected to count as a rejected token: the pay screen, then sign-in
        // again, with no pay result sent to Unity.
        for (int errorCode : new int[] {4010201, 4009911}) {
            Matrix.setNextAnswer(1025, "{\"error_code\":" + errorCode + "}");
            pay.startPay(gem);
            assertEquals(257, nextScreen()); // the newest screen first
            assertEquals(1025, nextScreen());
            assertTrue(awaitUnity(USER_INFO));
            assertFalse(unity.toString().contains("Shop.OnPay"));
            unity.reset();
        }
    }
}
