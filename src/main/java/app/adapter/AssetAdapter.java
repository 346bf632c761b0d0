/*
 * Shows downloadable AR assets in a RecyclerView as cards with a name, a Glide-loaded thumbnail
 * and one download-state indicator. The adapter reads the caller's list directly, so the caller
 * must notify it after changing the list or an item's status. onBindViewHolder resets text, image,
 * card height and icon visibility on every bind, because recycled holders keep whatever the
 * previous item left.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ArSelectionItem;
import app.widget.AssetCardView;

import com.jalletra.arzoo.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.AssetViewHolder> {

    /**
     * Reference height in pixels that onBindViewHolder divides by 3 or 3.5 to size each card.
     */
    public int cardHeight;
    public ArrayList<ArSelectionItem> items;
    public Context context;
    public int layoutId;


    public AssetAdapter(@NonNull ArrayList<ArSelectionItem> items, Context context , int layoutId,int cardHeight) {
        this.items = items;
        this.context = context;
        this.layoutId =layoutId;
        context.getResources().getDisplayMetrics();
        this.cardHeight=cardHeight;
    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(layoutId, null);

        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssetViewHolder holder, int position) {
        // Hidden up front because only the Downloading branch shows it again, so a recycled holder
        // drops a spinner left over from an earlier item.
        holder.progressBar.setVisibility(View.INVISIBLE);
        String name = items.get(position).name;
        holder.title.setText(name);
        Drawable image = items.get(position).image;
        setThumbnailImage(image,holder,context);
        double ratio=3;
        // Even positions get a third of cardHeight and odd ones cardHeight/3.5, so with cardHeight
        // 1050 the cards alternate between 350 and 300 pixels.
        if(position%2==0)
            ratio=3;
        else
            ratio=3.5;
        holder.cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (cardHeight/ratio )));
        // Each status sets both icons explicitly so a recycled card shows no stale icon, and
        // bringToFront lifts the visible indicator above its siblings.
        if(items.get(position).status == ArSelectionItem.DownloadStatus.Downloaded)
        {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.bringToFront();
        }
        else if(items.get(position).status == ArSelectionItem.DownloadStatus.NotDownloaded)
        {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadIcon.bringToFront();
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        else if(items.get(position).status == ArSelectionItem.DownloadStatus.Downloading)
        {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.bringToFront();
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.downloadIcon.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AssetViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public AssetCardView cardView;
        public ImageView image;
        public ImageView downloadIcon;
        public ImageView checkIcon;
        public ProgressBar progressBar;

        /**
         * Views are looked up once per inflated layout; an id missing from that layout leaves its
         * field null.
         */
        public AssetViewHolder(@NonNull View itemView) {
            super(itemView);
            title =  itemView.findViewById(R.id.assestname);
            image = itemView.findViewById(R.id.imageView);
            downloadIcon = itemView.findViewById(R.id.download_img);
            progressBar = itemView.findViewById(R.id.assestProgress);
            checkIcon = itemView.findViewById(R.id.check_circle_img);
            cardView =  itemView.findViewById(R.id.recycler_cardview);
        }
    }
    private  void setThumbnailImage( Drawable image, AssetViewHolder holder,Context activity){
        Glide.with(activity)
                .load(image)
                .into(holder.image);
    }

}
