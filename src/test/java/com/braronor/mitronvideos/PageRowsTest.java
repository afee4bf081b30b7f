/*
 * Tests how the recent list copes with a page that is cut short or fails. Each test replaces the
 * local API server, with other data or with none, starts the main activity and waits for its
 * progress view to hide before checking rows, toasts and pageNumber.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_MainActivity;

import apiserver.ApiServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PageRowsTest extends AppTestBase {

    @Test
    public void aRowThatLacksAFieldEndsItsPageAndTheRowsBeforeItShow() throws Exception {
        // Sorted by the created field, these rows come in the order written; the third has an
        // empty downloads field, so the server leaves downloads out of that video, and only the
        // two rows before it are shown.
        File data = File.createTempFile("api-data", ".tsv");
        Files.write(data.toPath(), String.join("\n",
                "video\t1\thttp://127.0.0.1:18080/media/1.mp4\t10\t2026-11-04",
                "video\t2\thttp://127.0.0.1:18080/media/2.mp4\t20\t2026-11-03",
                "video\t3\thttp://127.0.0.1:18080/media/3.mp4\t\t2026-11-02",
                "video\t4\thttp://127.0.0.1:18080/media/4.mp4\t40\t2026-11-01").getBytes());
        // Both servers bind the same fixed port, so the default one must stop before one serving
        // this file can start.
        api.stop();
        api = ApiServer.start(data.getPath());

        braronor_MainActivity activity = Robolectric.setupActivity(braronor_MainActivity.class);
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);

        assertEquals(2, braronor_MainActivity.allVideos.size());
        // Index 1 is the second video, whose download count 20 appears as its title.
        assertEquals("20", braronor_MainActivity.allVideos.get(1).getTitle());
        assertNotNull(((RecyclerView) activity.findViewById(R.id.rv_recent)).findViewHolderForAdapterPosition(1));
        // the next request asks for page 2, so the two rows are not added again
        assertEquals(1, activity.recentFragment.pageNumber);
    }

    @Test
    public void aFailedPageHidesItsProgressAndCanBeAskedAgain() throws Exception {
        // With no server the first page request fails, so the toast shows, progress hides and
        // pageNumber stays 0, and the next request is again for page 1.
        api.stop();
        braronor_MainActivity activity = Robolectric.setupActivity(braronor_MainActivity.class);
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.recentFragment.pageNumber);

        api = ApiServer.start(ApiServer.DEFAULT_DATA);
        // A tap on the recent button asks again; with the server back, the first page loads and
        // pageNumber becomes 1.
        activity.findViewById(R.id.btn_recent).performClick();
        waitFor(() -> braronor_MainActivity.allVideos.size() == 25);
        assertEquals(1, activity.recentFragment.pageNumber);
    }
}
