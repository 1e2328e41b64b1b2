/*
 * Lists campaigns in item_kampanye rows, each showing title, id and a progress bar worked out from
 * the current and target subscriber counts. Tapping a row opens ListSubscriber with the campaign
 * id, title and the progress values already computed for that row. The delete icon opens a
 * confirmation dialog; on Yes, hapus_kampanye goes to the app server and, when the body reports no
 * error, the server's message is toasted and loadKampanye is called on KampanyeBaru.Kampanye_Baru.
 * Both the dialog and that call depend on the static field holding a live activity.
 */
package com.dalnoro.sub4sub.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Activity.KampanyeBaru;
import com.dalnoro.sub4sub.Activity.ListSubscriber;
import com.dalnoro.sub4sub.Model.DaftarKampanyeModel;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaftarKampanyeAdapter extends RecyclerView.Adapter<DaftarKampanyeAdapter.MyViewHolder> {

    /**
     * Context for the toasts and for the Intent that opens ListSubscriber.
     */
    private Context mContext ;
    /**
     * Caller's list held by reference; binding and the item count read it directly.
     */
    private List<DaftarKampanyeModel> list ;

    public DaftarKampanyeAdapter(Context mContext, List<DaftarKampanyeModel> list){
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public DaftarKampanyeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kampanye,parent,false);
        return new MyViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull DaftarKampanyeAdapter.MyViewHolder holder, int position) {

        DaftarKampanyeModel obj = list.get(position);

        holder.judul.setText(obj.getJudul());

        // Both counts arrive as strings and must parse as integers, with a non-zero target, or
        // binding throws. Multiplying before dividing keeps the integer result usable: 3 of 7
        // gives 300/7 = 42, whereas 3/7*100 would give 0.
        final int jpro = ((Integer.parseInt(obj.getCurrent_sub())*100)/Integer.parseInt(obj.getGet_sub()));

        holder.progressBar.setProgress(jpro);
        // The label shows the raw counts, for example "Progress : 3/7 Subscriber", while the bar
        // shows the percentage.
        final String txt_progress = "Progress : "+obj.getCurrent_sub()+"/"+obj.getGet_sub()+" Subscriber";
        holder.txt_progress.setText(txt_progress);
        holder.id_kampanye.setText(obj.getId_kampanye());
        // Copied into finals so the listeners capture this item's values instead of reading the
        // holder after it is recycled.
        final String id_kampanye = obj.getId_kampanye();
        final String judul = obj.getJudul();

        holder.lay_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ListSubscriber.class);
                i.putExtra("id_kampanye",id_kampanye);
                i.putExtra("judul",judul);
                // Sent as a string, so the receiver gets "42" rather than an int extra.
                i.putExtra("progress",""+jpro);
                i.putExtra("txt_progress",txt_progress);

                v.getContext().startActivity(i);
            }
        });
        holder.hapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here; delete asks for confirmation first.
                delete(id_kampanye);

            }
        });
    }

    private void delete(final String idk) {
        // The dialog is built on the static KampanyeBaru.Kampanye_Baru activity rather than
        // mContext, so that field must hold a live activity when the icon is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(KampanyeBaru.Kampanye_Baru);
        builder.setTitle("Warning");
        builder.setMessage("Are you sure to delete this campaign ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The request starts only after Yes; the dialog is dismissed at once while the
                // call runs in the background.
                Call<DefaultResponse> call = RetrofitServer.getIntance().getApi().hapus_kampanye(idk);
                call.enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {
                        // Needs both a body and a false error flag; any other outcome leaves the
                        // shown list as it was.
                        if(response.body() != null && !response.body().getError()){
                            Toast.makeText(mContext, response.body().getPesan(), Toast.LENGTH_LONG).show();
                            // The list is refreshed through the activity instead of removing the
                            // row here, so what is shown follows the server's state.
                            KampanyeBaru.Kampanye_Baru.loadKampanye();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<DefaultResponse> call, @NonNull Throwable t) {


                    }
                });

                dialog.dismiss();
            }
        });
        // No only closes the dialog; no request is made.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, found once per holder, so binding only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView judul , txt_progress ,id_kampanye;
        public ProgressBar progressBar;
        public LinearLayout lay_click;
        public ImageView hapus;

        MyViewHolder(View itemView){
            super(itemView);

            this.judul = itemView.findViewById(R.id.judul);
            this.txt_progress = itemView.findViewById(R.id.txt_progress);
            this.id_kampanye = itemView.findViewById(R.id.id_kampanye);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.lay_click = itemView.findViewById(R.id.lay_click);
            this.hapus = itemView.findViewById(R.id.hapus_kampanye);

        }
    }
}
