/*
 * Loads and shows ads from two networks, AdMob and Facebook Audience Network, with each able to
 * stand in for the other. One shared instance from getInstance holds the current interstitial of
 * each network. loadInterstitialAds must run before either show method, which then shows whichever
 * of the two ads is loaded, in the order the method chooses. A show method stores the caller's
 * AdCloseCallback in closeCallback; it is run once and cleared, either at once when no ad can be
 * shown or later by the dismiss listener of the ad that was shown. The native and banner loaders
 * try AdMob first and turn to Facebook only when the AdMob request fails.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    public static AdManager instance;

    public  String logTag="facebooktag";
    public AdManager(){

    }

    /**
     * Replaced on each loadInterstitialAds call; it stays null until the first call, and the show
     * methods read null as no ads loaded yet.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Set in the same call as admobInterstitial, so whenever that field is non-null this one is
     * too, which lets the show methods call isAdLoaded on it without a null check.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * Static counter shared by all instances that picks the id pair for the next interstitial
     * load.
     */
    public static int adRotationIndex=0;
    public static AdManager getInstance(){
        if (instance==null){
            instance=new AdManager();
        }
        return  instance;
    }

    /**
     * Initializes both SDKs, then starts loading one AdMob and one Facebook interstitial with the
     * next id pair in the rotation. Each listener reloads its own ad after a failure or after the
     * ad is closed, so a fresh ad is kept ready for later show calls without calling this method
     * again.
     */
    public void loadInterstitialAds(final Activity activity){

        // initialize admob ads
        MobileAds.initialize(activity, braronor_MoreAppActivity.admobAppId);

        //initialize facebook ads
        AudienceNetworkAds.initialize(activity);

        String admobID="";
        String fbId="";

        // each call takes the next of the five admob/facebook id pairs
if (adRotationIndex%5==0){
admobID=braronor_MoreAppActivity.admobInterstitialId1;
fbId=braronor_MoreAppActivity.facebookInterstitialId1;
}else if (adRotationIndex%5==1){
admobID=braronor_MoreAppActivity.admobInterstitialId2;
fbId=braronor_MoreAppActivity.facebookInterstitialId2;
}else if (adRotationIndex%5==2){
    admobID=braronor_MoreAppActivity.admobInterstitialId3;
    fbId=braronor_MoreAppActivity.facebookInterstitialId3;
}else if (adRotationIndex%5==3){
    admobID=braronor_MoreAppActivity.admobInterstitialId4;
    fbId=braronor_MoreAppActivity.facebookInterstitialId4;
}else if (adRotationIndex%5==4){
    admobID=braronor_MoreAppActivity.admobInterstitialId5;
    fbId=braronor_MoreAppActivity.facebookInterstitialId5;
}

// Moving the index after the choice means the first call uses pair 1 and the second pair 2, and
// the sixth call (index 5, 5 % 5 = 0) goes back to pair 1.
adRotationIndex++;
        //load admob interstitial ads
         admobInterstitial=new com.google.android.gms.ads.InterstitialAd(activity);
        // The unit id is set before loadAd, because AdMob will not load an interstitial that has
        // no unit id.
        admobInterstitial.setAdUnitId(admobID);
        admobInterstitial.loadAd(new AdRequest.Builder().build());

        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Logs the AdMob error code, then asks again for the same unit so that a later
                // show call may find an ad.
                Log.d("Admobads", String.valueOf(i));
                //to load again next ads
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts loading the next ad, then runs the pending callback once and clears it,
                // so a later dismiss cannot run it a second time.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                if (closeCallback != null) {
                    closeCallback.onAdClosed();
                    closeCallback = null;
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });


        //load Facebook interstitial ads, releasing the one that an earlier call loaded
        if (facebookInterstitial != null) {
            // Releases the Facebook ad from the previous call before the field points to the new
            // one.
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new InterstitialAd(activity, fbId);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        facebookInterstitial.loadAd();


        // Both the dismiss and the error callbacks reload the same ad object; only dismiss hands
        // control back to the caller through closeCallback.
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                facebookInterstitial.loadAd();
                if (closeCallback != null) {
                    closeCallback.onAdClosed();
                    closeCallback = null;
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
// Ad error callback
                facebookInterstitial.loadAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


    }

    /**
     * Fills frameLayout with an AdMob native ad. When the AdMob request fails, it instead loads a
     * Facebook native ad and shows it in nativeAdLayout. The Facebook ad and its listener are
     * built first, but the ad is only loaded from the AdMob failure callback, so at most one of
     * the two containers is filled per call.
     */
    public void loadFacebookNativeAd(final Activity activity, FrameLayout frameLayout, NativeAdLayout nativeAdLayout) {

        String facebookNativeId=braronor_MoreAppActivity.facebookNativeId;
        String admobid=braronor_MoreAppActivity.admobNativeId;
        final NativeAd nativeAd = new NativeAd(activity, facebookNativeId);


        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the one this call created.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showFacebookNativeAd(activity,nativeAd,nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });


        AdLoader.Builder builder = new AdLoader.Builder(activity, admobid);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Each AdMob ad that loads gets a newly inflated view, and removeAllViews clears
                // the old one, so the frame holds only the newest ad.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.mob_native, null);
                bindAdmobNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // Video in an AdMob native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();


        NativeAdOptions adOptions = new NativeAdOptions.Builder()
               .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // fall back to the Facebook native ad
                nativeAd.loadAd();
            }
        }).build();

        // Starts the AdMob request; all the remaining work of this method happens in the callbacks
        // above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }




    /**
     * Inflates the Facebook native layout into container, fills its text views from nativeAd and
     * registers views for clicks. Any earlier registration of this ad is removed first so that it
     * can be bound to the new views.
     */
    public final void showFacebookNativeAd(Activity activity, NativeAd nativeAd, NativeAdLayout container) {
        // Unregister last ad

        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // With attachToRoot false, inflate returns the new LinearLayout itself, which is then
        // added to the container explicitly.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativeads, container, false);
        container.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, container);

        // The AdChoices container is cleared before the options view goes in at index 0, so only
        // one options view is shown there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button is hidden but keeps its space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks; the media and icon views are passed to
        // the registration call separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Binds an AdMob native ad to its view. Each asset view is first registered on adView,
     * optional assets the ad lacks are then hidden, and setNativeAd is called last, once all the
     * assets are in place.
     */
    public final void bindAdmobNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        // The asset views are registered on adView before setNativeAd is called, so the SDK knows
        // which views belong to the ad.
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the optional assets that this ad does not have.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the space of a missing body, call to action, rating or advertiser; a
            // missing icon below uses GONE, which collapses its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction()== null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attach the native ad to the populated view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are attached only when the ad has video, and onVideoEnd does nothing beyond
        // the base call.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();

                }
            });
        }
    }



    /**
     * Loads an AdMob banner and puts it in layout once it arrives. If it fails, the layout is
     * cleared and a Facebook banner 50 dp high takes its place; that banner is added at once while
     * its own load is still running.
     */
    public void loadAdmobBanner(Activity activity, LinearLayout layout){
        AdView adView = new AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(braronor_MoreAppActivity.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Built on every call whether or not it is used, because the failure callback needs it.
        com.facebook.ads.AdView facebookBanner=new com.facebook.ads.AdView(activity, braronor_MoreAppActivity.facebookBannerId, AdSize.BANNER_HEIGHT_50);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                layout.removeAllViews();
                facebookBanner.loadAd();
                layout.addView(facebookBanner);
            }
        });

    }



    /**
     * Stores the callback, then shows the AdMob interstitial if it is ready, or else the Facebook
     * one if that is ready. With no ad loaded, or before loadInterstitialAds has ever run, the
     * callback fires at once and is cleared; when an ad is shown, that network's close listener
     * fires it later.
     */
    public void showInterstitialAdmobFirst(Activity activity,AdCloseCallback adCloseCallback){
        closeCallback=adCloseCallback;
        getInstance();
        if (admobInterstitial==null){

            if(closeCallback!=null){
                closeCallback.onAdClosed();
                closeCallback=null;
            }

        }else if (admobInterstitial.isLoaded()){
            admobInterstitial.show();

        }else if (facebookInterstitial.isAdLoaded()){
            facebookInterstitial.show();
        }else {
            if(closeCallback!=null){
                closeCallback.onAdClosed();
                closeCallback=null;
            }
        }
    }
    /**
     * Works like showInterstitialAdmobFirst but checks Facebook before AdMob; a null
     * admobInterstitial still means nothing has been loaded yet.
     */
    public void showInterstitialFacebookFirst(Activity activity,AdCloseCallback adCloseCallback){
        closeCallback=adCloseCallback;
        getInstance();
        if (admobInterstitial==null){

            if(closeCallback!=null){
                closeCallback.onAdClosed();
                closeCallback=null;
            }

        }else if (facebookInterstitial.isAdLoaded()){
            facebookInterstitial.show();
        }else if (admobInterstitial.isLoaded()){
            admobInterstitial.show();

        }else {
            if(closeCallback!=null){
                closeCallback.onAdClosed();
                closeCallback=null;
            }
        }


    }


    /**
     * Called once when the interstitial step is over, whether an ad was shown and closed or none
     * could be shown.
     */
    public interface AdCloseCallback{
        void onAdClosed();
    }

/**
 * Holds the callback of the latest show call; a new show call replaces any callback still waiting.
 */
public AdCloseCallback closeCallback;

}
