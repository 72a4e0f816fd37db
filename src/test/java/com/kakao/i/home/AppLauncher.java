package com.kakao.i.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * "Runs the app" on the JVM: Robolectric starts the launcher activity named in the manifest and
 * prints what is on the screen as text. Not a test (no Test in its name); started by exec:exec.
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
            String servers = standin.StandInServer.start();   // the app and auth servers' stand-in, on 127.0.0.1
            System.setProperty(network.ApiClientsKt.SERVER_URL_PROPERTY, servers);   // the app's clients talk to it
            System.out.println("Stand-in servers at " + servers);
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null || !inBuild(intent.getComponent().getClassName())) {   // the start is not built yet
                System.out.println(app.getPackageManager().getApplicationLabel(app.getApplicationInfo())
                        + " — no launcher activity in the build yet");
                return;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            for (int i = 0; i < 50; i++) {          // let background work post its results
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println(app.getPackageManager().getApplicationLabel(app.getApplicationInfo())
                    + " — " + cls.getName());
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

    private static boolean inBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
