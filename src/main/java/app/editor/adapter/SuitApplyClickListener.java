/*
 * Applies one suit when its cell is tapped. It rebuilds the suit's local path from its link the
 * same way SuitAdapter does and stores it in the adapter's shared fields. If that file is missing
 * it shows a short toast; otherwise it passes the position and absolute path to the adapter's
 * listener.
 */
package app.editor.adapter;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import helper.PermissionHelper;

public class SuitApplyClickListener implements View.OnClickListener {
    public final SuitAdapter adapter;
    public final int position;

    public SuitApplyClickListener(SuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.link = adapter.suits.get(position).getLink();
        adapter.fileName = adapter.link.substring(adapter.link.lastIndexOf("/") + 1);
        adapter.localFile = new File(PermissionHelper.getFolderPath(adapter.context, "suit")
                + File.separator + adapter.fileName);
        if (!adapter.localFile.exists()) {
            Toast.makeText(adapter.context, "Please Download Suit..", Toast.LENGTH_SHORT).show();
        } else {
            adapter.listener.onSuitApply(position, adapter.localFile.getAbsolutePath());
        }
    }
}
