/*
 * Follows the app's first launch from the login screen, left through its skip link, to the
 * dashboard, waiting for the home list to fill before capturing it. It then starts a fresh
 * process, launches SplashActivity with an explicit Intent as the launcher would, and checks that
 * this second launch lands directly on the dashboard.
 */
package com.normeria.ecommerceapp;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/*
 * The app's start (README): SplashActivity from the launcher, each screen the app opens followed
 * and shown (texts printed, target/screens/*.png), a person's taps where a step needs one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchAppTest {

    @Test
    public void firstLaunchGoesToDashboardAndSecondLaunchStraightThere() throws Exception {
        Activity login = Host.toLogin();
        assertEquals(LoginActivity.class, login.getClass());
        // The login is skipped rather than completed, and the second launch after the fresh
        // process is still expected to reach the dashboard.
        Host.click(login.findViewById(R.id.tv_skip));

        Activity dashboard = Host.follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        RecyclerView home = dashboard.findViewById(R.id.recycler_home);
        // The screenshot is taken only once the home list's adapter reports a non-zero item count,
        // so it never captures an empty page.
        Host.runUntil("the home page", () -> home.getAdapter().getItemCount() > 0);
        Host.show(dashboard, "dashboard");

        // Everything after freshProcess is the second launch, whose destination the assertion
        // below checks.
        Host.freshProcess();
        Host.launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity again = Host.follow();
        assertEquals(DashboardActivity.class, again.getClass());
        Host.show(again, "second-launch");
    }
}
