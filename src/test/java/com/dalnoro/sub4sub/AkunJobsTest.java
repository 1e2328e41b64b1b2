/*
 * Runs the account screen's side jobs under Robolectric: picking a language, opening the
 * disclaimer and about pages, sharing, and logging out. Each test sets up state through
 * SQLiteHandler and the StandIns helpers, then drives Informasi_Akun with clicks and menu items.
 * It follows the started activities with buka and checks both the text shown and what the setting,
 * langganan and pelanggan tables hold afterwards. setUp calls StandIns.start() first, before any
 * screen or handler is built.
 */
package com.dalnoro.sub4sub;

import static com.dalnoro.sub4sub.StandIns.buka;
import static com.dalnoro.sub4sub.StandIns.masuk;
import static com.dalnoro.sub4sub.StandIns.teks;
import static com.dalnoro.sub4sub.StandIns.tunggu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalnoro.sub4sub.Activity.AboutActivity;
import com.dalnoro.sub4sub.Activity.Disclaimer;
import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Activity.SelectLanguage;
import com.dalnoro.sub4sub.Activity.Splash_Screen;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

/** Language, disclaimer and about, share, log out. */
@RunWith(RobolectricTestRunner.class)
public class AkunJobsTest {
    private Context ctx;
    private SQLiteHandler db;

    @Before
    public void setUp() throws IOException {
        StandIns.start();
        ctx = RuntimeEnvironment.getApplication();
        // A separate handler on the application context. The tests write rows through it before a
        // screen starts and read back through it what the screens stored.
        db = new SQLiteHandler(ctx);
    }

    /**
     * setup() runs create, start and resume, so the returned screen has already done its startup
     * work.
     */
    private Informasi_Akun akun() {
        return Robolectric.buildActivity(Informasi_Akun.class).setup().get();
    }

    /**
     * Clicks the language button, then follows the started activities twice, because the tests
     * expect the choice to pass through Splash_Screen before Informasi_Akun opens.
     */
    private Informasi_Akun pilihBahasa(SelectLanguage pilih, int tombol) {
        pilih.findViewById(tombol).performClick();
        return buka(buka(pilih, Splash_Screen.class), Informasi_Akun.class);
    }

    @Test
    public void chosenLanguageIsStoredAndShown() {
        // The user is signed in before any setting row exists, and in that state the splash screen
        // is expected to open SelectLanguage.
        masuk(ctx, "lang@example.com", "tok-lang", "UC_LANG", "Lang Channel");
        SelectLanguage pilih = buka(Robolectric.buildActivity(Splash_Screen.class).setup().get(), SelectLanguage.class);
        Informasi_Akun akun = pilihBahasa(pilih, R.id.indonesia);
        assertEquals(ctx.getString(R.string.kampanye_id), teks(akun, R.id.kampanye));
        // The channel id is stored after the screen appears, so the test waits for it before
        // changing language; otherwise the later my_channel check could race that write.
        tunggu(() -> "UC_LANG".equals(db.BacaSetting().get("my_channel")));

        shadowOf(akun).clickMenuItem(R.id.menu_setting);
        // Picking English again from the settings menu must finish the old account screen. It must
        // also keep my_channel and my_email in the setting row while only bahasa changes.
        Informasi_Akun baru = pilihBahasa(buka(akun, SelectLanguage.class), R.id.english);
        assertTrue(akun.isFinishing());
        HashMap<String, String> setting = db.BacaSetting();
        assertEquals("English", setting.get("bahasa"));
        assertEquals("UC_LANG", setting.get("my_channel"));
        assertEquals("lang@example.com", setting.get("my_email"));
        assertEquals(ctx.getString(R.string.kampanye_en), teks(baru, R.id.kampanye));
        assertEquals(ctx.getString(R.string.mining_coin_subs_en), teks(baru, R.id.mining_sub));
    }

    @Test
    public void disclaimerAndAboutShowTheirTextInTheChosenLanguage() {
        // Of these arguments, the test depends only on the first, the language, since it expects
        // the Indonesian strings on both screens.
        db.inputSetting("Indonesia", null, 1, null, null);
        Informasi_Akun akun = akun();
        shadowOf(akun).clickMenuItem(R.id.disclaimer);
        assertEquals(ctx.getString(R.string.disclaimer_id), teks(buka(akun, Disclaimer.class), R.id.txt_disclaimer));
        shadowOf(akun).clickMenuItem(R.id.menu_about);
        assertEquals(ctx.getString(R.string.about_id), teks(buka(akun, AboutActivity.class), R.id.txt_about));
    }

    @Test
    public void shareSendsTheStoreLink() {
        db.inputSetting("English", null, 1, null, null);
        Informasi_Akun akun = akun();
        // The share button is expected to send the store link built from the app's package id as
        // plain text.
        akun.findViewById(R.id.share).performClick();
        Intent kirim = shadowOf(akun).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, kirim.getAction());
        assertEquals("text/plain", kirim.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalnoro.sub4sub", kirim.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutSignsOutEmptiesTheTablesAndCloses() {
        masuk(ctx, "out@example.com", "tok-out", "UC_OUT", "Out Channel");
        db.inputSetting("English", null, 1, null, null);
        // One langganan row and one pelanggan row are added so the log-out can be checked to
        // remove them.
        db.inputLangganan("UC_A");
        db.inputPelanggan("UC_B");
        Informasi_Akun akun = akun();
        assertEquals("out@example.com", teks(akun, R.id.email));
        shadowOf(akun).clickMenuItem(R.id.menu_logout);
        assertTrue(akun.isFinishing());
        // After log-out, the setting table reads back a count of "0", and the lookups for both
        // added rows find nothing.
        assertEquals("0", db.BacaSetting().get("jumlah"));
        assertEquals(0, (int) db.CekLangganan("UC_A").get("jumlah"));
        assertEquals(0, (int) db.CekPelanggan("UC_B").get("jumlah"));
        // A language row is written again because the account screen is opened once more. With the
        // sign-in gone, the email field then shows empty text.
        db.inputSetting("English", null, 1, null, null);
        assertEquals("", teks(akun(), R.id.email));
    }
}
