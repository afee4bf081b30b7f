/*
 * Shows a two-column grid of the videos in the shared allVideos list and appends more pages from a
 * JSON API when the user drags to the end of the list or pulls to refresh. Both triggers call
 * loadPage with pageNumber + 1, and the requesting flag keeps at most one request in flight. A
 * response adds its items, refreshes the adapter and advances pageNumber. A failed request leaves
 * pageNumber unchanged, so the same page is asked for next time.
 */
package app.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_MainActivity;

import app.videodownload.RecentVideoAdapter;
import app.videomodel.VideoItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentVideoFragment extends Fragment {
    public ProgressBar progressBar;
    /**
     * Last page loaded; 0 means none yet, so the first request asks for page 1.
     */
    public  int pageNumber=0;
    public int firstVisibleItem, visibleItemCount, totalItemCount;  // for recyclerview pagination

    /**
     * Set when the user starts dragging and cleared once the end of the list is reached, so each
     * drag loads at most one page.
     */
    public Boolean loading = false;
    public boolean requesting = false; // a page request is pending
    public RecyclerView recyclerView;
     public RecentVideoAdapter recentAdapter;
    public SwipeRefreshLayout swipeRefresh;
    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // Intialize layout and its component
        View v = inflater.inflate(R.layout.fragment_recent, container, false);

         progressBar = v.findViewById(R.id.progress);
          recyclerView = v.findViewById(R.id.rv_recent);
         // The adapter wraps the shared allVideos list, so every update here changes that list for
         // other screens too.
         recentAdapter = new RecentVideoAdapter(getActivity(), braronor_MainActivity.allVideos);
        // Two items per row; the scroll listener casts this manager back to GridLayoutManager to
        // read the first visible position.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(),2);

        recyclerView.setLayoutManager(mLayoutManager);
        // Shuffles the shared list before the adapter first draws it, so the order changes each
        // time the view is created; pages loaded later are appended after the shuffled items.
        Collections.shuffle(braronor_MainActivity.allVideos);
        recyclerView.setAdapter(recentAdapter);


        swipeRefresh = v.findViewById(R.id.swipe_video_list);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Collections.shuffle(braronor_MainActivity.allVideos);
                // Stops the pull spinner at once, since the page load shows its own progress bar.
                swipeRefresh.setRefreshing(false);
                // Refresh neither clears the list nor resets pageNumber: it reshuffles the items
                // already there and appends the next page.
                loadPage(pageNumber + 1);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The end is reached when the first visible position plus the number of laid-out
                // children equals the item count; for example, first 8 plus 4 visible equals 12
                // items.
                firstVisibleItem = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                totalItemCount = mLayoutManager.getItemCount();
                visibleItemCount = mLayoutManager.getChildCount();

                if (loading) {
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        loading = false;
                        // When offline only a toast is shown; loading was already cleared, so a
                        // new drag is needed to try again.
                        if (!isNetworkAvailable()) {

                            Toast.makeText(RecentVideoFragment.this.getActivity(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();


                        } else {

                            // loading Page
                            loadPage(pageNumber + 1);
                        }

                    }
                }

            }
        });




        return v;
    }

    /**
     * Appends one page to allVideos; pageNumber moves forward once the page is answered. While a
     * request is pending no other starts, as it would ask for the same page.
     */
    public final void loadPage(final int page) {
        // A call made while a request is pending returns with no effect, so a refresh during a
        // scroll load is dropped.
        if (requesting) {
            return;
        }
        requesting = true;

        // The page number goes between the base URL and the path; for example, page 3 gives
        // apiBaseUrl, then "3", then createdVideosPath.
        String apiUrl = braronor_MainActivity.apiBaseUrl +page+ braronor_MainActivity.createdVideosPath;
        progressBar.setVisibility(View.VISIBLE); // show download progreess
        JsonArrayRequest jrequest = new JsonArrayRequest(Request.Method.GET, apiUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Log.e("Lengthh", response.length() + "");
                            // loop to fill the video list from the response
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);

                                // Any missing field throws JSONException, which drops the rest of
                                // the page; the items before it stay.
                                String thumb = obj.getString("id");
                                String link = obj.getString("video");
                                String title = obj.getString("downloads");


                                VideoItem item = new VideoItem();
                                item.setThumbnail(thumb);
                                item.setUrl(link);
                                item.setTitle(title);

                                // Add videos to all videos ArrayList
                                braronor_MainActivity.allVideos.add(item);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail",e.getMessage());
                        }

                            // Notify List Adapter data has Changed
                            recentAdapter.notifyDataSetChanged();

                            Log.e("all_video size", String.valueOf(braronor_MainActivity.allVideos.size()));

                                                // Reached whether or not parsing threw, so a
                                                // malformed page still counts as loaded and
                                                // pageNumber moves on past it.
                                                progressBar.setVisibility(View.GONE); // hide download progreess
                           requesting = false;
                           pageNumber = pageNumber + 1; // increase page number

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error clears requesting but keeps pageNumber, so the next trigger
                        // asks for the same page again.
                        Log.e("Volley Fail : ",""+error.getMessage());
                        progressBar.setVisibility(View.GONE); // hide download progreess
                        requesting = false;
                        Toast.makeText(progressBar.getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });

        // Adding request to request queue
        Volley.newRequestQueue(getActivity()).add(jrequest);
    }

    /**
     * True only when there is an active network and it reports itself as connected; with no active
     * network the info is null, so the result is false.
     */
    public final boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected());
    }


}
