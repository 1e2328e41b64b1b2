/*
 * Lists videos as item_video_list rows with id, channel id, title, a shortened one-line
 * description and a Glide thumbnail. Tapping a row starts BuatKampanyeSubs with the video and
 * channel ids read back from that row's text views, then finishes the activity held in
 * Daftar_Video_Sub.DV. Title and description are set inside a try block, so an item with bad text
 * shows error strings instead of stopping the bind.
 */
package com.dalnoro.sub4sub.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Activity.BuatKampanyeSubs;
import com.dalnoro.sub4sub.Activity.Daftar_Video_Sub;
import com.dalnoro.sub4sub.Model.DaftarVideoModel;
import com.dalnoro.sub4sub.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DaftarVideoSubAdapter extends RecyclerView.Adapter<DaftarVideoSubAdapter.MyViewHolder> {

    /**
     * Context for Glide and for the Intent that opens BuatKampanyeSubs.
     */
    private Context mContext ;
    /**
     * Caller's list held by reference; the item count follows it.
     */
    private List<DaftarVideoModel> list ;

    public DaftarVideoSubAdapter(Context mContext, List<DaftarVideoModel> list){
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public DaftarVideoSubAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list,parent,false);
        return new MyViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull DaftarVideoSubAdapter.MyViewHolder holder, int position) {

        DaftarVideoModel obj = list.get(position);

        // The ids are set on the views because the click listener reads them back from there, not
        // from the model.
        holder.id_video.setText(obj.getId_video());
        holder.id_channel.setText(obj.getId_channel());

        // A null description makes replace throw; the catch then overwrites both title and
        // description with error text, even when the title was set fine.
        try{
            holder.judul.setText(obj.getJudul());
            // Newlines become spaces first, so the excerpt stays on one line and the length check
            // counts the replaced text.
            String deskripsi = obj.getDeskripsi().replace("\n"," ");
            int lim;
            // Caps the excerpt at 150 characters: a 400-character description keeps characters 0
            // to 149, while a 90-character one is kept whole, so substring never runs past the
            // end.
            if(deskripsi.length() > 150){
                lim = 150;
            }else{
                lim = deskripsi.length();
            }
            deskripsi = deskripsi.substring(0, lim);
            holder.deskripsi.setText(deskripsi);

        }catch(Exception e){
            holder.judul.setText("error load title");
            holder.deskripsi.setText("error load description");
        }


        //LOAD IMAGE FROM URL WITH GLIDE LIBRARY
        Glide.with(mContext).load(obj.getFoto())
                .apply((new RequestOptions().placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_launcher_background))
                        .centerCrop())
                .into(holder.gambar);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id_video ;
        public TextView id_channel ;
        public TextView judul;
        public TextView deskripsi ;
        public ImageView gambar ;
        public RelativeLayout lay_click ;

        MyViewHolder(View itemView){
            super(itemView);

            this.id_video = itemView.findViewById(R.id.id_video);
            this.id_channel = itemView.findViewById(R.id.id_channel);
            this.judul = itemView.findViewById(R.id.judul);
            this.deskripsi = itemView.findViewById(R.id.deskripsi);
            this.gambar = itemView.findViewById(R.id.gambar);
            this.lay_click = itemView.findViewById(R.id.lay_click);

            // Set once per holder rather than per bind, so it reads the ids from the text views,
            // which hold whatever item is currently bound; trim drops surrounding whitespace.
            lay_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BuatKampanyeSubs.class);
                    intent.putExtra("id_video", id_video.getText().toString().trim());
                    intent.putExtra("id_channel", id_channel.getText().toString().trim());
                    v.getContext().startActivity(intent);
                    // Finishes the list screen through its static instance right after starting
                    // the next activity, so Back from BuatKampanyeSubs does not return here; DV
                    // must be set or this throws.
                    Daftar_Video_Sub.DV.finish();
                }
            });

        }
    }

}
