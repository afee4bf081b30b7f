/*
 * Tests the full-screen swipe player that opens from a tap on a row of the recent list. They cover
 * playback following the item in view, the ads, the loading of further pages when the last item
 * shows, a tap toggling play and pause, and the download and share buttons driving DownloadManager
 * and a share chooser. The ad answers of AdNetwork are set before the screen is built. The helpers
 * open, next, tap and complete each idle the main looper after acting, so posted work has run
 * before a test checks anything.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_MainActivity;
import com.braronor.mitronvideos.ui.braronor_SwipeVideoActivity;

import apiserver.ApiServer;
import app.ads.AdManager;
import app.videodownload.VideoDownloadAdapter;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import standin.AdNetwork;

public class SwipeScreenTest extends AppTestBase {

    /** Opens the swipe screen from a tap on the recent list, as the app does. */
    static braronor_SwipeVideoActivity open(int position, int adAnswer) {
        // Scrolling and idling first lets the list lay out the row, since row needs a view holder;
        // the ad answers are set after the tap but before the swipe activity is built, so ads it
        // loads during setup get them.
        braronor_MainActivity main = MainScreenTest.start();
        RecyclerView list = main.findViewById(R.id.rv_recent);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        MainScreenTest.row(list, position).findViewById(R.id.imgThumbList).performClick();
        AdNetwork.ADMOB.nextLoad = adAnswer;
        AdNetwork.FACEBOOK.nextLoad = adAnswer;
        braronor_SwipeVideoActivity swipe = Robolectric.buildActivity(braronor_SwipeVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for a player and for the thumbnail view to be gone before any test checks
        // playback.
        waitFor(() -> swipe.player != null && swipe.thumbnailView.getVisibility() == View.GONE);
        return swipe;
    }

    static Uri playing(braronor_SwipeVideoActivity swipe) {
        return swipe.player.source.uri;
    }

    static Uri url(int position) {
        return Uri.parse(braronor_MainActivity.allVideos.get(position).getUrl());
    }

    /** A swipe up to the next video. */
    static void next(braronor_SwipeVideoActivity swipe) {
        // One list height moves one item: 25 further heights from item 24 land on item 49 in the
        // first test.
        swipe.recyclerView.scrollBy(0, swipe.recyclerView.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 20 ms apart make one tap, and the full second of
        // idling lets any delayed handling of it run, so two calls are not read as a double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void complete(braronor_SwipeVideoActivity swipe, long id) {
        // Sends the system's download-complete broadcast for the given id, so a test can end its
        // own download or another one, such as id + 100, and see which the app reacts to.
        swipe.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void playsTheVideoInViewAndFollowsEachMove() {
        // Starting at 21 leaves three moves to item 24, the last of page one, whose showing asks
        // for page 2.
        braronor_SwipeVideoActivity swipe = open(21, AdNetwork.LOADED);

        assertEquals(View.GONE, swipe.progressBar.getVisibility());
        assertEquals(url(21), playing(swipe));
        // With both networks set to LOADED the interstitial is ready from the start; it stays
        // loaded through two moves and is gone after the third, once shown.
        assertTrue(AdManager.getInstance().admobInterstitial.isLoaded());

        next(swipe);
        assertEquals(url(22), playing(swipe));
        // rows bound after the native banner loaded show it
        ViewGroup banner = swipe.layoutManager.findViewByPosition(22).findViewById(R.id.native_banner_ad_container);
        assertEquals("Stand-in advertiser", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        next(swipe);
        assertEquals(url(23), playing(swipe));
        assertTrue(AdManager.getInstance().admobInterstitial.isLoaded());

        // the fourth change shows the interstitial, and the last item asks for page 25 / 25 + 1
        next(swipe);
        waitFor(() -> swipe.videos.size() == 50);
        assertFalse(AdManager.getInstance().admobInterstitial.isLoaded());
        assertEquals(url(24), playing(swipe));
        // 50 videos and page 2 show that exactly one further page was fetched.
        assertEquals(2, swipe.page);

        // the new last item asks for page 3
        swipe.recyclerView.scrollBy(0, swipe.recyclerView.getHeight() * 25);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 49 is the last of 50, so reaching it fetches page 3, which brings the list to 60.
        waitFor(() -> swipe.videos.size() == 60);
        assertEquals(url(49), playing(swipe));
    }

    @Test
    public void theLastItemAsksAgainAfterAnOfflineOrAFailedFetch() throws Exception {
        // Starting at 23, one move reaches item 24, the last loaded item.
        braronor_SwipeVideoActivity swipe = open(23, AdNetwork.NO_ANSWER);
        ConnectivityManager connectivity = (ConnectivityManager) swipe.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no network, reaching the last item only shows the toast and fetches nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        next(swipe);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online with the server stopped, leaving the last item and coming back makes it ask
        // again, and that request fails; the wait on loading shows the failure cleared the flag.
        api.stop();
        try {
            swipe.recyclerView.scrollBy(0, -swipe.recyclerView.getHeight());
            next(swipe);
            waitFor(() -> !swipe.loading);
        } finally {
            api = ApiServer.start(ApiServer.DEFAULT_DATA);
        }
        // A third visit to the last item, now with network and server, must still fetch page 2, so
        // neither the offline case nor the failed fetch stopped later requests.
        swipe.recyclerView.scrollBy(0, -swipe.recyclerView.getHeight());
        next(swipe);
        waitFor(() -> swipe.videos.size() == 50);
    }

    @Test
    public void aSingleTapPausesAndAnotherResumes() {
        braronor_SwipeVideoActivity swipe = open(0, AdNetwork.NO_ANSWER);
        View playerView = swipe.layoutManager.findViewByPosition(0).findViewById(R.id.playerview);

        // tap idles a second after each touch, so these two calls count as two single taps.
        tap(playerView);
        assertFalse(swipe.player.getPlayWhenReady());
        tap(playerView);
        assertTrue(swipe.player.getPlayWhenReady());
    }

    @Test
    public void downloadSavesIntoTheFolderAndNotifiesWhenItsOwnDownloadEnds() throws Exception {
        braronor_SwipeVideoActivity swipe = open(0, AdNetwork.NO_ANSWER);
        VideoDownloadAdapter adapter = swipe.videoAdapter;
        View download = swipe.layoutManager.findViewByPosition(0).findViewById(R.id.download_layout);

        // The first click starts a DownloadManager request, which Robolectric's shadow keeps so
        // its source and destination can be read back by downloadId.
        download.performClick();
        assertEquals("Start Downloading", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) swipe.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(adapter.downloadId);
        String lastPart = url(0).getLastPathSegment();
        assertEquals(url(0), shadowOf(request).getUri());
        // The file goes under the folder_name folder, named after the last path segment with its
        // dots removed plus .mp4; a segment of 1.mp4 gives 1mp4.mp4.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(
                "/" + swipe.getString(R.string.folder_name) + "/" + lastPart.replace(".", "") + ".mp4"));

        // A completion for another id still shows the Download Completed toast but posts no
        // notification; only the adapter's own downloadId posts one.
        complete(swipe, adapter.downloadId + 100);
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(notifications(swipe)).size());
        complete(swipe, adapter.downloadId);
        assertEquals(1, shadowOf(notifications(swipe)).size());

        // Both calls must succeed, so the folder did not exist yet; once the file exists, the next
        // click finds it and downloads nothing.
        assertTrue(adapter.file.getParentFile().mkdirs() && adapter.file.createNewFile());
        download.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedFileAndDownloadsAMissingOneFirst() throws Exception {
        braronor_SwipeVideoActivity swipe = open(0, AdNetwork.NO_ANSWER);
        VideoDownloadAdapter adapter = swipe.videoAdapter;
        View share = swipe.layoutManager.findViewByPosition(0).findViewById(R.id.shared_layout);

        // Sharing a file that is not saved yet starts a download and keeps the progress dialog up
        // until that download ends.
        share.performClick();
        assertTrue(adapter.progressDialog.isShowing());
        // another download that ends first shares nothing
        complete(swipe, adapter.downloadId + 100);
        assertTrue(adapter.progressDialog.isShowing());
        assertNull(shadowOf(swipe).getNextStartedActivity());
        // Only the adapter's own completion hides the dialog and opens the share chooser.
        complete(swipe, adapter.downloadId);
        assertFalse(adapter.progressDialog.isShowing());
        Intent sent = chosen(swipe);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content uri whose authority is the package name.
        assertEquals("content", uri.getScheme());
        assertEquals(swipe.getPackageName(), uri.getAuthority());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(swipe.getString(R.string.app_name)));
        // a later completion does not share again
        complete(swipe, adapter.downloadId);
        assertNull(shadowOf(swipe).getNextStartedActivity());

        // With the file now present, a share sends the same content uri without waiting for a
        // completion.
        File file = new File(adapter.file.getPath());
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        share.performClick();
        assertEquals(uri, chosen(swipe).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
