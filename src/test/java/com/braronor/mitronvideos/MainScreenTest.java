/*
 * Robolectric tests of the main screen: each starts the main activity, waits until its static
 * allVideos list holds the first 25 videos, then drives the recent and popular lists, paging, the
 * offline case, row taps and the back button. Each test then checks the lists, the started
 * intents, the toasts or the page counters. The start and row helpers are also called by
 * SwipeScreenTest, which opens its swipe screen through a tap on a row of the recent list.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.MoreApp.braronor_ExitActivity;
import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_MainActivity;
import com.braronor.mitronvideos.ui.braronor_SwipeVideoActivity;

import app.fragments.RecentVideoFragment;
import app.videomodel.VideoItem;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * Builds and resumes the activity, then blocks until the first page of 25 is in the static
     * allVideos list, so every test begins with page one loaded.
     */
    static braronor_MainActivity start() {
        braronor_MainActivity activity = Robolectric.setupActivity(braronor_MainActivity.class);
        waitFor(() -> braronor_MainActivity.allVideos.size() == 25);
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row the RecyclerView has not laid out, and
     * this then throws, so a caller must scroll the row into view first, as SwipeScreenTest does.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recentListShowsTheFirstPageWithItsCounts() {
        RecyclerView list = start().findViewById(R.id.rv_recent);

        assertEquals(25, list.getAdapter().getItemCount());
        // the two newest videos of the stand-in's data have 15107 and 580 downloads
        assertEquals("15.107k", ((TextView) row(list, 0).findViewById(R.id.txtViewCountList)).getText().toString());
        // Counts under a thousand show as the plain number, while 15107 is written in thousands
        // with three decimals.
        assertEquals("580", ((TextView) row(list, 1).findViewById(R.id.txtViewCountList)).getText().toString());
    }

    @Test
    public void popularShowsTheMostDownloadedFirst() {
        braronor_MainActivity activity = start();
        activity.findViewById(R.id.btn_popular).performClick();
        waitFor(() -> braronor_MainActivity.popularVideos.size() == 25);

        // The maximum is taken over the whole data set, not just page one, so the first popular
        // row must be the largest count anywhere.
        long most = 0;
        for (String[] video : api.videos) {
            most = Math.max(most, Long.parseLong(video[2]));
        }
        // Starting from that maximum, each title must be no greater than the one before it, which
        // checks the descending order; the title of a popular item is parsed as its download
        // count.
        long previous = most;
        for (VideoItem video : braronor_MainActivity.popularVideos) {
            assertTrue(Long.parseLong(video.getTitle()) <= previous);
            previous = Long.parseLong(video.getTitle());
        }
        assertEquals(String.valueOf(most), braronor_MainActivity.popularVideos.get(0).getTitle());
        assertEquals(25, ((RecyclerView) activity.findViewById(R.id.rv_popular)).getAdapter().getItemCount());
    }

    @Test
    public void aDragToTheEndAndAPullLoadTheNextPages() {
        braronor_MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rv_recent);

        // A long upward drag on the recent list reaches its end, which asks for page 2 and takes
        // allVideos from 25 to 50.
        drag(list, 400, -8000);
        waitFor(() -> braronor_MainActivity.allVideos.size() == 50);
        assertEquals(2, activity.recentFragment.pageNumber);

        list.scrollToPosition(0);
        // Back at the top, a downward pull on swipe_video_list asks for page 3, which adds only 10
        // rows and takes allVideos to 60.
        drag(activity.findViewById(R.id.swipe_video_list), 20, 450);
        waitFor(() -> braronor_MainActivity.allVideos.size() == 60);
        assertEquals(3, activity.recentFragment.pageNumber);
    }

    @Test
    public void aPullWhileAPageIsPendingAsksForNoOther() throws Exception {
        RecentVideoFragment recent = start().recentFragment;
        // a drag to the end and a pull before its page arrives
        recent.loadPage(recent.pageNumber + 1);
        // pageNumber is still 1 here, so this second call also names page 2.
        recent.loadPage(recent.pageNumber + 1);
        waitFor(() -> braronor_MainActivity.allVideos.size() >= 50);
        // The sleep and the idle give a second answer, had one been requested, time to arrive and
        // be posted; 50 rows and page 2 show that only one request was served.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, braronor_MainActivity.allVideos.size());
        assertEquals(2, recent.pageNumber);
    }

    @Test
    public void withoutNetworkADragOnlyAsksToCheckTheConnection() {
        braronor_MainActivity activity = start();
        // With the active network cleared, the drag must only show the toast, leave the progress
        // view hidden and add no rows.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        drag(activity.findViewById(R.id.rv_recent), 400, -8000);

        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(25, braronor_MainActivity.allVideos.size());
    }

    @Test
    public void aTapOpensTheSwipeScreenOnThatVideo() {
        braronor_MainActivity activity = start();
        // Tapping the thumbnail of row 3 starts the swipe activity, and the intent is read before
        // the popular tab is opened.
        row(activity.findViewById(R.id.rv_recent), 3).findViewById(R.id.imgThumbList).performClick();
        Intent recent = shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.btn_popular).performClick();
        waitFor(() -> braronor_MainActivity.popularVideos.size() == 25);
        row(activity.findViewById(R.id.rv_popular), 2).findViewById(R.id.imgThumbList).performClick();
        Intent popular = shadowOf(activity).getNextStartedActivity();

        assertEquals(braronor_SwipeVideoActivity.class.getName(), recent.getComponent().getClassName());
        // type tells the swipe screen which list was tapped, 1 for recent and 2 for popular, and
        // pos is the tapped row.
        assertEquals(1, recent.getIntExtra("type", 0));
        assertEquals(3, recent.getIntExtra("pos", -1));
        assertEquals(2, popular.getIntExtra("type", 0));
        assertEquals(2, popular.getIntExtra("pos", -1));
    }

    @Test
    public void backOpensTheExitScreenWithTheAppsAndItsChoices() {
        braronor_MainActivity activity = start();
        // Back does not close the main screen at once but starts the exit activity, and the same
        // intent builds two separate exit screens so each button is checked on a fresh one.
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(braronor_ExitActivity.class.getName(), exit.getComponent().getClassName());

        braronor_ExitActivity stay = Robolectric.buildActivity(braronor_ExitActivity.class, exit).setup().get();
        // The exit screen lists the promoted apps from the static appItems list of the more-apps
        // activity, which holds 5 in the test data.
        waitFor(() -> braronor_MoreAppActivity.appItems.size() == 5);
        assertEquals(5, ((RecyclerView) stay.findViewById(R.id.rv_exit_apps)).getAdapter().getItemCount());
        // No and Yes are each checked only to finish the exit activity.
        stay.findViewById(R.id.btn_no).performClick();
        assertTrue(stay.isFinishing());

        braronor_ExitActivity leave = Robolectric.buildActivity(braronor_ExitActivity.class, exit).setup().get();
        leave.findViewById(R.id.btn_yes).performClick();
        assertTrue(leave.isFinishing());
    }
}
