/*
 * Drives MainActivity through Robolectric with the video configs each test chooses, then checks
 * the mediation rules through the game's internal calls and the Unity and Flurry log lines they
 * leave. Each test launches its own activity; the idle and logs helpers come from
 * MainActivityTest.
 */
package com.Quavetia.Golf;

import static com.Quavetia.Golf.MainActivityTest.idle;
import static com.Quavetia.Golf.MainActivityTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.InterstitialIronSource;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The mediation rules under the game's ad calls, with the video slots a caller may configure. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * Swaps in the test's video configs and counts interstitial closes in place of MainActivity's
     * own handler.
     */
    public static class Game extends MainActivity {
        /**
         * Static because Robolectric builds the activity, so the configs must be set before its
         * onCreate reads them.
         */
        static DAdsConfig[] videos;
        int interstitialsClosed;

        @Override
        public DAdsConfig[] getVideoAdsConfigs() {
            return videos;
        }

        @Override
        public void onInterstitialAdClosed() {
            interstitialsClosed++;
        }
    }

    private static final DAdsConfig IRONSOURCE_VIDEO = new DAdsConfig(AdsType.IronSource, Var.IronSourceAPPKey, Var.IronSourceInstanceIds[1]);
    private static final DAdsConfig VUNGLE_VIDEO = new DAdsConfig(AdsType.Vungle, Var.VungleAppKey, "rewarded");
    private ActivityController<Game> controller;
    private Game game;

    private void launch(DAdsConfig... videos) {
        Game.videos = videos;
        controller = Robolectric.buildActivity(Game.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private int count(String message) {
        // Counts exact matches of Platform. plus the message among Unity-tagged lines, so partial
        // matches are not counted.
        return Collections.frequency(logs("Unity"), "Platform." + message);
    }

    @Test
    public void interstitialFallsToTheNextLoadedSlotAndReloadsHigherOnesAfterItsClose() {
        launch();
        // Playing the Vungle interstitial directly empties the first slot, so the ready check
        // after it can only be met by the IronSource slot.
        Vungle.playAd(Var.VungleInterstitial, null, new PlayAdCallback() {
            public void onAdStart(String placementId) {
            }

            public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            }

            public void onError(String placementId, VungleException exception) {
            }
        });
        idle();
        assertTrue(game.internalShowInterstitialAdsReady());
        game.internalShowAdsInterstitial();
        // The second show finds no loaded slot, which is why only one close is counted later.
        game.internalShowAdsInterstitial();
        // After a single main-looper task the IronSource ad is spent and nothing is ready; only
        // the later idle brings both slots back.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(IronSource.isISDemandOnlyInterstitialReady(Var.IronSourceInterstitials[2]));
        assertFalse(game.internalShowInterstitialAdsReady());
        idle();
        assertEquals(1, game.interstitialsClosed);
        // The Vungle slot is refilled too because it sits ahead of the IronSource slot, so that
        // slot's close reloads it.
        assertTrue(IronSource.isISDemandOnlyInterstitialReady(Var.IronSourceInterstitials[2]));
        assertTrue(Vungle.canPlayAd(Var.VungleInterstitial));
    }

    @Test
    public void ironSourceInterstitialLoadStateFollowsItsInterstitial() {
        launch();
        InterstitialIronSource slot = new InterstitialIronSource();
        // A null manager is allowed: InterstitialBase skips the reload when it has none.
        slot.create(new DAdsConfig(AdsType.IronSource, Var.IronSourceAPPKey, Var.IronSourceInterstitials[1]), 0, game, null);
        // 3 before the looper runs, 2 once the load lands, 3 again after the show.
        assertEquals(3, slot.getAdsLoadState());
        idle();
        assertEquals(2, slot.getAdsLoadState());
        assertTrue(slot.show());
        assertEquals(3, slot.getAdsLoadState());
    }

    @Test
    public void videoSlotsShowInConfigOrderAndNothingOnceNoneIsReady() {
        launch(IRONSOURCE_VIDEO, VUNGLE_VIDEO);
        assertEquals(1, count("VideoAdsReadyCallBack(IronSource)"));
        assertEquals(1, count("VideoAdsReadyCallBack(Vungle)"));
        // Three shows with no idle between: the first takes IronSource, the second falls to Vungle
        // since IronSource is spent, and the third finds nothing ready.
        game.internalShowVideoAds();
        game.internalShowVideoAds();
        game.internalShowVideoAds();
        idle();
        assertEquals(1, count("VideoAdsClosedCallBack(IronSource)"));
        assertEquals(1, count("VideoAdsClosedCallBack(Vungle)"));
        assertTrue(logs("Flurry").contains("event VideoAds {show=IronSource}"));
        assertTrue(logs("Flurry").contains("event VideoAds {show=Vungle}"));
        assertTrue(IronSource.isISDemandOnlyRewardedVideoAvailable(Var.IronSourceInstanceIds[1]));
        assertTrue(Vungle.canPlayAd("rewarded"));
    }

    @Test
    public void videoClosedBeforeItsRewardIsASkip() {
        launch(IRONSOURCE_VIDEO, VUNGLE_VIDEO, new DAdsConfig(AdsType.Admob, Var.AdmobVideoId));
        // Each closeNextEarly flag is set right before the show it should end early; the three
        // shows land on the three slots in config order.
        IronSource.closeNextEarly = true;
        game.internalShowVideoAds();
        Vungle.closeNextEarly = true;
        game.internalShowVideoAds();
        RewardedAd.closeNextEarly = true;
        game.internalShowVideoAds();
        idle();
        assertEquals(1, count("VideoAdsSkipCallBack(IronSource)"));
        assertEquals(1, count("VideoAdsSkipCallBack(Vungle)"));
        assertEquals(1, count("VideoAdsSkipCallBack(Admob)"));
        // No close callback at all, so an early close is reported only as a skip.
        assertFalse(logs("Unity").toString().contains("VideoAdsClosedCallBack"));
    }

    @Test
    public void vunglePlacementInBothMapsIsTreatedAsTheInterstitial() {
        // The video config reuses the Vungle interstitial placement.
        launch(new DAdsConfig(AdsType.Vungle, Var.VungleAppKey, Var.VungleInterstitial));
        assertTrue(game.internalIsVideoAdsReady());
        // It counts as a ready video yet sends no video-ready callback, and its show ends as an
        // interstitial close, not a video close.
        assertEquals(0, count("VideoAdsReadyCallBack(Vungle)"));
        game.internalShowVideoAds();
        idle();
        assertEquals(1, game.interstitialsClosed);
        assertEquals(0, count("VideoAdsClosedCallBack(Vungle)"));
        assertTrue(Vungle.canPlayAd(Var.VungleInterstitial));
    }
}
