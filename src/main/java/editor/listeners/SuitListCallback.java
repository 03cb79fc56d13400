/*
 * Retrofit calls back on the main thread with either a response or a failure, and both paths
 * dismiss the progress dialog first. A body with content replaces the static suitItems list in
 * place, so other holders of that list see the new data. A fresh PagerAdapter then reads the list
 * by position. Each page inflates its own RecyclerView and SuitAdapter. activity.adapter is
 * overwritten by every instantiateItem call, so it points at the adapter of the page built most
 * recently, not necessarily the page on screen.
 */
package editor.listeners;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.editor.adapter.SuitAdapter;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.SuitActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.Response;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Refills SuitActivity.suitItems from the catalogue and gives the pager one two-column suit grid
 * per category, as StickerListCallback does for StartActivity.
 */
public class SuitListCallback implements Callback<Response> {
    public final SuitActivity activity;
    public final ProgressDialog progressDialog;

    public SuitListCallback(SuitActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<Response> call, Throwable throwable) {
        // A failure leaves suitItems and the pager exactly as they were.
        progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
        progressDialog.dismiss();
        // An error status has no body and, like a failure, keeps the earlier contents.
        if (response.body() == null) {
            return;
        }
        // Cleared before addAll so entries from an earlier response don't remain alongside the new
        // ones.
        SuitActivity.suitItems.clear();
        activity.suitNames.clear();
        SuitActivity.suitItems.addAll(response.body().getSuit());
        // A new adapter makes the pager drop its old pages and rebuild them from the updated list.
        activity.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
                // Removes the page added in instantiateItem, which is also the key object passed
                // back here.
                viewGroup.removeView((View) obj);
            }

            @Override
            public int getCount() {
                // One page per category, e.g. three categories give three pages.
                return SuitActivity.suitItems.size();
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int position) {
                // Inflated with no parent and attached below by addView, because instantiateItem
                // must add the page to the container itself.
                View page = LayoutInflater.from(activity).inflate(R.layout.list_sticker, null, false);
                RecyclerView recyclerView = page.findViewById(R.id.recyclerViewSticker);
                // Two columns, so six suits fill three rows.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                // Each page gets its own adapter over that category's suit list; the shared field
                // keeps only the latest one.
                activity.adapter = new SuitAdapter(activity, SuitActivity.suitItems.get(position).getSuitlist(), activity);
                recyclerView.setAdapter(activity.adapter);
                viewGroup.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                // Matches because instantiateItem returns the page view itself as the key.
                return view.equals(obj);
            }
        });
    }
}
