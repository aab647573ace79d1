/*
 * Launches MainActivity under Robolectric before every test and destroys it after. Each test calls
 * the methods the Unity scripts call and checks views, intents, alarms, notifications, toasts and
 * the Flurry and Unity log lines they produce. restart destroys the activity and builds a new one,
 * which is how tests show that a setting persists. idle runs the work queued on the main looper,
 * since many calls post their work there.
 */
package com.Quavetia.Golf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.doodlemobile.helper.AudienceNetworkContentProvider2;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;
import com.vungle.warren.Vungle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the game asks of its Android side, called as the Unity scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        launch();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private void launch() {
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void restart() {
        stop();
        launch();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the message text of lines logged under the tag, in logging order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsWithTheUnityViewUnderTheFakeLoading() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Unity player, set as the content view first, sits under any views added later.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        View loading = activity.findViewById(R.id.fake_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        long left = activity.internalGetTimeLeft();
        // Time left is expected above 0 and at most 1000 right after launch.
        assertTrue(left > 0 && left <= 1000);
        assertTrue(logs("Flurry").contains("session start YOUR_FLURRY_API_KEY"));
        activity.internalHideFakeLoading();
        // The test idles before checking, because the hide takes effect from the main looper.
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        // Stopping ends the Flurry session; resuming again leaves the activity in the state the
        // teardown expects.
        controller.pause().stop();
        assertTrue(logs("Flurry").contains("session end"));
        controller.start().resume();
    }

    private View banner() {
        // The banner is added beside the Unity view, so it is found by type among the content's
        // children.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return content.getChildAt(i);
            }
        }
        // Fails the test when no AdView was added.
        throw new AssertionError("no banner");
    }

    @Test
    public void bannerShowsOnlyOnceAllowedAndHides() {
        // Before setCanShowBanner(true), a show request leaves the banner hidden.
        activity.internalShowAdsBanner();
        idle();
        assertEquals(View.GONE, banner().getVisibility());
        activity.setCanShowBanner(true);
        activity.internalShowAdsBanner();
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        activity.internalHideAdsBanner();
        idle();
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void interstitialShowsTheFirstLoadedSlotAndReloadsIt() {
        assertTrue(activity.internalShowInterstitialAdsReady());
        activity.internalShowAdsInterstitial();
        // One task performs the show; the refill only shows up after the following idle.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // the Vungle slot comes before the IronSource one in the config list
        assertFalse(Vungle.canPlayAd(Var.VungleInterstitial));
        idle();
        // The refill goes through the Vungle loader, which logs under DoodleAds.
        assertTrue(logs("DoodleAds").contains("VungleAds LoadVideoAds: " + Var.VungleInterstitial));
        assertTrue(Vungle.canPlayAd(Var.VungleInterstitial));
        assertTrue(activity.internalShowInterstitialAdsReady());
    }

    @Test
    public void rewardedVideoReportsReadyAndRewardsAfterTheShow() {
        assertTrue(activity.internalIsVideoAdsReady());
        // With the default configs, the ready video is the Admob one.
        assertTrue(logs("Unity").contains("Platform.VideoAdsReadyCallBack(Admob)"));
        activity.internalShowVideoAds();
        idle();
        // A close rather than a skip means the reward arrived first; the Flurry event names the
        // network, and the reload makes the slot ready again.
        assertTrue(logs("Unity").contains("Platform.VideoAdsClosedCallBack(Admob)"));
        assertTrue(logs("Flurry").contains("event VideoAds {show=Admob}"));
        assertTrue(activity.internalIsVideoAdsReady());
    }

    @Test
    public void adsFreeIsKeptAndStopsBannerAndInterstitialButNotVideo() {
        // Set before a restart, so the new activity must pick the setting up.
        activity.setAdsFree(true);
        restart();
        idle();
        assertTrue(activity.internalIsAdsFree());
        assertFalse(activity.internalShowInterstitialAdsReady());
        // This show is ignored: the Vungle interstitial stays playable, and the banner stays
        // hidden even once allowed.
        activity.internalShowAdsInterstitial();
        activity.setCanShowBanner(true);
        activity.internalShowAdsBanner();
        idle();
        assertTrue(Vungle.canPlayAd(Var.VungleInterstitial));
        assertEquals(View.GONE, banner().getVisibility());
        // Rewarded video is still offered while ads-free.
        assertTrue(activity.internalIsVideoAdsReady());
    }

    @Test
    public void dailyBonusIsClaimedOnceADayAndKept() {
        // A fresh start answers -1 for already-got and 0 for the count; after claiming, 0 and -1.
        assertEquals(-1, activity.internalGetBonusAlreadyGet());
        assertEquals(0, activity.internalGetBonusCount());
        activity.internalSetBonusCount();
        assertEquals(0, activity.internalGetBonusAlreadyGet());
        assertEquals(-1, activity.internalGetBonusCount());
        restart();
        assertEquals(0, activity.internalGetBonusAlreadyGet());
        // Timestamps are in seconds: one day ahead the count is 1, at 0 it is -1, and claiming for
        // that day sets already-got to 1.
        long tomorrow = System.currentTimeMillis() / 1000 + 24 * 60 * 60;
        assertEquals(1, MainActivity.GetBonusCount(tomorrow));
        assertEquals(-1, MainActivity.GetBonusCount(0));
        MainActivity.SetBonusCount(tomorrow);
        assertEquals(1, activity.internalGetBonusAlreadyGet());
    }

    @Test
    public void remindersSetSixAlarmsOnlyWhileOnAndClear() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Six alarms are expected, the earliest at MyReceiver.todayZero() plus 19 h 30 min,
        // counted in milliseconds.
        activity.setNotificationAlarm(false, 0, 30);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(6, scheduled.size());
        long first = MyReceiver.todayZero() + (19 * 60 + 30) * 60 * 1000L;
        assertEquals(first, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        // Passing true instead moves the earliest alarm a day later and still keeps six.
        activity.setNotificationAlarm(true, 0, 30);
        assertEquals(6, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(first + 24 * 3600 * 1000L, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        activity.ClearNotification();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        // Turning notifications off survives a restart, and afterwards no alarm is set at all.
        activity.setNotificationStatus(false);
        restart();
        assertFalse(activity.isNotificationOn());
        activity.setNotificationAlarm(false, 0, 30);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void reminderPostsTheTextOfItsIdWithTheAppName() {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id equals the extra; id 2 carries text[2], while id 6 is expected to
        // carry text[4].
        new MyReceiver().onReceive(activity, new Intent().putExtra("id", 2));
        new MyReceiver().onReceive(activity, new Intent().putExtra("id", 6));
        Notification two = shadowOf(notifications).getNotification(2);
        assertEquals("Golf", shadowOf(two).getContentTitle());
        assertEquals(MyReceiver.text[2], shadowOf(two).getContentText());
        assertEquals(R.mipmap.app_icon_mipmap, two.getSmallIcon().getResId());
        assertEquals(MyReceiver.text[4], shadowOf(shadowOf(notifications).getNotification(6)).getContentText());
    }

    private Intent sharedIntent() {
        // Idles first because the share start is posted; the chooser wraps the share intent in
        // EXTRA_INTENT.
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTextWithoutTheImageAndTheImageWithIt() throws Exception {
        // A path with no file falls back to a text share holding the name prefix, the quoted app
        // name, the score and the store link.
        activity.shareImage("/no/such.png", "Ann ", 42);
        Intent text = sharedIntent();
        assertEquals("text/plain", text.getType());
        String extra = text.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(extra.startsWith("Ann \"Golf\""));
        assertTrue(extra.contains("My best score is 42,"));
        assertTrue(extra.contains("https://play.google.com/store/apps/details?id=com.Quavetia.Golf&referrer=utm_source%3Dshare"));

        // A real three-byte file is shared as a PNG stream whose provider reports the same name
        // and a size of 3.
        File image = File.createTempFile("score", ".png");
        image.deleteOnExit();
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        activity.shareImage(image.getPath(), "Ann", 42);
        Intent picture = sharedIntent();
        assertEquals("image/png", picture.getType());
        android.net.Uri stream = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        try (android.database.Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(image.getName(), file.getString(file.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, file.getLong(file.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }
        assertEquals("Golf", picture.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void toastsShowTheirTextAndNothingForNull() {
        // Null text shows no toast at all.
        activity.showToastShort(null);
        activity.showToastLong(null);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        activity.showToastLong("long");
        idle();
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        activity.showToastShort("short");
        idle();
        assertEquals("short", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingOpensTheMarketOrToastsWithoutOne() {
        // With checkActivities on, starting an unresolvable intent fails, which the rating call
        // turns into a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.internalRating();
        idle();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("market://details?id=com.Quavetia.Golf"));
        // Once the market link resolves it is started, and no second toast appears.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        activity.internalRating();
        idle();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void deviceFactsAndNetwork() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3L << 30 bytes is 3 GiB, expected back as 3072, a count of MiB; it is set before the
        // restart so the new activity sees it.
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        restart();
        assertEquals(3072, activity.getPhoneMemory());
        assertEquals(Build.MODEL, activity.getModel());
        assertEquals(35, activity.getAPILevel());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline; a connected Wi-Fi network counts as online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.CheckNetworkAccess());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.CheckNetworkAccess());
    }

    @Test
    public void analyticsHandEventsOn() {
        activity.flurryLogEvent("level");
        // An event with only a name logs alone; a parameter pair logs as a map after the name.
        activity.flurryLogEventMap("hit", "club", "driver");
        assertTrue(logs("Flurry").contains("event level"));
        assertTrue(logs("Flurry").contains("event hit {club=driver}"));
    }

    @Test
    public void hideBarSetsTheFullScreenFlagsAgain() {
        View content = activity.findViewById(android.R.id.content);
        // Flags are cleared by hand before each check, so each route must set them itself.
        content.setSystemUiVisibility(0);
        activity.internalHideBar();
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(flags, content.getSystemUiVisibility() & flags);
        content.setSystemUiVisibility(0);
        // Regaining window focus applies the same flags.
        activity.onWindowFocusChanged(true);
        assertEquals(flags, content.getSystemUiVisibility() & flags);
    }

    @Test
    public void audienceNetworkProviderComesUp() {
        // The provider is looked up by its authority string and must be an
        // AudienceNetworkContentProvider2.
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.Quavetia.Golf.AudienceNetworkContentProvider")
                .getLocalContentProvider() instanceof AudienceNetworkContentProvider2);
    }
}
