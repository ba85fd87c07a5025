/*
 * Binds HomeResModel rows into cards inflated from list_item_view2, each showing a name, two
 * brace-wrapped results and an open time. The close2 string decides both how the play button looks
 * and whether a tap does anything: only the exact value "false" gives the "Play Now" style and a
 * tap that starts PlayGame2 with values from that row. The adapter keeps the list it was given, so
 * later changes to it show only after the RecyclerView is notified.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HchartAdapter extends RecyclerView.Adapter<HchartAdapter.ViewHolder> {

    Context context;
    List<HomeResModel> hislist;

    public HchartAdapter(Context context, List<HomeResModel> hislist) {
        this.context = context;
        this.hislist=hislist;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt,resank,resank2,playbt,chartbt,optime;
        public ViewHolder(View itemView) {
            super(itemView);
            txt=itemView.findViewById(R.id.mrname);
            resank=itemView.findViewById(R.id.resultankid);
            resank2=itemView.findViewById(R.id.resultankid2);
            playbt=itemView.findViewById(R.id.playgamebt1);
            chartbt=itemView.findViewById(R.id.chartbt1);
            optime=itemView.findViewById(R.id.ltime1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_view2,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null or empty list the holder is left as it was inflated.
        if (hislist==null || hislist.size()<=0) return;
        final HomeResModel homeResModel = hislist.get(position);

        holder.txt.setText(homeResModel.getMrname());
        // The first result view shows resultank2 and the second shows resultank; a value of "123"
        // is shown as "{123}".
        holder.resank.setText("{"+homeResModel.getResultank2()+"}");
        holder.resank2.setText("{"+homeResModel.getResultank()+"}");
        holder.optime.setText(homeResModel.getOpentime());

        // Loaded and started on every bind, so the animation replays each time a card is rebound,
        // such as when it scrolls back into view.
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(context,R.anim.hart);
        holder.resank.startAnimation(myFadeInAnimation);

        // The match is case-sensitive, so "False" or "true" both give the closed style. Both
        // branches set background and text, so a recycled card never keeps the previous row's
        // state.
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
