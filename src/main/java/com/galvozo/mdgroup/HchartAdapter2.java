/*
 * Binds HomeResModel rows into cards inflated from list_item_view3, each showing a remote image,
 * two brace-wrapped results and an open time; unlike HchartAdapter it sets no name text. As there,
 * only a close2 value of exactly "false" gives the "Play Now" button and a tap that starts
 * PlayGame2 with the row's id, open2, gtime and mrname.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class HchartAdapter2 extends RecyclerView.Adapter<HchartAdapter2.ViewHolder> {

    Context context;
    List<HomeResModel> hislist;

    public HchartAdapter2(Context context, List<HomeResModel> hislist) {
        this.context = context;
        this.hislist=hislist;
    }

    /**
     * Views are looked up once per inflated card and reused across rebinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView resank,resank2,playbt,chartbt,optime;
        ImageView imgv;
        public ViewHolder(View itemView) {
            super(itemView);
            imgv=itemView.findViewById(R.id.smrimg1);
            resank=itemView.findViewById(R.id.resultankid);
            resank2=itemView.findViewById(R.id.resultankid2);
            playbt=itemView.findViewById(R.id.playgamebt1);
            chartbt=itemView.findViewById(R.id.chartbt1);
            optime=itemView.findViewById(R.id.ltime1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_view3,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (hislist==null || hislist.size()<=0) return;
        final HomeResModel homeResModel = hislist.get(position);

        // The first result view shows resultank2 and the second shows resultank, each wrapped in
        // braces.
        holder.resank.setText("{"+homeResModel.getResultank2()+"}");
        holder.resank2.setText("{"+homeResModel.getResultank()+"}");
        holder.optime.setText(homeResModel.getOpentime());

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(context,R.anim.hart);
        holder.resank.startAnimation(myFadeInAnimation);

        // The image path is the fixed base address followed by imgurl. Glide loads it off the main
        // thread, and because the target is the view, a new load on a recycled card replaces the
        // one still pending from its previous row.
        Glide.with(context).load("http://media.example/ion3/mrimg/"+homeResModel.getImgurl()).into(holder.imgv);

        // Both branches set background and text, so a recycled card never keeps the previous row's
        // button state.
        if (homeResModel.getClose2().equals("false")){
            holder.playbt.setBackground(ContextCompat.getDrawable(context, R.drawable.play_bt3));
            holder.playbt.setText("Play Now");
        }else {
            holder.playbt.setBackground(ContextCompat.getDrawable(context, R.drawable.playbt4));
            holder.playbt.setText("Bet Closed");
        }

        // A new listener replaces the previous row's on every bind and captures this row's model;
        // it checks close2 again at tap time, so a closed row's button does nothing.
        holder.playbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeResModel.getClose2().equals("false")) {
                    Intent pl = new Intent(context, PlayGame2.class);
                    pl.putExtra("id", homeResModel.getId());
                    // The "opentime" extra carries open2, not the opentime shown on the card.
                    pl.putExtra("opentime", homeResModel.getOpen2());
                    pl.putExtra("gtime", homeResModel.getGtime());
                    pl.putExtra("mrname", homeResModel.getMrname());
                    context.startActivity(pl);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return hislist.size();
    }

}
