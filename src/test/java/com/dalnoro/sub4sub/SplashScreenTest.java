/*
 * Checks where Splash_Screen sends a fresh install and one with a stored setting. mulai starts the
 * launcher, requires it to finish, and returns the class of the screen it started; the second call
 * sees the row that inputSetting wrote into the same application's database.
 */
package com.dalnoro.sub4sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Activity.SelectLanguage;
import com.dalnoro.sub4sub.Activity.Splash_Screen;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the language choice on a first start, else the account screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static String mulai() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartChoosesLanguageThenOpensAccount() {
        // Robolectric starts each test with empty app data, so this is a first start.
        assertEquals(SelectLanguage.class.getName(), mulai());
        new SQLiteHandler(RuntimeEnvironment.getApplication()).inputSetting("English", null, 1, null, null);
        assertEquals(Informasi_Akun.class.getName(), mulai());
    }
}
