/*
 * Read-only list of subscriber channels: each DaftarSubscriberModel fills an item_subscriber row
 * with its channel id, name and avatar, and rows get no click handling. The avatar is loaded by
 * Glide with centerCrop, and the launcher background drawable is shown while loading and when the
 * load fails.
 */
package com.dalnoro.sub4sub.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Model.DaftarSubscriberModel;
import com.dalnoro.sub4sub.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DaftarSubscriberAdapter extends RecyclerView.Adapter<DaftarSubscriberAdapter.MyViewHolder> {

    /**
     * Context Glide loads the avatars with.
     */
    private Context mContext ;
    /**
     * Caller's list held by reference; the item count follows its current size.
     */
    private List<DaftarSubscriberModel> list ;

    public DaftarSubscriberAdapter(Context mContext, List<DaftarSubscriberModel> list){
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public DaftarSubscriberAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscriber,parent,false);
        return new MyViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull DaftarSubscriberAdapter.MyViewHolder holder, int position) {

        // position indexes straight into list, so it must be in range for the list's current size.
        DaftarSubscriberModel obj = list.get(position);

        holder.id_channel.setText(obj.getId_channel());
        holder.nama_channel.setText(obj.getNama_channel());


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
     * Finds the three views once per holder, so each bind only sets text and starts an image load.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id_channel ;
        public TextView nama_channel ;
        public ImageView avatar ;

        MyViewHolder(View itemView){
            super(itemView);

            this.id_channel = itemView.findViewById(R.id.id_channel);
            this.nama_channel = itemView.findViewById(R.id.nama_channel);
            this.avatar = itemView.findViewById(R.id.avatar);

        }
    }

}
