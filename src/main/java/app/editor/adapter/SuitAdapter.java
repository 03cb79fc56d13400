/*
 * Lists downloadable suits. Each cell shows the suit's preview, loaded by Glide from its link, and
 * a download icon whose visibility tells whether the suit file is already on disk. A suit counts
 * as downloaded when a file named after the last path segment of its link exists in the "suit"
 * folder from PermissionHelper. Tapping the icon hands the download to SuitListener; tapping the
 * cell applies the local file, or shows a toast if it is not there yet. The link, fileName and
 * localFile fields are scratch state overwritten by binding and by both click listeners, so they
 * describe only the most recently touched row.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import helper.PermissionHelper;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitlistItem;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

public class SuitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String link, fileName;
    public File localFile;
    public Context context;
    public List<SuitlistItem> suits;
    public SuitListener listener;

    public SuitAdapter(Context context, List<SuitlistItem> suits, SuitListener listener) {
        this.context = context;
        this.suits = suits;
        this.listener = listener;
    }

    public interface SuitListener {
        /**
         * Receives the icon and progress bar of the tapped cell so the caller can change them
         * while the download runs. It also receives the whole suit list.
         */
        void onSuitDownload(int pos, ImageView download, CircularProgressBar circularProgressBar, List<SuitlistItem> list);

        void onSuitApply(int pos, String path);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suit, parent, false);
        return new SuitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SuitViewHolder suitHolder = (SuitViewHolder) holder;
        link = suits.get(position).getLink();
        // Takes everything after the last slash, e.g. link "x/y/blue.png" gives fileName
        // "blue.png". A link with no slash makes lastIndexOf return -1, so the whole link becomes
        // the name.
        fileName = link.substring(link.lastIndexOf("/") + 1);
        localFile = new File(PermissionHelper.getFolderPath(context, "suit")
                + File.separator + fileName);
        // The progress bar is hidden in both branches, so rebinding a cell clears any progress
        // display shown in it. Only the icon depends on whether the file exists, and the preview
        // always loads from the link, not from the local file.
        if (localFile.exists()) {
            suitHolder.progressBar.setVisibility(View.GONE);
            suitHolder.downloadIcon.setVisibility(View.GONE);
            Glide.with(context).load(suits.get(position).getLink()).placeholder(R.drawable.placeholder).into(suitHolder.imageView);

        } else {
            suitHolder.progressBar.setVisibility(View.GONE);
            suitHolder.downloadIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(suits.get(position).getLink()).placeholder(R.drawable.placeholder).into(suitHolder.imageView);
        }

        link = suits.get(position).getLink();
        fileName = link.substring(link.lastIndexOf("/") + 1);
        localFile = new File(PermissionHelper.getFolderPath(context, "suit")
                + File.separator + fileName);

        if (localFile.exists()) {
            suitHolder.progressBar.setVisibility(View.GONE);
            suitHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            suitHolder.downloadIcon.setVisibility(View.VISIBLE);
        }

        // Both listeners keep the position given to this bind, so they act on that index until the
        // row is bound again.
        suitHolder.downloadIcon.setOnClickListener(new SuitDownloadClickListener(this, suitHolder, position));

        suitHolder.downloadLayout.setOnClickListener(new SuitApplyClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return suits.size();
    }

    public class SuitViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView downloadIcon;
        public CircularProgressBar progressBar;
        public RelativeLayout downloadLayout;

        public SuitViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_item_sticker);
            downloadLayout = itemView.findViewById(R.id.rl_main_down);
            downloadIcon = itemView.findViewById(R.id.ic_down);
            progressBar = itemView.findViewById(R.id.download_editor);
        }
    }
}
