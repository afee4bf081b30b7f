/*
 * Checks three pieces under Robolectric: DynamicHeightNetworkImageView's measuring, how
 * OutcomeEvent writes JSON and reports an empty source, and IntentResolver.canReceiveBroadcast
 * against receivers registered in the shadow package manager.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.braronor.mitronvideos.views.DynamicHeightNetworkImageView;

import app.outcome.model.OutcomeEvent;
import app.outcome.model.OutcomeSource;
import app.outcome.model.OutcomeSourceBody;
import app.receiver.util.IntentResolver;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void dynamicHeightFollowsTheWidthAndAspectRatio() {
        DynamicHeightNetworkImageView view = new DynamicHeightNetworkImageView(RuntimeEnvironment.getApplication());
        // Both sizes are passed as EXACTLY, yet a width of 300 gives a height of 200, not 900. So
        // the height spec is ignored and the height is derived from the width.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
    }

    @Test
    public void outcomeJsonHoldsOnlyWhatIsSet() throws Exception {
        // A null source and zero weight are left out of the JSON, and the three-argument
        // constructor writes no timestamp key, so only the id appears.
        OutcomeEvent bare = new OutcomeEvent("bare", null, 0);
        JSONObject json = bare.toJSONObject();
        assertEquals("bare", json.getString("id"));
        assertFalse(json.has("sources") || json.has("weight") || json.has("timestamp"));
        assertTrue(bare.isSourceEmpty());
        // A source whose direct and indirect bodies are both null still counts as empty.
        assertTrue(new OutcomeEvent("none", new OutcomeSource(null, null), 1).isSourceEmpty());

        // Empty arrays are still written under their keys, while the null indirect body leaves no
        // indirect key at all.
        OutcomeSourceBody direct = new OutcomeSourceBody(new JSONArray().put("n1"), new JSONArray());
        OutcomeEvent full = new OutcomeEvent("full", new OutcomeSource(direct, null), 2.5f, 1234L);
        json = full.toJSONObject();
        JSONObject sources = json.getJSONObject("sources");
        assertEquals("n1", sources.getJSONObject("direct").getJSONArray("notification_ids").getString(0));
        assertEquals(0, sources.getJSONObject("direct").getJSONArray("in_app_message_ids").length());
        assertFalse(sources.has("indirect"));
        assertEquals(2.5, json.getDouble("weight"), 0);
        assertEquals(1234L, json.getLong("timestamp"));
        assertFalse(full.isSourceEmpty());
    }

    @Test
    public void canReceiveBroadcastOnlyWhenAReceiverTakesTheIntent() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(context, "app.PingReceiver");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // Registering the receiver and its filter is what makes the ping intent resolve. The other
        // action matches no filter and gives false.
        packages.addReceiverIfNotPresent(receiver);
        packages.addIntentFilterForReceiver(receiver, new IntentFilter("app.action.PING"));

        assertTrue(IntentResolver.canReceiveBroadcast(context, new Intent("app.action.PING")));
        assertFalse(IntentResolver.canReceiveBroadcast(context, new Intent("app.action.OTHER")));
    }
}
