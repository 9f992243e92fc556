package com.company.lepay;

import android.app.Activity;
import android.content.Intent;

import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the host's part only. It starts the replacement server, points the
 * app at it through its setting, grants the permissions, starts LaunchActivity and prints the
 * screen reached. Kept out of the normal test run.
 */
public class StartExample extends AppTest {
    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so LaunchActivity decides and starts its next
        // screen.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = nextStarted();
        // The first screen LaunchActivity started, opened to show where the app lands.
        Activity screen = open(next);
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("It shows: " + texts(screen.getWindow().getDecorView()));
    }
}
