/*
 * Shows the promoted apps in a vertical list and keeps the ad unit ids and the fetched app list as
 * public static fields for other screens. onCreate wraps appItems in an adapter and calls
 * loadApps, which the exit screen also calls with its own adapter. loadApps sends one Volley GET
 * to the apps_list_url string, appends one AppItem per JSON object to appItems, then notifies that
 * adapter.
 */
package com.braronor.mitronvideos.MoreApp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import app.ads.AppItem;
import app.ads.MoreAppAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the promoted apps, and holds the ad unit ids that the whole app uses.
 */
public class braronor_MoreAppActivity extends AppCompatActivity {

    // Placeholder ad unit ids, one for each slot
    public static String admobAppId = "admob-app-id";
    /**
     * The five interstitial pairs are numbered alike. AdManagerTest expects pair n of both
     * networks on the nth load, wrapping back to pair 1 on the sixth.
     */
    public static String admobInterstitialId1 = "admob-interstitial-1";
    public static String admobInterstitialId2 = "admob-interstitial-2";
    public static String admobInterstitialId3 = "admob-interstitial-3";
    public static String admobInterstitialId4 = "admob-interstitial-4";
    public static String admobInterstitialId5 = "admob-interstitial-5";
    public static String facebookInterstitialId1 = "facebook-interstitial-1";
    public static String facebookInterstitialId2 = "facebook-interstitial-2";
    public static String facebookInterstitialId3 = "facebook-interstitial-3";
    public static String facebookInterstitialId4 = "facebook-interstitial-4";
    public static String facebookInterstitialId5 = "facebook-interstitial-5";
    public static String admobNativeId = "admob-native";
    public static String facebookNativeId = "facebook-native";
    public static String admobBannerId = "admob-banner";
    public static String facebookBannerId = "facebook-banner";
    public static String nativeBannerId = "facebook-native-banner";

    // The promoted apps, fetched once and shared with the exit screen
    public static ArrayList<AppItem> appItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        RecyclerView recyclerView = findViewById(R.id.rv_more_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MoreAppAdapter adapter = new MoreAppAdapter(this, appItems);
        recyclerView.setAdapter(adapter);
        loadApps(this, adapter);
    }

    /**
     * Fetches the promoted apps from the apps-list setting unless they are already there, and
     * tells the adapter when they arrive.
     */
    public static void loadApps(Context context, final RecyclerView.Adapter<?> adapter) {
        // A non-empty list means an earlier fetch got entries, so nothing is requested. A failed
        // or empty fetch leaves the list empty, so the next call from either screen tries again.
        if (!appItems.isEmpty()) {
            return;
        }
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, context.getString(R.string.apps_list_url), null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Entries are appended in response order, and the order field is
                            // stored but not used to sort here. A missing key or wrong type throws
                            // JSONException and stops the loop: entries before it stay in
                            // appItems, later ones are dropped.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                AppItem item = new AppItem();
                                item.setTitle(obj.getString("title"));
                                item.setThumbnail(obj.getString("thumbnail"));
                                item.setUrl(obj.getString("url"));
                                item.setOrder(obj.getInt("order"));
                                appItems.add(item);
                            }
                        } catch (JSONException e) {
                            Log.e("fetchfail", e.getMessage());
                        }
                        // Runs after the catch, so the adapter is refreshed even when parsing
                        // stopped part way.
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The empty-string prefix keeps the message non-null when the error has
                        // none. Nothing else happens, so the list stays empty and the adapter is
                        // not notified.
                        Log.e("Volley Fail : ", "" + error.getMessage());
                    }
                });
        // A new request queue is made for each fetch. Volley delivers the listeners on the main
        // thread, where the adapter can be touched.
        Volley.newRequestQueue(context).add(request);
    }
}
