/*
 * Plays one saved video: it takes the file at the "pos" extra from
 * braronor_AlbumActivity.savedFiles and starts the VideoView on its absolute path.
 */
package com.braronor.mitronvideos.ui;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

/**
 * Plays the album's file at the "pos" extra.
 */
public class braronor_PlaySavedVideoActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_saved_video);
        videoView = findViewById(R.id.video_view);
        // Without the extra, position 0 is played. The album's list must still hold that index.
        videoView.setVideoPath(braronor_AlbumActivity.savedFiles.get(getIntent().getIntExtra("pos", 0)).getAbsolutePath());
        videoView.start();
    }
}
