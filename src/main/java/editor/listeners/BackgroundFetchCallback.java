/*
 * Retrofit callback for the background request. Either outcome hides the activity's loading view.
 * A successful response stores its body in the activity's static bgResponse and then rebuilds the
 * tabs and the pager. The tab layout and view pager are static fields on MagicEditActivity, shared
 * with any code that reads them.
 */
package editor.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.editor.adapter.TitledPagerAdapter;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.BackgroundPojo.BgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback that stores the background response and sets up the tabs on success. */
public class BackgroundFetchCallback implements Callback<BgResponse> {
    public final MagicEditActivity activity;

    public BackgroundFetchCallback(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Call<BgResponse> call, Throwable t) {
        // On failure the earlier bgResponse and tabs stay as they were, and only the error is
        // logged.
        Log.e("error", "onFailure: ", t);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<BgResponse> call, Response<BgResponse> response) {
        // Any answer hides the loader. Only a 2xx response builds the tabs.
        activity.loadingView.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // The body is stored as is before the tabs are rebuilt, so readers of bgResponse see
            // the new data.
            MagicEditActivity.bgResponse = response.body();
            // Clearing first keeps repeated successful responses from stacking duplicate tabs.
            MagicEditActivity.tabLayout.removeAllTabs();

            String[] tabTitles = {"Background", "Gradient", "Solid Color"};
            for (int i = 0; i < tabTitles.length; i++) {
                TabLayout tabLayout = MagicEditActivity.tabLayout;
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabTitles[i]);
                // The second argument selects a tab only while the layout is empty, so the first
                // title, Background, starts selected.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);

                int idle = activity.getResources().getColor(R.color.black);
                int active = activity.getResources().getColor(R.color.purple_200);
                tabLayout.setTabTextColors(idle, active);
            }

            // The pager adapter gets the same three titles in the same order, so pages and tabs
            // line up by index.
            TitledPagerAdapter pagerAdapter = new TitledPagerAdapter(activity.getSupportFragmentManager(), tabTitles);
            MagicEditActivity.viewPager.setAdapter(pagerAdapter);
            MagicEditActivity.tabLayout.setupWithViewPager(MagicEditActivity.viewPager);
        }
    }
}
