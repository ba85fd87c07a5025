/*
 * A plain RecyclerView adapter over a list its caller owns. onCreateViewHolder inflates
 * pointtablenew_item and ViewHolder caches its six text views. onBindViewHolder copies the six
 * matching getters of the model at that position into them.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds PointtablenewModel entries to pointtablenew_item rows of the played-points table.
 */
public class PointtablenewAdapter extends RecyclerView.Adapter<PointtablenewAdapter.ViewHolder> {

    Context context;
    List<PointtablenewModel> hislist;

    public PointtablenewAdapter(Context context, List<PointtablenewModel> hislist) {
        this.context = context;
        // The list is kept by reference, so its owner must call a notify method after changing it
        // for the rows to update.
        this.hislist = hislist;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tickid, market, datetime, point, ptxt, wtxt;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each of these ids must exist in pointtablenew_item. A missing one leaves its field
            // null, and binding any row then throws.
            tickid = itemView.findViewById(R.id.tickid1);
            market = itemView.findViewById(R.id.market1);
            datetime = itemView.findViewById(R.id.datetime);
            point = itemView.findViewById(R.id.point);
            ptxt = itemView.findViewById(R.id.ptxt1);
            wtxt = itemView.findViewById(R.id.wtxt1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pointtablenew_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field is set on each bind, so a recycled row shows nothing left over from its
        // previous entry.
        PointtablenewModel model = hislist.get(position);
        holder.tickid.setText(model.getTickid());
        holder.market.setText(model.getMarket());
        holder.datetime.setText(model.getDatetime());
        holder.point.setText(model.getPoint());
        holder.ptxt.setText(model.getPtxt());
        holder.wtxt.setText(model.getWtxt());
    }

    @Override
    public int getItemCount() {
        return hislist.size();
    }
}
