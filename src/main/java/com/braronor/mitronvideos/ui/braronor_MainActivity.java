package com.braronor.mitronvideos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.braronor.mitronvideos.MoreApp.braronor_ExitActivity;
import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import app.ads.AdManager;
import app.fragments.PopularVideoFragment;
import app.fragments.RecentVideoFragment;
import app.videomodel.VideoItem;

import java.util.ArrayList;

/**
 * Shows the recent or the popular list. A request for a page is apiBaseUrl + page + path; the two
 * lists are shared with the swipe screen.
 */
public class braronor_MainActivity extends AppCompatActivity {

    /**
     * This is set in onCreate, so no page URL can be built before then.
     */
    public static String apiBaseUrl;
    public static String createdVideosPath = "/created";
    public static String downloadsVideosPath = "/downloads";
    /**
     * These are static, so loaded pages outlive this activity and a later screen does not request
     * them again.
     */
    public static ArrayList<VideoItem> allVideos = new ArrayList<>();
    public static ArrayList<VideoItem> popularVideos = new ArrayList<>();

    // One instance of each list, so that its page count survives switching between them.
    public RecentVideoFragment recentFragment = new RecentVideoFragment();
    public PopularVideoFragment popularFragment = new PopularVideoFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        apiBaseUrl = getString(R.string.api_base_url);

        findViewById(R.id.btn_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecent();
            }
        });
        findViewById(R.id.btn_popular).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopular();
            }
        });
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(braronor_MainActivity.this, braronor_AlbumActivity.class));
            }
        });
        findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(braronor_MainActivity.this, braronor_MoreAppActivity.class));
            }
        });

        AdManager.getInstance().loadAdmobBanner(this, findViewById(R.id.banner_layout));
    }

    /**
     * The first list is shown once the activity has started, so that the fragment has its views
     * when its first page is requested.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showRecent();
    }

    /**
     * The fragments load only further pages; an empty list gets its first page here.
     */
    public void showRecent() {
        // commitNow attaches the fragment at once, so its views exist before loadPage runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, recentFragment).commitNow();
        if (allVideos.isEmpty()) {
            recentFragment.loadPage(recentFragment.pageNumber + 1);
        }
    }

    public void showPopular() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, popularFragment).commitNow();
        if (popularVideos.isEmpty()) {
            popularFragment.loadPage(popularFragment.pageNumber + 1);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen; the app is left only through
        // the exit screen.
        startActivity(new Intent(this, braronor_ExitActivity.class));
    }
}
