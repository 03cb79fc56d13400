/*
 * Shows saved creations as thumbnails, loading each string in items with Glide, and opens the
 * tapped one through SavedItemClickListener. Each string serves both as a Glide source and, on
 * click, as an Intent data URI.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> items;


    public CreationAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CreationViewHolder vh = (CreationViewHolder) holder;
        com.bumptech.glide.Glide.with(context).load(items.get(position)).placeholder(R.drawable.placeholder).into(vh.thumbnail);

        // The position is fixed when bound, and a new listener replaces the old one on every
        // rebind.
        vh.card.setOnClickListener(new SavedItemClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false);
        return new CreationViewHolder(itemView);
    }


    public class CreationViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public RelativeLayout card;

        public CreationViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_creation);
            card = itemView.findViewById(R.id.main_card);

        }
    }
}
