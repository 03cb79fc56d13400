/*
 * Opens ViewSavedActivity for a saved creation and marks in SharedState that it was opened from
 * the saved list.
 */
package app.editor.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.ViewSavedActivity;
import helper.SharedState;

public class SavedItemClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public SavedItemClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Set before startActivity so the flag is already in place when the new screen starts.
        SharedState.fromSavedList = true;

        Intent intent = new Intent().setClass(adapter.context, ViewSavedActivity.class);
        intent.setData(Uri.parse(adapter.items.get(position)));
        // The same string is passed both as the data URI and as the "name" extra.
        intent.putExtra("name", adapter.items.get(position));
        adapter.context.startActivity(intent);

    }
}
