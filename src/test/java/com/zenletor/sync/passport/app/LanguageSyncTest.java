package com.zenletor.sync.passport.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** When the app comes back to the foreground in another device language, the server receives it, once. */
public class LanguageSyncTest extends AppTest {

    private static final String CULTURE_CODE = "POST users/cultureCodeSet";

    /**
     * What a new process starts with: ProcessLifecycleOwner keeps its counts of started and resumed activities in a
     * static, which outlives the earlier tests' applications (whose activities were never stopped), so they are set
     * back to a new process's: no activity started, the process lifecycle created but not started.
     */
    @Before
    public void newProcessLifecycle() throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    @Test
    public void comingBackInAnotherLanguageSendsItOnce() {
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
        ActivityController<DashboardActivity> dashboard =
                Robolectric.buildActivity(DashboardActivity.class, new Intent(app(), DashboardActivity.class)).setup();
        waitUntil("the dashboard to load", () -> server.requests().contains("GET myOffers/myOffersGet"));
        assertEquals(0, requests(CULTURE_CODE)); // the device language is the stored one

        backInLanguage(dashboard, "de-rDE");
        // the app keeps the language once the server has answered
        waitUntil("the language to reach the server and be kept", () -> "de-DE".equals(server.cultureCode("pat.member@example.com"))
                && "de-DE".equals(preferences().getString("USER_LANGUAGE", null)));

        backInLanguage(dashboard, "de-rDE");
        // a later change, sent and kept in the time a second sending of German would take
        backInLanguage(dashboard, "fr-rFR");
        waitUntil("French to be kept", () -> "fr-FR".equals(preferences().getString("USER_LANGUAGE", null)));
        assertEquals(2, requests(CULTURE_CODE));
    }

    /**
     * The user leaves the app: its activity stops and, after the process lifecycle's delay, the app is in
     * background; then the device's language is set and the user comes back to the app's activity.
     */
    private static void backInLanguage(ActivityController<?> activity, String language) {
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RuntimeEnvironment.setQualifiers(language);
        activity.restart().resume();
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
