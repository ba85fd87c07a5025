/*
 * Reuses HchartAdapter's binding and changes two things. onCreateViewHolder swaps in the
 * list_item_view layout. onBindViewHolder lets the base class fill the shared views first, then
 * adds the close time and the chart button's click handler.
 */
package com.galvozo.mdgroup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The home screen's market rows: HchartAdapter's row with its result, open time and play button,
 * in the list_item_view layout that adds the close time and a chart button opening ChartView.
 */
public class CustomHchartAdapter extends HchartAdapter {

    public CustomHchartAdapter(Context context, List<HomeResModel> hislist) {
        super(context, hislist);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ctime1 is looked up on every bind instead of being held in the ViewHolder, so this
        // layout must contain it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HomeResModel homeResModel = hislist.get(position);
        ((TextView) holder.itemView.findViewById(R.id.ctime1)).setText(homeResModel.getClosetime());
        // The model is final so that the listener, which runs later, opens the chart of the row
        // bound here. Binding a recycled row replaces the listener.
        holder.chartbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ch = new Intent(context, ChartView.class);
                ch.putExtra("mrname", homeResModel.getMrname());
                ch.putExtra("charturl", homeResModel.getCharturl());
                context.startActivity(ch);
            }
        });
    }
}
