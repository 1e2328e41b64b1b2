/*
 * Drives the campaign screens: KampanyeBaru lists the user's campaigns with progress and deletion,
 * and ListSubscriber shows who subscribed to one. Daftar_Video_Sub picks a video by keyword, and
 * BuatKampanyeSubs checks the count and coins before creating a campaign. The helpers saya,
 * kampanyeSaya and buat set the user row and open the screens. The StandIns server and youtube
 * objects hold the campaigns, coins, channels and videos that both the screens and the tests'
 * direct ApiServer calls read and change.
 */
package com.dalnoro.sub4sub;

import static com.dalnoro.sub4sub.StandIns.buka;
import static com.dalnoro.sub4sub.StandIns.daftar;
import static com.dalnoro.sub4sub.StandIns.koin;
import static com.dalnoro.sub4sub.StandIns.teks;
import static com.dalnoro.sub4sub.StandIns.tunggu;
import static com.dalnoro.sub4sub.StandIns.youtube;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Activity.BuatKampanyeSubs;
import com.dalnoro.sub4sub.Activity.Daftar_Video_Sub;
import com.dalnoro.sub4sub.Activity.Informasi_Akun;
import com.dalnoro.sub4sub.Activity.KampanyeBaru;
import com.dalnoro.sub4sub.Activity.ListSubscriber;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.Retrofit.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** My campaigns, their subscribers, choosing a video, creating a campaign (and its failed calls). */
@RunWith(RobolectricTestRunner.class)
public class KampanyeTest {

    @Before
    public void setUp() throws IOException {
        StandIns.start();
    }

    /**
     * Writes an English setting row whose channel is the given id and whose email is built from
     * it, so each test acts as its own user.
     */
    private static void saya(String channel) {
        new SQLiteHandler(RuntimeEnvironment.getApplication()).inputSetting("English", null, 1, channel, channel + "@example.com");
    }

    /**
     * Reaches the list the way a user does, through the account screen's kampanye button.
     */
    private static KampanyeBaru kampanyeSaya() {
        Informasi_Akun akun = Robolectric.buildActivity(Informasi_Akun.class).setup().get();
        akun.findViewById(R.id.kampanye).performClick();
        return buka(akun, KampanyeBaru.class);
    }

    /**
     * Opens the create screen directly with the two extras it reads. An empty video id is what the
     * list's new-campaign button sends.
     */
    private static BuatKampanyeSubs buat(String channel, String video) {
        Intent i = new Intent().putExtra("id_channel", channel).putExtra("id_video", video);
        return Robolectric.buildActivity(BuatKampanyeSubs.class, i).setup().get();
    }

    @Test
    public void myCampaignsShowProgressDeleteAfterAskingAndStartNew() throws IOException {
        saya("K6");
        String id = StandIns.kampanye("K6", "First");
        StandIns.kampanye("K6", "Second");
        // Makes one direct claim by K6FAN on the first campaign. With the target of 5 the
        // assertions expect, progress reads 1/5, which fills 20 percent of the bar.
        koin("K6FAN", 0).claim_coin_sub(id, "K6", "K6FAN").execute();
        KampanyeBaru list = kampanyeSaya();
        RecyclerView rv = daftar(list, 2);
        assertEquals("First", teks(list, R.id.judul));
        assertEquals("Progress : 1/5 Subscriber", teks(list, R.id.txt_progress));
        assertEquals(20, ((ProgressBar) rv.getChildAt(0).findViewById(R.id.progressBar)).getProgress());

        // The first delete is cancelled with the negative button, so the second click has to bring
        // the dialog up again. Only the positive button removes the campaign, leaving "Second"
        // alone in the list.
        rv.getChildAt(0).findViewById(R.id.hapus_kampanye).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        rv.getChildAt(0).findViewById(R.id.hapus_kampanye).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        daftar(list, 1);
        assertEquals("Second", teks(list, R.id.judul));

        // The new-campaign button is expected to start BuatKampanyeSubs with the user's channel
        // and an empty id_video.
        list.findViewById(R.id.buat_kampanye).performClick();
        Intent baru = shadowOf(list).getNextStartedActivity();
        assertEquals(BuatKampanyeSubs.class.getName(), baru.getComponent().getClassName());
        assertEquals("K6", baru.getStringExtra("id_channel"));
        assertEquals("", baru.getStringExtra("id_video"));
    }

    @Test
    public void campaignShowsItsSubscribers() throws IOException {
        saya("K7");
        String id = StandIns.kampanye("K7", "Seven");
        koin("K7FAN", 0).claim_coin_sub(id, "K7", "K7FAN").execute();
        KampanyeBaru list = kampanyeSaya();
        // Tapping a row opens ListSubscriber with the row's title and progress, listing K7FAN with
        // the name the server holds for it.
        daftar(list, 1).getChildAt(0).findViewById(R.id.lay_click).performClick();
        ListSubscriber subs = buka(list, ListSubscriber.class);
        assertEquals("Seven", teks(subs, R.id.judul));
        assertEquals("Progress : 1/5 Subscriber", teks(subs, R.id.txt_progress));
        assertEquals(20, ((ProgressBar) subs.findViewById(R.id.progressBar)).getProgress());
        daftar(subs, 1);
        assertEquals("K7FAN", teks(subs, R.id.id_channel));
        assertEquals("K7FAN name", teks(subs, R.id.nama_channel));
    }

    @Test
    public void videoListNarrowsByKeywordAndOpensTheChosenVideo() {
        saya("K8");
        youtube.channel("K8", "Eight", 0, 0);
        youtube.video("K8v1", "K8", "Cooking rice", "x".repeat(200));
        youtube.video("K8v2", "K8", "Travel vlog", "Trip");
        youtube.video("K8v3", "K8", "Cooking pasta", "Pasta\nat home");
        // Belongs to another channel, so it must never appear in K8's list.
        youtube.video("OTHERv", "OTHER", "Cooking elsewhere", "");
        // With no video chosen, the select button finishes this screen and opens the video list in
        // its place.
        BuatKampanyeSubs tanpaVideo = buat("K8", "");
        tanpaVideo.findViewById(R.id.btn_select_video).performClick();
        assertTrue(tanpaVideo.isFinishing());
        Daftar_Video_Sub video = buka(tanpaVideo, Daftar_Video_Sub.class);
        // Only K8's three videos are listed. The expected description shows that a line break is
        // turned into a space.
        daftar(video, 3);
        assertEquals("Cooking pasta", teks(video, R.id.judul));
        assertEquals("Pasta at home", teks(video, R.id.deskripsi));

        ((EditText) video.findViewById(R.id.keyword)).setText("cooking");
        // The keyword match ignores case: "cooking" keeps both "Cooking" titles and drops "Travel
        // vlog".
        video.findViewById(R.id.cari).performClick();
        RecyclerView rv = daftar(video, 2);
        // Row 1 is K8v1, whose 200-character description is expected to be cut to 150 characters.
        assertEquals(150, ((TextView) rv.getChildAt(1).findViewById(R.id.deskripsi)).length());
        // Choosing a video finishes the list and passes both ids to a new create screen.
        rv.getChildAt(1).findViewById(R.id.lay_click).performClick();
        assertTrue(video.isFinishing());
        Intent pilih = shadowOf(video).getNextStartedActivity();
        assertEquals("K8v1", pilih.getStringExtra("id_video"));
        assertEquals("K8", pilih.getStringExtra("id_channel"));
    }

    @Test
    public void createCampaignChecksCountAndCoinsThenListsIt() throws IOException {
        saya("K9");
        // 2500 coins are shown as "You Have 2 K+ Coin", and the expected price is 10 coins per
        // subscriber.
        ApiServer api = koin("K9", 2500);
        youtube.channel("K9", "Nine", 0, 12);
        youtube.video("K9v", "K9", "Nine video", "About nine");
        ActivityController<KampanyeBaru> list = Robolectric.buildActivity(KampanyeBaru.class).setup();
        BuatKampanyeSubs buat = buat("K9", "K9v");
        tunggu(() -> teks(buat, R.id.have_coin).equals("You Have 2 K+ Coin") && teks(buat, R.id.judul).equals("Nine video")
                && teks(buat, R.id.txt_nama_channel).equals("Nine"));
        assertEquals("12 Subscribe", teks(buat, R.id.txt_subcribe));
        EditText jumlah = buat.findViewById(R.id.txt_input_subs);
        // "" and "0" are refused for coins, and "3" for being under the minimum of 5. "251" is
        // refused because 251 × 10 = 2510 exceeds the 2500 held, while 250 would just fit.
        String[][] tolak = {{"", "Not enough coins"}, {"0", "Not enough coins"}, {"3", "Min. 5 to create campaign..!!"}, {"251", "Not enough coins"}};
        for (String[] t : tolak) {
            jumlah.setText(t[0]);
            buat.findViewById(R.id.create_campign).performClick();
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        jumlah.setText("7");
        // Seven subscribers cost 7 × 10 = 70 coins, and the price is shown before sending.
        assertEquals("70 Coin", teks(buat, R.id.txt_need_coin));
        buat.findViewById(R.id.create_campign).performClick();
        tunggu(buat::isFinishing);
        assertEquals("Campaign created", ShadowToast.getTextOfLatestToast());
        // The server balance drops by that price: 2500 − 70 = 2430.
        assertEquals("2430", api.cek("K9", "", "", null, "").execute().body().getPoint());
        // The list built before the campaign existed reloads on resume and shows the new campaign
        // at 0/7.
        list.pause().resume();
        daftar(list.get(), 1);
        assertEquals("Nine video", teks(list.get(), R.id.judul));
        assertEquals("Progress : 0/7 Subscriber", teks(list.get(), R.id.txt_progress));
    }

    @Test
    public void createCampaignSurvivesFailedLookupsAndShowsTheServersRefusal() throws IOException {
        saya("K10");
        ApiServer api = koin("K10", 50);
        youtube.video("K10v", "K10", "Ten video", "About ten");
        // With the video marked lowResolution and the coin check failing, the title must still
        // appear.
        youtube.lowResolution("K10v");
        StandIns.server.gagalkan("cek", 0);
        BuatKampanyeSubs gagal = buat("K10", "K10v");
        tunggu(() -> teks(gagal, R.id.judul).equals("Ten video"));

        BuatKampanyeSubs buat = buat("K10", "K10v");
        tunggu(() -> teks(buat, R.id.have_coin).equals("You Have 50 Coin"));
        // Creating a campaign straight through the API spends 5 × 10 = 50 coins on the server
        // while the screen still shows 50. The screen's own check therefore passes, and only the
        // server's answer refuses the request.
        api.buat_kampanye_subs("K10", "K10", "5", "Elsewhere", "K10v", "").execute();
        ((EditText) buat.findViewById(R.id.txt_input_subs)).setText("5");
        buat.findViewById(R.id.create_campign).performClick();
        // After the refusal the create button is shown again, so the test waits for it before
        // reading the toast.
        tunggu(() -> buat.findViewById(R.id.create_campign).getVisibility() == View.VISIBLE);
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
    }
}
