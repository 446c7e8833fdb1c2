/*
 * Holds the house ads that the icon server returns; each ad has an app name, an icon address and a
 * package name.
 */
package com.callarex.loveheartphotoframes.adds;

import java.util.List;

/**
 * The icon server's answer: the house ads to show.
 */
public class IconAdds {
    public List<Data> data;

    public static class Data {
        public String appName;
        public String iconUrl;
        public String packageName;
    }
}
