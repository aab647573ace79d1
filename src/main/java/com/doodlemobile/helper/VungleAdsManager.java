/*
 * Wraps the Vungle SDK so the helper layer can load and show interstitial and rewarded video
 * placements. Constructing the object starts SDK initialization. Callers register each placement
 * id as an interstitial or a video, and registering also requests a load. Two maps keyed by
 * placement id hold these registrations, and the shared load, play and init callbacks look the id
 * up in them to forward events to the matching ad object or to the shared listener. Load and play
 * errors can trigger initialization again.
 */
package com.doodlemobile.helper;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;

public class VungleAdsManager {
	
	static final String TAG = "VungleAds ";
	/**
	 * The listener field must be set before initSDK runs, because initSDK reads
	 * listener.getActivity(); a null listener makes initSDK throw, and its own catch prints the
	 * error, leaving the SDK uninitialized.
	 */
	public VungleAdsManager(String app_id, DoodleAdsListener listener){
		this.listener = listener;
		this.app_id = app_id;
		try {
			initSDK();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static VungleAdsManager _instance;
	
	/**
	 * Arguments only matter on the first call; later calls return the existing instance and ignore
	 * a different app_id or listener until dispose clears it.
	 */
	public static VungleAdsManager getInstance(String app_id, DoodleAdsListener listener){
		
		if(_instance == null)
			_instance = new VungleAdsManager(app_id,listener);

		return _instance;		
	}
	
	public static void dispose(){		
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"Vungle dispose");
		// Only the static reference is dropped; no SDK call is made here.
		_instance = null;				
	}
	
	/**
	 * One callback object serves every playAd call, so it routes purely by placement id.
	 */
	private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
		
	    @Override
	    public void onAdEnd(final String placementId, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
	    	
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ," PlayAdCallback - onAdEnd\n\t" + "Placement Reference ID = " + placementId + "\n\t" + "View Completed = " + wasSuccessfulView
					+ "\n\t" + "Download Clicked = " + wasCallToActionClicked);
			
			// The interstitial map is checked first, so an id registered in both maps is treated
			// as an interstitial.
			if (interstitialAdsMap.containsKey(placementId)) {
				InterstitialBase interstitialAd = interstitialAdsMap.get(placementId);
				if(interstitialAd != null){
					interstitialAd.onInterstitialAdClosed();
					interstitialAd.reloadAllHigherPriorityAds();
				}
			}
			else if (videoAdsMap.containsKey(placementId)){
				
				if(listener != null){
					// A completed view is reported as closed, otherwise as skipped.
					if(wasSuccessfulView){
						listener.onVideoAdsClosed(AdsType.Vungle);
					}
					else{
						listener.onVideoAdsSkipped(AdsType.Vungle);
					}
				}
				
				VideoAdsBase videoAds = videoAdsMap.get(placementId);
				if(videoAds != null)
					videoAds.reloadAllHigherPriorityAds();
			}
	    }
	
	    @Override
	    public void onAdStart(String placementId) {
	    	DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"PlayAdCallback - onAdStart\n\t" + "Placement Reference ID = " + placementId);
	        
	    	if (listener != null){
	    		// Every id not in the interstitial map gets a start notification, including ids
	    		// registered in neither map.
	    		if (!interstitialAdsMap.containsKey(placementId)) {
		    		listener.onVideoShowStart(AdsType.Vungle);
		    		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"ShowRewardVideoAds ");
		    		
	    		}
	    	}
	    	
	    }
	
	    @Override
	    public void onError(String placementReferenceId, VungleException exception) {
             
	    	DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ," PlayAdCallback - onError" + "\n\t"  + "Placement Reference ID = " + placementReferenceId + "\n\t" + "Error = " + exception.getLocalizedMessage());
	    	checkInitStatus(exception);

	    }
	    
	};
	
	/**
	 * Video and interstitial registrations, keyed by placement id and filled by InitVideoAds and
	 * InitInterstitial.
	 */
	private Map<String, VideoAdsBase> videoAdsMap = new HashMap<String, VideoAdsBase>();
	private Map<String, InterstitialBase> interstitialAdsMap = new HashMap<String, InterstitialBase>();
	private DoodleAdsListener listener;
	private String app_id;
	private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
		@Override
		public void onAdLoad(String placementId) {
		   DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"LoadAdCallback - onAdLoad\n\t" + "Placement Reference ID = " + placementId);
		   
		   if (interstitialAdsMap.containsKey(placementId)) {
			   InterstitialBase interstitialAd = interstitialAdsMap.get(placementId);
			   if(interstitialAd != null)
				   interstitialAd.onInterstitialLoaded();
		   }
		   else if (videoAdsMap.containsKey(placementId)){
			   // Only registered video ids report ready; in onError below, only interstitials are
			   // told about a failed load.
			   if(listener != null)
				   listener.onVideoAdsReady(AdsType.Vungle);
		   
		   }
		}
	
		@Override
		public void onError(final String placementId, VungleException exception) {
			
		  DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"LoadAdCallback - onError\n\t" + "Placement Reference ID = " + placementId + "\n\t" + "Error = " + exception.getLocalizedMessage());
		  
		  if (interstitialAdsMap.containsKey(placementId)) {
			   InterstitialBase interstitialAd = interstitialAdsMap.get(placementId);
			   if(interstitialAd != null)
				   interstitialAd.onInterstitialLoadFailed();
		   }
		  
		  checkInitStatus(exception);
		}
	};
	
	public boolean ShowRewardVideoAds(String placementId) {
		
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"ShowRewardVideoAds called ");
		try{
			// True means playAd did not throw; whether the ad actually played is reported later
			// through vunglePlayAdCallback.
			Vungle.playAd(placementId, null, vunglePlayAdCallback);
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	public void LoadVideoAds(String placementId){
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"LoadVideoAds: " + placementId);
		// Before initialization finishes, the load request is dropped and nothing here retries it.
		if(Vungle.isInitialized()){
			Vungle.loadAd(placementId, vungleLoadAdCallback);
		}
	}
	
	
	public boolean IsVideoAdsReady(String placementId) {
		
		try{
			// The initialization check comes first, so canPlayAd is only asked once the SDK is up.
			return Vungle.isInitialized()&&Vungle.canPlayAd(placementId);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return false;
	}
	
	public void InitVideoAds(VideoAdsBase videoAds, String placementId){
		// A duplicate id is ignored, so the first registered VideoAdsBase keeps receiving events
		// for it.
		if(!videoAdsMap.containsKey(placementId)){
			LoadVideoAds(placementId);
			videoAdsMap.put(placementId, videoAds);
		}
	}

	private void initSDK(){
		
		try {
			  Vungle.init(app_id, listener.getActivity().getApplicationContext(), new InitCallback() {
				
				@Override
				public void onSuccess() {
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG," Init onSuccess");
				}
				
				@Override
				public void onError(VungleException exception) {
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"InitCallback - onError: " + exception.getLocalizedMessage());				
				}
				
				@Override
				public void onAutoCacheAdAvailable(String placementId) {
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ," InitCallback - onAutoCacheAdAvailable\n\t" + "Placement Reference ID = " + placementId);
					
					if(interstitialAdsMap.containsKey(placementId)){
						InterstitialBase interstitialAds = interstitialAdsMap.get(placementId);
						if(interstitialAds!=null){
							interstitialAds.onInterstitialLoaded();
						}
					}
					else{
						if(listener!=null){
							listener.onVideoAdsReady(AdsType.Vungle);
						}
					}
				}
			});
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	private void checkInitStatus(Throwable e2){
		try{
			
			// A Throwable that is not a VungleException fails this cast, and the catch below only
			// logs it.
			VungleException exception = (VungleException)e2;
			
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG ,"" + exception.getExceptionCode());
			// SDK not initialized: initialize again
			if(exception.getExceptionCode() == 9){
				// Initialization runs again with the same app_id and listener.
				initSDK();
			}
			
		}catch(ClassCastException e){
			 Log.d(TAG, e.getMessage());
		}
		
	}

	public void InitInterstitial(InterstitialBase iads, String interstitialID){
		
		if(!interstitialAdsMap.containsKey(interstitialID)){
			// Interstitials load through the same path as videos, so they are also dropped when
			// the SDK is not yet initialized.
			LoadVideoAds(interstitialID);
			interstitialAdsMap.put(interstitialID, iads);
		}
	}

}
