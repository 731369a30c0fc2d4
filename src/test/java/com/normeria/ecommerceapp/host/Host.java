package com.normeria.ecommerceapp.host;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentController;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SplashActivity;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/*
 * The host's part, as a phone does it, under Robolectric: a fresh process, the activities the app
 * itself starts, the main looper run while network answers arrive, and each screen shown (its
 * class and visible texts printed, a PNG under target/screens). It calls no screen method itself.
 */
public final class Host {
    /**
     * Wall-clock limit for every runUntil wait, long enough for server answers.
     */
    private static final long TIMEOUT_MS = 20000;

    private Host() {
    }

    /* A new process: the app's singletons, with the state they cache, start empty; the old one's timers end with it (their last posts, even between tests, run first on the old state). */
    public static void freshProcess() throws Exception {
        List<Field> singletons = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{Constants.class, Utility.class, APIService.class, ComponentController.class}) {
            for (Field f : c.getDeclaredFields()) {
                // A singleton is taken to be a static field whose type is its own class.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    Object old = f.get(null);
                    // The old instance's timers are cancelled before its field is cleared.
                    // Otherwise their tasks would keep running against the old state.
                    for (Field t : c.getDeclaredFields())
                        if (old != null && t.getType() == Timer.class) {
                            t.setAccessible(true);
                            Timer timer = (Timer) t.get(old);
                            if (timer != null) timer.cancel();
                        }
                    singletons.add(f);
                }
            }
        }
        // Posts already queued run once, on the old state, before the fields are cleared, so none
        // of them finds a null field.
        ShadowLooper.idleMainLooper();
        for (Field f : singletons) f.set(null, null);
        // Animations off, as on a test phone: each frame of a looping loader moves Robolectric's clock 15 ms, seconds per idle.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        // Android creates the manifest's content providers (Firebase's init among them) at start.
        Context app = RuntimeEnvironment.getApplication();
        // Creates each provider the manifest declares, by class name. A class missing from the
        // classpath fails with ClassNotFoundException.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    /* No answer of this test's server calls is left to arrive in the next test's process. A call ends only once
       its answer is posted, so none waiting and an idle looper (read in that order) means every answer, and
       each call it made, has run. */
    public static void noCallInFlight() {
        Retrofit retrofit = APIService.getInstance().retrofit;
        // No client was built, so no call was made in this process.
        if (retrofit == null) return;
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        // Counts are read before idleness. The reverse order could miss an answer posted between
        // the two reads.
        runUntil("the last answers", () -> calls.queuedCallsCount() + calls.runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /* First launch from the launcher to the sign-in screen: a language and a currency chosen, as a person would. */
    public static Activity toLogin() throws Exception {
        freshProcess();
        // Launched with MAIN and LAUNCHER, as the launcher does.
        show(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)), "splash");
        Activity language = follow();
        show(language, "select-language");
        // The first language and the first currency in their lists.
        click(row(language, R.id.rv_select_language, 0));
        click(row(language, R.id.rv_select_currency, 0));
        click(language.findViewById(R.id.btn_submit));
        Activity login = follow();
        show(login, "login");
        return login;
    }

    /* First launch, then Skip on the sign-in screen: the dashboard of a guest. */
    public static Activity toDashboardAsGuest() throws Exception {
        click(toLogin().findViewById(R.id.tv_skip));
        return follow();
    }

    /* The tappable part (rl_main) of a list's row, once the row is laid out. */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        runUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_main);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /* Runs the main looper until the condition holds. */
    public static void runUntil(String what, BooleanSupplier done) {
        // Wall clock, not Robolectric's clock: network answers arrive on real threads.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // The sleep gives OkHttp's threads time to post answers between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /* Waits for the next Activity the app starts, then starts it as Android would. */
    public static Activity follow() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed only once.
        runUntil("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return launch(cls, next[0]);
    }

    public static void click(View view) {
        view.performClick();
        // Idles after the click, so what the click posted has run before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /* The first shown TextView under the view whose text is exactly this, or null. */
    public static View find(View view, String text) {
        // Views that are invisible or gone are skipped, along with everything under them.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Exact match only. A text that merely contains the string is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /* Prints the screen's class and texts and writes target/screens/<name>.png. */
    public static List<String> show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = texts(decor);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + " " + texts);
        // Not laid out yet: the texts are still printed, but no PNG is written.
        if (decor.getWidth() == 0) return texts;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return texts;
    }
}
