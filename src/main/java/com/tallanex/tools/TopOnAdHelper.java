/*
 * Wraps the TopOn (AnyThink) ad SDK for a Cocos2d-x game: one helper owns a reward video, two
 * interstitial placements, a native ad and a banner, and reports each outcome to the game through
 * AndroidCocos2dxBridge.adCallback on a channel string ("videos", "inters", "videoInters",
 * "native", "banner"). The full-screen ads are created and preloaded in the constructor. Their
 * show methods either show a ready ad or start a reload and report "adFail" at once, and their
 * listeners reload after each close. Native ads take two steps: loadNativeAd stores geometry and
 * requests an ad, then the load callback calls renderNative, which places a fresh view through
 * initContainer. Clicks and impressions are also forwarded to ReYunSDKHelper, and volatile flags
 * record whether a full-screen ad is on screen.
 */
package com.tallanex.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.tallanex.AndroidCocos2dxBridge;
import com.soulgame.libreyun.ReYunSDKHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * TopOn广告
 */
public class TopOnAdHelper {
    /**
     * Log tag shared by every log call in this class and its listeners.
     */
    public static final String TAG = TopOnAdHelper.class.getSimpleName();

    /**
     * Placement IDs handed to the SDK ad objects. Each ad object built below reads exactly one of
     * these, so changing a placement means changing only its constant.
     */
    public static final String bannerTopOnPlacementID = "YOUR_BANNER_PLACEMENT_ID";    // 横幅Banner广告ID
    public static final String splashTopOnPlacementID = "YOUR_SPLASH_PLACEMENT_ID";    // 开屏广告ID
    public static final String videoInterstitialTopOnPlacementID = "YOUR_VIDEO_INTERSTITIAL_PLACEMENT_ID";// 插屏广告ID
    public static final String interstitialTopOnPlacementID = "YOUR_INTERSTITIAL_PLACEMENT_ID";// 插屏广告ID（播放失败转图片类型）
    public static final String rewardTopOnPlacementID = "YOUR_REWARD_PLACEMENT_ID";    // 激励视频广告ID
    public static final String nativeTopOnPlacementID = "YOUR_NATIVE_PLACEMENT_ID";    // 信息流（原生）广告ID

    /**
     * Full-screen ad objects are created once in the constructor and reused for the helper's
     * lifetime. Each is reloaded in place after it closes, never re-created.
     */
    private ATRewardVideoAd mRewardVideoAd;
    private ATInterstitial mInterstitialAd;
    private ATInterstitial mVideoInterstitialAd;
    /**
     * Native ad state is written by renderNative, initContainer and closeNative and read inside
     * SDK callbacks. volatile makes each write visible to those other threads without locking.
     */
    private volatile NativeAd mNativeAd;
    private volatile ATNativeAdView anyThinkNativeAdView;// 广告载体
    private volatile ATNative atNative;
    /**
     * Weak so that holding the helper does not keep a finished Activity alive. Replaced on every
     * loadNativeAd call.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Scenario from the last loadNativeAd, passed to getNativeAd when the loaded ad is taken out
     * in renderNative.
     */
    private String nativeScenario;

    /**
     * Native ad position and size in pixels, stored by loadNativeAd and read later by
     * initContainer when the load callback renders.
     */
    private int x;//广告位置
    private int y;
    private int adViewWidth;
    private int adViewHeight;

    /**
     * Shared by initContainer and initBannerContainer. Each overwrites it just before its own
     * addContentView, so it only ever holds the most recent container's params.
     */
    private FrameLayout.LayoutParams containerParam;

    /**
     * Kept so the reward extras can be rebuilt with the same user id before every reward reload.
     */
    private String userId;

    /**
     * Listener fields such as atRewardVideoListener are initialized before this constructor body
     * runs, even though they are declared further down, so they are non-null when passed to
     * setAdListener. Every load here is asynchronous; its result arrives only through the
     * listener.
     */
    public TopOnAdHelper(@NonNull Activity activity, @NonNull String userId) {
        this.userId = userId;
        // 激励视频
        mRewardVideoAd = new ATRewardVideoAd(activity, rewardTopOnPlacementID);
        // user_custom_data is a JSON string built by concatenation with userId inserted verbatim;
        // for userId 42 it reads {"userId":"42","rewardTopOnPlacementID":...}. The same map is
        // rebuilt in showRewardVideoAd and onRewardedVideoAdClosed, so all three copies must
        // change together.
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", userId);
        extra.put("user_custom_data",
                "{\"userId\":\"" + userId + "\",\"rewardTopOnPlacementID\":\"YOUR_REWARD_DATA_PLACEMENT_ID\"}");
        mRewardVideoAd.setLocalExtra(extra);
        mRewardVideoAd.setAdListener(atRewardVideoListener);
        mRewardVideoAd.load();

        // 插屏（播放失败转图片类型）
        mInterstitialAd = new ATInterstitial(activity, interstitialTopOnPlacementID);
        mInterstitialAd.setAdListener(atInterstitialListener);
        mInterstitialAd.load();

        //视频插屏
        mVideoInterstitialAd = new ATInterstitial(activity, videoInterstitialTopOnPlacementID);
        mVideoInterstitialAd.setAdListener(atVideoInterstitialListener);
        mVideoInterstitialAd.load();
    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideoAd(@NonNull Activity activity, @NonNull String scenario) {
        // Three outcomes: a ready ad is shown; an idle, unloaded ad gets its extras refreshed and
        // a new load started, and the game still gets "adFail" now; an ad already loading only
        // gets "adFail". In both failure cases the game has to call again later.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity, scenario);
        } else if (! mRewardVideoAd.checkAdStatus().isLoading()) {
            // Extras are set again before this reload so that its request carries the same user
            // data as the constructor's load.
            Map<String, Object> extra = new HashMap<>();
            extra.put("user_id", userId);
            extra.put("user_custom_data",
                    "{\"userId\":\"" + userId + "\",\"rewardTopOnPlacementID\":\"YOUR_REWARD_DATA_PLACEMENT_ID\"}");
            mRewardVideoAd.setLocalExtra(extra);
            mRewardVideoAd.load();
            AndroidCocos2dxBridge.adCallback("videos", "adFail", "");
        } else {
            AndroidCocos2dxBridge.adCallback("videos", "adFail", "");
        }
    }

    /**
     * Set true at play start and false on play failure or close. Read from other threads through
     * isRewardVideoShow, hence volatile.
     */
    private volatile boolean isRewardVideoShow = false;

    public boolean isRewardVideoShow() {
        return isRewardVideoShow;
    }

    /**
     * 激励视频监听
     */
    private ATRewardVideoListener atRewardVideoListener = new ATRewardVideoListener() {
        //加载成功
        @Override
        public void onRewardedVideoAdLoaded() {
        }

        //加载失败
        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            // Also fires for background loads started by the constructor or after a close. The
            // game can therefore receive "adFail" on this channel without having asked to show
            // anything.
            Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videos", "adFail", "");
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
            // Marks the reward video as on screen until play fails or the ad closes.
            isRewardVideoShow = true;
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        }

        //播放失败
        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
            // Clears the on-screen flag, so isRewardVideoShow reports false after a failed play
            // just as after a close.
            isRewardVideoShow = false;
            Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videos", "adFail", "");
        }

        //广告关闭（此时重新加载广告）
        @Override
        public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
            isRewardVideoShow = false;
            // "adSuccess" is sent on every close, whether or not onReward fired first. The reward
            // itself is signalled separately by "adReward".
            AndroidCocos2dxBridge.adCallback("videos", "adSuccess",
                    adInfo.getAdsourceId());

            Map<String, Object> extra = new HashMap<>();
            extra.put("user_id", userId);
            extra.put("user_custom_data",
                    "{\"userId\":\"" + userId + "\",\"rewardTopOnPlacementID\":\"YOUR_REWARD_DATA_PLACEMENT_ID\"}");
            mRewardVideoAd.setLocalExtra(extra);
            // Reload at once so the next showRewardVideoAd call can find a ready ad.
            mRewardVideoAd.load();
        }

        //广告点击
        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
            int firmId = adInfo.getNetworkFirmId();
            // The firm id is mapped to a network name. Ids missing from the map are reported as
            // "unknown".
            ReYunSDKHelper.adClick(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    adInfo.getAdsourceId());
        }

        //可领取奖励（发放奖励）
        @Override
        public void onReward(ATAdInfo adInfo) {
            Log.i(TAG, adInfo.getAdsourceId());
            // "adReward" carries the ad source id and is the only event on this channel that
            // signals a reward.
            AndroidCocos2dxBridge.adCallback("videos", "adReward",
                    adInfo.getAdsourceId());

            int firmId = adInfo.getNetworkFirmId();
            // For reward video the impression is reported to ReYunSDKHelper here, at reward time,
            // not at play start.
            ReYunSDKHelper.adShow(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    adInfo.getAdsourceId(),
                    "1");
        }
    };


    /**
     * 展示插屏广告
     */
    public void showIntersAd(@NonNull Activity activity, @NonNull String scenario) {
        // Same ready / idle-reload / already-loading branches as showRewardVideoAd, on the
        // "inters" channel. No extras are set before reloading.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity, scenario);
        } else if (! mInterstitialAd.checkAdStatus().isLoading()) {
            mInterstitialAd.load();
            AndroidCocos2dxBridge.adCallback("inters", "adFail", "");
        } else {
            AndroidCocos2dxBridge.adCallback("inters", "adFail", "");
        }

    }

    /**
     * True between onInterstitialAdShow and either close or a video error.
     */
    private volatile boolean isInterstitialShow = false;

    public boolean isInterstitialShow() {
        return isInterstitialShow;
    }

    /**
     * 插屏广告监听
     */
    private ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            Log.e(TAG, "onInterstitialAdLoaded");
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            // Background load failures also reach the game as "adFail" on "inters".
            AndroidCocos2dxBridge.adCallback("inters", "adFail", "");
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            Log.d(TAG, atAdInfo.toString());

            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adClick(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId());
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            // The flag goes up at show time here, together with the impression report to
            // ReYunSDKHelper.
            isInterstitialShow = true;

            Log.d(TAG, atAdInfo.toString());

            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adShow(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId(),
                    "1");
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            isInterstitialShow = false;

            // The game gets "adSuccess" with the ad source id on every close of this interstitial.
            AndroidCocos2dxBridge.adCallback("inters", "adSuccess",
                    atAdInfo.getAdsourceId());

            // Reloads the same instance so a later showIntersAd can find a ready ad.
            mInterstitialAd.load();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            Log.d(TAG, atAdInfo.toString());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            Log.d(TAG, atAdInfo.toString());
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // A video error clears the on-screen flag and reports "adFail". No reload is started
            // here.
            isInterstitialShow = false;

            Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("inters", "adFail", "");
        }
    };

    /**
     * 展示视频插屏广告
     */
    public void showVideoIntersAd(@NonNull Activity activity, @NonNull String scenario) {
        // Mirrors showIntersAd for the video interstitial, reporting on the "videoInters" channel.
        if (mVideoInterstitialAd.isAdReady()) {
            mVideoInterstitialAd.show(activity, scenario);
        } else if (! mVideoInterstitialAd.checkAdStatus().isLoading()) {
            mVideoInterstitialAd.load();
            AndroidCocos2dxBridge.adCallback("videoInters", "adFail", "");
        } else {
            AndroidCocos2dxBridge.adCallback("videoInters", "adFail", "");
        }
    }

    /**
     * Tracks only mVideoInterstitialAd; the other interstitial has its own flag.
     */
    private volatile boolean isVideoInterstitialShow = false;

    public boolean isVideoInterstitialShow() {
        return isVideoInterstitialShow;
    }

    /**
     * 视频插屏广告监听
     */
    private ATInterstitialListener atVideoInterstitialListener = new ATInterstitialListener() {
        // Same flow as atInterstitialListener, but it drives isVideoInterstitialShow, reports on
        // "videoInters" and reloads mVideoInterstitialAd.
        @Override
        public void onInterstitialAdLoaded() {
            Log.e(TAG, "onVideoInterstitialAdLoaded");
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.e(TAG, "onVideoInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videoInters", "adFail", "");
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            Log.d(TAG, atAdInfo.toString());

            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adClick(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId());
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            // Set at show time and cleared on close or video error, as for the other interstitial.
            isVideoInterstitialShow = true;

            Log.d(TAG, atAdInfo.toString());

            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adShow(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId(),
                    "1");
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            isVideoInterstitialShow = false;

            AndroidCocos2dxBridge.adCallback("videoInters", "adSuccess",
                    atAdInfo.getAdsourceId());

            // Reload after close keeps a ready ad available for the next showVideoIntersAd.
            mVideoInterstitialAd.load();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            Log.d(TAG, atAdInfo.toString());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            Log.d(TAG, atAdInfo.toString());
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            isVideoInterstitialShow = false;

            Log.e(TAG, "onVideoInterstitialAdVideoError:" + adError.getFullErrorInfo());
            // Reported as "adFail" on "videoInters"; the flag has already been cleared above.
            AndroidCocos2dxBridge.adCallback("videoInters", "adFail", "");
        }
    };

    /**
     * 加载原声信息流广告
     */
    public void loadNativeAd(@NonNull Activity activity, @NonNull String scenario, int x, int y, int adViewWidth, int adViewHeight) {
        // Replaced on every call, so the load callback renders into whichever Activity made the
        // most recent request.
        activityWeakReference = new WeakReference<>(activity);

        // Stored before the request because rendering happens later, in onNativeAdLoaded, where
        // renderNative and initContainer read these fields.
        this.nativeScenario = scenario;
        this.x = x;
        this.y = y;
        this.adViewWidth = adViewWidth;
        this.adViewHeight = adViewHeight;

        //首先检测是否已经有接口类,没有则创建,有则跳过
        if (atNative == null) {
            // The listener reads the field activityWeakReference when the callback fires, not the
            // activity argument captured here.
            atNative = new ATNative(activity, nativeTopOnPlacementID, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                    //如果已经有广告要展示时,校验是否已经初始化广告位
                    // The ad goes into the Activity of the latest loadNativeAd() call, and
                    // into none once that Activity is gone.
                    Activity current = activityWeakReference.get();
                    // The atNative check means a closeNative call made before the load finishes
                    // stops the render.
                    if (atNative != null && current != null) {
                        renderNative(current);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                    // A native load failure is reported to the game as "adFail"; nothing is
                    // retried here.
                    AndroidCocos2dxBridge.adCallback("native",
                            "adFail", "");
                }
            });
        }
        //外部广告尺寸设置
        Map<String, Object> localMap = new HashMap<>();
        // Desired width and height in pixels, the same values initContainer later uses for the
        // container, e.g. 600 by 300.
        localMap.put("key_width", adViewWidth);//期望View宽高
        localMap.put("key_height", adViewHeight);
        // Set before every request so each load carries the size of its own call.
        atNative.setLocalExtra(localMap);

        //触发广告加载
        atNative.makeAdRequest();
    }

    /**
     * 关闭信息流广告
     */
    public void closeNative() {
        // Detaches and drops the native view if present. Nulling atNative makes the next
        // loadNativeAd build a new ATNative, makes a pending load callback skip rendering, and
        // makes a direct renderNative call report "adFail".
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() != null) {
                ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
            }
            anyThinkNativeAdView = null;
        }
        atNative = null;
    }

    /**
     * 加载信息流广告
     */
    public void renderNative(@NonNull Activity activity) {
        // With no ATNative, for example after closeNative, there is nothing to render and the game
        // gets "adFail".
        if (atNative == null) {
            AndroidCocos2dxBridge.adCallback("native", "adFail", "");
            return;
        }
        //初始化广告容器
        initContainer(activity);
        //取出原声广告
        NativeAd ad = atNative.getNativeAd(nativeScenario);
        // A null result from getNativeAd is treated as a failed render and reported as "adFail".
        if (ad != null) {
            mNativeAd = ad;
            // The event and dislike listeners are attached to each newly fetched ad, because every
            // ad is a new object.
            mNativeAd.setNativeEventListener(atNativeEventListener);
            mNativeAd.setDislikeCallbackListener(atNativeDislikeListener);
            //原声广告的渲染方法
            MyNativeRender myRender = new MyNativeRender(activity.getApplicationContext());
            // The ad is drawn into the container through the renderer first, and prepare is then
            // called with the same container and the renderer's click view.
            ad.renderAdView(anyThinkNativeAdView, myRender);
            //开始实施渲染
            ad.prepare(anyThinkNativeAdView, myRender.getClickView(), null);
        } else {
            AndroidCocos2dxBridge.adCallback("native", "adFail", "");
        }
    }

    /**
     * 初始化信息流广告容器
     */
    @SuppressLint("WrongConstant")
    private void initContainer(@NonNull Activity activity) {
        // Removing any earlier container first keeps repeated renders from stacking several native
        // views on the content view.
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() != null) {
                ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
            }
            anyThinkNativeAdView = null;
        }
        //广告容器设置
        anyThinkNativeAdView = new ATNativeAdView(activity.getBaseContext());
        containerParam = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
        //位置数值生效
        anyThinkNativeAdView.setX(x);
        anyThinkNativeAdView.setY(y);

        // addContentView lays the container over the existing content instead of replacing it.
        activity.addContentView(anyThinkNativeAdView, containerParam);
    }

    /**
     * 初始化广告容器
     */
     @SuppressLint("WrongConstant")
     private void initBannerContainer(@NonNull Activity activity) {
        // A new container is made on every call. Landscape pins it to the top centre and portrait
        // to the bottom centre; any other orientation value leaves the default gravity.
        bannerAdContainer = new FrameLayout(activity);
        containerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            containerParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // The banner container is overlaid on the Activity content at full width with wrap_content
        // height.
        activity.addContentView(bannerAdContainer, containerParam);
    }

    /**
     * Points at the container from the latest showBannerAd call; closeBannerAd acts on this one.
     */
    private FrameLayout bannerAdContainer;//banner广告容器

    /**
     * 展示横幅Banner广告
     */
    public void showBannerAd(@NonNull Activity activity, @NonNull String scenario) {
        // Each call replaces bannerAdContainer and mBannerView with new objects before loading.
        initBannerContainer(activity);
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(bannerTopOnPlacementID);
        // The banner is as wide as the display, e.g. 1080 px on a 1080 px wide screen, and wraps
        // its height.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerAdContainer.addView(mBannerView);
        // The listener is attached before loadAd so the load result reaches bannerListener.
        mBannerView.setBannerAdListener(bannerListener);
        mBannerView.loadAd();
    }

    /**
     * The most recent banner view, also read by onBannerClose to detach it.
     */
    private ATBannerView mBannerView;

    /**
    * Banner广告监听器回调
    * */

    private ATBannerListener bannerListener = new ATBannerListener() {
        // Nothing is sent on load; the banner's "adSuccess" is sent only when it is shown.
        @Override
        public void onBannerLoaded() {

        }
        @Override
        public void onBannerFailed(AdError adError) {
            // A load failure is sent as "adFail"; failures of automatic refreshes are only logged,
            // further down.
            AndroidCocos2dxBridge.adCallback("banner", "adFail", "");
        }
        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adClick(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId());
        }
        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            // The banner reports "adSuccess" without an ad source id, unlike the other ad types.
            AndroidCocos2dxBridge.adCallback("banner", "adSuccess", "");

            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adShow(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId(),
                    "1");
        }
        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            // The banner view is detached from its parent first, then closeBannerAd empties and
            // detaches the container.
            if (mBannerView != null && mBannerView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mBannerView.getParent();
                parent.removeView(mBannerView);
            }
            closeBannerAd();
        }
        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {}
        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            // Refresh failures are logged without telling the game, so the banner that is already
            // showing stays in place.
            Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
        }
    };

    /**
     * 关闭横幅Banner广告
     */
    public void closeBannerAd() {
        // If the container has no parent, getParent() returns null and the cast call throws; the
        // exception is printed and swallowed. The bannerAdContainer reference itself is kept.
        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            try {
                ((ViewGroup) bannerAdContainer.getParent()).removeView(bannerAdContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 信息流广告监听
     */
    private ATNativeEventListener atNativeEventListener = new ATNativeEventListener() {
        // The native ad's "adSuccess" is sent here, on impression, not when rendering finishes.
        @Override
        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
            AndroidCocos2dxBridge.adCallback("native", "adSuccess",
                    atAdInfo.getAdsourceId());

            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adShow(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId(),
                    "1");
        }

        @Override
        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            // Clicks are logged and forwarded to ReYunSDKHelper only; the game is not notified.
            Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
            int firmId = atAdInfo.getNetworkFirmId();
            ReYunSDKHelper.adClick(
                    FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown"),
                    atAdInfo.getAdsourceId());
        }

        @Override
        public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            // The video start, end and progress events of a native ad are logged only.
            Log.i(TAG, "native ad onAdVideoStart");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            Log.i(TAG, "native ad onAdVideoEnd");
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            Log.i(TAG, "native ad onAdVideoProgress:" + i);
        }
    };

    /**
     * 信息流广告关闭回调
     */
    private ATNativeDislikeListener atNativeDislikeListener = new ATNativeDislikeListener() {
        @Override
        public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            // This close sends no adCallback to the game.
            Log.i(TAG, "native ad onAdCloseButtonClick");
            // Only the ad view is removed. anyThinkNativeAdView and atNative keep their
            // references until closeNative() or the next render.
            ViewGroup parent = (ViewGroup) atNativeAdView.getParent();
            if (parent != null) {
                parent.removeView(atNativeAdView);
            }
        }
    };
}
