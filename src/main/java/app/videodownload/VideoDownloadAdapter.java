/*
 * Binds each VideoItem to a full-screen page with download and share buttons and a native banner
 * ad. The constructor gets DownloadManager, registers downloadReceiver for completion broadcasts,
 * prepares a hidden progress dialog and starts loading the ad. A download click turns the URL into
 * a file name and enqueues the download unless the file exists. A share click shares an existing
 * file, or enqueues it with counter set to 1 so downloadReceiver calls sendVideo on completion.
 * These steps communicate only through the shared fields downloadUri, file, fileName, downloadId
 * and counter, so the latest click decides what each acts on.
 */
package app.videodownload;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.NotificationCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_SwipeVideoActivity;

import app.videomodel.VideoItem;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoDownloadAdapter extends RecyclerView.Adapter<VideoDownloadAdapter.VideoHolder>  {
    public braronor_SwipeVideoActivity activity;
    public List<VideoItem> items;
    public DownloadManager downloadManager;
    public Uri downloadUri;
    /**
     * Id returned by the latest enqueue; downloadReceiver compares the broadcast id against it
     * before sharing.
     */
    public long downloadId;
    public File file;
    public String fileName;
    public ProgressDialog progressDialog;
    /**
     * enqueueDownload clears this list before adding, so it holds at most one id. downloadReceiver
     * posts its summary notification once the list is empty.
     */
    public ArrayList<Long> pendingIds = new ArrayList<>();
    public NativeBannerAd nativeBannerAd;
    // 1 when the finished download should be shared right away
    public int counter = 0;

    public VideoDownloadAdapter(braronor_SwipeVideoActivity activity, List<VideoItem> items) {
        this.activity = activity;
        this.items = items;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered on the activity in the constructor, so completion broadcasts
        // reach this adapter from the moment it exists.
        activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // show builds the dialog and the immediate dismiss hides it. This leaves an instance that
        // the share path can show again and the receiver can dismiss.
        progressDialog = ProgressDialog.show(activity, "", "Please wait. Downloading... ", true);
        progressDialog.dismiss();

        // Both ad SDKs are initialized before the native banner request below; the ids come from
        // static fields on braronor_MoreAppActivity.
        AudienceNetworkAds.initialize(activity);

        MobileAds.initialize(activity, braronor_MoreAppActivity.admobAppId);

        nativeBannerAd = new NativeBannerAd(activity, braronor_MoreAppActivity.nativeBannerId);
        // The listener only logs events; whether a page gets the ad depends on the isAdLoaded
        // check in onBindViewHolder.
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("", "Native ad impression logged!");
            }
        });
        nativeBannerAd.loadAd();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Shows the single shared ad in one page's container. unregisterView detaches the ad from the
     * page it was last bound to, and then a native_banner_ad_unit is inflated and added. The
     * AdChoices view and text fields are filled from the ad. registerViewForInteraction makes the
     * title and call-to-action clickable, with the icon view showing the ad icon.
     */
    public final void bindNativeAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeBannerAdContainer) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Native Banner Ad into the container
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeBannerAdContainer);
        // Clearing first keeps a single options view in the slot, inserted at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {

        // loadAd is asynchronous, so only pages bound after the ad has loaded get it; pages bound
        // earlier keep an empty container.
        if (nativeBannerAd.isAdLoaded()) {
            bindNativeAd(nativeBannerAd, holder.adContainer);
        }
        // Keeping holders out of the recycle pool means each page's views, ad and listeners are
        // never reused for another position.
        holder.setIsRecyclable(false);
        try {
            final String url = items.get(position).getUrl();
            holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting counter means the completion of this download never triggers a
                    // share, and any share still waiting is dropped.
                    counter=0;
                    downloadUri = Uri.parse(url);
                    // For example, .../v/abc-12.mp4?x=1 takes the part after the last '/', which
                    // is abc-12.mp4?x=1. Removing non-word characters gives abc12mp4x1, saved as
                    // abc12mp4x1.mp4. A URL without '/' uses the whole string, since lastIndexOf
                    // returns -1.
                    fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    fileName = fileName.replaceAll("\\W+", "");
                    fileName = fileName + ".mp4";
                    Log.e("video_url", url);
                    Log.e("file_name", fileName);
                    // The same path expression appears in the share handler and in sendVideo. All
                    // three must match, or the existence checks and the shared file point at
                    // different places.
                    String filePath = Environment.getExternalStorageDirectory().toString() + "/storage/emulated/0/" + activity.getString(R.string.folder_name) + "/" + fileName;
                    file = new File(filePath);
                    // An existing file is not downloaded again, so repeated clicks only show the
                    // toast.
                    if (file.exists()) {
                        Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Start Downloading", Toast.LENGTH_SHORT).show();
                        enqueueDownload();
                    }
                }
            });

            holder.sharedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadUri = Uri.parse(url);
                    fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    fileName = fileName.replaceAll("\\W+", "");
                    fileName = fileName + ".mp4";
                    String filePath = Environment.getExternalStorageDirectory().toString() + "/storage/emulated/0/" + activity.getString(R.string.folder_name) + "/" + fileName;
                    file = new File(filePath);
                    // A file already on disk is shared at once. Otherwise counter=1 tells
                    // downloadReceiver to share it on completion, and the dialog stays up until
                    // then.
                    if (file.exists()) {
                        sendVideo();
                    } else {
                        counter=1;
                        enqueueDownload();
                        progressDialog.show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the MATCH_PARENT params set next make every page fill
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoHolder(view);
    }

    /**
     * Starts a download of downloadUri into file, the path in the folder named by
     * R.string.folder_name that the click handlers check. The fields are shared, so a later click
     * overwrites them before completion.
     */
    public final void enqueueDownload() {
        pendingIds.clear();
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // Wi-Fi or mobile data may be used, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle("Video");
        request.setDescription("Downloading Video");
        request.setVisibleInDownloadsUi(true);
        // DownloadManager writes straight to the file chosen by the click handler, which is the
        // same path the existence check looks at.
        request.setDestinationUri(Uri.fromFile(file));
        // The returned id is what the completion broadcast carries in EXTRA_DOWNLOAD_ID.
        downloadId = downloadManager.enqueue(request);
        Log.e("OUT", downloadId + "");
        pendingIds.add(downloadId);
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(activity, "Download Completed", Toast.LENGTH_SHORT).show();
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.e("IN", "" + id);
            // Removal is by value, so the tracked id leaves the list only when the broadcast is
            // for that download.
            pendingIds.remove(Long.valueOf(id));
            // With at most one tracked id, this is true after the tracked download finishes, and
            // also for any broadcast arriving while nothing is tracked.
            if (pendingIds.isEmpty()) {
                Log.e("INSIDE", "" + id);
                // Posting with a fixed id replaces any earlier summary notification rather than
                // stacking new ones.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(activity.getString(R.string.app_name));
                builder.setContentText("All Download completed");
                ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(455, builder.build());
            }
            // Shares once, when the download that the share click started completes, using the
            // current fileName, which is the one from that click.
            if(counter==1 && id==downloadId){
                counter=0;
                progressDialog.dismiss();
                sendVideo();
            }
        }
    };

    /**
     * Shares the file through the FileProvider authority given here, which has to match the
     * provider declared for the app. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
     * the URI.
     */
    public final void sendVideo() {
        // Rebuilds the path from fileName alone, so it shares whichever file the latest click
        // named.
        String filePath = Environment.getExternalStorageDirectory().toString() + "/storage/emulated/0/" + activity.getString(R.string.folder_name) + "/" + fileName;
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(activity, "com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The wildcard type leaves the choice of target app to the chooser. The text extra adds an
        // invite naming the app and linking its store page by package name.
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.TEXT", "Hey guys!, Explore this amazing " + activity.getString(R.string.app_name) + " App \nLink is given below:\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    /**
     * Looks up the download and share buttons and the ad container once per page; the holders are
     * not recycled, so each page keeps its own.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout downloadLayout, sharedLayout;
        public NativeAdLayout adContainer;

        public VideoHolder(View itemView) {
            super(itemView);
            sharedLayout = itemView.findViewById(R.id.shared_layout);
            downloadLayout = itemView.findViewById(R.id.download_layout);
            adContainer = itemView.findViewById(R.id.native_banner_ad_container);

        }
    }
}
