/*
 * Adapts a list of house ads to a RecyclerView. Each row inflates iconadd, loads the ad's icon
 * with Glide and shows the app's name. The row count comes from size, not from the list, so the
 * caller picks how many of the first items appear. A tap tries the store app's market link first.
 * If no activity handles that link, it opens the web store page for the same package.
 */
package com.callarex.loveheartphotoframes.adds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callarex.loveheartphotoframes.R;

import java.util.List;

/**
 * House-ad icons with their app names, for the exit dialog and the viewer's icon row. Shows the
 * first size items; a tap opens that app's store page.
 */
public class IconExitAdds extends RecyclerView.Adapter<IconExitAdds.AdHolder> {
    public final Context context;
    public final List<IconAdds.Data> items;
    /**
     * Row count reported to the RecyclerView. It must not exceed items.size(), because binding a
     * row past the list's end makes items.get throw.
     */
    public final int size;

    public IconExitAdds(Context context, List<IconAdds.Data> items, int size) {
        this.context = context;
        this.items = items;
        this.size = size;
    }

    @NonNull
    @Override
    public AdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iconadd, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdHolder holder, int position) {
        // Position runs from 0 to size - 1, so only the first size ads are ever bound.
        IconAdds.Data item = items.get(position);
        Glide.with(context).load(item.iconUrl).into(holder.icon);
        holder.name.setText(item.appName);
        holder.itemView.setOnClickListener(v -> {
            try {
                // The market scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException and the web page below is opened instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + item.packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AdHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.addicon);
            name = itemView.findViewById(R.id.addname);
        }
    }
}
