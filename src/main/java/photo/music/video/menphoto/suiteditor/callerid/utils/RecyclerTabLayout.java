/*
 * Keeps a horizontal RecyclerView of tabs in step with a ViewPager. setUpWithAdapter installs the
 * layout manager and adapter, seeds indicatorPosition from the pager's current page and listens
 * for page changes. Both drag progress and page selection go through selectTab, which stores the
 * new index, rebinds every tab and scrolls to it. The adapter holds both the pager and the current
 * index, so it must be built with the pager before setup.
 */
package photo.music.video.menphoto.suiteditor.callerid.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal strip of tabs that follows a ViewPager: the adapter marks tab indicatorPosition as
 * the current one, and a tap on a tab moves the pager through viewPager.
 */
public class RecyclerTabLayout extends RecyclerView {
    /**
     * Starts at 0, so until setPositionThreshold is called any positive offset already marks the
     * next tab.
     */
    public float positionThreshold;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWithAdapter(final Adapter<?> adapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        setAdapter(adapter);
        // Seeded before the listener and the first scroll, so the initial bind already shows the
        // pager's page.
        adapter.indicatorPosition = adapter.viewPager.getCurrentItem();
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // With threshold 0.6 at position 2, offset 0.7 gives tab 3 while offset 0.5 keeps
                // tab 2.
                int tab = offset > positionThreshold ? position + 1 : position;
                // onPageScrolled fires on every scroll frame, so the tab is only reselected when
                // the index actually changes.
                if (tab != adapter.indicatorPosition) {
                    selectTab(adapter, tab);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(adapter, position);
            }
        });
        scrollToPosition(adapter.indicatorPosition);
    }

    public void selectTab(Adapter<?> adapter, int position) {
        adapter.indicatorPosition = position;
        // Rebinds every tab because both the old and the new current tab must redraw.
        adapter.notifyDataSetChanged();
        smoothScrollToPosition(position);
    }

    /**
     * While the pager scrolls, the current tab moves on once the page offset passes threshold.
     */
    public void setPositionThreshold(float threshold) {
        this.positionThreshold = threshold;
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public ViewPager viewPager;
        public int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }
}
