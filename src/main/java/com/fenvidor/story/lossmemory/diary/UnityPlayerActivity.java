/*
 * Hosts the Unity player and bridges it to Android services: the activity forwards lifecycle, key,
 * touch and memory events to the UnityPlayer, and static methods called from the game reach the
 * single live instance through sPlayerActivity. That reference is set in onCreate and cleared in
 * onDestroy, so static entry points that check it do nothing outside that window, and
 * runSafelyOnUiThread moves their work onto the UI thread. Billing starts with a BillingManager in
 * onCreate, purchases launch only after notifyBillingManagerReady, and the purchase count and
 * remove-ads state persist in shared preferences. Config and home content load lazily: getters
 * return the cached string and start one background fetch, guarded by loading flags. A splash
 * overlay animates on creation and hides on request or after a 15-second fallback.
 */
package com.fenvidor.story.lossmemory.diary;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;
import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.adbridge.LevelBridge;
import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.analytics.FirebaseAnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.billing.BillingProducts;
import com.fenvidor.story.lossmemory.diary.billing.manager.BillingHost;
import com.fenvidor.story.lossmemory.diary.billing.manager.BillingManager;
import com.fenvidor.story.lossmemory.diary.config.RemoteConfigHelper;
import com.fenvidor.story.lossmemory.diary.proto.TextMessage;
import com.fenvidor.story.lossmemory.diary.notification.UserNotificationManager;
import com.fenvidor.story.lossmemory.diary.service.ConfigTextService;
import com.fenvidor.story.lossmemory.diary.task.CountTask;
import com.fenvidor.story.lossmemory.diary.util.EventLogUtils;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;
import com.fenvidor.story.lossmemory.diary.util.RateUtils;
import com.fenvidor.story.lossmemory.diary.util.Utility;

import common.base.event.data.KeywordEvent;
import common.base.util.codec.ByteCodec;
import common.base.util.codec.TextCipher;
import vendor.sdk.common.util.DeviceInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UnityPlayerActivity extends LoginLogActivity implements BillingHost {
    public static final String EXTRA_FROM_GAME_MODE = "GAME_MODE";
    public static final String EXTRA_FROM_NTF = "from_notification";
    public static final String EXTRA_NOTIFICATION_CATEGORY = "NOTIFICATION_CATEGORY";
    /**
     * Message code that verifyIap posts as the purchase-verification timeout; VerifyMessageHandler
     * receives it.
     */
    static final int MSG_VERIFY_IAP_TIMEOUT = 1;
    /**
     * Used by verifyIap as the delay, in milliseconds, before the timeout message is delivered.
     */
    private static final int REQ_VERIFY_IAP_TIMEOUT = 5000;
    /**
     * Set on every handleIntent call from the intent's from_notification extra, and reset in
     * onDestroy.
     */
    public static boolean mIsFromNtf = false;
    /**
     * True between onResume and onPause.
     */
    public static boolean mIsRunning = false;
    /**
     * Category of the last launch that came from a notification; an intent that is not from a
     * notification leaves it unchanged, so the isFrom...Notify checks keep reporting the old
     * category.
     */
    public static int mNtfId = 0;
    /**
     * The one live instance used by the static bridge methods; set in onCreate, set to null in
     * onDestroy.
     */
    public static UnityPlayerActivity sPlayerActivity = null;
    /**
     * True only when the last buyCredits call passed exactly "1" as its verify parameter.
     */
    public static boolean sVerifyEnabled = false;
    /**
     * Starts as device time in whole seconds at class load; integer division drops the
     * milliseconds, e.g. 12,345,678 ms becomes 12,345 s.
     */
    public static long serverTimestampInSec = (System.currentTimeMillis() / 1000);
    private CallbackManager callbackManager;
    int firstPoint;
    View hiddenView;
    LoginButton loginButton;
    private BillingManager mBillingManager;
    /**
     * Set by notifyBillingManagerReady; until then purchase() reports a failure instead of
     * launching a purchase.
     */
    private boolean mBillingManagerIsReady;
    private PurchaseHandler mBillingUpdater;
    public AppEventsLogger mEventLogger;
    private boolean mHasSubscription;
    /**
     * Set in onCreate from a positive stored pack count or by a remove-ads purchase, and read by
     * getRemoveAdsUnlocked.
     */
    private boolean mIsRemoveAdsUnlocked;
    private RelativeLayout mLayout;
    private MediaPlayer mPlayer;
    /**
     * Maps SKU id to details; built lazily by addSkuDetails and null until the first non-empty
     * list arrives.
     */
    private HashMap<String, SkuDetails> mSkuPrices;
    protected UnityPlayer mUnityPlayer;
    PurchaseHandler.VerifyResultListener mVerifyListener;
    /**
     * While a loading flag is set, the matching getter does not start another fetch.
     */
    boolean mLoadingConfig = false;
    public String mConfigString = null;
    boolean mLoadingHomeConfig = false;
    String mHomeConfig = null;
    RelativeLayout spView = null;
    ProgressBar progressbar = null;
    TextView progressTxt = null;
    /**
     * Handler and runnable for the 15-second splash fallback, kept so onHideSplash and onDestroy
     * can cancel it.
     */
    private Handler delayHandler = null;
    private Runnable delayRunnable = null;
    /**
     * Receives the verification timeout messages posted by verifyIap.
     */
    Handler mVerifyHandler = new Handler(new VerifyMessageHandler(this));
    FbInfoCallback gotFbInfoCallback = new EmptyActivityListener(this);

    /**
     * Decodes the text with ByteCodec.toBytes, builds a String from those bytes with the platform
     * default charset, then shifts it by -15 with TextCipher; any exception is printed and yields
     * an empty string.
     */
    public static String EUD(String text) {
        try {
            return TextCipher.shift(new String(ByteCodec.toBytes(text)), -15);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Applies only the +15 shift, with no byte step, so it is the inverse of EUD's shift step
     * alone.
     */
    public static String EUDD(String text) {
        return TextCipher.shift(text, 15);
    }

    /**
     * Null or empty lists are ignored; entries are keyed by SKU id, so later details for the same
     * SKU replace the earlier ones.
     */
    final void addSkuDetails(List<SkuDetails> detailsList) {
        if (detailsList != null && detailsList.size() > 0) {
            if (mSkuPrices == null) {
                mSkuPrices = new HashMap<String, SkuDetails>();
            }
            for (SkuDetails item : detailsList) {
                mSkuPrices.put(item.getSku(), item);
            }
        }
    }

    /**
     * Passes "1", so the one-argument form always enables verification.
     */
    public static void buyCredits(String packNo) {
        buyCredits(packNo, "1");
    }

    /**
     * Runs only when the device user id is neither empty nor the literal text "null" in any letter
     * case.
     */
    private void checkLevelData() {
        String userId = DeviceInfo.getUserId(MyApplication.instance.getApplicationContext());
        if (!TextUtils.isEmpty(userId) && !"null".equalsIgnoreCase(userId)) {
            queryUserTag(true);
            LevelBridge.reqLevelCf();
        }
    }

    /**
     * Builds the launch intent whose from_notification and category extras handleIntent later
     * reads to set mIsFromNtf and mNtfId.
     */
    public static Intent createIntentFromNtf(Context context, int notificationId, int playMode) {
        Intent intent = new Intent(context, UnityPlayerActivity.class);
        intent.putExtra(EXTRA_FROM_NTF, true);
        intent.putExtra(EXTRA_NOTIFICATION_CATEGORY, notificationId);
        intent.putExtra(EXTRA_FROM_GAME_MODE, playMode);
        // A new task is required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Replaces a null or empty id with the literal text "null", so callers always get a non-empty
     * string.
     */
    public static String getAndroidUuid() {
        String ret = DeviceInfo.getDeviceUuid(sPlayerActivity);
        if (TextUtils.isEmpty(ret)) {
            ret = "null";
        }
        return ret;
    }

    /**
     * Returns whatever config is cached right now and may start a fetch, so callers must call
     * again later to see fetched data.
     */
    public static String getConfigString(String vendor, String platform, String sign, String timestamp, String from, String defaultCode, String defaultVersion, String userCountry, String extra, String extraData, String useLocal) {
        UnityPlayerActivity playerActivity = sPlayerActivity;
        // Without a live activity no fetch is started.
        if (playerActivity == null) {
            return null;
        }
        // useLocal must not be null; only "false", in any letter case, takes the local fallback
        // path, and any other value just starts a fetch if none is flagged and returns the cache,
        // which may be null.
        if ("false".equalsIgnoreCase(useLocal.toLowerCase())) {
            // A fetch starts only when nothing is cached and no fetch is flagged; the flag is set
            // before posting, so repeated calls do not queue duplicate fetches.
            if (playerActivity.mConfigString == null && !playerActivity.mLoadingConfig) {
                playerActivity.mLoadingConfig = true;
                runSafelyOnUiThread(new ConfigLoadTask(vendor, platform, sign, timestamp, from, defaultCode, defaultVersion, userCountry, extra, extraData));
            }
            // Fall back to the locally stored config while nothing was loaded yet
            if (TextUtils.isEmpty(sPlayerActivity.mConfigString)) {
                // Keeps only the "config" object of the locally stored text; a parse error is
                // printed and leaves the cache empty.
                TextMessage localText = new ConfigTextService(sPlayerActivity).fetchText("");
                if (localText != null) {
                    try {
                        org.json.JSONObject config = new org.json.JSONObject(localText.getText()).optJSONObject("config");
                        if (config != null) {
                            sPlayerActivity.mConfigString = config.toString();
                        }
                    } catch (org.json.JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
            return sPlayerActivity.mConfigString;
        }
        if (!playerActivity.mLoadingConfig) {
            playerActivity.mLoadingConfig = true;
            runSafelyOnUiThread(new ConfigLoadTask(vendor, platform, sign, timestamp, from, defaultCode, defaultVersion, userCountry, extra, extraData));
        }
        return sPlayerActivity.mConfigString;
    }

    public static String getDataFilesDir() {
        return sPlayerActivity.getFilesDir().getAbsolutePath();
    }

    /**
     * Sets the loading flag before starting UpgradeConfigFetchTask with this activity and all the
     * request fields.
     */
    final void loadConfig(String vendor, String platform, String sign, String timestamp, String from, String defaultCode, String defaultVersion, String userCountry, String extra, String extraData) {
        mLoadingConfig = true;
        new UpgradeConfigFetchTask(this, vendor, platform, sign, timestamp, from, defaultCode, defaultVersion, userCountry, extra, extraData).execute();
    }

    /**
     * Returns the cached home config, or null while there is none; the first call without a cache
     * posts one HomeContentRunnable, and later calls wait on the flag.
     */
    public static String getHomeConfig() {
        UnityPlayerActivity activity = sPlayerActivity;
        String homeConfig = activity.mHomeConfig;
        if (homeConfig != null) {
            return homeConfig;
        }
        if (!activity.mLoadingHomeConfig) {
            activity.mLoadingHomeConfig = true;
            runSafelyOnUiThread(new HomeContentRunnable());
        }
        return null;
    }

    /**
     * Sets the home-config flag, then starts HomeConfigFetchTask with this activity.
     */
    final void getHomeContent() {
        mLoadingHomeConfig = true;
        new HomeConfigFetchTask(this).execute();
    }

    public static boolean getRemoveAdsUnlocked() {
        return sPlayerActivity.mIsRemoveAdsUnlocked;
    }

    /**
     * The metrics are filled from the default display only when an activity is live; otherwise the
     * fixed 160.0f is returned.
     */
    private static float getScreenDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        UnityPlayerActivity act = sPlayerActivity;
        if (act != null) {
            act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.density;
        }
        return 160.0f;
    }

    /**
     * Null when no details have been stored yet or the SKU is unknown.
     */
    public static SkuDetails getSkuDetails(String str) {
        Map<String, SkuDetails> m = sPlayerActivity.mSkuPrices;
        if (m == null || m.get(str) == null) {
            return null;
        }
        return m.get(str);
    }

    /**
     * Same lookup as getSkuDetails, then returns the price string of the details.
     */
    public static String getSkuPrice(String str) {
        Map<String, SkuDetails> m = sPlayerActivity.mSkuPrices;
        if (m == null || m.get(str) == null) {
            return null;
        }
        return m.get(str).getPrice();
    }

    /**
     * Reads the keyword stored by onEventMainThread; empty until a KeywordEvent with a non-empty
     * keyword arrives.
     */
    public static String getUserKeyword() {
        return MyApplication.instance.getPreferences().getString("SP_FIRST_LAUNCHER_KEYWORD", "");
    }

    public static String getVersionName() {
        return Utility.getAppVersionName(sPlayerActivity);
    }

    /**
     * Only a notification launch updates mNtfId and reports the click; any other intent just sets
     * mIsFromNtf to false.
     */
    private void handleIntent(Intent intent, boolean nIntent) {
        mIsFromNtf = intent.getBooleanExtra(EXTRA_FROM_NTF, false);
        if (mIsFromNtf) {
            mNtfId = intent.getIntExtra(EXTRA_NOTIFICATION_CATEGORY, 0);
            UserNotificationManager.launchFromNotification(mNtfId);
            AnalyticsHelper.sendRealTimeEvents("ws_ntf", String.valueOf(mNtfId), "click");
        }
    }

    /**
     * Does nothing when no activity is live.
     */
    public static void hideAndroidSplash() {
        UnityPlayerActivity act = sPlayerActivity;
        if (act != null) {
            act.onHideSplash();
        }
    }

    /**
     * Creates the callback manager that onActivityResult forwards to, then clicks the button
     * itself, so login starts at once with friends and profile read permissions.
     */
    void initFbLoginBtn(View parentView) {
        this.callbackManager = CallbackManager.Factory.create();
        this.loginButton = findViewById(R.id.login_button);
        this.loginButton.setReadPermissions(Arrays.asList("user_friends", "public_profile"));
        this.loginButton.registerCallback(this.callbackManager, new FacebookLoginCallback(this));
        this.loginButton.performClick();
    }

    public static boolean isFromDailyChallengeNotify() {
        return mNtfId == UserNotificationManager.NTF_CATEGORY_DAILY_CHALLENGE;
    }

    public static boolean isFromMissionNotify() {
        // Start, progress and finish all count as mission notifications.
        return mNtfId == UserNotificationManager.NTF_CATEGORY_MISSION_FINISH || mNtfId == UserNotificationManager.NTF_CATEGORY_MISSION_START || mNtfId == UserNotificationManager.NTF_CATEGORY_MISSION_PROGRESS;
    }

    public static boolean isNoAdsPriceSku(String str) {
        return BillingProducts.isNoAdsSku(str);
    }

    public static boolean isUserBehaviorLogEnable() {
        return RemoteConfigHelper.isUserBehaviorLogEnable();
    }

    public static boolean isVungleFucOpen() {
        return false;
    }

    public static void logEvent(String event) {
        EventLogUtils.logEvent(sPlayerActivity.mEventLogger, event);
    }

    public static void performHapticFeedback() {
        UnityPlayerActivity act = sPlayerActivity;
        if (act != null && act.hiddenView != null) {
            int i = 0;
            // The do-while posts six runnables: i becomes 1 through 6 before each post, giving
            // delays of 30, 60, 90, 120, 150 and 180 ms.
            do {
                i++;
                new Handler().postDelayed(new HapticFeedbackRunnable(), i * 30);
            } while (i <= 5);
        }
    }

    public static void purchaseSuccess(String sku) {
    }

    public static void queryUserTag(boolean isLoed) {
    }

    public static void recordFirstWin() {
    }

    /**
     * Plays the splash sound at 30% volume on both channels; stopSound releases it.
     */
    final void playSound() {
        this.mPlayer = MediaPlayer.create(sPlayerActivity, R.raw.splash);
        this.mPlayer.setVolume(0.3f, 0.3f);
        this.mPlayer.start();
    }

    /**
     * Creates the layout once; on later calls it first detaches the layout from its FrameLayout
     * parent, because Android rejects adding a view that already has a parent.
     */
    private void prepLayout() {
        if (this.mLayout == null) {
            this.mLayout = new RelativeLayout(this);
        } else {
            FrameLayout fl = (FrameLayout) this.mLayout.getParent();
            if (fl != null) {
                fl.removeView(this.mLayout);
            }
        }
        this.mLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * When the billing manager has reported ready, calls markPendingFailure on the purchase
     * handler and then launches the purchase; before that point only reportPaymentFailure is
     * called and nothing is launched.
     */
    final void purchase(String sku, String whichPayment) {
        if (this.mBillingManagerIsReady) {
            this.mBillingUpdater.markPendingFailure();
            this.mBillingManager.launchPurchase(sku, whichPayment);
            return;
        }
        this.mBillingUpdater.reportPaymentFailure();
    }

    /**
     * Skipped once onDestroy has disposed of the manager and set it to null.
     */
    private void queryPurchases() {
        if (this.mBillingManager != null) {
            this.mBillingManager.refreshPurchases();
        }
    }

    /**
     * Requests in-app details for every SKU that BillingProducts lists; the results go to
     * SkuDetailsResponder.
     */
    private void querySkuDetails() {
        if (this.mBillingManager != null) {
            this.mBillingManager.querySkuDetailsAsync("inapp", BillingProducts.getSkuList(), new SkuDetailsResponder(this));
        }
    }

    public static void rateUs() {
        RateUtils.showRateDialog(sPlayerActivity);
    }

    /**
     * Drops the task when no activity is live; otherwise wraps it in SafeRunnable before posting
     * it.
     */
    protected static void runSafelyOnUiThread(Runnable task) {
        UnityPlayerActivity act = sPlayerActivity;
        if (act == null) {
            return;
        }
        act.runOnUiThread(new SafeRunnable(task));
    }

    /**
     * The subject is the formatted resource followed, in parentheses, by brand and model separated
     * by a space, then the OS release, version name and channel joined by underscores.
     */
    public static void sendFeedback() {
        UnityPlayerActivity act = sPlayerActivity;
        Utility.sendEmailToOfficial(act, act.getString(R.string.feedback_email_subject, DeviceInfo.getAppLabel(sPlayerActivity)) + "(" + Build.BRAND + " " + Build.MODEL + "_" + Build.VERSION.RELEASE + '_' + Utility.getAppVersionName(sPlayerActivity) + '_' + DeviceInfo.getChannelName(sPlayerActivity) + ")");
    }

    /**
     * The share text is filled with the app name and the package name; the chooser title is fixed.
     */
    public static void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sPlayerActivity.getResources().getString(R.string.share_app_text, sPlayerActivity.getString(R.string.app_name), sPlayerActivity.getPackageName()));
        sendIntent.setType("text/plain");
        sPlayerActivity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public static void showToast(String text) {
        UnityPlayerActivity act = sPlayerActivity;
        if (act != null) {
            Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops, releases and clears the player, so every call after the first does nothing.
     */
    final void stopSound() {
        if (this.mPlayer != null) {
            this.mPlayer.stop();
            this.mPlayer.release();
            this.mPlayer = null;
        }
    }

    /**
     * Runs CountTask for the live activity, with a ServerTimeSyncListener.
     */
    public static void syncTimestamp() {
        new CountTask(sPlayerActivity, new ServerTimeSyncListener()).execute();
    }

    private void verifyCode(String code) {
        new GiftCodeVerifyTask(this, code).execute();
    }

    public static void verifyGiftCode(String code) {
        sPlayerActivity.verifyCode(code);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A multiple-key event goes straight to Unity and skips the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public BillingManager getBillingManager() {
        return this.mBillingManager;
    }

    /**
     * Marks billing as ready so purchase() can launch, then loads SKU details and existing
     * purchases.
     */
    @Override
    public void notifyBillingManagerReady() {
        this.mBillingManagerIsReady = true;
        querySkuDetails();
        queryPurchases();
    }

    /**
     * Results reach the Facebook callback manager only after initFbLoginBtn has created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        FirebaseAnalyticsHelper.getInstance(this);
        // The guard avoids registering twice, and onDestroy unregisters; EventBus delivers each
        // KeywordEvent to onEventMainThread on the main thread.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        // Set before handleIntent runs and before the UnityPlayer exists, so static bridge calls
        // from this point on reach this instance.
        sPlayerActivity = this;
        handleIntent(getIntent(), false);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(R.layout.unity_activity);
        ((FrameLayout) findViewById(R.id.unity_player_layout)).addView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        // Splash setup runs after setContentView because it looks up its views in the inflated
        // layout.
        onShowSplash();
        this.hiddenView = findViewById(R.id.hidden_text);
        // Any stored pack count above zero marks ad removal as unlocked, whichever SKUs produced
        // that count.
        if (MyApplication.instance.getPreferences().getInt("iap_pack_count", 0) > 0) {
            this.mIsRemoveAdsUnlocked = true;
        }
        // The purchase handler must exist before BillingManager is built, since the manager
        // receives it.
        this.mBillingUpdater = new PurchaseHandler(this);
        this.mBillingManager = new BillingManager(this, this.mBillingUpdater);
        this.mEventLogger = AppEventsLogger.newLogger(this);
        checkLevelData();
        // Sends the stored pack count, as text, in a Firebase login event.
        int purchasedItems = MyApplication.instance.getPreferences().getInt("iap_pack_count", 0);
        Bundle bundle = new Bundle();
        bundle.putString("totalCount", String.valueOf(purchasedItems));
        FirebaseAnalyticsHelper.getInstance(this);
        FirebaseAnalyticsHelper.sendEvent("login", bundle);
        RemoteConfigHelper.init();
        RemoteConfigHelper.fetchConfig();
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference first turns the static bridge methods that check it into
        // no-ops during teardown.
        mIsFromNtf = false;
        sPlayerActivity = null;
        // A SecurityException from quitting Unity is ignored, so the rest of teardown still runs.
        try {
            this.mUnityPlayer.quit();
        } catch (SecurityException e) {
        }
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        // Disposed and cleared, so queryPurchases and querySkuDetails skip it from then on.
        if (this.mBillingManager != null) {
            this.mBillingManager.dispose();
            this.mBillingManager = null;
        }
        // Cancels the pending splash fallback so it cannot run after the activity is destroyed.
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacks(this.delayRunnable);
            this.delayHandler = null;
            this.delayRunnable = null;
        }
        stopSound();
        super.onDestroy();
        // Runs after delayHandler was cleared above, so it only posts the splash animation, and
        // only if the splash views were found.
        onHideSplash();
    }

    /**
     * Ignores null events and empty keywords; a non-empty keyword overwrites the stored one, is
     * logged to Firebase and AnalyticsHelper, and is sent to the BridgeChecker object in Unity.
     */
    public void onEventMainThread(KeywordEvent event) {
        if (event != null) {
            String key = event.keyword;
            if (!TextUtils.isEmpty(key)) {
                MyApplication.instance.getPreferences().edit().putString("SP_FIRST_LAUNCHER_KEYWORD", key).apply();
                Bundle params = new Bundle();
                params.putString("keyword", key);
                FirebaseAnalyticsHelper.getInstance(sPlayerActivity);
                FirebaseAnalyticsHelper.sendEvent("UserKeyword", params, "keyword", key);
                AnalyticsHelper.sendEvents("UserKeyword", key, "");
                UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnReferKeyword", key);
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Needs all three splash views from onShowSplash; it cancels the 15-second fallback, then
     * posts the animation to Unity's current activity, and any exception is swallowed.
     */
    public void onHideSplash() {
        try {
            if (!(this.spView == null || this.progressTxt == null || this.progressbar == null)) {
                if (!(this.delayHandler == null || this.delayRunnable == null)) {
                    this.delayHandler.removeCallbacks(this.delayRunnable);
                    this.delayHandler = null;
                    this.delayRunnable = null;
                }
                UnityPlayer.currentActivity.runOnUiThread(new SplashAnimationRunnable(this));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key and touch input go to Unity, and Unity's return value reports whether the event was
        // handled.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, true);
    }

    @Override
    protected void onPause() {
        // Pauses Unity after the framework pause and records when play last stopped.
        super.onPause();
        this.mUnityPlayer.pause();
        mIsRunning = false;
        // The time is stored in milliseconds.
        MyApplication.instance.getPreferences().edit().putLong("last_play_time", System.currentTimeMillis()).apply();
    }

    /**
     * Adds the SKU's pack count to the stored total, e.g. a stored 2 plus a 3-pack gives 5;
     * remove-ads SKUs also set the in-memory flag and the removed_ad preference.
     */
    @Override
    public void onPurchaseSuccess(String sku) {
        SharedPreferences prefs = MyApplication.instance.getPreferences();
        int packNumber = prefs.getInt("iap_pack_count", 0) + BillingProducts.getPackCount(sku);
        prefs.edit().putInt("iap_pack_count", packNumber).apply();
        if (BillingProducts.getRemoveAdsSkus().contains(sku)) {
            this.mIsRemoveAdsUnlocked = true;
            PreferenceUtils.putBoolean2(getApplicationContext(), "removed_ad", true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchases are refreshed only when the manager exists and its connection state is 0; a
        // NullPointerException there is printed, and an IllegalArgumentException anywhere in the
        // block skips the remaining steps.
        try {
            if (this.mBillingManager != null && this.mBillingManager.getConnectionState() == 0) {
                try {
                    this.mBillingManager.refreshPurchases();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            this.mUnityPlayer.resume();
            mIsRunning = true;
            queryUserTag(false);
        } catch (IllegalArgumentException e) {
        }
    }

    @SuppressLint({"NewApi"})
    public void onShowSplash() {
        // Runs once, since later calls find spView set. The bar animates from 0 to a random target
        // of 40 to 59 over 2400 ms (nextInt(20) gives 0 to 19, plus 40), the sound starts after
        // 100 ms, and the splash hides after 15000 ms unless onHideSplash cancels that first.
        if (this.spView == null) {
            this.spView = findViewById(R.id.splash);
            this.progressbar = findViewById(R.id.progress_loading);
            this.progressTxt = findViewById(R.id.progress_text);
            this.firstPoint = new Random().nextInt(20) + 40;
            ValueAnimator mProgressAnimator = ValueAnimator.ofInt(0, this.firstPoint).setDuration(2400);
            mProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mProgressAnimator.addUpdateListener(new SplashProgressAnimatorListener(this));
            mProgressAnimator.start();
            new Handler().postDelayed(new PlaySoundRunnable(this), 100);
            this.delayHandler = new Handler();
            this.delayRunnable = new HideSplashRunnable(this);
            this.delayHandler.postDelayed(this.delayRunnable, 15000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Other levels are not passed on to Unity.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public void verifyIap(int verifyType, String sku, String token, PurchaseHandler.VerifyResultListener listener) {
        // Starts the verification task, stores the listener in mVerifyListener, then posts a
        // timeout message carrying the token, to arrive after 5000 ms.
        new PurchaseVerifyTask(this, verifyType, sku, token, listener).execute();
        this.mVerifyListener = listener;
        Message msg = new Message();
        // Sent with the token whether or not the task has already finished.
        msg.what = MSG_VERIFY_IAP_TIMEOUT;
        msg.obj = token;
        this.mVerifyHandler.sendMessageDelayed(msg, REQ_VERIFY_IAP_TIMEOUT);
    }

    public static void buyCredits(String packNo, String verifyParam) {
        // The flag changes even when no activity is live, but the purchase is then not posted.
        sVerifyEnabled = "1".equals(verifyParam);
        runSafelyOnUiThread(new PurchaseRunnable(packNo));
    }

    public static void loginFacebook() {
        // Posts the Facebook login to the UI thread; nothing happens when no activity is live.
        runSafelyOnUiThread(new FacebookLoginRunnable());
    }

    public static void logEvent(String event, String vererValue, String verCodeValue) {
        EventLogUtils.logEventWithValue(sPlayerActivity.mEventLogger, event, vererValue, verCodeValue);
    }

    /**
     * Callback for Facebook info results; gotFbInfoCallback holds the instance this activity uses.
     */
    public interface FbInfoCallback {
        void onInfoReceived();

        void onServerLoginFailed();
    }
}
