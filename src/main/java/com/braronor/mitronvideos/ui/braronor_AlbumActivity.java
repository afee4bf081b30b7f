package com.braronor.mitronvideos.ui;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import app.videodownload.VideoGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved videos in two columns, from the folder that VideoDownloadAdapter saves into.
 */
public class braronor_AlbumActivity extends AppCompatActivity {

    // The files on show, read by braronor_PlaySavedVideoActivity through the tapped position
    public static ArrayList<File> savedFiles = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        recyclerView = findViewById(R.id.rv_album);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        loadFiles();
    }

    /**
     * Lists the folder again into a new list and adapter; a missing folder gives an empty grid.
     */
    public void loadFiles() {
        // A fresh list replaces the static one, so a player opened later indexes the files exactly
        // as this grid shows them.
        savedFiles = new ArrayList<>();
        // listFiles gives null when the folder does not exist, and the order of its files is not
        // defined.
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/storage/emulated/0/" + getString(R.string.folder_name)).listFiles();
        if (files != null) {
            savedFiles.addAll(Arrays.asList(files));
        }
        recyclerView.setAdapter(new VideoGridAdapter(this, savedFiles));
    }
}
