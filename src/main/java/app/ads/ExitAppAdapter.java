/*
 * Feeds a RecyclerView with AppItem rows for an exit screen. onCreateViewHolder inflates
 * list_appstore1, and AppViewHolder looks up the row's three views. onBindViewHolder then sets the
 * title, a background chosen by position, the Glide-loaded thumbnail, and click handlers on both
 * the row and the logo. Each handler opens the item's URL with a VIEW intent and shows a toast if
 * that fails.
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

import com.braronor.mitronvideos.MoreApp.braronor_ExitActivity;
import com.braronor.mitronvideos.mitron.tiktikvideos.tiktokviral.mitronshotvideos.indianapp.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ExitAppAdapter extends RecyclerView.Adapter<ExitAppAdapter.AppViewHolder> {

    public braronor_ExitActivity activity;
    public List<AppItem> items;
    public LayoutInflater inflater;

    public ExitAppAdapter(braronor_ExitActivity activity, List<AppItem> items) {
        this.activity = activity;
        this.items = items;
        // One inflater is built from the activity and reused for every row created in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(activity);
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());
        // Backgrounds cycle through four gradients by position. For example, position 6 gives 6 %
        // 4 = 2, so it gets gradiant3. The four branches cover every non-negative position.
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
                    // Any exception here, such as no installed app handling the parsed URI, is
                    // caught and turned into the toast instead of ending the screen.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getUrl())));
                } catch (Exception e) {
                    Toast.makeText(activity, "App Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        Glide.with(activity).load(items.get(position).getThumbnail()).centerCrop().into(holder.logo);
        // The logo gets the same handler as the row, so tapping the image opens the link too.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getUrl())));
                } catch (Exception e) {
                    Toast.makeText(activity, "App Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.list_appstore1, parent, false);
        return new AppViewHolder(view);
    }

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
