/*
 * Lists the files in the editors' save folder on external storage, sorts them newest first, and
 * shows them in a GridView whose cells Glide fills. The adapter and the click handler both read
 * the one sorted array, so a given position means the same file in each. A tap starts ImageViewer
 * with the file's path under the extra "saved" and a second extra "crea".
 */
package com.callarex.loveheartphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;

/**
 * Thumbnails of the images the editors saved, newest first; a tap opens one in ImageViewer.
 */
public class SavedFiles extends AppCompatActivity {
    public File[] savedImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedfiles);

        // Passing File::isFile skips folders; listFiles returns null when the folder is missing or
        // unreadable, which becomes an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Love Heart Photo Frames").listFiles(File::isFile);
        savedImages = files == null ? new File[0] : files;
        // Comparing b to a puts the largest lastModified, the newest file, first.
        Arrays.sort(savedImages, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        GridView grid = findViewById(R.id.savedgrid);
        grid.setAdapter(new ArrayAdapter<File>(this, R.layout.saveditem, savedImages) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Reuses convertView when the grid passes one back, since the item layout's root
                // is the ImageView itself.
                ImageView thumb = (ImageView) (convertView != null ? convertView : getLayoutInflater().inflate(R.layout.saveditem, parent, false));
                Glide.with(SavedFiles.this).load(savedImages[position]).into(thumb);
                return thumb;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(SavedFiles.this, ImageViewer.class);
            intent.putExtra("saved", savedImages[position].getPath());
            intent.putExtra("crea", "crea");
            startActivity(intent);
        });
    }
}
