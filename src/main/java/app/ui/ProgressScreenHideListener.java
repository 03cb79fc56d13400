package app.ui;

import android.view.View;

public class ProgressScreenHideListener implements b3.b_2 {

    public final BackgroundFragment fragment;

    public ProgressScreenHideListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the bar. A failed download hides it too.
     */
    public void b() {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.adapter.notifyDataSetChanged();
    }

    public void a(b3.a_2 error) {
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
