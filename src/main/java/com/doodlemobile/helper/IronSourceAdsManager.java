/*
 * Wraps the IronSource demand-only SDK in one shared instance that serves both interstitial and
 * rewarded video placements. The first getInstance call initializes the SDK with its app id and
 * listener and registers this object as the SDK's listener; later calls return that same instance
 * and ignore their arguments. Wrappers register by instance id in two maps, which route SDK
 * callbacks back to the matching InterstitialBase or VideoIronSourceSingle. The shared isSkipped
 * flag links showing, rewarding and closing a video.
 */
package com.doodlemobile.helper;

import android.os.Build;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class IronSourceAdsManager implements ISDemandOnlyRewardedVideoListener , ISDemandOnlyInterstitialListener {

    /**
     * The single shared instance; it is null until getInstance succeeds and again after dispose.
     */
    private static IronSourceAdsManager _instance;

    private static String TAG = "IronSource ";
    private String app_id;

    private Map<String, InterstitialBase> interstitialAdsMap = new HashMap<String, InterstitialBase>();
    private Map<String, VideoIronSourceSingle> videoAdsMap = new HashMap<String, VideoIronSourceSingle>();

    private DoodleAdsListener listener;
    /**
     * Set to true on each rewarded show and cleared by the reward callback; the close callback
     * reads it to report either skipped or closed. One flag serves every video instance id.
     */
    private boolean isSkipped = true;

    /**
     * The listeners are set before initISDemandOnly so that callbacks raised during initialization
     * reach this object; any exception is printed, and the instance is still created.
     */
    private IronSourceAdsManager(String id, DoodleAdsListener listener) {

        this.listener = listener;
        this.app_id = id;

        try {
            IronSource.setISDemandOnlyInterstitialListener(this);
            IronSource.setISDemandOnlyRewardedVideoListener(this);
            IronSource.initISDemandOnly(listener.getActivity(), id, IronSource.AD_UNIT.INTERSTITIAL,IronSource.AD_UNIT.REWARDED_VIDEO);
            IntegrationHelper.validateIntegration(listener.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null below API 11, so every caller must check for null; otherwise it creates the
     * instance on first use and returns it.
     */
    public static IronSourceAdsManager getInstance(String id, DoodleAdsListener listener) {
        int version = 0;
        try {
            version = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (version < 11) {
            DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "IronSource create failed: sdk too low = " + version);
            return null;
        }

        if (_instance == null) {
            _instance = new IronSourceAdsManager(id, listener);
        }

        return _instance;
    }

    /**
     * Only drops the shared reference, so the next getInstance builds and initializes a new
     * instance.
     */
    public static void dispose() {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "IronSource dispose");

        _instance = null;
    }
    /**
     * Before getInstance succeeds or after dispose, _instance is null; the resulting exception is
     * caught and printed, and the SDK is not told about the resume.
     */
    public static void onResume(){
        try {
            IronSource.onResume(_instance.listener.getActivity());
        }catch ( Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onPause(){
        try {
            IronSource.onPause(_instance.listener.getActivity());
        }catch ( Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the first registration for an instance id starts a load and is recorded; a later
     * wrapper with the same id is ignored, and callbacks keep going to the first.
     */
    public void InitInterstitial(InterstitialBase base,String instanceId) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "InitInterstitial " + instanceId);

        if (!interstitialAdsMap.containsKey(instanceId)) {
            LoadInterstitialAds(instanceId);
            interstitialAdsMap.put(instanceId, base);
        }
    }

    /**
     * The SDK load call is posted to the activity's UI thread; exceptions from getting the
     * activity or posting the task are caught here.
     */
    public void LoadInterstitialAds(final String instanceId) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "LoadInterstitialAds " + instanceId);
        try {
            listener.getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    IronSource.loadISDemandOnlyInterstitial(instanceId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowInterstitial(String instanceId) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "ShowInterstitial " + instanceId);

        IronSource.showISDemandOnlyInterstitial(instanceId);
    }

    public boolean IsInterstitialAdsReady(String instanceId) {
        return IronSource.isISDemandOnlyInterstitialReady(instanceId);
    }

    @Override
    public void onInterstitialAdReady(String instanceId){
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onAdsReadyCalled");
        // Callbacks for an instance id that no interstitial has registered are logged and ignored.
        if(interstitialAdsMap.containsKey(instanceId)){
            InterstitialBase base = interstitialAdsMap.get(instanceId);
            if(base != null){
                base.onInterstitialLoaded();
            }
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(String instanceId, IronSourceError e){
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, instanceId+ " onAdsFailedCalled "+e.getErrorCode()+" "+e.getErrorMessage());
        if(interstitialAdsMap.containsKey(instanceId)){
            InterstitialBase base = interstitialAdsMap.get(instanceId);
            if(base != null){
                base.onInterstitialLoadFailed();
            }
        }
    }

    @Override
    public void onInterstitialAdOpened(String instanceId){
    }

    @Override
    public void onInterstitialAdShowSucceeded(String instanceId){
    }

    @Override
    public void onInterstitialAdClicked(String instanceId){
    }

    /**
     * The wrapper is told about the close first, and then asked to reload higher-priority ads.
     */
    @Override
    public void onInterstitialAdClosed(String instanceId){
    	DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onInterstitialAdClosed");
        if(interstitialAdsMap.containsKey(instanceId)){
            InterstitialBase base = interstitialAdsMap.get(instanceId);
            if(base != null){
            	    base.onInterstitialAdClosed();
                    base.reloadAllHigherPriorityAds();
            }
        }
    }

    @Override
    public void onInterstitialAdShowFailed(String instanceId, IronSourceError e){
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onInterstitialAdShowFailed code="+e.getErrorCode()+" msg="+e.getErrorMessage());
    }

    /**
     * The same first-registration-wins rule as InitInterstitial, applied to the video map.
     */
    public void InitVideoAdsIronSource(VideoIronSourceSingle single,String instanceId) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "InitVideoAdsIronSource " + instanceId);

        if (!videoAdsMap.containsKey(instanceId)) {
            LoadVideoAds(instanceId);
            videoAdsMap.put(instanceId, single);
        }
    }

    /**
     * Returns true whenever the SDK call does not throw, so true does not mean the video was
     * shown; isSkipped is reset first so that a close without a reward counts as skipped.
     */
    public boolean ShowRewardVideoAds(String instanceId) {
        try {
            isSkipped = true;
            IronSource.showISDemandOnlyRewardedVideo(instanceId);
            return true;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }


    public boolean IsVideoAdsReady(String instanceId) {
        return  IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
    }


    public void LoadVideoAds(String instanceId) {

        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "LoadVideoAds instanceId="+instanceId);
        IronSource.loadISDemandOnlyRewardedVideo(instanceId);
    }

    @Override
    public void onRewardedVideoAdOpened(String instanceID) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onRewardedVideoAdOpened instanceID="+instanceID);
        if(listener != null){
            listener.onVideoShowStart(AdsType.IronSource);
        }
    }

    /**
     * The close is reported as skipped unless the reward callback cleared isSkipped after the
     * show; the registered video wrapper then reloads higher-priority ads.
     */
    @Override
    public void onRewardedVideoAdClosed(String instanceID) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onRewardedVideoAdClosed instanceID="+instanceID);
        if(listener != null){
            if(isSkipped){
                listener.onVideoAdsSkipped(AdsType.IronSource);
            }else{
                listener.onVideoAdsClosed(AdsType.IronSource);
            }
        }

        if(videoAdsMap.containsKey(instanceID)) {
            VideoIronSourceSingle single = videoAdsMap.get(instanceID);
            if (single != null) {
                single.reloadAllHigherPriorityAds();
            }
        }
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(String instanceID, boolean available) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onRewardedVideoAvailabilityChanged instanceID="+instanceID+" "+available);

        // Only a change to available is passed on; a loss of availability is just logged.
        if(available && listener != null)
            listener.onVideoAdsReady(AdsType.IronSource);
    }

    @Override
    public void onRewardedVideoAdRewarded(String instanceID, Placement placement) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onRewardedVideoAdRewarded instanceID="+instanceID+" placementId="+placement);

        // Marks the current video as earned, so the next close is reported as closed rather than
        // skipped.
        isSkipped = false;
    }

    @Override
    public void onRewardedVideoAdShowFailed(String instanceID, IronSourceError e) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onRewardedVideoAdShowFailed instanceID="+instanceID+" errCode="+e.getErrorCode()+" errMsg="+e.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdClicked(String instanceID, Placement placement) {
        DoodleAds.logInfo( DoodleAds.LogMainTitle,TAG, "onRewardedVideoAdClicked instanceID="+instanceID+" placementId="+placement);
    }


}
