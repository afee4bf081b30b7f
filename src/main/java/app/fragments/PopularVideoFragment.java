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

import app.videodownload.PopularVideoAdapter;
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

/**
 * Lists popular videos in two columns and loads further pages from the API when the user scrolls
 * to the end or pulls to refresh.
 */
public class PopularVideoFragment extends Fragment {
    public ProgressBar progressBar; //Download progress bar
    public  int pageNumber=0; //for api pagination
    public int firstVisibleItem, visibleItemCount, totalItemCount;  // for recyclerview pagination

    public Boolean loading = false;
    public boolean requesting = false; // a page request is pending
    public PopularVideoAdapter popularAdapter; //for popular adapter
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {




       // Intialize layout and its component
        View v = inflater.inflate(R.layout.fragment_popular, container, false);
        progressBar = v.findViewById(R.id.progress);
         recyclerView = v.findViewById(R.id.rv_popular);
        // The adapter wraps the shared popularVideos list, so pages loaded here change the list
        // that other screens see.
        popularAdapter = new PopularVideoAdapter(getActivity(), braronor_MainActivity.popularVideos);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(),2);

        recyclerView.setLayoutManager(mLayoutManager);
        // The list is shuffled after the adapter is built; this still reaches the adapter because
        // both use the same list.
        Collections.shuffle(braronor_MainActivity.popularVideos);
        recyclerView.setAdapter(popularAdapter);




        swipeRefresh = v.findViewById(R.id.swipe_video_list);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Collections.shuffle(braronor_MainActivity.popularVideos);
                swipeRefresh.setRefreshing(false);

                // A refresh only reshuffles and appends the next page; items already loaded are
                // kept, not replaced.
                loadPage(pageNumber + 1);
            }
        });

     recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
             super.onScrollStateChanged(recyclerView, newState);
             if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                 // A new page may load only after the user drags, so layout passes alone never
                 // start paging.
                 loading = true;
             }
         }

         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
             super.onScrolled(recyclerView, dx, dy);

             firstVisibleItem = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
             totalItemCount = mLayoutManager.getItemCount();
             visibleItemCount = mLayoutManager.getChildCount();

             if (loading) {

                 // True when the last item is on screen; for example, first 18 plus visible 2
                 // equals a total of 20.
                 if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                     // Clearing the flag blocks repeat requests until the next drag.
                     loading = false;
                     if (!isNetworkAvailable()) {

                         Toast.makeText(PopularVideoFragment.this.getActivity(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();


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
     * Appends one page of results; pageNumber moves forward once the page is answered, so a page
     * that fails to arrive is requested again next time. While a request is pending no other
     * starts, as it would ask for the same page.
     */
    public final void loadPage(final int page) {
        if (requesting) {
            return;
        }
        requesting = true;
        // The page number sits between the base URL and the path, e.g. base + 3 + path.
        String apiUrl = braronor_MainActivity.apiBaseUrl +page+ braronor_MainActivity.downloadsVideosPath;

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

                                // Thumbnail, URL and title come from the "id", "video" and
                                // "downloads" fields; a missing field throws and ends the page,
                                // and the items before it stay.
                                String thumb = obj.getString("id");
                                String link = obj.getString("video");
                                String title = obj.getString("downloads");


                                VideoItem item = new VideoItem();
                                item.setThumbnail(thumb);
                                item.setUrl(link);
                                item.setTitle(title);

                                // Add videos to popular videos ArrayList
                                braronor_MainActivity.popularVideos.add(item);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail", e.getMessage());
                        }

                            // Notify List Adapter data has Changed
                            popularAdapter.notifyDataSetChanged();
                            Log.e("all_video size", String.valueOf(braronor_MainActivity.allVideos.size()));
                           progressBar.setVisibility(View.GONE); // hide download progreess
                           requesting = false;
                            pageNumber = pageNumber + 1; // increase page number


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley Fail : ", ""+error.getMessage());
                        progressBar.setVisibility(View.GONE); // hide download progreess
                        requesting = false;
                        Toast.makeText(progressBar.getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });

        // Adding request to request queue
        Volley.newRequestQueue(getActivity()).add(jrequest);
    }

    /**
     * Returns false when there is no active network.
     */
    public final boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected());
    }

}
