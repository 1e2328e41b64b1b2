/*
 * Stand-in for the app's own server (index.php?aksi=... of ApiServer), which cannot be had here.
 * It keeps accounts, campaigns, claims, products, orders and reports in memory and computes
 * every answer from them: a campaign costs 10 coins a subscriber, a claim earns 10.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerStandIn extends StandIn {
    public static final int KOIN_PER_SUBSCRIBER = 10;
    private static final String[] TINGKAT = {"c1000", "c2000", "c5000", "c10000"};

    /** The app version the server announces. */
    public volatile String versi = "1.0.0";
    /** The product id on sale in each tier (c1000, c2000, c5000, c10000). */
    public final Map<String, String> produk = new HashMap<>();
    private final List<String> laporan = new ArrayList<>();

    private static final class Akun {
        String title = "", avatar = "", email = "", token = "", scan = "";
        int point, vpoin;
    }

    private static final class Kampanye {
        String id, owner, judul, id_channel, id_video, foto, last_update;
        int get_sub;
        final List<String> subscriber = new ArrayList<>();
    }

    private final Map<String, Akun> akun = new HashMap<>();
    private final List<Kampanye> kampanye = new ArrayList<>();
    private final Set<String> pesanan = new HashSet<>();
    private int nomor;

    public AppServerStandIn() throws IOException {
    }

    /** Starts over with no accounts, campaigns, products, orders or reports. */
    public synchronized void reset() {
        versi = "1.0.0";
        produk.clear();
        laporan.clear();
        akun.clear();
        kampanye.clear();
        pesanan.clear();
        gangguan.clear();
    }

    @Override
    protected Object answer(String path, Map<String, String> f) {
        Akun a = akun.get(f.get("id_channel"));
        Kampanye k = cari(f.get("id_kampanye"));
        switch (f.getOrDefault("aksi", "")) {
            case "cek":
                String id = f.get("id_channel");
                if (id == null || id.isEmpty()) {
                    return pesan(true, "No channel");
                }
                a = akun.computeIfAbsent(id, x -> new Akun());
                a.title = isi(f.get("title"), a.title);
                a.avatar = isi(f.get("avatar"), a.avatar);
                a.token = isi(f.get("token"), a.token);
                a.email = isi(f.get("email"), a.email);
                Map<String, Object> login = pesan(false, "OK");
                login.put("point", "" + a.point);
                login.put("vpoin", "" + a.vpoin);
                login.put("versi", versi);
                login.put("scan", a.scan);
                return login;
            case "buat_kampanye_subs":
                int jumlah = angka(f.get("get_sub"));
                if (a == null || jumlah <= 0) {
                    return pesan(true, "Campaign refused");
                }
                if (a.point < jumlah * KOIN_PER_SUBSCRIBER) {
                    return pesan(true, "Not enough coins");
                }
                a.point -= jumlah * KOIN_PER_SUBSCRIBER;
                k = new Kampanye();
                k.id = "" + (++nomor);
                k.owner = f.get("id_channel");
                k.id_channel = f.get("id_channel_promo");
                k.judul = f.get("judul");
                k.id_video = f.get("id_video");
                k.foto = f.get("foto");
                k.get_sub = jumlah;
                k.last_update = java.time.LocalDateTime.now().toString();
                kampanye.add(k);
                return pesan(false, "Campaign created");
            case "load_kampanye_subs":
                List<Object> terbuka = new ArrayList<>();
                String saya = f.get("my_channel");
                for (Kampanye c : kampanye) {
                    if (aktif(c) && !c.id_channel.equals(saya) && !c.subscriber.contains(saya)) {
                        terbuka.add(item(c));
                    }
                }
                return daftar(terbuka);
            case "hapus_kampanye":
                return pesan(!kampanye.remove(k), k == null ? "Campaign not found" : "Campaign deleted");
            case "data_kampanye_subs":
                List<Object> milik = new ArrayList<>();
                for (Kampanye c : kampanye) {
                    if (c.owner.equals(f.get("id_channel"))) {
                        milik.add(item(c));
                    }
                }
                return daftar(milik);
            case "detail_subscriber":
                List<Object> subscriber = new ArrayList<>();
                for (String s : k == null ? List.<String>of() : k.subscriber) {
                    Akun sa = akun.get(s);
                    subscriber.add(Map.of("id_channel", s, "nama_channel", sa.title, "avatar", sa.avatar));
                }
                return daftar(subscriber);
            case "claim_coin_sub":
                String sub = f.get("id_channel_subscriber");
                Akun pelanggan = akun.get(sub);
                if (k == null || pelanggan == null || !k.id_channel.equals(f.get("id_channel_kampanye"))) {
                    return pesan(true, "Campaign not found");
                }
                if (!aktif(k) || k.subscriber.contains(sub) || k.id_channel.equals(sub)) {
                    return pesan(true, "Campaign can not be claimed");
                }
                k.subscriber.add(sub);
                k.last_update = java.time.LocalDateTime.now().toString();
                pelanggan.point += KOIN_PER_SUBSCRIBER;
                pelanggan.vpoin += KOIN_PER_SUBSCRIBER;
                return pesan(false, "You got " + KOIN_PER_SUBSCRIBER + " coins");
            case "data_langganan":
                Map<String, Object> langganan = new LinkedHashMap<>();
                for (Kampanye c : kampanye) {
                    if (c.subscriber.contains(f.get("my_channel"))) {
                        Akun ca = akun.getOrDefault(c.id_channel, new Akun());
                        langganan.put(c.id_channel, Map.of("id_langganan", c.id_channel, "nama_channel", ca.title, "avatar", ca.avatar));
                    }
                }
                return daftar(new ArrayList<>(langganan.values()));
            case "update_scan":
                if (a == null) {
                    return pesan(true, "No account");
                }
                a.scan = f.get("sekarang");
                return pesan(false, "Scan saved");
            case "load_produk":
                Map<String, Object> tingkat = new LinkedHashMap<>();
                for (String t : TINGKAT) {
                    String p = produk.get(t);
                    tingkat.put(t, Map.of("jml", p == null ? 0 : 1, "data", p == null ? Map.of() : Map.of("id", p)));
                }
                return tingkat;
            case "beli_koin":
                String order = f.get("id_pesanan");
                if (a == null || !produk.containsValue(f.get("id_produk")) || order == null || !pesanan.add(order)) {
                    return pesan(true, "Order refused");
                }
                a.point += angka(f.get("jumlah"));
                return pesan(false, "Coins added");
            case "lapor_channel":
                laporan.add(f.get("id_channel"));
                return pesan(false, "Channel reported");
            default:
                return 404;
        }
    }

    private Kampanye cari(String id) {
        for (Kampanye c : kampanye) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A campaign is active until it has all the subscribers it paid for. */
    private static boolean aktif(Kampanye c) {
        return c.subscriber.size() < c.get_sub;
    }

    private static Map<String, Object> item(Kampanye c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("judul", c.judul);
        m.put("id_channel", c.id_channel);
        m.put("id_video", c.id_video);
        m.put("foto", c.foto);
        m.put("get_sub", "" + c.get_sub);
        m.put("current_sub", "" + c.subscriber.size());
        m.put("last_update", c.last_update);
        m.put("aktif", aktif(c) ? "1" : "0");
        return m;
    }

    private static Map<String, Object> daftar(List<Object> item) {
        return Map.of("jumlah", item.size(), "item", item);
    }

    private static Map<String, Object> pesan(boolean error, String pesan) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("pesan", pesan);
        return m;
    }

    private static String isi(String baru, String lama) {
        return baru == null || baru.isEmpty() ? lama : baru;
    }

    private static int angka(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
