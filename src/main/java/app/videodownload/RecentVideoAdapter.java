/*
 * Shows VideoItem thumbnails with a formatted view count and opens braronor_SwipeVideoActivity for
 * a tapped item once an interstitial ad closes. The tap stores the position in the static
 * braronor_MyAPP.selectedPosition. The close callback reads it back from there, so the launch
 * always uses the latest stored value. The intent sends type 1 and uses request code 5, which lets
 * the caller's result handling tell this list's launches apart from those that pass a different
 * type.
 */
package app.videodownload;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;
import com.braronor.mitronvideos.ui.braronor_SwipeVideoActivity;
import com.braronor.mitronvideos.braronor_MyAPP;

import app.ads.AdManager;
import app.videomodel.VideoItem;

import java.util.List;

public class RecentVideoAdapter extends RecyclerView.Adapter<RecentVideoAdapter.SecondaryVideoViewHolder> {
    public LayoutInflater inflater;
    public FragmentActivity activity;
    public List<VideoItem> videos;

    public RecentVideoAdapter(FragmentActivity activity, List<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
        inflater = LayoutInflater.from(activity);
        // Asks AdManager to load interstitials when the adapter is created, before the first item
        // tap.
        AdManager.getInstance().loadInterstitialAds(activity);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
    @Override
    public void onBindViewHolder(SecondaryVideoViewHolder holder, final int position) {
        holder.itemLayout.setVisibility(View.VISIBLE);
        Glide.with(activity).load(videos.get(position).getUrl()).centerCrop().into(holder.thumbnail);
        // Float.parseFloat throws NumberFormatException unless the title is numeric text, so every
        // item's title must hold its count.
        float viewCount = Float.parseFloat(videos.get(position).getTitle());
        if (viewCount >= 1000) {
            // From 1000 up the count is divided by 1000 and suffixed, e.g. 12345 becomes
            // "12.345k". Below that the raw title is shown, e.g. "42".
            holder.viewCount.setText(viewCount / 1000 + "k");
        } else {
            holder.viewCount.setText(videos.get(position).getTitle());
        }
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                braronor_MyAPP.selectedPosition = position;

                // Show interstitial ad with callback for navigation
                AdManager.getInstance().showInterstitialAdmobFirst(activity, new AdManager.AdCloseCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(activity, braronor_SwipeVideoActivity.class);
                        intent.putExtra("type", 1);
                        // The position comes from the shared static at close time, not from the
                        // position captured when the row was bound.
                        intent.putExtra("pos", braronor_MyAPP.selectedPosition);
                        activity.startActivityForResult(intent, 5);
                    }
                });
            }
        });
    }

    @Override
    public SecondaryVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_video, parent, false);
        return new SecondaryVideoViewHolder(itemView);
    }

    public class SecondaryVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView viewCount;
        public FrameLayout itemLayout;

        public SecondaryVideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbList);
            viewCount = view.findViewById(R.id.txtViewCountList);
            itemLayout = view.findViewById(R.id.item_layout);

        }
    }
}
