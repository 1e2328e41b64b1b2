/*
 * Shows a list of DaftarSubscriberModel channels in item_langganan rows, each with its channel id,
 * name and a Glide-loaded avatar. The sub button opens HalamanYoutubeUlang for that channel. The
 * report button does not report at once: DetailChannel first asks the YouTube API client whether
 * the channel still resolves, and only when that lookup finds no channel or fails does laporkan
 * send the report to the app server. Both network calls are enqueued, so their callbacks run later
 * and use mContext for their toasts.
 */
package com.dalnoro.sub4sub.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Activity.HalamanYoutubeUlang;
import com.dalnoro.sub4sub.Model.DaftarSubscriberModel;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;
import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;
import com.dalnoro.sub4sub.RetrofitModel.MiningModel.MiningModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgainAdapter extends RecyclerView.Adapter<AgainAdapter.MyViewHolder> {

    /**
     * Context used for Glide, for the Intent that opens HalamanYoutubeUlang and for the toasts
     * shown when the network callbacks complete.
     */
    private Context mContext ;
    /**
     * Held by reference, not copied: binding and the item count read the caller's list directly,
     * so its contents are the caller's to keep.
     */
    private List<DaftarSubscriberModel> list ;

    public AgainAdapter(Context mContext, List<DaftarSubscriberModel> list){
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public AgainAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_langganan,parent,false);
        return new MyViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull AgainAdapter.MyViewHolder holder, final int position) {

        // Final so the click listeners below capture this row's model; each bind creates new
        // listeners, so a recycled holder acts on the item now bound, not a previous one.
        final DaftarSubscriberModel obj = list.get(position);

        holder.id_channel.setText(obj.getId_channel());
        holder.nama_channel.setText(obj.getNama_channel());
        holder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/"+obj.getId_channel()));
                v.getContext().startActivity(intent);
            }
        });

        holder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only starts a lookup; DetailChannel decides from the YouTube result
                // whether laporkan is called.
                DetailChannel(obj.getId_channel());
            }
        });
        holder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel id travels under the key "id_channel"; that string is the only link
                // to what HalamanYoutubeUlang receives.
                Intent i = new Intent(mContext, HalamanYoutubeUlang.class);
                i.putExtra("id_channel",obj.getId_channel());
                v.getContext().startActivity(i);
            }
        });


        //LOAD IMAGE FROM URL WITH GLIDE LIBRARY
        Glide.with(mContext).load(obj.getAvatar())
                .apply((new RequestOptions().placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_launcher_background))
                        .centerCrop())
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets text, listeners and the
     * image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id_channel ;
        public TextView nama_channel ;
        public ImageView avatar ;
        public Button sub,report ;
        MyViewHolder(View itemView){
            super(itemView);

            this.id_channel = itemView.findViewById(R.id.id_channel);
            this.nama_channel = itemView.findViewById(R.id.nama_channel);
            this.avatar = itemView.findViewById(R.id.avatar);
            this.sub = itemView.findViewById(R.id.btn_sub_lagi);
            this.report = itemView.findViewById(R.id.report);

        }
    }

    /**
     * Sends the channel id to the app server's lapor_channel endpoint; the outcome is shown only
     * as a toast.
     */
    private void laporkan(String id_ch) {
        Call<DefaultResponse> call = RetrofitServer.getIntance().getApi().lapor_channel(id_ch);
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {

                // isSuccessful accepts any 2xx status, so the toast does not depend on what the
                // body says.
                if(response.isSuccessful()){
                    Toast.makeText(mContext, "Channel reported", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<DefaultResponse> call, @NonNull Throwable t) {


            }
        });
    }

    /**
     * A channel that the lookup still finds gets the toast. An error status (no body), a channel
     * that no longer exists (no items) or a failed call sends the report.
     */
    private void DetailChannel(final String id_ch) {

        // The lookup goes to the YouTube client, not the app server, so a channel counts as
        // existing only when that API returns at least one item for the id.
        Call<MiningModel> call = RetrofitYoutube.getIntance().getApi().DetailChannel(id_ch);
        call.enqueue(new Callback<MiningModel>() {
            @Override
            public void onResponse(Call<MiningModel> call, Response<MiningModel> response) {

                try {
                    // The value is discarded; the statement is there to throw on a null body or an
                    // empty items list, which sends control to the catch.
                    response.body().getItems().get(0);
                    Toast.makeText(mContext, "Please subscribe again this channel", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    laporkan(id_ch);
                }
            }

            @Override
            public void onFailure(Call<MiningModel> call, Throwable t) {
                laporkan(id_ch);

            }
        });
    }
}
