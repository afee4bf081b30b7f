/*
 * Plays a vertically paged feed of videos one at a time and fetches more entries from a paged JSON
 * endpoint as the viewer nears the end. The intent's type picks one of the static lists in
 * braronor_MainActivity. That list is shared by reference, not copied, so appended items also
 * appear there. In initViews, each scroll event works out the visible page, may start fetchPage or
 * an interstitial, and then calls replayCurrent. replayCurrent releases the old player and builds
 * a new one through playVideo. The activity listens to each player, so buffering and ready states
 * switch the progress bar and thumbnail.
 */
package com.braronor.mitronvideos.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import app.ads.AdManager;
import app.videodownload.VideoDownloadAdapter;
import app.videomodel.VideoItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class braronor_SwipeVideoActivity extends AppCompatActivity implements Player.EventListener {


    public Context context;
    public SimpleExoPlayer player;

    public LinearLayoutManager layoutManager;

    /**
     * -1 is never a real position, so the first scroll callback always counts as a page change and
     * starts playback.
     */
    public int currentIndex = -1;

    /**
     * Position of the last item loaded so far; reaching it in the scroll listener requests the
     * next page.
     */
    public int lastIndex;
    /**
     * Static and read once, when initViews scrolls to the item the launching screen passed as pos.
     */
    public static int startPosition;
    public RecyclerView recyclerView;
    public VideoDownloadAdapter videoAdapter;

    public List<VideoItem> videos = new ArrayList<>();
    public ImageView thumbnailView;
    public ProgressBar progressBar;

    /**
     * Counts interstitial turns; its parity picks which ad provider is tried first.
     */
    public int adCounter = 0;
    /**
     * Set before a page request and cleared when it answers or fails, so the scroll listener never
     * starts a second fetch while one is pending.
     */
    public Boolean loading = false;
    /**
     * Counts page changes, the first one included; every multiple of four is an ad turn.
     */
    public int swipeCount = 0;

    /**
     * Last page number fetched; the next request asks for page + 1.
     */
    public int page;
    /**
     * Appended after the page number to form the request URL; it is chosen by type in onCreate.
     */
    public String urlSuffix;
    /**
     * 1 selects allVideos and 2 selects popularVideos; it is read from the intent in onCreate.
     */
    public int type;

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Only the buffering and ready states change the UI; idle and ended leave the bar and
        // thumbnail as they are.
        if (playbackState == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }


    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Builds a new player for the item at index and binds it to that row's PlayerView, so the
     * previous player must be released first, as replayCurrent does. The row must already be laid
     * out, because findViewByPosition returns null for a position with no attached view.
     */
    public void playVideo(int index) {
        VideoItem video = videos.get(index);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

        SimpleExoPlayer exoplayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // HTTP source with 8000 ms connect and read timeouts; the final true allows redirects
        // between HTTP and HTTPS.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "applicationInfo.getAppName()"), null, 8000, 8000, true);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, null,
                httpDataSourceFactory);

        ExtractorMediaSource videoSource = new ExtractorMediaSource(
                Uri.parse(video.url),
                dataSourceFactory,
                extractorsFactory,
                null,
                null);

        // The thumbnail covers the player until the ready state hides it, which avoids a blank
        // frame while buffering.
        thumbnailView.setVisibility(View.VISIBLE);
        Glide.with(braronor_SwipeVideoActivity.this)
                .load(video.url)
                .into(thumbnailView);


        exoplayer.prepare(videoSource);

        // REPEAT_MODE_ALL loops the single source, so a video starts again instead of ending.
        exoplayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Registering the activity sends this player's state changes to onPlayerStateChanged,
        // which drives the progress bar and cover.
        exoplayer.addListener(braronor_SwipeVideoActivity.this);

        com.google.android.exoplayer2.ui.PlayerView playerView = layoutManager.findViewByPosition(index).findViewById(R.id.playerview);
        playerView.setPlayer(exoplayer);


        exoplayer.setPlayWhenReady(true);

        // Stored in the field so the lifecycle methods and releasePlayer can reach the player that
        // is currently live.
        player = exoplayer;

        // onTouch returns true for every event after passing it to the gesture detector, so the
        // PlayerView's own touch handling does not run.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            GestureDetector gestureDetector =
                    new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return super.onDoubleTap(e);
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            super.onFling(e1, e2, velocityX, velocityY);
                            float absX = Math.abs(e1.getX() - e2.getX());

                            if (absX > 100) {

                                if (absX < 1000) {
                                    int SWIPELEFT = -1;
                                } else if (absX == 1000) {
                                    int SWIPE_NONE = 0;
                                } else {
                                    int SWIPE_RIGHT = 1;
                                }
                            }

                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            super.onLongPress(e);
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            super.onSingleTapUp(e);
                            if (exoplayer.getPlayWhenReady()) {
                                player.setPlayWhenReady(false);
                            } else {
                                player.setPlayWhenReady(true);
                            }
                            return true;
                        }
                    });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Requests one page as a JSON array at apiBaseUrl + page number + urlSuffix, so page 3 gives
     * base + "3" + suffix, and appends each entry to videos. Each call creates its own Volley
     * request queue, and the callbacks run later, so videos grows only after this method has
     * returned.
     */
    public final void fetchPage(int currentPage) {
        String URL = braronor_MainActivity.apiBaseUrl + currentPage + urlSuffix;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray jsonArray) {
                try {

                    Log.e("Lengthh", "" + jsonArray.length());
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject childJSONObject = jsonArray.getJSONObject(k);
                        // getString throws when a key is missing, which drops to the catch below
                        // and ends the batch.
                        String id = childJSONObject.getString("id");
                        String videoUrl = childJSONObject.getString("video");
                        String downloads = childJSONObject.getString("downloads");

                        VideoItem videoItem = new VideoItem();
                        // The id is stored as the thumbnail value and the downloads count as the
                        // title.
                        videoItem.setThumbnail(id);
                        videoItem.setUrl(videoUrl);
                        videoItem.setTitle(downloads);

                        videos.add(videoItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("fetchfail", e.getMessage());
                }
                // The adapter is notified only after the batch is added, once per response. An
                // entry that lacks a field ends the batch, and the entries before it stay.
                videoAdapter.notifyDataSetChanged();
                loading = false;
                // The last appended item becomes the one that loads the next page.
                lastIndex = videos.size() - 1;
                Log.e("all_video size", "" + videos.size());
                // page advances once per answered page, so its entries are not requested again;
                // fetchPage is called with page + 1 while page itself is incremented here.
                page++;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley Fail : ", "" + volleyError.getMessage());
                // The next arrival at the last item asks for the page again.
                loading = false;
                Toast.makeText(braronor_SwipeVideoActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(braronor_SwipeVideoActivity.this).add(jsonArrayRequest);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_swipe_video);

        context = this;
        type = getIntent().getIntExtra("type", 0);
        startPosition = getIntent().getIntExtra("pos", 0);

        if (type == 1) {
            // lastIndex starts at the size at start and moves to the new end when a fetch appends
            // more items.
            lastIndex = braronor_MainActivity.allVideos.size() - 1;
            // Integer division of the loaded count by 25: with 60 items page is 2, so the first
            // fetch asks for page 3.
            page = braronor_MainActivity.allVideos.size() / 25;
            urlSuffix = braronor_MainActivity.createdVideosPath;
            videos = braronor_MainActivity.allVideos;
        } else if (type == 2) {
            lastIndex = braronor_MainActivity.popularVideos.size() - 1;
            page = braronor_MainActivity.popularVideos.size() / 25;
            urlSuffix = braronor_MainActivity.downloadsVideosPath;
            videos = braronor_MainActivity.popularVideos;
        }

        // initViews must run after videos and startPosition are set, because it passes the list to
        // the adapter and scrolls to the start item. Any type other than 1 or 2 leaves the
        // defaults: an empty list, lastIndex 0 and page 0.
        initViews();
        Toast.makeText(this, "Swap buttom to top", Toast.LENGTH_SHORT).show();

        // Interstitials are requested here so that one may be ready by the first ad turn.
        AdManager.getInstance().loadInterstitialAds(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        // Pausing only stops playback; the player keeps its media and position, and only onDestroy
        // and releasePlayer free it.
        super.onPause();

        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Removing the listener before release stops the old player's later callbacks from changing
     * the shared progress bar and thumbnail. The field still points to the released player until
     * playVideo replaces it.
     */
    public void releasePlayer() {

        if (player != null) {
            player.removeListener(this);
            player.release();
        }
    }

    @SuppressLint("WrongConstant")
    public final void initViews() {

        progressBar = findViewById(R.id.p_bar);
        thumbnailView = findViewById(R.id.video_image);

        recyclerView = findViewById(R.id.recylerview);
        // The page arithmetic in onScrolled assumes each item is exactly as tall as the
        // RecyclerView.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(false);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on one whole item, so the scroll offset comes to
        // rest on a multiple of the height.
        pagerSnapHelper.attachToRecyclerView(recyclerView);


        videoAdapter = new VideoDownloadAdapter(braronor_SwipeVideoActivity.this, videos);
        // Stable ids need the adapter to return a distinct id for each item from getItemId.
        videoAdapter.setHasStableIds(true);
        recyclerView.setAdapter(videoAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Index of the page currently in view
                int currentPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                // With a height of 1920, an offset of 3840 gives page 2. Because integer division
                // rounds down, scrolling down changes the index only when the next page is fully
                // reached, while scrolling up changes it at the first pixel.
                if (currentPosition != currentIndex) {
                    currentIndex = currentPosition;
                    // Counted before the fetch check, so a change that starts a fetch can still be
                    // an ad turn.
                    swipeCount++;

                    if (!loading) {
                        // Loading the next page starts only on reaching the last item, and the
                        // loading flag stops repeat requests until the request is answered or
                        // fails; without a network no request starts and the flag stays clear.
                        if (currentIndex == lastIndex) {
                            if (!isNetworkAvailable()) {
                                Toast.makeText(braronor_SwipeVideoActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                            } else {
                                loading = true;
                                fetchPage(page + 1);
                            }

                        }
                    }

                    // Every fourth page change shows an ad, alternating between the two kinds
                    if (swipeCount % 4 == 0) {
                        // Swipe 4 with adCounter 0 tries AdMob first, and swipe 8 with adCounter 1
                        // tries Facebook first. On these turns playback restarts only through
                        // onAdClosed, so the video stays stopped while the ad is up.
                        if (adCounter % 2 == 0) {
                            AdManager.getInstance().showInterstitialAdmobFirst(braronor_SwipeVideoActivity.this, new AdManager.AdCloseCallback() {
                                @Override
                                public void onAdClosed() {
                                    replayCurrent();
                                }
                            });
                        } else {
                            AdManager.getInstance().showInterstitialFacebookFirst(braronor_SwipeVideoActivity.this, new AdManager.AdCloseCallback() {
                                @Override
                                public void onAdClosed() {
                                    replayCurrent();
                                }
                            });
                        }
                        adCounter++;
                    } else {
                        // On every other page change the newly visible item starts at once.
                        replayCurrent();

                    }
                }
            }
        });

        // Jumping to startPosition triggers an onScrolled callback after layout, which sets
        // currentIndex and starts the first video.
        recyclerView.scrollToPosition(startPosition);

    }


    /**
     * True only when there is an active network and it reports being connected;
     * getActiveNetworkInfo returns null when there is no active network.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Releasing before playVideo keeps a single live player, because playVideo always creates a
     * new one; it plays the item at currentIndex, the last page the scroll listener computed.
     */
    public final void replayCurrent() {
        releasePlayer();
        playVideo(currentIndex);

    }

}
