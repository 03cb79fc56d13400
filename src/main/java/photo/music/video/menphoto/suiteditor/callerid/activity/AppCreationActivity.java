/*
 * Shows a two-column grid of every file in a pictures folder once both storage permissions are
 * granted, then requests a native ad under it. onCreate binds the two ad containers and calls
 * requestStoragePermission, and onResume calls it again. Dexter reports the result, and only a
 * full grant configures the recycler and calls loadImages. loadImages rebuilds the path list and
 * switches between the grid and the empty text. A non-empty list also builds an ad loader whose
 * listeners use bottomLayout and adContainer. onRequestPermissionsResult is a second way into
 * loadImages, for the single read-permission request made with code 0.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.editor.adapter.CreationAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.ads.x8_2;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.audio.ce;
import app.audio.ef;
import app.audio.ff;
import app.audio.ji;
import app.audio.ke;
import app.audio.kn;
import app.audio.ve;
import app.audio.we;

import i4.m0_2;

import helper.PermissionHelper;
import app.ui.MainAdListener;
import app.ui.LayoutAdListener;
import editor.listeners.NativeAdLoadedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class AppCreationActivity extends AppCompatActivity {
    /**
     * Used both when asking again for READ_EXTERNAL_STORAGE and when matching that answer in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    public CreationAdapter adapter;
    /**
     * Replaced by a new list on each loadImages call, so each adapter gets its own list.
     */
    public ArrayList<String> imagePaths;
    public FrameLayout adContainer;
    public LinearLayout bottomLayout;
    /**
     * Assigned only in the granted branch of requestStoragePermission, so it is null until a full
     * grant.
     */
    public AnimatedRecyclerView recyclerView;
    public TextView emptyText;

    /**
     * Entries are the absolute paths of every child in the order listFiles returns them, with no
     * filter on type, so subfolders are listed too.
     */
    public void loadImages() {
        this.imagePaths = new ArrayList<>();
        // Path is Pictures/ManSuitPhotoEditor on shared external storage. A missing folder, a
        // plain file with that name, or a folder that can't be listed, leaves the list empty and
        // gives the empty state.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ManSuitPhotoEditor");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error, and counting that as zero sends it to the
            // empty state.
            int length = listFiles == null ? 0 : listFiles.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    this.imagePaths.add(listFiles[i].getAbsolutePath());
                }
            }
        }

        if (this.imagePaths.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
            // Returning here comes before all the ad code, so an empty folder requests no ad and
            // its strip stays hidden.
            this.bottomLayout.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        CreationAdapter creationAdapter = new CreationAdapter(this, this.imagePaths);
        this.adapter = creationAdapter;
        this.recyclerView.setAdapter(creationAdapter);
        this.adapter.notifyDataSetChanged();
        // Replays the grid's entry animation on every reload, including each one triggered from
        // onResume.
        this.recyclerView.scheduleLayoutAnimation();
        String nativeAdUnitId = getResources().getString(R.string.google_native_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        ve clientFactory = we.f.b;
        rb adapterCreator = new rb();
        g7_2 adLoaderBuilder = (g7_2) new p6_2(clientFactory, this, nativeAdUnitId, adapterCreator).d(this, false);
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this, this.bottomLayout, this, this.adContainer);
        // Each builder step has its own try, so a RemoteException in one is logged and the later
        // steps still run.
        try {
            adLoaderBuilder.f3(new kn(nativeAdListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to add google native ad listener", e);
        }
        try {
            adLoaderBuilder.v3(new ji(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            m0_2.k("Failed to specify native ad options", e);
        }
        MainAdListener adListener = new MainAdListener(this);
        try {
            adLoaderBuilder.z3(new ce(adListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to set AdListener.", e);
        }
        LayoutAdListener bannerAdListener = new LayoutAdListener(this, this.bottomLayout);
        try {
            adLoaderBuilder.z3(new ce(bannerAdListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, adLoaderBuilder.a(), ke.a);
        } catch (RemoteException e) {
            m0_2.h("Failed to build AdLoader.", e);
            x8_2 emptyLoader = new x8_2();
            adLoader = new AdLoader(this, new w8_2(emptyLoader), ke.a);
        }
        ef requestBuilder = new ef();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ff adRequest = new ff(requestBuilder);
        try {
            adLoader.loader.B1(adLoader.requestFactory.a(adLoader.context, adRequest));
        } catch (RemoteException e) {
            m0_2.h("Failed to load ad.", e);
        }
    }

    /**
     * Also binds emptyText and the back button on every call. Write and read storage are asked for
     * together. The two report checks are independent: a partial grant with one permanent denial
     * only opens the settings dialog. A full grant sets up the grid and loads it. onSameThread
     * delivers the listener callbacks on the calling thread.
     */
    public final void requestStoragePermission() {
        this.emptyText = findViewById(R.id.txt_no_found);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppCreationActivity.this.onBackPressed();
            }
        });
        Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    AppCreationActivity.this.recyclerView = AppCreationActivity.this.findViewById(R.id.recycler);
                    // Two columns per row.
                    AppCreationActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(AppCreationActivity.this, 2));
                    AppCreationActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    AppCreationActivity.this.loadImages();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionHelper.showSettingsDialog(AppCreationActivity.this);
                }
            }

            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                PermissionHelper.showPermissionRationale(AppCreationActivity.this, permissionToken);
            }
        }).onSameThread().check();
    }

    /**
     * Runs BackPressHelper.handle and then closes this screen without calling super.
     */
    public void onBackPressed() {
        BackPressHelper.handle();
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_creation);
        // Both containers must be bound before requestStoragePermission, because a grant leads
        // into loadImages, which passes them to NativeAdLoadedListener.
        this.adContainer = findViewById(R.id.frmlay);
        this.bottomLayout = findViewById(R.id.fm_bottom);
        requestStoragePermission();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is used only when the code matches, at least one answer came back and the
        // first permission is READ_EXTERNAL_STORAGE; anything else is ignored. The length check
        // guards index 0.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
                return;
            }
            Toast.makeText(getApplicationContext(), "Please allow storage permission", Toast.LENGTH_LONG).show();
            // This asks again only while READ_EXTERNAL_STORAGE is still denied.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * On first start this follows onCreate's own call, so the permission check runs twice. Coming
     * back from the settings screen runs it again and reloads the grid.
     */
    public void onResume() {
        requestStoragePermission();
        super.onResume();
    }
}
