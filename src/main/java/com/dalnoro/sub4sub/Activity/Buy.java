/*
 * Sells coin packages through Google Play billing and reports each completed purchase to the app
 * server. onCreate hides all four package tiles, starts the BillingProcessor and asks the server
 * which packages are offered; a tile is shown and made clickable only when its package count is
 * above zero. A tap stores that package's coin amount in jumlah and starts the purchase with the
 * product id from the server. The library then calls onProductPurchased, which passes the product
 * and order ids, together with the stored amount, to beli.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;
import com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse.LoadProdukResponse;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Buy extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * jumlah holds the amount of the last tapped package and is read later by beli, so each tap
     * sets it before bp.purchase starts.
     */
    private String id_channel,jumlah;
    BillingProcessor bp;
    private RelativeLayout paket_1,paket_2,paket_3,paket_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);

        SQLiteHandler db = new SQLiteHandler(getApplicationContext());
        HashMap<String,String> setting = db.BacaSetting();
        id_channel = setting.get("my_channel");

        paket_1 = findViewById(R.id.paket_1);
        paket_2 = findViewById(R.id.paket_2);
        paket_3 = findViewById(R.id.paket_3);
        paket_4 = findViewById(R.id.paket_4);


        // Tiles stay hidden until loadProduk confirms their package, so none can be tapped before
        // its product id is known.
        paket_1.setVisibility(View.GONE);
        paket_2.setVisibility(View.GONE);
        paket_3.setVisibility(View.GONE);
        paket_4.setVisibility(View.GONE);

        // The billing library gets the public key from the string resource, and this activity
        // receives its callbacks.
        bp = new BillingProcessor(this,getString(R.string.public_key),this);
        bp.initialize();

        loadProduk();


    }
    public void loadProduk(){
        RetrofitServer.getIntance().getApi().load_produk(id_channel).enqueue(new Callback<LoadProdukResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoadProdukResponse> call, @NonNull Response<LoadProdukResponse> response) {
                if (response.isSuccessful()){
                    // Each listener keeps the response, so the product id is read from that body
                    // when the tile is tapped.
                    if (response.body().getC1000().getJml() > 0){
                        paket_1.setVisibility(View.VISIBLE);
                        paket_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumlah = "1000";
                                bp.purchase(Buy.this,response.body().getC1000().getData().getId());
                            }
                        });
                    }
                    if (response.body().getC2000().getJml() > 0){
                        paket_2.setVisibility(View.VISIBLE);
                        paket_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumlah = "2200";
                                bp.purchase(Buy.this,response.body().getC2000().getData().getId());
                            }
                        });
                    }
                    if (response.body().getC5000().getJml() > 0){
                        paket_3.setVisibility(View.VISIBLE);
                        paket_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumlah = "5800";
                                bp.purchase(Buy.this,response.body().getC5000().getData().getId());
                            }
                        });
                    }
                    if (response.body().getC10000().getJml() > 0){
                        paket_4.setVisibility(View.VISIBLE);
                        paket_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumlah = "12000";
                                bp.purchase(Buy.this,response.body().getC10000().getData().getId());
                            }
                        });
                    }
                }
            }

            // A failed request leaves every tile hidden, so nothing can be bought on this visit.
            @Override
            public void onFailure(@NonNull Call<LoadProdukResponse> call, @NonNull Throwable t) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The billing library sees the result first; only a result it did not handle goes on to
        // the default handling.
        if (!bp.handleActivityResult(requestCode,resultCode,data)){
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before bp was assigned.
        if (bp != null){
            bp.release();
        }
        super.onDestroy();
    }
    private void kirimWA(){
        try {
            // When no app can open the link, startActivity throws, and the catch shows a toast
            // instead.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            String url = "http://api.whatsapp.com/send?phone=6280000000000&text=Hi%20Sub4sub%20Premium,\nMy ID Channel : "+id_channel;
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(Buy.this,"Whatsapp tidak terinstall",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
           // The order id comes from the purchase data; the coin amount is not passed here,
           // because beli reads it from jumlah.
           beli(productId,details.purchaseInfo.purchaseData.orderId);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    public void beli(String product, String order){
        // The server receives the user's channel, the product id, the stored amount and the order
        // id.
        RetrofitServer.getIntance().getApi().beli_koin(id_channel,product,jumlah,order).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {
                // Any HTTP response, whatever its status or body, shows this toast and closes the
                // screen; a network failure shows nothing.
                Toast.makeText(getApplicationContext(),"Buy coin success",Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<DefaultResponse> call, @NonNull Throwable t) {

            }
        });
    }
}
