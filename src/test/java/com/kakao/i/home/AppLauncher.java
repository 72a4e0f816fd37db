package com.kakao.i.home;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * "Runs the app" on the JVM: Robolectric starts the launcher activity named in the manifest, the user
 * signs in with the seed user from Login, and the screen reached (Main) is printed as text.
 * Not a test (no Test in its name); started by exec:exec.
 */
public final class AppLauncher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            String servers = Screens.start();   // the app and auth servers' stand-in on 127.0.0.1, Play services present
            System.out.println("Stand-in servers at " + servers);
            Screens.launcher();                 // the splash: signed out, so Login after 1 s
            Activity activity = Screens.next(com.kakao.i.home.ui.auth.LoginActivity.class, 10);
            activity.findViewById(R.id.first_button).performClick();   // sign in with the seed user
            activity = Screens.next(com.kakao.i.home.ui.main.MainActivity.class, 20);
            for (int i = 0; i < 50; i++) {          // let background work post its results, and the screen lay out
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                Thread.sleep(10);
            }
            Application app = RuntimeEnvironment.getApplication();
            System.out.println(app.getPackageManager().getApplicationLabel(app.getApplicationInfo())
                    + " — " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "", activity.getResources());
        }

        private static void dump(View v, String indent, Resources res) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try { line.append(" #").append(res.getResourceEntryName(v.getId())); }
                catch (Resources.NotFoundException ignored) { }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                line.append(" \"").append(((TextView) v).getText()).append('"');
            }
            System.out.println(line);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", res);
            }
        }
    }
}
