/*
 * Fills ImageViewer's horizontal row of house-ad icons from the icon server's reply. A successful
 * response with a body and data list appends the items to viewer.iconAdList, builds an
 * IconExitAdds adapter over that list, and installs it with a horizontal LinearLayoutManager.
 * Failures are only logged.
 */
package app.frames.core;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.callarex.loveheartphotoframes.ImageViewer;
import com.callarex.loveheartphotoframes.adds.IconAdds;
import com.callarex.loveheartphotoframes.adds.IconExitAdds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the house ads of a successful response in the viewer's icon row; a failure leaves it empty.
 */
public class IconsCallback implements Callback<IconAdds> {
    public final ImageViewer viewer;

    public IconsCallback(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onResponse(Call<IconAdds> call, Response<IconAdds> response) {
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            viewer.iconAdList.addAll(response.body().data);
            // A new adapter is built after the items are added, and it is given the list's size at
            // that point.
            viewer.iconAdsAdapter = new IconExitAdds(viewer, viewer.iconAdList, viewer.iconAdList.size());
            viewer.iconRecycler.setLayoutManager(new LinearLayoutManager(viewer, LinearLayoutManager.HORIZONTAL, false));
            viewer.iconRecycler.setAdapter(viewer.iconAdsAdapter);
        }
    }

    @Override
    public void onFailure(Call<IconAdds> call, Throwable t) {
        Log.d("adds", "viewer icons: " + t);
    }
}
