/*
 * Builds the exit prompt. Promoted apps come from braronor_MoreAppActivity's shared appItems, and
 * AdManager loads a native ad into the frame and container. Yes closes every activity of the task
 * through finishAffinity, while no finishes only this screen and returns to the one below it.
 */
package com.braronor.mitronvideos.MoreApp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import app.ads.AdManager;
import app.ads.ExitAppAdapter;

/**
 * Asks whether to leave the app, over the promoted apps and a native ad.
 */
public class braronor_ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        RecyclerView recyclerView = findViewById(R.id.rv_exit_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the shared list itself, so notifyDataSetChanged in loadApps shows
        // items added later. If the more-apps screen already filled the list, loadApps returns at
        // once.
        ExitAppAdapter adapter = new ExitAppAdapter(this, braronor_MoreAppActivity.appItems);
        recyclerView.setAdapter(adapter);
        braronor_MoreAppActivity.loadApps(this, adapter);

        AdManager.getInstance().loadFacebookNativeAd(this, findViewById(R.id.native_ad_frame), findViewById(R.id.native_ad_container));

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
