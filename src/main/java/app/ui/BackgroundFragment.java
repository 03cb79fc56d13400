/*
 * Builds a horizontal list of background choices for an editing screen and gives it to a
 * BackgroundAdapter, with this fragment passed in as the adapter's callback. onCreate reads a type
 * string from the "pos" argument. onViewCreated uses that string to choose the list: background
 * URLs from the static response held by MagicEditActivity, a fixed chain of gradient drawables, or
 * color strings from a resource array for any other value. onRequestPermissionsResult opens an
 * image chooser when the request tagged permissionRequestCode is granted, and otherwise shows a
 * toast.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.adapter.BackgroundAdapter;
import helper.SharedState;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.ImageBackground;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

public class BackgroundFragment extends Fragment implements BackgroundAdapter.BackgroundCallback {
    /**
     * Used as the starting length of colorNames, so that field is an empty array rather than null
     * until the color branch fills it.
     */
    public static final int DEFAULT_VALUE = 0;
    public BackgroundAdapter adapter;
    /**
     * Each branch of onViewCreated replaces this with a new list, so the list made in the
     * constructor only lasts until the view is built. The adapter receives whichever list is
     * current when it is constructed.
     */
    public ArrayList<ImageBackground> backgrounds;
    public String[] colorNames;
    /**
     * Compared ignoring case against "Background" and "Gradient". Any other non-null value,
     * including a misspelling, leads to the color list. A null value throws at the first
     * equalsIgnoreCase call.
     */
    public String pageType;
    public CircularProgressBar progressBar;
    public RecyclerView recyclerView;
    public int selectedIndex;
    public View rootView;
    public int activityRequestCode;
    public int permissionRequestCode;
    public int permissionDeniedCode;

    public BackgroundFragment() {
        this.backgrounds = new ArrayList<>();
        this.colorNames = new String[DEFAULT_VALUE];
        // Tags the chooser started from onRequestPermissionsResult, so its result comes back
        // carrying this code.
        activityRequestCode = 200;
        // Must equal the code used when the permissions are requested, because only this code
        // leads on to the image chooser.
        permissionRequestCode = 2011;
        // A permission result with this code always ends in the denial toast, whatever
        // grantResults holds.
        permissionDeniedCode = 201;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments bundle must be set before the fragment is created, or getArguments()
        // returns null and this line throws. If the "pos" key is missing, pageType is null and the
        // failure moves to onViewCreated.
        this.pageType = getArguments().getString("pos");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach it a second time.
        this.rootView = layoutInflater.inflate(R.layout.background_layout, viewGroup, false);
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Example: requestCode 2011 with grantResults {PERMISSION_GRANTED} opens the chooser,
        // while requestCode 2011 with an empty array shows the toast.
        if (requestCode == permissionRequestCode) {
            // Only an explicit grant counts: the first result must be PERMISSION_GRANTED. An
            // empty results array, which comes back when the request is interrupted, is treated as
            // a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            } else {
                // SharedState builds the chooser intent. Starting it from the fragment, not the
                // activity, sends the result back tagged with activityRequestCode.
                startActivityForResult(SharedState.getPickImageChooserIntent(getActivity()), activityRequestCode);
            }
        }
        // This is a separate check rather than an else-if. Because the two codes differ, at most
        // one of the two branches runs for a given call.
        if (requestCode == permissionDeniedCode) {
            Toast.makeText(getActivity(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // The view is the one returned from onCreateView. The id must match the RecyclerView
        // declared in background_layout, or recyclerView is null and the next call fails.
        this.recyclerView = view.findViewById(R.id.reycler_bg);
        String page = this.pageType;
        getActivity();
        // false keeps items in list order rather than reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // The page string from the "pos" argument picks exactly one of three branches, and each
        // branch builds a fresh list.
        if (page.equalsIgnoreCase("Background")) {
            this.backgrounds = new ArrayList<>();
            // Reads the static bgResponse, which must already be loaded before this view is
            // created. The loop calls getSuitbackground() again on every pass, and an empty list
            // yields no items.
            for (int i = 0; i < MagicEditActivity.bgResponse.getSuitbackground().size(); i++) {
                ImageBackground imageBackground = new ImageBackground();
                // In this branch the name holds the background's URL. The flag is left at
                // ImageBackground's default, unlike the color branch, which sets it to false.
                imageBackground.setName(MagicEditActivity.bgResponse.getSuitbackground().get(i).getBgUrl());
                this.backgrounds.add(imageBackground);
            }
        } else if (page.equalsIgnoreCase("Gradient")) {
            this.backgrounds = new ArrayList<>();
            ImageBackground background1 = new ImageBackground();
            // Each addBackground call takes the list and the object just configured, and returns
            // the object that the next applyBackgroundSettings call sets up. This order of calls
            // is the order in which the drawables are handed over. Some numbers, such as 3, 18 and
            // 20, do not appear.
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_1, background1, false);
            ImageBackground background2 = ImageBackgroundFactory.addBackground(this.backgrounds, background1);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_2, background2, false);
            ImageBackground background3 = ImageBackgroundFactory.addBackground(this.backgrounds, background2);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_4, background3, false);
            ImageBackground background4 = ImageBackgroundFactory.addBackground(this.backgrounds, background3);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_5, background4, false);
            ImageBackground background5 = ImageBackgroundFactory.addBackground(this.backgrounds, background4);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_6, background5, false);
            ImageBackground background6 = ImageBackgroundFactory.addBackground(this.backgrounds, background5);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_7, background6, false);
            ImageBackground background7 = ImageBackgroundFactory.addBackground(this.backgrounds, background6);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_8, background7, false);
            ImageBackground background8 = ImageBackgroundFactory.addBackground(this.backgrounds, background7);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_9, background8, false);
            ImageBackground background9 = ImageBackgroundFactory.addBackground(this.backgrounds, background8);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_10, background9, false);
            ImageBackground background10 = ImageBackgroundFactory.addBackground(this.backgrounds, background9);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_11, background10, false);
            ImageBackground background11 = ImageBackgroundFactory.addBackground(this.backgrounds, background10);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_12, background11, false);
            ImageBackground background12 = ImageBackgroundFactory.addBackground(this.backgrounds, background11);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_13, background12, false);
            ImageBackground background13 = ImageBackgroundFactory.addBackground(this.backgrounds, background12);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_14, background13, false);
            ImageBackground background14 = ImageBackgroundFactory.addBackground(this.backgrounds, background13);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_15, background14, false);
            ImageBackground background15 = ImageBackgroundFactory.addBackground(this.backgrounds, background14);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_16, background15, false);
            ImageBackground background16 = ImageBackgroundFactory.addBackground(this.backgrounds, background15);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_17, background16, false);
            ImageBackground background17 = ImageBackgroundFactory.addBackground(this.backgrounds, background16);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_19, background17, false);
            ImageBackground background18 = ImageBackgroundFactory.addBackground(this.backgrounds, background17);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_21, background18, false);
            ImageBackground background19 = ImageBackgroundFactory.addBackground(this.backgrounds, background18);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_22, background19, false);
            ImageBackground background20 = ImageBackgroundFactory.addBackground(this.backgrounds, background19);
            // this item is set up but never added to the list
            background20.setName(String.valueOf(R.drawable.gradient_bg_25));
            background20.setaBoolean(false);
            // A fresh object starts the chain again, because background20 is left outside the
            // list.
            ImageBackground nextBackground = new ImageBackground();
            // The second half of the chain follows the same pattern as the first: configure the
            // object, then pass it to addBackground and take back the next one.
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_28, nextBackground, false);
            ImageBackground background21 = ImageBackgroundFactory.addBackground(this.backgrounds, nextBackground);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_29, background21, false);
            ImageBackground background22 = ImageBackgroundFactory.addBackground(this.backgrounds, background21);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_30, background22, false);
            ImageBackground background23 = ImageBackgroundFactory.addBackground(this.backgrounds, background22);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_31, background23, false);
            ImageBackground background24 = ImageBackgroundFactory.addBackground(this.backgrounds, background23);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_33, background24, false);
            ImageBackground background25 = ImageBackgroundFactory.addBackground(this.backgrounds, background24);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_34, background25, false);
            ImageBackground background26 = ImageBackgroundFactory.addBackground(this.backgrounds, background25);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_35, background26, false);
            // The last configured object has no following addBackground call to receive it, so it
            // is added to the list here directly.
            this.backgrounds.add(background26);
        } else {
            this.backgrounds = new ArrayList<>();
            // Each string in R.array.color_array becomes one item in list order. An empty array
            // leaves the list empty, and the adapter is still set.
            this.colorNames = getActivity().getResources().getStringArray(R.array.color_array);
            for (int i = 0; i < this.colorNames.length; i++) {
                ImageBackground colorBackground = new ImageBackground();
                colorBackground.setName(this.colorNames[i]);
                // The flag is set to false explicitly for every color item.
                colorBackground.setaBoolean(false);
                this.backgrounds.add(colorBackground);
            }
        }
        // Prints the final item count to standard output. It does not change the list.
        System.out.println(">>>>>>image:: " + this.backgrounds.size());
        // The adapter receives the same page string used above, along with the list this branch
        // just built, and this fragment as its BackgroundCallback.
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getActivity(), this, page, this.backgrounds);
        this.adapter = backgroundAdapter;
        // The adapter is attached before the notify call below, so that call reaches the
        // RecyclerView.
        this.recyclerView.setAdapter(backgroundAdapter);
        // notify the adapter's observers that the data changed
        this.adapter.notifyDataSetChanged();
    }
}
