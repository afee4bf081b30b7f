/*
 * Backs the more-apps list as a RecyclerView adapter over AppItem. It inflates list_appstore1 rows
 * and caches their container, logo and title in AppViewHolder. onBindViewHolder fills the title,
 * background and thumbnail. Clicking the row or the logo starts a VIEW intent on the item's URL
 * from braronor_MoreAppActivity, and shows an App Not Found toast when that throws.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.AppViewHolder> {

    public braronor_MoreAppActivity activity;
    /**
     * The list is read by index on every bind and click, and sized in getItemCount. The adapter
     * keeps the caller's list reference as assigned in the constructor.
     */
    public List<AppItem> items;
    public LayoutInflater inflater;

    public MoreAppAdapter(braronor_MoreAppActivity activity, List<AppItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // Four gradients repeat down the list. Rows 0, 4 and 8 get gradiant1, and row 5 gets
        // gradiant2, since 5 % 4 = 1.
        if (position % 4 == 0) {
            holder.container.setBackgroundResource(R.drawable.gradiant1);
        } else if (position % 4 == 1) {
            holder.container.setBackgroundResource(R.drawable.gradiant2);
        } else if (position % 4 == 2) {
            holder.container.setBackgroundResource(R.drawable.gradiant3);
        } else if (position % 4 == 3) {
            holder.container.setBackgroundResource(R.drawable.gradiant4);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uri.parse turns the stored URL into the intent data. When nothing can open
                    // it, startActivity throws and the catch shows the toast.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getUrl())));
                } catch (Exception e) {
                    Toast.makeText(activity, "App Not Found", Toast.LENGTH_SHORT ).show();
                    e.printStackTrace();
                }
            }
        });
        // Glide fetches the thumbnail off the main thread and center-crops it to fill the logo
        // view.
        Glide.with(activity).load(items.get(position).getThumbnail()).centerCrop().into(holder.logo);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getUrl())));
                } catch (Exception e) {
                    Toast.makeText(activity, "App Not Found", Toast.LENGTH_SHORT ).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_appstore1, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Holds the views found once per inflated row, so onBindViewHolder can set them without
     * repeated findViewById calls.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView logo;
        public TextView title;

        public AppViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llmain);
            logo = itemView.findViewById(R.id.imglogo);
            title = itemView.findViewById(R.id.txtname);
        }
    }
}
