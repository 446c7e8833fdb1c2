/*
 * Dismisses MainActivity's exit dialog on a tap and does nothing else; ExitClickListener and
 * NoClickListener extend it to reuse that step.
 */
package app.frames.core;

import android.view.View;

import com.callarex.loveheartphotoframes.MainActivity;

/**
 * Closes the exit dialog and stays in the app.
 */
public class CancelClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public CancelClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.exitDialog.dismiss();
    }
}
