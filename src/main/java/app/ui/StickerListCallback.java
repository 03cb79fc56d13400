/*
 * Handles the Retrofit reply for the suit list, and both outcomes dismiss the progress dialog. A
 * reply with a body also replaces the static StartActivity.suitItems with the returned suits,
 * empties the activity's permissionList, and gives the ViewPager a new adapter with one page per
 * suit. Each page shows that suit's items in a two-column grid and starts its own native ad
 * request. Last, the tab strip is bound to the same pager and list on the UI thread.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.ads.x8_2;

import app.audio.ce;
import app.audio.ef;
import app.audio.ff;
import app.audio.ji;
import app.audio.ke;
import app.audio.kn;
import app.audio.ve;
import app.audio.we;

import app.editor.adapter.CategoryTabAdapter;
import app.editor.adapter.SuitAdapter;

import editor.listeners.NativeAdLoadedListener;

import i4.m0_2;

import java.util.List;
import java.util.Objects;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.StartActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.Response;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitlistItem;
import photo.music.video.menphoto.suiteditor.callerid.utils.RecyclerTabLayout;

import retrofit2.Call;
import retrofit2.Callback;

public class StickerListCallback implements Callback<Response> {
    public final StartActivity activity;
    public final ProgressDialog progressDialog;

    public StickerListCallback(StartActivity startActivity, ProgressDialog progressDialog) {
        this.activity = startActivity;
        this.progressDialog = progressDialog;
    }

    /**
     * Network and conversion failures end here with only the dialog dismissed.
     */
    public void onFailure(Call<Response> call, Throwable throwable) {
        this.progressDialog.dismiss();
    }

    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
        // The dialog is dismissed before parsing. suitItems is a shared static list, and it is
        // cleared so no item from an earlier response remains.
        this.progressDialog.dismiss();
        // An error status has no body and, like a failure, keeps the earlier contents.
        if (response.body() == null) {
            return;
        }
        StartActivity.suitItems.clear();
        // permissionList is not refilled anywhere in this callback.
        this.activity.permissionList.clear();
        // Assumes a suit list in the body.
        for (int i = 0; i < response.body().getSuit().size(); i++) {
            // body() and getSuit() are called again on each pass, copying suits in order; an empty
            // list gives the pager no pages.
            StartActivity.suitItems.add(response.body().getSuit().get(i));
        }

        // getCount reads the static list live, so three suits give three pages and three tabs.
        this.activity.viewPager.setAdapter(new PagerAdapter() {
            public void destroyItem(ViewGroup viewGroup, int position, Object object) {
                // The object is the page view itself, as returned by instantiateItem, so it can be
                // removed directly.
                viewGroup.removeView((View) object);
            }

            public int getCount() {
                return StartActivity.suitItems.size();
            }

            public Object instantiateItem(ViewGroup viewGroup, int position) {
                Context applicationContext = activity.getApplicationContext();

                View page = LayoutInflater.from(applicationContext).inflate(R.layout.list_sticker, null, false);
                RecyclerView recyclerView = page.findViewById(R.id.recyclerViewSticker);
                // Two columns, so five items fill three rows.
                recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 2));
                List<SuitlistItem> suitlist = StartActivity.suitItems.get(position).getSuitlist();
                // Each page built replaces activity.suitAdapter, so it refers to the newest page's
                // adapter; ViewPager also builds neighbouring pages ahead of time, so that may not
                // be the page on screen.
                activity.suitAdapter = new SuitAdapter(activity.getApplicationContext(), suitlist,
                        activity);

                recyclerView.setAdapter(activity.suitAdapter);
                LinearLayout linearLayout = activity.bottomLayout;
                FrameLayout frameLayout = activity.frameLayout;
                // An ad request is built here for every page instantiated, so a page destroyed and
                // rebuilt asks again.
                String nativeAdId = activity.getResources().getString(R.string.google_native_id);
                ve adClient = we.f.b;
                rb adapterCreator = new rb();
                // Fails fast with NullPointerException when the static client is null.
                Objects.requireNonNull(adClient);
                p6_2 loaderFactory = new p6_2(adClient, activity, nativeAdId, adapterCreator);
                g7_2 builder = (g7_2) loaderFactory.d(activity, false);
                // The listener receives the activity twice, plus its bottom layout and frame.
                NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(activity, linearLayout,
                        activity,
                        frameLayout);
                // Each builder step sits in its own try, so a RemoteException in one is caught and
                // the later steps still run.
                try {
                    builder.f3(new kn(nativeAdListener));
                } catch (RemoteException e) {
                    m0_2.k("Failed to add google native ad listener", e);
                }
                try {
                    builder.v3(new ji(4, false, -1, false, 1, null, false, 0));
                } catch (RemoteException e) {
                    m0_2.k("Failed to specify native ad options", e);
                }
                // Both listeners given to z3 in turn, AdListenerAdapter then LayoutAdListener, do
                // nothing on the loaded ad.
                AdListenerAdapter adListenerAdapter = new AdListenerAdapter(activity);
                try {
                    builder.z3(new ce(adListenerAdapter));
                } catch (RemoteException e) {
                    m0_2.k("Failed to set AdListener.", e);
                }
                LayoutAdListener layoutAdListener = new LayoutAdListener(activity, linearLayout);
                try {
                    builder.z3(new ce(layoutAdListener));
                } catch (RemoteException e) {
                    m0_2.k("Failed to set AdListener.", e);
                }
                // Stays null only when builder.a() throws a RemoteException.
                AdLoader adLoader = null;
                try {
                    adLoader = new AdLoader(activity, builder.a(), ke.a);
                } catch (RemoteException e) {
                    m0_2.h("Failed to build AdLoader.", e);
                }
                // Fall back to an empty loader when building failed
                if (adLoader == null) {
                    adLoader = new AdLoader(activity, new w8_2(new x8_2()), ke.a);
                }
                ef requestBuilder = new ef();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                ff request = new ff(requestBuilder);
                try {
                    // A RemoteException here is caught, so the page is still attached and
                    // returned.
                    adLoader.loader.B1(adLoader.requestFactory.a(adLoader.context, request));
                } catch (RemoteException e) {
                    m0_2.h("Failed to load ad.", e);
                }
                activity.suitAdapter.notifyDataSetChanged();
                // ViewPager does not attach the returned object, so instantiateItem must add the
                // page to the container itself.
                viewGroup.addView(page);
                return page;
            }

            // A page matches its key because instantiateItem returns the inflated view itself.
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }
        });
        // Prints the whole list through its toString on every successful reply.
        System.out.println(">>>>>>CALLERBEAN:: " + StartActivity.suitItems);
        // Set up after the pager has its adapter; runOnUiThread runs the work at once when already
        // on the UI thread and posts it otherwise.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                RecyclerTabLayout recyclerTabLayout = activity.findViewById(R.id.rl_tab);
                recyclerTabLayout.setUpWithAdapter(new CategoryTabAdapter(activity.viewPager,
                        activity.getApplicationContext(), StartActivity.suitItems));
                recyclerTabLayout.setPositionThreshold(0.5f);
            }
        });
    }
}
