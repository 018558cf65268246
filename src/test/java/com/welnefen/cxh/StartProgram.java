/*
 * Starts the launcher, waits until the me area has text and the home area shows the expected
 * heading, then prints the activity's title, its class name and all the text in its window.
 */
package com.welnefen.cxh;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not part of the test run): the stand-in server on loopback, App
 * booted from the manifest, the launcher opened, and what it shows printed.
 */
public class StartProgram extends AppTestBase {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AppStartTest.texts(activity.findViewById(R.id.me_container)).length() > 0
                && AppStartTest.texts(activity.findViewById(R.id.home_container)).contains("活动介绍"));
        // settle lets the remaining requests finish before the window text is printed.
        settle();
        System.out.println("=== " + activity.getTitle() + " (" + activity.getClass().getName() + ")");
        System.out.println(AppStartTest.texts(activity.getWindow().getDecorView()));
    }
}
