/*
 * Lists files by name in a RecyclerView of material cards, marking premium entries with a crown
 * and an orange stroke and the rest with a yellow stroke. The card at selectedPosition is faded,
 * so callers set that field and then refresh the adapter to show the highlight. lastHolder is
 * overwritten on each inflation, so it holds the newest holder, not the holder for any given
 * position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletra.arzoo.R;
import com.google.android.material.card.MaterialCardView;

import app.model.FileInfo;

import java.util.ArrayList;

public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder>{


    public ArrayList<FileInfo> items;
    public Context context;
    public int layoutId;
    /**
     * Index of the highlighted item, where -1 means none; it is also the starting value.
     */
    public int selectedPosition;
    public SelectableViewHolder lastHolder;

    public SelectableAdapter(@NonNull ArrayList<FileInfo> items, Context context , int layoutId) {
        this.items = items;
        this.context = context;
        this.layoutId =layoutId;
        selectedPosition=-1;
    }

    @NonNull
    @Override
    public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
        // Passing parent with attachToRoot false applies the layout's own size parameters while
        // leaving attachment to RecyclerView.
        View v = LayoutInflater.from(context).inflate( layoutId, parent, false);
        lastHolder = new SelectableViewHolder(v);
        return lastHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
        String name = items.get(position).name;
        boolean premium = items.get(position).premium;
        holder.title.setText(name);
        if(premium)
        {
            holder.crownIcon.setVisibility(View.VISIBLE);
            holder.card.setStrokeColor(context.getColor(R.color.orange));

        }
        else
        {
            holder.crownIcon.setVisibility(View.INVISIBLE);
            holder.title.setAlpha(1f);
            holder.card.setStrokeColor(context.getColor(R.color.prismayellow));
        }

        // The selected card is drawn at half opacity and every other card is reset to full, so a
        // recycled card never keeps an old highlight.
        if(selectedPosition!=-1&&position==selectedPosition)
            holder.card.setAlpha(0.5f);
        else
            holder.card.setAlpha(1f);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SelectableViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public MaterialCardView card;
        public ImageView crownIcon;
        public SelectableViewHolder(@NonNull View itemView) {
            super(itemView);
            title =  itemView.findViewById(R.id.assestname);
            card = itemView.findViewById(R.id.card_assest_adapter);
            crownIcon = itemView.findViewById(R.id.crown);
        }
    }

}
