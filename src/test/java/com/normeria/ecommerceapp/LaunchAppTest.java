package com.normeria.ecommerceapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeria.ecommerceapp.host.Host;
import com.normeria.ecommerceapp.modules.dashboard.activities.DashboardActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SelectLanguageActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        Host.freshProcess();
        Host.show(Host.launch(SplashActivity.class, launcherIntent()), "1-splash");

        Activity language = Host.follow();
        assertEquals(SelectLanguageActivity.class, language.getClass());
        Host.show(language, "2-select-language");
        Host.click(firstRow(language, R.id.rv_select_language));
        Host.click(firstRow(language, R.id.rv_select_currency));
        Host.click(language.findViewById(R.id.btn_submit));

        Activity login = Host.follow();
        assertEquals(LoginActivity.class, login.getClass());
        Host.show(login, "3-login");
        Host.click(login.findViewById(R.id.tv_skip));

        Activity dashboard = Host.follow();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        RecyclerView home = dashboard.findViewById(R.id.recycler_home);
        Host.runUntil("the home page", () -> home.getAdapter().getItemCount() > 0);
        Host.show(dashboard, "4-dashboard");

        Host.freshProcess();
        Host.launch(SplashActivity.class, launcherIntent());
        Activity again = Host.follow();
        assertEquals(DashboardActivity.class, again.getClass());
        Host.show(again, "5-second-launch");
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private static View firstRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        Host.runUntil("a row", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_main);
        assertTrue(row.isShown());
        return row;
    }
}
