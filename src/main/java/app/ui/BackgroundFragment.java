package app.ui;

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
import helper.AdCounter;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.ImageBackground;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

/**
 * Shows a horizontal strip of backgrounds. The page type picks one of three sources: background
 * URLs, a fixed set of gradient drawables, or colour names from resources. The fragment also
 * serves as the adapter's listener.
 */
public class BackgroundFragment extends Fragment implements BackgroundAdapter.BackgroundCallback {
    public static final int DEFAULT_VALUE = 0;
    public BackgroundAdapter adapter;
    public ArrayList<ImageBackground> backgrounds;
    public String[] colorNames;
    public String pageType;
    public CircularProgressBar progressBar;
    public RecyclerView recyclerView;
    public int selectedIndex;
    public View rootView;
    public int activityRequestCode;
    public int permissionRequestCode;
    public int permissionDeniedCode;

    /**
     * colorNames starts as a zero-length array, so it is never null before the colour branch fills
     * it.
     */
    public BackgroundFragment() {
        this.backgrounds = new ArrayList<>();
        this.colorNames = new String[DEFAULT_VALUE];
        // These three request codes must stay distinct. onRequestPermissionsResult checks them in
        // separate ifs, so a shared value would run both branches for one callback.
        activityRequestCode = 200;
        permissionRequestCode = 2011;
        permissionDeniedCode = 201;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pageType = getArguments().getString("pos");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.background_layout, viewGroup, false);
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == permissionRequestCode) {
            // Only an explicit grant counts: the first result must equal 0, the granted value. An
            // empty results array, which comes back when the request is interrupted, is treated as
            // a denial.
            if (iArr.length <= 0 || iArr[0] != 0) {
                Toast.makeText(getActivity(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            } else {
                startActivityForResult(AdCounter.getPickImageChooserIntent(getActivity()), activityRequestCode);
            }
        }
        if (i == permissionDeniedCode) {
            Toast.makeText(getActivity(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.reycler_bg);
        String page = this.pageType;
        getActivity();
        // Orientation 0 is horizontal. false keeps items in list order rather than reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 0, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // pageType must be non-null here or equalsIgnoreCase throws. Any value other than
        // "Background" or "Gradient", in any letter case, falls through to the colour list.
        if (page.equalsIgnoreCase("Background")) {
            ArrayList<ImageBackground> arrayList = new ArrayList<>();
            this.backgrounds = arrayList;
            // Only getBgUrl() is copied, into the item's name. An empty source list gives an
            // empty, but still attached, adapter.
            for (int i = 0; i < MagicEditActivity.bgResponse.getSuitbackground().size(); i++) {
                ImageBackground imageBackground = new ImageBackground();
                imageBackground.setName(MagicEditActivity.bgResponse.getSuitbackground().get(i).getBgUrl());
                this.backgrounds.add(imageBackground);
            }
        } else if (page.equalsIgnoreCase("Gradient")) {
            this.backgrounds = new ArrayList<>();
            ImageBackground imageBackground2 = new ImageBackground();
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_1, imageBackground2, false);
            // Each call hands back the object that the next drawable is configured on. The chain
            // therefore runs in step with the drawable list, and inserting or dropping a drawable
            // means rewiring the variable passed to the next call.
            ImageBackground backgrounds2 = ImageBackgroundFactory.addBackground(this.backgrounds, imageBackground2);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_2, backgrounds2, false);
            ImageBackground backgrounds3 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds2);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_4, backgrounds3, false);
            ImageBackground backgrounds4 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds3);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_5, backgrounds4, false);
            ImageBackground backgrounds5 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds4);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_6, backgrounds5, false);
            ImageBackground backgrounds6 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds5);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_7, backgrounds6, false);
            ImageBackground backgrounds7 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds6);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_8, backgrounds7, false);
            ImageBackground backgrounds8 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds7);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_9, backgrounds8, false);
            ImageBackground backgrounds9 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds8);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_10, backgrounds9, false);
            ImageBackground backgrounds10 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds9);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_11, backgrounds10, false);
            ImageBackground backgrounds11 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds10);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_12, backgrounds11, false);
            ImageBackground backgrounds12 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds11);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_13, backgrounds12, false);
            ImageBackground backgrounds13 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds12);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_14, backgrounds13, false);
            ImageBackground backgrounds14 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds13);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_15, backgrounds14, false);
            ImageBackground backgrounds15 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds14);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_16, backgrounds15, false);
            ImageBackground backgrounds16 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds15);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_17, backgrounds16, false);
            ImageBackground backgrounds17 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds16);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_19, backgrounds17, false);
            ImageBackground backgrounds18 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds17);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_21, backgrounds18, false);
            ImageBackground backgrounds19 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds18);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_22, backgrounds19, false);
            ImageBackground backgrounds20 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds19);
            // this item is set up but never added to the list
            backgrounds20.setName(String.valueOf(R.drawable.gradient_bg_25));
            backgrounds20.setaBoolean(false);
            // A fresh object starts the chain again, because backgrounds20 is left outside the
            // list.
            ImageBackground imageBackground3 = new ImageBackground();
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_28, imageBackground3, false);
            ImageBackground backgrounds21 = ImageBackgroundFactory.addBackground(this.backgrounds, imageBackground3);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_29, backgrounds21, false);
            ImageBackground backgrounds22 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds21);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_30, backgrounds22, false);
            ImageBackground backgrounds23 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds22);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_31, backgrounds23, false);
            ImageBackground backgrounds24 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds23);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_33, backgrounds24, false);
            ImageBackground backgrounds25 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds24);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_34, backgrounds25, false);
            ImageBackground backgrounds26 = ImageBackgroundFactory.addBackground(this.backgrounds, backgrounds25);
            ImageBackgroundConfigurer.applyBackgroundSettings(R.drawable.gradient_bg_35, backgrounds26, false);
            // The last configured object is not passed to addBackground, so it is added here
            // directly. Without this line gradient_bg_35 would not appear.
            this.backgrounds.add(backgrounds26);
        } else {
            ArrayList<ImageBackground> arrayList2 = new ArrayList<>();
            this.backgrounds = arrayList2;
            // Each string in color_array becomes one item, with its flag set to false. colorNames
            // keeps the array and stays empty for the other two page types.
            this.colorNames = getActivity().getResources().getStringArray(R.array.color_array);
            for (int i2 = 0; i2 < this.colorNames.length; i2++) {
                ImageBackground imageBackground4 = new ImageBackground();
                imageBackground4.setName(this.colorNames[i2]);
                imageBackground4.setaBoolean(false);
                this.backgrounds.add(imageBackground4);
            }
        }
        this.backgrounds = this.backgrounds;
        System.out.println(">>>>>>image:: " + this.backgrounds.size());
        // A new adapter and a freshly built list are created each time the view is created, so no
        // selection state carries over from an earlier view.
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getActivity(), this, page, this.backgrounds);
        this.adapter = backgroundAdapter;
        this.recyclerView.setAdapter(backgroundAdapter);
        // notify the adapter's observers that the data changed
        this.adapter.notifyDataSetChanged();
    }
}
