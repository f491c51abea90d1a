/*
 * Keeps a stack of Robolectric activity controllers and, at the same indexes, the activity that
 * started each one for a result. runUntil repeats step until a condition holds or 30 s of real
 * time pass. Each step advances the main looper 50 ms and sleeps 10 ms so other threads can run.
 * It then lets runActivities start one pending activity, grant the newest permission prompt once
 * and tear down finished activities, handing their results back. Last, it prints new log lines of
 * the tags given. Activity handling only begins once launch has pushed something.
 */
package com.ralredex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the Android system's part under Robolectric: starts the activities the app asks for, hands
 * their results back, answers permission prompts as a player who allows them, and lets the clock
 * run while the SDK's requests go on their own threads. Log lines of the tags it is given are
 * printed as they come.
 */
public class Host {

    /**
     * Bottom to top, so top() is the last entry; index i here and index i in callers always
     * describe the same activity.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** Who started each running activity for a result, or null. */
    private final List<Activity> callers = new ArrayList<>();
    /**
     * Prompts already granted, so the same last request is not answered again on every step.
     */
    private final List<Object> answered = new ArrayList<>();
    private final List<String> shownTags;
    /**
     * Index of the next ShadowLog line to print; starting at the current size skips lines logged
     * before this Host existed.
     */
    private int shownLogs;

    public Host(String... shownTags) {
        this.shownTags = Arrays.asList(shownTags);
        shownLogs = ShadowLog.getLogs().size();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return start(cls, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), null);
    }

    public Activity top() {
        // Null when nothing runs; step then only advances the clock and prints logs.
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    /** Runs the app until done holds; false if 30 s pass first. */
    public boolean runUntil(BooleanSupplier done) {
        // Measured in real time: each step sleeps at least 10 ms, so at most about 3000 steps run,
        // which is up to about 150 s of looper time at 50 ms a step.
        long end = System.currentTimeMillis() + 30000;
        // do-while makes at least one step run even if done already holds.
        do {
            step();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        return done.getAsBoolean();
    }

    private void step() {
        // Runs main-thread tasks due within the next 50 ms of looper time; a 3000 ms delay posted
        // by the app needs about 60 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and lets the loop go on.
            Thread.currentThread().interrupt();
        }
        Activity top = top();
        if (top != null) {
            runActivities(top);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; shownLogs < logs.size(); shownLogs++) {
            ShadowLog.LogItem item = logs.get(shownLogs);
            // Log level constants rise from VERBOSE to ASSERT, so this keeps INFO, WARN, ERROR and
            // ASSERT.
            if (shownTags.contains(item.tag) && item.type >= Log.INFO) {
                System.out.println("  [" + item.tag + "] " + item.msg);
            }
        }
    }

    private void runActivities(Activity top) {
        // At most one start is handled per step. Intents without a component are left alone. A
        // negative request code means a plain startActivity, so that activity gets no caller and
        // its result is not delivered.
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null) {
            try {
                start(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent, next.requestCode >= 0 ? top : null);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reads top() again because the start above may have pushed a new activity, whose prompt
        // is then the one answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked != null && !answered.contains(asked)) {
            answered.add(asked);
            Log.i("Host", "the player allows " + Arrays.toString(asked.requestedPermissions));
            // One PERMISSION_GRANTED per requested permission, in the same order as the names.
            int[] grants = new int[asked.requestedPermissions.length];
            Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
            // Also granted at the application level, so later permission checks agree with the
            // result passed to the activity.
            shadowOf(top().getApplication()).grantPermissions(asked.requestedPermissions);
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants);
        }
        // Walks from the top down, so remove(i) never shifts an index still to be visited.
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            if (a.isFinishing()) {
                Log.i("Host", a.getClass().getSimpleName() + " finished");
                if (callers.get(i) != null) {
                    Log.i("Host", "result " + shadowOf(a).getResultCode() + " to " + callers.get(i).getClass().getSimpleName());
                    // Delivers the finished activity's result code and result intent to its
                    // caller's onActivityResult.
                    shadowOf(callers.get(i)).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                // The removed controller runs the rest of the lifecycle; removing callers at the
                // same index keeps the two lists aligned.
                running.remove(i).pause().stop().destroy();
                callers.remove(i);
            }
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent, Activity caller) {
        Log.i("Host", "start " + cls.getSimpleName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        running.add(controller);
        callers.add(caller);
        // Pushed before setup, so an activity requested during this activity's onCreate or
        // onResume is started on the next step with this one as caller.
        return controller.setup().get();
    }
}
