/*
 * Checks the more-apps screen: after the 5 promoted apps load into the static appItems list, each
 * row's background must come from the gradient drawables in turn. A tap on a row opens that app's
 * url with ACTION_VIEW, or shows a toast when no activity can handle it.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MoreAppsTest extends AppTestBase {

    @Test
    public void moreAppsListsThePromotedAppsAndOpensThem() {
        braronor_MoreAppActivity activity = Robolectric.setupActivity(braronor_MoreAppActivity.class);
        waitFor(() -> braronor_MoreAppActivity.appItems.size() == 5);
        RecyclerView list = activity.findViewById(R.id.rv_more_apps);

        // The backgrounds cycle through four drawables, so the fifth row, at position 4, gets
        // gradiant1 again.
        int[] backgrounds = {R.drawable.gradiant1, R.drawable.gradiant2, R.drawable.gradiant3, R.drawable.gradiant4, R.drawable.gradiant1};
        for (int position = 0; position < 5; position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(backgrounds[position], shadowOf(row.getBackground()).getCreatedFromResId());
        }
        assertEquals("Music Player", braronor_MoreAppActivity.appItems.get(0).getTitle());

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(braronor_MoreAppActivity.appItems.get(0).getUrl()), opened.getData());

        // With checkActivities on, Robolectric throws for an intent that no installed activity
        // resolves, so the same tap now ends in the App Not Found toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        first.performClick();
        assertEquals("App Not Found", ShadowToast.getTextOfLatestToast());
    }
}
