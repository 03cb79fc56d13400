/*
 * Shows a grid of background choices in which each ImageBackground name means something different
 * per mode: a colour string, an image address, or a drawable resource id. Binding paints the
 * thumbnail for the mode. For images, it also checks whether the file already sits in the BGTemp
 * folder, and that decides whether the save icon shows. Every row gets a
 * BackgroundItemClickListener, which recomputes the same name, file name and target file on this
 * adapter's shared fields before applying or downloading the choice.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.api.ImageBackground;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;
import helper.PermissionHelper;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These scratch fields are written on every bind and again on every click. Between calls they
     * describe whichever row was touched last, not a fixed item.
     */
    public String itemName;
    public String fileName;
    public File targetFile;
    public Context context;
    public ArrayList<ImageBackground> items;
    public BackgroundCallback callback;
    /**
     * Compared case-insensitively against "Solid Color", "Background" and "Gradient". Any other
     * value leaves the row's views as inflated, though the click listener is still attached.
     */
    public String mode;

    public BackgroundAdapter(Context context, BackgroundCallback backgroundCallback, String mode, ArrayList<ImageBackground> items) {
        this.context = context;
        this.items = items;
        this.callback = backgroundCallback;
        this.mode = mode;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        BackgroundViewHolder vh = (BackgroundViewHolder) holder;
        // Holders are never reused for other positions, so views hidden or shown here cannot carry
        // over into another row.
        vh.setIsRecyclable(false);
        this.itemName = items.get(position).getName();
        // Keeps the text after the last slash, so "bg/set1/a.jpg" gives "a.jpg". With no slash,
        // lastIndexOf is -1 and the whole name is kept.
        this.fileName = this.itemName.substring(this.itemName.lastIndexOf("/") + 1);
        this.targetFile = new File(PermissionHelper.getFolderPath(this.context, "BGTemp") + File.separator + this.fileName);

        System.out.println(">>>>>file_Ex:: " + targetFile);
        if (mode.equalsIgnoreCase("Solid Color")) {

            vh.saveIcon.setVisibility(View.GONE);
            vh.thumbnail.setImageDrawable(null);
            vh.thumbnail.setBackgroundColor(Color.parseColor(items.get(position).getName()));

        } else if (mode.equalsIgnoreCase("Background")) {

            // The two branches differ only in the save icon, which shows when the image is not yet
            // saved in BGTemp.
            if (this.targetFile.exists()) {
                vh.progressBar.setVisibility(View.GONE);
                vh.saveIcon.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(context).load(items.get(position).getName()).placeholder(R.drawable.placeholder).into(vh.thumbnail);
                vh.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                vh.progressBar.setVisibility(View.GONE);
                vh.saveIcon.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(context).load(items.get(position).getName()).placeholder(R.drawable.placeholder).into(vh.thumbnail);
                vh.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }


        } else if (mode.equalsIgnoreCase("Gradient")) {

            vh.saveIcon.setVisibility(View.GONE);
            // The name holds a drawable resource id as decimal text; a non-numeric name throws
            // NumberFormatException.
            vh.thumbnail.setImageResource(Integer.parseInt(items.get(position).getName()));
        }

        vh.thumbnail.setOnClickListener(new BackgroundItemClickListener(this, position, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_adapter, parent, false);
        return new BackgroundViewHolder(itemView);
    }


    public class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, saveIcon;
        public CircularProgressBar progressBar;
        public FrameLayout colorBackground;

        public BackgroundViewHolder(View itemView) {

            super(itemView);

            thumbnail = itemView.findViewById(R.id.background_img_row);
            colorBackground = itemView.findViewById(R.id.row_bg_color);
            saveIcon = itemView.findViewById(R.id.img_save_Name);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Declares no methods; the click listener casts the instance to BackgroundFragment.
     */
    public interface BackgroundCallback {

    }
}
