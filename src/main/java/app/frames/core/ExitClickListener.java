/*
 * On a tap, first dismisses the exit dialog through the parent class, then opens the home screen
 * and finishes MainActivity.
 */
package app.frames.core;

import android.content.Intent;
import android.view.View;

import com.callarex.loveheartphotoframes.MainActivity;

/**
 * Closes the exit dialog and leaves the app for the launcher, as the plain exit dialog does.
 */
public class ExitClickListener extends CancelClickListener {

    public ExitClickListener(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // An ACTION_MAIN intent in the HOME category opens the launcher, moving the user out of
        // the app before finish() closes this screen.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(homeIntent);
        mainActivity.finish();
    }
}
