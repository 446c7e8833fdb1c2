/*
 * Binds each frame icon resource to a grid cell with Glide and gives the cell a click handler. The
 * handler stores the cell's position in AppState.frameIndex first, so whichever path follows, the
 * permission result or the photo pick, finds the chosen frame already set. Position doubles as the
 * frame index, so an icon's place in icons decides which frame is recorded.
 */
package app.frames.core;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.common.AppState;

import com.bumptech.glide.Glide;
import com.callarex.loveheartphotoframes.MainActivity;
import com.callarex.loveheartphotoframes.R;

/**
 * The main screen's grid of frame icons. A tap records the frame, then asks for the storage
 * permission (request 141) or, when it is held, picks a photo (request 200); MainActivity's
 * handlers open the editor.
 */
public class FrameIconAdapter extends RecyclerView.Adapter<FrameIconAdapter.IconHolder> {
    public final MainActivity mainActivity;
    public final int[] icons;

    public FrameIconAdapter(MainActivity mainActivity, int[] icons) {
        this.mainActivity = mainActivity;
        this.icons = icons;
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new IconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frameicon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        // Glide replaces any earlier request on the same recycled ImageView, so a recycled cell
        // does not show an older icon.
        Glide.with(mainActivity).load(icons[position]).into(holder.icon);
        holder.icon.setOnClickListener(v -> {
            AppState.frameIndex = position;
            // The check runs on every tap, since the user can revoke the permission while the app
            // is running.
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 141);
            } else {
                // ACTION_PICK on the external images collection opens a gallery chooser, and the
                // chosen photo's Uri comes back to MainActivity.
                mainActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public IconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.frameicon);
        }
    }
}
