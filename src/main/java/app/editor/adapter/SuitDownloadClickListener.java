/*
 * Starts a suit download when a cell's icon is tapped. It shows the cell's progress bar and hides
 * the icon, recomputes the suit's local path into the adapter's shared link, fileName and
 * localFile fields, then calls the listener. The views are switched before that call, so the
 * listener receives them already in the downloading state.
 */
package app.editor.adapter;

import android.view.View;

import java.io.File;

import helper.PermissionHelper;

public class SuitDownloadClickListener implements View.OnClickListener {
    public final SuitAdapter adapter;
    public final int position;
    public final SuitAdapter.SuitViewHolder holder;

    public SuitDownloadClickListener(SuitAdapter adapter, SuitAdapter.SuitViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.downloadIcon.setVisibility(View.GONE);

        adapter.link = adapter.suits.get(position).getLink();
        adapter.fileName = adapter.link.substring(adapter.link.lastIndexOf("/") + 1);
        adapter.localFile = new File(PermissionHelper.getFolderPath(adapter.context, "suit")
                + File.separator + adapter.fileName);
        adapter.listener.onSuitDownload(position, holder.downloadIcon, holder.progressBar, adapter.suits);
    }
}
