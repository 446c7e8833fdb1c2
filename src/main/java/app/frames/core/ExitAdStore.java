/*
 * Keeps one shared list of house ads, which ExitIconsCallback refills whole on each successful
 * response.
 */
package app.frames.core;

import com.callarex.loveheartphotoframes.adds.IconAdds;

import java.util.ArrayList;
import java.util.List;

/**
 * The house ads that the exit dialog shows, as the icon server last sent them.
 */
public class ExitAdStore {
    public static List<IconAdds.Data> items = new ArrayList<>();
}
