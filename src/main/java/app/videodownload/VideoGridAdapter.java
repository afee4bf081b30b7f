/*
 * Shows saved video files from braronor_AlbumActivity as thumbnail cards, each with a delete and a
 * share button. Tapping a card shows an interstitial through AdManager and, once it closes, opens
 * braronor_PlaySavedVideoActivity with the card's index as "pos". Sharing hands the file to other
 * apps through a FileProvider content URI. Deleting removes the file on disk, has the activity
 * reload its files and asks the media scanner to rescan the path.
 */
package app.videodownload;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_AlbumActivity;
import com.braronor.mitronvideos.ui.braronor_PlaySavedVideoActivity;

import app.ads.AdManager;

import java.io.File;
import java.util.ArrayList;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.MyCreationsViewHolder> {

    public LayoutInflater inflater;
    public braronor_AlbumActivity activity;
    public ArrayList<File> files;

    public VideoGridAdapter(braronor_AlbumActivity activity, ArrayList<File> files) {
        this.activity = activity;
        this.files = files;
        inflater = LayoutInflater.from(activity);
        // Requests interstitial loading as soon as the adapter exists, before any card can be
        // tapped.
        AdManager.getInstance().loadInterstitialAds(activity);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final MyCreationsViewHolder holder, final int position) {
        // Glide loads the thumbnail straight from the File and center-crops it into the image
        // view.
        Glide.with(activity).load(files.get(position)).centerCrop().into(holder.thumbnail);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFile(position);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FileProvider authority is the app's package name, so a provider with that
                // authority whose paths cover this file must be declared, or getUriForFile throws
                // IllegalArgumentException.
                Uri mUri = FileProvider.getUriForFile(activity, activity.getPackageName(), files.get(position));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("*/*");
                activity.startActivity(Intent.createChooser(shareIntent, "Share With"));
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitialAdmobFirst(activity, new AdManager.AdCloseCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(activity, braronor_PlaySavedVideoActivity.class);
                        // The bound position is passed as is, indexing the files list as it stood
                        // when this row was bound.
                        intent.putExtra("pos", position);
                        activity.startActivity(intent);
                    }

                });
            }
        });
    }

    /**
     * Deletes files[i] if it exists and reports the result in a toast; a missing file does nothing
     * and shows no toast. On success the activity reloads its files first. The path is then sent
     * to the media scanner twice, once through the scan-file broadcast and once through
     * MediaScannerConnection.
     */
    public final void deleteFile(int i) {
        if (files.get(i).exists()) {
            if (files.get(i).delete()) {
                Toast.makeText(activity, "Video Deleted", Toast.LENGTH_SHORT).show();
                activity.loadFiles();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(files.get(i)));
                activity.sendBroadcast(intent);
                // Rescanning the deleted path asks the media store to update its entry. The
                // completion listener is empty, so nothing waits for or reacts to the scan.
                MediaScannerConnection.scanFile(activity, new String[]{files.get(i).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            } else {
                Toast.makeText(activity, "Video Not Deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public MyCreationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.mycreation_items, parent, false);
        return new MyCreationsViewHolder(itemView);
    }

    public class MyCreationsViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView thumbnail;
        public ImageView deleteButton;
        public ImageView shareButton;

        public MyCreationsViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view1);
            thumbnail = view.findViewById(R.id.iv_creationimage);
            deleteButton = view.findViewById(R.id.imgDelete);
            shareButton = view.findViewById(R.id.imgShare);


        }
    }
}
