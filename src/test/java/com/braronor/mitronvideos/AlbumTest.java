/*
 * Walks the album end to end. The grid is empty with no folder, and two files show once created. A
 * tap plays the first file, and sharing starts a chooser whose stream URI has the app's package as
 * authority. Deleting removes the file, shows a toast and leaves one item.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_AlbumActivity;
import com.braronor.mitronvideos.ui.braronor_PlaySavedVideoActivity;

import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlbumTest extends AppTestBase {

    @Test
    public void albumListsPlaysSharesAndDeletesSavedVideos() throws Exception {
        // External storage was just emptied, so the folder doesn't exist, listFiles returns null
        // and the grid is empty.
        RecyclerView empty = Robolectric.setupActivity(braronor_AlbumActivity.class).findViewById(R.id.rv_album);
        assertEquals(0, empty.getAdapter().getItemCount());

        // The path is built the same way loadFiles builds it, so the files land where the activity
        // reads.
        File folder = new File(Environment.getExternalStorageDirectory() + "/storage/emulated/0/"
                + RuntimeEnvironment.getApplication().getString(R.string.folder_name));
        assertTrue(folder.mkdirs() && new File(folder, "one.mp4").createNewFile() && new File(folder, "two.mp4").createNewFile());
        braronor_AlbumActivity album = Robolectric.setupActivity(braronor_AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        // listFiles fixes the order, so the first file is read through savedFiles rather than
        // assumed by name.
        File firstFile = braronor_AlbumActivity.savedFiles.get(0);

        first.performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        braronor_PlaySavedVideoActivity player = Robolectric.buildActivity(braronor_PlaySavedVideoActivity.class, play).setup().get();
        assertEquals(firstFile.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());

        first.findViewById(R.id.imgShare).performClick();
        Uri shared = chosen(album).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name, so the share carries a content URI rather than a file
        // path.
        assertEquals(album.getPackageName(), shared.getAuthority());

        first.findViewById(R.id.imgDelete).performClick();
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(firstFile.exists());
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.rv_album)).getAdapter().getItemCount());
    }
}
