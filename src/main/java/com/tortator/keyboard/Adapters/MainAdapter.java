/*
 * Binds a list of option names and a parallel list of drawable resource ids to rows inflated from
 * item_main, one row per name. Row i shows the image at icons[i] and the text options[i]. The
 * count comes from options alone, so icons must hold at least as many entries as options.
 */
package com.tortator.keyboard.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortator.keyboard.R;

import java.util.ArrayList;

/**
 * One item per option: its icon over its name, paired by index.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<String> options;
    ArrayList<Integer> icons;

    public MainAdapter(Context context, ArrayList<String> options, ArrayList<Integer> icons) {
        this.context = context;
        this.options = options;
        this.icons = icons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because binding looks up each view by id every time
        // rather than caching it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.itemIcon)).setImageResource(icons.get(position));
        ((TextView) holder.itemView.findViewById(R.id.itemName)).setText(options.get(position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
