/*
 * Shows sticker bitmaps in a RecyclerView and turns a tapped bitmap into a new sticker on the
 * editing screen. The host passed in must be the MagicEditActivity itself, because a click casts
 * it to that type to reach its stickerContainer and currentTextSticker. A click builds a
 * TextStickerView the size of the container, adds it centred, sets the container's touch and click
 * listeners, and moves edit mode from the previous sticker to the new one.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.textsticker.TextStickerView;
import editor.listeners.MagicEditDeselectClickListener;
import editor.listeners.MagicEditCallback;
import editor.listeners.MagicEditTouchListener;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Bitmap> bitmaps;
    public StickerHost host;

    public StickerAdapter(Context context, ArrayList<Bitmap> bitmaps, int type, StickerHost host) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        // Disk caching is turned off for these in-memory bitmaps, so Glide keeps no disk copy of
        // them.
        Glide.with(context).asBitmap().load(bitmaps.get(position)).apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(stickerHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    /**
     * Has no methods. Clicks cast the host to MagicEditActivity, so a host of any other type fails
     * with a ClassCastException on the first tap.
     */
    public interface StickerHost {
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_view_item_sticker);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            getAdapterPosition();
            // The value getAdapterPosition() returns is the index into bitmaps, so it must lie within
            // the list's bounds.
            Bitmap bitmap = bitmaps.get(getAdapterPosition());
            MagicEditActivity activity = (MagicEditActivity) host;
            // Adds the picked bitmap as a new sticker centred in the editing area and makes it the edited one
            TextStickerView stickerView = new TextStickerView(activity);
            stickerView.setBitmap(bitmap);
            stickerView.setOperationListener(new MagicEditCallback(activity, stickerView));
            // The new sticker view takes the container's width and height as they are at click
            // time, then is centred in it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.stickerContainer.getWidth(),
                    activity.stickerContainer.getHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            activity.stickerContainer.addView(stickerView, params);
            // Both container listeners are set again on every click, replacing those set by any
            // earlier sticker.
            activity.stickerContainer.setOnTouchListener(new MagicEditTouchListener(activity));
            activity.stickerContainer.setOnClickListener(new MagicEditDeselectClickListener(activity));
            // The previous sticker leaves edit mode before the new one is recorded, so at most one
            // sticker is being edited. On the first sticker there is no previous one, and this
            // step is skipped.
            TextStickerView previousSticker = activity.currentTextSticker;
            if (previousSticker != null) {
                previousSticker.setInEdit(false);
            }
            activity.currentTextSticker = stickerView;
            stickerView.setInEdit(true);
        }
    }

}
