/*
 * Pages the sticker picker: each page is a 7-column grid of bitmaps decoded from one sticker
 * folder. The page count comes from the activity's stickerGroups, while page content comes from
 * the folder list that PermissionHelper.getFolderPaths returns for the owning task's folderPath,
 * so the two must line up position by position. Views are built per page in instantiateItem and
 * removed in destroyItem.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import app.editor.adapter.StickerAdapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import helper.FileNameComparator;
import helper.PermissionHelper;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class StickerPagerAdapter extends PagerAdapter {
    /**
     * The owning task supplies folderPath and the bitmaps field; its activity supplies the
     * context, stickerGroups and the StickerAdapter's activity argument.
     */
    public final MagicEditActivity.StickerLoadTask owner;

    public StickerPagerAdapter(MagicEditActivity.StickerLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // obj is the view that instantiateItem returned for this page, so it can be removed
        // directly.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return owner.activity.stickerGroups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(owner.activity.getApplicationContext());
        View content = inflater.inflate(R.layout.list_sticker, null, false);

        RecyclerView recyclerView = content.findViewById(R.id.recyclerViewSticker);
        recyclerView.setHasFixedSize(true);

        // 7 stickers per row
        recyclerView.setLayoutManager(new GridLayoutManager(owner.activity.getApplicationContext(), 7));

        final MagicEditActivity.StickerLoadTask task = owner;
        // position indexes the folder list, so stickerGroups longer than that list would throw an
        // index error here.
        File folder = new File(PermissionHelper.getFolderPaths(task.folderPath).get(position));
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles() returns null when the folder is missing or unreadable; the page then shows
        // an empty grid.
        if (files != null) {
            // listFiles() returns files in no guaranteed order, so sorting keeps the grid order
            // stable between page builds.
            Arrays.sort(files, new FileNameComparator());
            for (File stickerFile : files) {
                // Each file is decoded in full on the calling thread; decodeFile returns null for
                // a file it cannot decode, and that null is still added.
                bitmaps.add(BitmapFactory.decodeFile(stickerFile.getPath()));
            }
        }
        // Each page build overwrites task.bitmaps, so it holds the most recently built page's
        // list, not necessarily the visible page's.
        task.bitmaps = bitmaps;

        StickerAdapter stickerAdapter =
                new StickerAdapter(task.activity.getApplicationContext(), task.bitmaps, position, owner.activity);

        recyclerView.setAdapter(stickerAdapter);
        parent.addView(content);
        return content;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem uses the page view itself as its key, so plain equality identifies it.
        return view.equals(obj);
    }
}
