/*
 * Receives the icon server's reply for the exit dialog. A successful response with a non-null body
 * and data list replaces the contents of ExitAdStore.items. Any other response leaves the held
 * list unchanged, and a failure is only logged.
 */
package app.frames.core;

import android.util.Log;

import com.callarex.loveheartphotoframes.MainActivity;
import com.callarex.loveheartphotoframes.adds.IconAdds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the house ads of a successful response for the exit dialog; a failure leaves the held ones.
 */
public class ExitIconsCallback implements Callback<IconAdds> {
    public final MainActivity mainActivity;

    public ExitIconsCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<IconAdds> call, Response<IconAdds> response) {
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            // Clearing before adding keeps the list from repeating items when the request runs
            // again.
            ExitAdStore.items.clear();
            ExitAdStore.items.addAll(response.body().data);
        }
    }

    @Override
    public void onFailure(Call<IconAdds> call, Throwable t) {
        Log.d("adds", "exit icons: " + t);
    }
}
