package ldld.shadow.lady.lux.mod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android would, with Robolectric standing in for the device: the launcher
 * activity of the manifest, then, when the splash has run out, the activity that it asked for;
 * prints what each shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = launch(dots -> System.out.println("Distaste: " + dots));
        Activity chooser = next(splash);
        waitFor(() -> chooser.findViewById(R.id.likee_detail_mod_title) != null);
        System.out.println("GeneralLikeChooser:");
        print(chooser.findViewById(android.R.id.content));
    }

    /** Starts the launcher activity of the manifest; each text that its loading_dots take goes to dots. */
    public static Activity launch(Consumer<CharSequence> dots) throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                TextView loadingDots = activity.findViewById(R.id.loading_dots);
                if (loadingDots != null) {
                    loadingDots.addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        public void afterTextChanged(Editable s) {
                            dots.accept(s.toString());
                        }
                    });
                }
            }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        return start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /** Lets the splash run out, then starts the activity that it asked for. */
    public static Activity next(Activity splash) throws ClassNotFoundException {
        waitFor(splash::isFinishing);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for up to 10 s of work on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
