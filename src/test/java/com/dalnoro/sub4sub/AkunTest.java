/*
 * Checks what Informasi_Akun does on start-up. After sign-in it loads the channel from the youtube
 * side, stores the channel id and email in the setting row, fetches coins from the server and
 * compares the app version. The second test makes those calls fail and checks that the screen
 * still shows what it can and recovers coins after a restart.
 */
package com.dalnoro.sub4sub;

import static com.dalnoro.sub4sub.StandIns.masuk;
import static com.dalnoro.sub4sub.StandIns.server;
import static com.dalnoro.sub4sub.StandIns.teks;
import static com.dalnoro.sub4sub.StandIns.tunggu;
import static com.dalnoro.sub4sub.StandIns.youtube;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;

/** The account screen signs in, loads the channel, registers it and checks the version; failed calls. */
@RunWith(RobolectricTestRunner.class)
public class AkunTest {
    private Context ctx;

    @Before
    public void setUp() throws IOException {
        StandIns.start();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsChannelStoresItAndShowsServerCoinsAndUpdate() throws IOException {
        new SQLiteHandler(ctx).inputSetting("English", null, 1, null, null);
        masuk(ctx, "owner@example.com", "tok-owner", "UC_OWNER", "Owner Channel");
        // Sets 2,500,000 views and 2,500 subscribers, which the screen is expected to cut to whole
        // millions and thousands: "2 M+" and "2 K+".
        youtube.channel("UC_OWNER", "Owner Channel", 2_500_000, 2_500);
        StandIns.koin("UC_OWNER", 1000);
        // A server version that the test expects to differ from the app's makes the update dialog
        // visible.
        server.versi = "9.9.9";
        Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        // Coins come from a separate call, so the test waits for "1000" before checking the other
        // fields.
        tunggu(() -> teks(akun, R.id.txt_coint).equals("1000"));
        assertEquals("Owner Channel", teks(akun, R.id.nama));
        assertEquals("2 M+", teks(akun, R.id.txt_view));
        assertEquals("2 K+", teks(akun, R.id.txt_sub));
        assertEquals("0", teks(akun, R.id.txt_coin_2));
        assertEquals(View.VISIBLE, akun.findViewById(R.id.dialog_update).getVisibility());
        HashMap<String, String> setting = new SQLiteHandler(ctx).BacaSetting();
        assertEquals("UC_OWNER", setting.get("my_channel"));
        assertEquals("owner@example.com", setting.get("my_email"));
    }

    @Test
    public void failedChannelLoadOrAccountCheckLeavesTheScreenUsable() throws IOException {
        new SQLiteHandler(ctx).inputSetting("English", null, 1, null, null);
        masuk(ctx, "owner@example.com", "tok-owner", "UC_OWNER", "Owner Channel");
        // With the youtube side reset, the channel load fails and the test waits only for the
        // "gagal" toast.
        youtube.reset();
        Robolectric.buildActivity(Informasi_Akun.class).setup();
        tunggu(() -> ShadowToast.showedToast("gagal"));

        youtube.token("tok-owner", "UC_OWNER");
        youtube.channel("UC_OWNER", "Owner Channel", 0, 0);
        // The "cek" call is set to fail while the channel still loads, so the name must appear
        // even without the coin check.
        server.gagalkan("cek", 0);
        ActivityController<Informasi_Akun> akun = Robolectric.buildActivity(Informasi_Akun.class).setup();
        tunggu(() -> teks(akun.get(), R.id.nama).equals("Owner Channel"));
        // Cycling through pause, stop, restart, start and resume makes the screen run its work
        // again, and the coin text is expected to settle at "0".
        akun.pause().stop().restart().start().resume();
        tunggu(() -> teks(akun.get(), R.id.txt_coint).equals("0"));
    }
}
