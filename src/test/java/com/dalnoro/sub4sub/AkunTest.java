package com.dalnoro.sub4sub;

import static com.dalnoro.sub4sub.StandIns.server;
import static com.dalnoro.sub4sub.StandIns.tunggu;
import static com.dalnoro.sub4sub.StandIns.youtube;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.Retrofit.ApiServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

/** J3: the account screen signs in, loads the channel, registers it and checks the version. */
@RunWith(RobolectricTestRunner.class)
public class AkunTest {
    private Context ctx;

    @Before
    public void setUp() throws IOException {
        StandIns.start();
        ctx = RuntimeEnvironment.getApplication();
    }

    static String teks(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsChannelStoresItAndShowsServerCoinsAndUpdate() throws IOException {
        new SQLiteHandler(ctx).inputSetting("English", null, 1, null, null);
        Account account = new Account("owner@example.com", "com.google");
        shadowOf(AccountManager.get(ctx)).addAccount(account);
        AccountManager.get(ctx).setAuthToken(account, "oauth2:profile email", "tok-owner");
        youtube.token("tok-owner", "UC_OWNER");
        youtube.channel("UC_OWNER", "Owner Channel", 2_500_000, 2_500);
        ApiServer api = RetrofitServer.getIntance().getApi();
        api.cek("UC_OWNER", "", "", null, "").execute();
        server.produk.put("c1000", "coin_1000");
        api.beli_koin("UC_OWNER", "coin_1000", "1000", "order-owner").execute();
        server.versi = "9.9.9";
        try {
            Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
            tunggu(() -> teks(akun, R.id.txt_coint).equals("1000"));
            assertEquals("Owner Channel", teks(akun, R.id.nama));
            assertEquals("2 M+", teks(akun, R.id.txt_view));
            assertEquals("2 K+", teks(akun, R.id.txt_sub));
            assertEquals("0", teks(akun, R.id.txt_coin_2));
            assertEquals(View.VISIBLE, akun.findViewById(R.id.dialog_update).getVisibility());
            HashMap<String, String> setting = new SQLiteHandler(ctx).BacaSetting();
            assertEquals("UC_OWNER", setting.get("my_channel"));
            assertEquals("owner@example.com", setting.get("my_email"));
        } finally {
            server.versi = "1.0.0";
        }
    }
}
