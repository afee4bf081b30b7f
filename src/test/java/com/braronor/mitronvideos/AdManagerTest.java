/*
 * Tests AdManager with each AdNetwork's load outcome set per test, on a freshly set-up activity.
 * Interstitial loads cycle through five id pairs, and a show with nothing loaded calls its
 * callback at once. Loaded interstitials show in the asked order. The banner and the native slot
 * use AdMob's ad when it loads and Facebook's otherwise.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.mitronvideos.MoreApp.braronor_ExitActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_MainActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.AdManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import standin.AdNetwork;

public class AdManagerTest extends AppTestBase {

    static braronor_ExitActivity activity() {
        return Robolectric.setupActivity(braronor_ExitActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsRotateThroughTheFiveIdPairs() {
        braronor_ExitActivity activity = activity();
        List<String> ids = new ArrayList<>();
        // Six loads for five pairs: loads one to five take pairs 1 to 5, and the sixth wraps to
        // pair 1, so its ids equal the first. AppTestBase resets the rotation index so every test
        // starts at pair 1.
        for (int load = 0; load < 6; load++) {
            AdManager.getInstance().loadInterstitialAds(activity);
            ids.add(AdManager.getInstance().admobInterstitial.adUnitId + " " + AdManager.getInstance().facebookInterstitial.placementId);
        }
        assertEquals("admob-interstitial-1 facebook-interstitial-1", ids.get(0));
        assertEquals("admob-interstitial-5 facebook-interstitial-5", ids.get(4));
        assertEquals(ids.get(0), ids.get(5));
    }

    @Test
    public void withNothingLoadedBothShowsGoOnAtOnce() {
        braronor_ExitActivity activity = activity();
        int[] closed = {0};
        // A fresh AdManager holds no interstitials, and the singleton's loads have no answer yet.
        // All three shows therefore call back synchronously, reaching 3 without idling the looper.
        AdManager fresh = new AdManager();
        fresh.showInterstitialAdmobFirst(activity, () -> closed[0]++);
        AdManager.getInstance().loadInterstitialAds(activity);
        AdManager.getInstance().showInterstitialAdmobFirst(activity, () -> closed[0]++);
        AdManager.getInstance().showInterstitialFacebookFirst(activity, () -> closed[0]++);
        assertEquals(3, closed[0]);
    }

    @Test
    public void loadedInterstitialsShowInTheAskedOrder() {
        braronor_ExitActivity activity = activity();
        AdManager ads = AdManager.getInstance();
        AdNetwork.ADMOB.nextLoad = AdNetwork.LOADED;
        AdNetwork.FACEBOOK.nextLoad = AdNetwork.LOADED;
        ads.loadInterstitialAds(activity);
        idle();
        int[] closed = {0};

        // Showing uses only the first ad of the asked order, so Facebook's is spent while AdMob's
        // stays ready. The callback count reaches 1 only after the looper is idled.
        ads.showInterstitialFacebookFirst(activity, () -> closed[0]++);
        assertFalse(ads.facebookInterstitial.isAdLoaded());
        assertTrue(ads.admobInterstitial.isLoaded());
        idle();
        assertEquals(1, closed[0]);

        // AdMob is now first and still loaded, so it is the one shown and spent.
        ads.showInterstitialAdmobFirst(activity, () -> closed[0]++);
        assertFalse(ads.admobInterstitial.isLoaded());
        idle();
        assertEquals(2, closed[0]);
    }

    @Test
    public void theBannerIsAdMobsOrFacebooksAfterAnAdMobFailure() {
        AdNetwork.ADMOB.nextLoad = AdNetwork.LOADED;
        ViewGroup banner = Robolectric.setupActivity(braronor_MainActivity.class).findViewById(R.id.banner_layout);
        idle();
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // With this AdMob outcome the banner ends with exactly one child, a Facebook AdView.
        AdNetwork.ADMOB.nextLoad = 3;
        banner = Robolectric.setupActivity(braronor_MainActivity.class).findViewById(R.id.banner_layout);
        idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void theNativeSlotBindsAdMobsAdOrFacebooksAfterAnAdMobFailure() {
        AdNetwork.ADMOB.nextLoad = AdNetwork.LOADED;
        braronor_ExitActivity activity = activity();
        idle();
        // The AdMob ad is bound into native_ad_frame with the body shown, the icon gone, and
        // rating and advertiser invisible.
        UnifiedNativeAdView admob = (UnifiedNativeAdView) ((ViewGroup) activity.findViewById(R.id.native_ad_frame)).getChildAt(0);
        assertEquals("Stand-in ad", ((TextView) admob.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, admob.getBodyView().getVisibility());
        assertEquals(View.GONE, admob.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, admob.getStarRatingView().getVisibility());
        assertEquals(View.INVISIBLE, admob.getAdvertiserView().getVisibility());

        AdNetwork.ADMOB.nextLoad = 3;
        AdNetwork.FACEBOOK.nextLoad = AdNetwork.LOADED;
        activity = activity();
        idle();
        ViewGroup facebook = activity.findViewById(R.id.native_ad_container);
        // On the fallback the frame stays empty, and the Facebook ad is bound in
        // native_ad_container instead.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_frame)).getChildCount());
        assertEquals("Stand-in advertiser", ((TextView) facebook.findViewById(R.id.native_ad_title)).getText().toString());
    }
}
