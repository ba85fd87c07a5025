/*
 * Binds HistoryModel entries into cards from history_list_item_new, copying the date, title,
 * points, credit/debit label and current balance as text. The points text is colored by the crdr
 * value, and that color is set on every bind, so recycled cards never keep a stale color.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    Context context;
    List<HistoryModel> hislist;

    public HistoryAdapter(Context context, List<HistoryModel> hislist) {
        this.context = context;
        this.hislist=hislist;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView datetime,title,points,crdr,curbal;
        CardView li;
        public ViewHolder(View itemView) {
            super(itemView);
            datetime=itemView.findViewById(R.id.datetime);
            title=itemView.findViewById(R.id.title);
            points=itemView.findViewById(R.id.point);
            crdr=itemView.findViewById(R.id.crdr);
            curbal=itemView.findViewById(R.id.currentbal);
            li=itemView.findViewById(R.id.hislistid1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_list_item_new,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty list leaves the holder unbound.
        if (hislist==null || hislist.size()<=0) return;
        final HistoryModel historyModel = hislist.get(position);
        holder.datetime.setText(historyModel.getDatetime());
        holder.title.setText(historyModel.getTitle());
        // Points and balance are shown exactly as the strings stored in the model; no number
        // formatting is applied.
        holder.points.setText(historyModel.getPoint());
        holder.crdr.setText(historyModel.getCrdr());
        holder.curbal.setText(historyModel.getCurbal());
        // Only the exact, case-sensitive "CREDIT" gets the #4CAF50 color; "credit", "DEBIT" or any
        // other label gets #F64639.
        if (historyModel.getCrdr().equals("CREDIT")){
            holder.points.setTextColor(Color.parseColor("#4CAF50"));
        }else {
            holder.points.setTextColor(Color.parseColor("#F64639"));
        }

    }

    @Override
    public int getItemCount() {
        return hislist.size();
    }

}
