/*
 * Shared Robolectric setup and helpers for the app's screen tests. Before each test, Backend
 * starts on the port from the http.proxyPort system property and its clock is fixed. Helpers then
 * seed the session preferences, read views and preferences, and step the main looper until the
 * fetch threads deliver. The dialog helpers use ShadowDialog's latest dialog to tell a finished
 * load from one still showing progress.
 */
package com.galvozo.mdgroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.concurrent.Callable;

/** Starts the backend stand-in with its seed state, at a fixed 1 PM on 16-12-2026. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        Backend.start(Integer.getInteger("http.proxyPort"));
        at("2026-12-16T13:00:00");
    }

    static void at(String time) {
        ZoneId zone = ZoneId.systemDefault();
        // A fixed clock makes every time Backend reads the same instant in the default zone, so
        // answers that depend on the hour are the same on every run.
        Backend.clock = Clock.fixed(LocalDateTime.parse(time).atZone(zone).toInstant(), zone);
    }

    /** Stores the session that Login stores for user 1 (ravi). */
    static void loggedIn() {
        // commit writes synchronously, so the session is in place before the next activity is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("uname", "ravi").putString("credit", "5000").putString("usrid", "1")
                .putString("utype", "1").putString("nmsg", "1").commit();
    }

    /**
     * Returns null for an absent key, which lets tests check that no session was stored.
     */
    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper while the app's fetch threads work, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds. Each round advances the looper's clock by 50 ms, running queued
        // callbacks, then sleeps 10 ms of real time so background threads can progress. That gives
        // roughly 3 seconds of wall time before fail.
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Waits for a fetch to end: a dialog shown and no progress dialog left showing. */
    static void waitForLoad() throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // True once any dialog has been shown that is not a progress dialog still on screen; a
            // dismissed progress dialog counts as a finished load.
            return d != null && !(d instanceof android.app.ProgressDialog && d.isShowing());
        });
    }

    /**
     * Remembers the last alert that message read, so the next call waits for a different one.
     */
    static Dialog lastMessage;

    /** The message of the next alert dialog that is not a progress dialog. */
    static String message() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != lastMessage
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        lastMessage = ShadowDialog.getLatestDialog();
        return ((TextView) lastMessage.findViewById(android.R.id.message)).getText().toString();
    }

    /** Pulls the screen's swipe-to-refresh. */
    static void refresh(android.app.Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swiperefresh1);
        // Fetches the listener from the view's private mListener field and calls it directly,
        // which triggers the refresh without simulating a swipe gesture; this depends on that
        // field name inside SwipeRefreshLayout.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Waits, without running the main looper, until every fetch thread has ended. */
    static void fetchesEnded() throws InterruptedException {
        // Recognises fetch threads by class names ending in "$fetchData", meaning inner classes
        // named fetchData. Because the looper is not run here, their done callbacks stay queued
        // for the caller.
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().endsWith("$fetchData"))) {
            Thread.sleep(10);
        }
    }

    /**
     * Starts the screen while the stand-in holds its answers back, and pauses and resumes it, so that
     * a second load starts while the first waits; returns once both fetch threads have ended.
     */
    static <T extends android.app.Activity> ActivityController<T> startTwoLoads(Class<T> screen) throws Exception {
        loggedIn();
        ActivityController<T> controller;
        // Both loads must start and show their progress dialogs while the Backend class monitor is
        // held. After release their threads complete, and fetchesEnded waits for them, so the
        // controller comes back with both results still queued on the main looper.
        synchronized (Backend.class) {
            controller = Robolectric.buildActivity(screen).setup();
            controller.pause().resume();
            waitFor(() -> progressShowing() == 2);
        }
        fetchesEnded();
        return controller;
    }

    /** How many progress dialogs are showing. */
    static long progressShowing() {
        // Counts shown dialogs that are progress dialogs still on screen; 2 means both loads are
        // waiting, 0 means every load has finished.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && d.isShowing()).count();
    }
}
