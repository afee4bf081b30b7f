/*
 * Base for the app's Robolectric tests, with the main looper paused so queued work runs only when
 * a test idles it. Each test class gets an ApiServer. Before each test, external storage is
 * emptied and re-pointed, and the shared lists, AdManager's instance and rotation index, and both
 * AdNetwork outcomes are reset. waitFor, drag and chosen help tests await background answers,
 * simulate swipes and unwrap chooser intents.
 */
package com.braronor.mitronvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braronor.mitronvideos.MoreApp.braronor_MoreAppActivity;
import com.braronor.mitronvideos.ui.braronor_AlbumActivity;
import com.braronor.mitronvideos.ui.braronor_MainActivity;

import apiserver.ApiServer;
import app.ads.AdManager;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import standin.AdNetwork;

/** Starts the stand-in API for a test class and clears the app's shared state before each test. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    static ApiServer api;
    // One external storage for all tests, emptied before each, as FileProvider keeps its roots
    static Path external;

    @BeforeClass
    public static void startApi() throws Exception {
        // Started once per class and stopped in stopApi, so all tests of a class share one server.
        api = ApiServer.start(ApiServer.DEFAULT_DATA);
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void clearSharedState() throws Exception {
        // Created on the first test only; later tests reuse the same folder.
        if (external == null) {
            external = Files.createTempDirectory("external");
        }
        try (Stream<Path> files = Files.walk(external)) {
            // Reverse order deletes children before their folders, so each folder is empty when
            // removed. The root is kept because storage stays pointed at it.
            files.sorted(Comparator.reverseOrder()).filter(file -> !file.equals(external)).forEach(file -> file.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(external);
        braronor_MainActivity.allVideos.clear();
        braronor_MainActivity.popularVideos.clear();
        braronor_MoreAppActivity.appItems.clear();
        braronor_AlbumActivity.savedFiles = new ArrayList<>();
        // Clearing the instance and the rotation index keeps one test's ads and rotation from
        // reaching the next.
        AdManager.instance = null;
        AdManager.adRotationIndex = 0;
        AdNetwork.ADMOB.nextLoad = AdNetwork.NO_ANSWER;
        AdNetwork.FACEBOOK.nextLoad = AdNetwork.NO_ANSWER;
    }

    /** Runs the main looper until the condition holds, as the app's own threads answer. */
    public static void waitFor(BooleanSupplier condition) {
        // Timed on the wall clock because the answers come from real threads that the paused
        // looper doesn't drive. The 20 ms sleep gives them time between idles.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger moving over the view from one height to another, as a drag or a pull. */
    public static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten moves 10 ms apart split the distance evenly: 0 to 500 moves 50 per step. The up
        // follows 110 ms after the down.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling one second lets animations or delayed work started by the gesture run before the
        // test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The intent inside the last chooser that the activity started. */
    public static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Fails unless the next started activity is a chooser. The wrapped intent sits under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
