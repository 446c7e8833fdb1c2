/*
 * Inherits the parent's tap handling unchanged, so a tap only dismisses the exit dialog.
 */
package app.frames.core;

import com.callarex.loveheartphotoframes.MainActivity;

/**
 * The exit dialog's "no": closes it, as cancel does.
 */
public class NoClickListener extends CancelClickListener {

    public NoClickListener(MainActivity mainActivity) {
        super(mainActivity);
    }
}
