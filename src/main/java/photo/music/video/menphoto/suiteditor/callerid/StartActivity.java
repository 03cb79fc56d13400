/*
 * Lets the user choose a suit from a fetched list, download its file, and then pick a photo that
 * is handed to BackgroundRemoveActivity through SharedState. A local broadcast carrying the
 * connection state drives updateNetworkState, which either requests the suit list with Retrofit or
 * hides the list and shows a no-internet dialog. Applying a suit first asks Dexter for storage and
 * camera permissions, then stores the suit link in SharedState.imagePath and opens either a
 * camera/gallery dialog or a system chooser. onActivityResult turns each of three request codes
 * into a path, sets one of SharedState.photoCamera and photoImage while clearing the other, and
 * starts BackgroundRemoveActivity. Downloads go through PRDownloader, and only the newest request
 * is tracked through downloadId and progressBar.
 */
package photo.music.video.menphoto.suiteditor.callerid;

import app.editor.adapter.SuitAdapter;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.CameraCaptureClickListener;
import app.ui.CancelDialogClickListener;
import app.ui.DialogLayoutFactory;
import app.ui.DialogWindowUtils;
import app.ui.DismissDialogClickListener;
import app.ui.GalleryPickClickListener;
import app.ui.StickerListCallback;

import helper.SharedState;
import helper.PermissionHelper;

import photo.music.video.menphoto.suiteditor.callerid.activity.SplashActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.RetrofitInstance;
import photo.music.video.menphoto.suiteditor.callerid.api.RetrofitInterface;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitItem;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitlistItem;
import photo.music.video.menphoto.suiteditor.callerid.receiver.NetworkReceiver;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

public class StartActivity extends AppCompatActivity implements SuitAdapter.SuitListener {
    /**
     * Static, so the list is shared by every instance of this activity and outlives any one of
     * them.
     */
    public static List<SuitItem> suitItems = new ArrayList<>();
    /**
     * Absolute path of the temp file made by createImageFile. The request code 305 result reads it
     * back, and onSaveInstanceState keeps it across recreation.
     */
    public String cameraImagePath;
    public NetworkReceiver networkReceiver;
    public Context context;
    public ImageView backButton;
    /**
     * Written only by localReceiver from the broadcast extra. updateNetworkState reads it to
     * choose between fetching and the offline dialog.
     */
    public boolean isConnected;

    public FrameLayout frameLayout;
    public LinearLayout bottomLayout;

    /**
     * Request code for the system image chooser. Results with codes 405 and 305 are handled
     * separately in onActivityResult.
     */
    public int chooserRequestCode = 203;
    public Dialog galleryCameraDialog;
    public Dialog noInternetDialog;
    public ViewPager viewPager;

    public SuitAdapter suitAdapter;
    public CircularProgressBar progressBar;
    /**
     * Id returned by the latest PRDownloader start. Before any download it holds the int default
     * of 0.
     */
    public int downloadId;

    public final List<String> permissionList = new ArrayList<>();
    public final BroadcastReceiver localReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "name" extra counts as disconnected, because the default passed here is
            // false.
            isConnected = intent.getBooleanExtra("name", false);

            System.out.println(">>>>message:: " + isConnected);
            if (isConnected) {

                // updateNetworkState reads isConnected itself, so it does the branching that this
                // if/else leaves to it.
                updateNetworkState(StartActivity.this);

            } else {

                updateNetworkState(StartActivity.this);
            }

        }

    };

    /**
     * Once true, later offline updates skip building another no-internet dialog. It stays true
     * unless other code resets it.
     */
    public boolean dialogShown = false;


    /**
     * Static and given the activity explicitly. It shows a non-cancelable progress dialog first.
     * Only on API 23 and up does it then either start the suit list request or dismiss that dialog
     * and go offline.
     */
    public static void updateNetworkState(StartActivity activity) {
        // The pager is looked up again on every call, so this works even before onCreate has
        // stored any other views.
        activity.viewPager = activity.findViewById(R.id.view_frameLayout);

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.isConnected) {
                activity.viewPager.setVisibility(View.VISIBLE);

                // The service is built for each connected update. The base address comes from
                // SplashActivity.AppDataSuits().
                RetrofitInterface retrofitInterface = RetrofitInstance.createService(RetrofitInterface.class, SplashActivity.AppDataSuits());

                // The progress dialog goes to StickerListCallback with the request, because this
                // branch does not dismiss it.
                retrofitInterface.getSuitCategory("suit.php").enqueue(new StickerListCallback(activity, progressDialog));

            }

            else {
                // Offline, the spinner shown above is closed straight away, since no request will
                // finish to close it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!activity.dialogShown) {
                    System.out.println(">>>>SHOW:: ");

                    activity.noInternetDialog = new Dialog(activity);
                    WindowManager.LayoutParams layoutParams = DialogLayoutFactory.createLayoutParams(activity.noInternetDialog, R.layout.dialog_nointernet);


                    // The window attributes are copied into the params first. The lines below then
                    // override only the size and the gravity.
                    DialogWindowUtils.copyWindowAttributes(activity.noInternetDialog, layoutParams);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    activity.noInternetDialog.getWindow().setAttributes(layoutParams);
                    // A transparent window background leaves the inflated layout's own background
                    // as the only one drawn.
                    activity.noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    activity.noInternetDialog.setCancelable(false);



                    if (!activity.noInternetDialog.isShowing() && !activity.dialogShown) {
                        System.out.println(">>>>dialog:: ");

                        activity.noInternetDialog.show();
                        activity.dialogShown = true;
                    }

                    TextView okButton = activity.noInternetDialog.findViewById(R.id.tv_ok_internet);
                    TextView cancelButton = activity.noInternetDialog.findViewById(R.id.tv_cancel_internet);


                    okButton.setOnClickListener(new DismissDialogClickListener(activity));
                    cancelButton.setOnClickListener(new CancelDialogClickListener(activity));
                }
                // Both the list and the bottom bar are hidden offline. The connected branch shows
                // only the pager again.
                activity.viewPager.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * File.createTempFile adds a unique number between the prefix and ".jpg", so repeated captures
     * in the "Camera" folder do not overwrite each other.
     */
    public static File createImageFile(StartActivity activity) throws IOException {
        new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = File.createTempFile("JPEG_camera_FIRST", ".jpg", new File(PermissionHelper.getFolderPath(activity.getApplicationContext(), "Camera") + File.separator));
        // Stored on the activity so that the request code 305 result can find the photo, because
        // that branch reads this field rather than the result intent.
        activity.cameraImagePath = image.getAbsolutePath();
        return image;
    }


    @Override
    public void onSuitApply(final int position, final String link) {

        // Storage and camera permissions are asked for together. onSameThread delivers the
        // listener callbacks on the thread that called check.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)


                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // The token lets the rationale UI go on with the request or cancel it.
                        PermissionHelper.showPermissionRationale(StartActivity.this, permissionToken);
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                        if (multiplePermissionsReport.areAllPermissionsGranted()) {

                            SharedState.imagePath = null;
                            // The suit link is kept in shared state for the following screens. The
                            // null written just before is overwritten at once.
                            SharedState.imagePath = link;

                            // Devices whose model name contains "Nokia" get the app's own
                            // camera/gallery dialog. All other devices get the chooser intent from
                            // SharedState.
                            if (Build.MODEL.contains("Nokia")) {


                                StartActivity startActivity = StartActivity.this;


                                galleryCameraDialog = new Dialog(startActivity);
                                WindowManager.LayoutParams layoutParams = DialogLayoutFactory.createLayoutParams(startActivity.galleryCameraDialog, R.layout.dialog_gallery_camera);


                                DialogWindowUtils.copyWindowAttributes(startActivity.galleryCameraDialog, layoutParams);
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                startActivity.galleryCameraDialog.getWindow().setAttributes(layoutParams);
                                startActivity.galleryCameraDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                startActivity.galleryCameraDialog.setCancelable(false);
                                startActivity.galleryCameraDialog.show();

                                LinearLayout li_camera = startActivity.galleryCameraDialog.findViewById(R.id.li_camera);
                                LinearLayout li_gallery = startActivity.galleryCameraDialog.findViewById(R.id.li_gallery);


                                // The gallery listener receives the suit link, and the camera
                                // listener receives only the activity.
                                li_gallery.setOnClickListener(new GalleryPickClickListener(startActivity, link));
                                li_camera.setOnClickListener(new CameraCaptureClickListener(startActivity));
                            } else {


                                StartActivity startActivity = StartActivity.this;
                                // The result comes back to onActivityResult under
                                // chooserRequestCode (203).
                                startActivity.startActivityForResult(SharedState.getPickImageChooserIntent(startActivity), startActivity.chooserRequestCode);

                            }

                        }
                        // This is checked whether or not the grant above succeeded. A partial
                        // grant with a permanently denied permission opens the settings dialog.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            PermissionHelper.showSettingsDialog(StartActivity.this);
                        }
                    }

                }).onSameThread()
                .check();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String path;
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks fall through every branch.
        if (requestCode == this.chooserRequestCode && resultCode == RESULT_OK) {

            // SharedState resolves the chooser result into a single Uri, whether it came from the
            // camera or from a picked content item.
            Uri imageUri = SharedState.getPickImageResultUri(this, intent);
            String data = imageUri.toString();
            if (!data.contains("content://") && !data.contains("content://com.android.providers.media.documents") && !data.contains("content://com.google.android.apps.photos.contentprovider")) {

                File file = new File(PermissionHelper.getFolderPath(context, "Camera") + File.separator);
                Uri fromFile = Uri.fromFile(new File(file.getPath(), "pickImageResult.png"));
                Intent removeIntent = new Intent(getApplicationContext(), BackgroundRemoveActivity.class);

                // Camera results travel as photoCamera with photoImage cleared. The 405 and 305
                // branches do the reverse.
                SharedState.photoCamera = fromFile;

                BitmapFactory.decodeFile(fromFile.toString());

                SharedState.photoImage = null;

                startActivity(removeIntent);
            } else {
                // Resolve the file path of the content Uri through the media store
                String realPath;
                Cursor cursor = null;
                try {
                    // The "_data" column holds the file path. A provider without it has its image
                    // copied to a file. The finally block closes the cursor either way.
                    cursor = getContentResolver().query(imageUri, new String[]{"_data"}, null, null, null);
                    // getColumnIndex returns -1 when the provider has no "_data" column, which
                    // sends the negative case to copyToCaptureFile.
                    int columnIndex = cursor.getColumnIndex("_data");
                    cursor.moveToFirst();
                    realPath = columnIndex < 0 ? SharedState.copyToCaptureFile(this, imageUri) : cursor.getString(columnIndex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                Intent removeIntent = new Intent(getApplicationContext(), BackgroundRemoveActivity.class);

                // The resolved file path is stored as a parsed Uri, so readers of photoCamera get
                // a path-only Uri.
                SharedState.photoCamera = Uri.parse(realPath);

                SharedState.photoImage = null;

                BitmapFactory.decodeFile(SharedState.photoCamera.toString());
                startActivity(removeIntent);
            }

        } else if (requestCode == 405 && resultCode == RESULT_OK) {
            // Request code 405 is read from the returned intent's data Uri rather than from the
            // chooser helper.
            Uri pickedUri = intent.getData();
            Intent removeIntent = new Intent(getApplicationContext(), BackgroundRemoveActivity.class);
            Cursor cursor = getContentResolver().query(pickedUri, null, null, null, null);
            // A null cursor means the resolver could not query the Uri. The Uri's own path is then
            // used as is.
            if (cursor == null) {
                path = pickedUri.getPath();
            } else {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("_data");
                // As in the chooser branch, a provider without "_data" has its content copied to a
                // file by SharedState.
                path = columnIndex < 0 ? SharedState.copyToCaptureFile(this, pickedUri) : cursor.getString(columnIndex);

                cursor.close();
            }


            SharedState.photoCamera = null;
            // Here the path is passed as a plain string in photoImage, and photoCamera is cleared.
            SharedState.photoImage = path;


            startActivity(removeIntent);
        } else if (requestCode == 305 && resultCode == RESULT_OK) {
            // Asks the media scanner to index the new photo so that gallery apps can list it.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // cameraImagePath is set by createImageFile, and kept when the screen is recreated
            // while the camera is open.
            File imageFile = new File(this.cameraImagePath);


            scanIntent.setData(Uri.fromFile(imageFile));


            sendBroadcast(scanIntent);
            Intent removeIntent = new Intent(getApplicationContext(), BackgroundRemoveActivity.class);

            SharedState.photoImage = imageFile.getAbsolutePath();

            SharedState.photoCamera = null;

            startActivity(removeIntent);

        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen, rather than returning to the
        // previous one on the stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        if (bundle != null) {
            // Restores the capture path saved by onSaveInstanceState, so a 305 result that arrives
            // after recreation still finds its file.
            this.cameraImagePath = bundle.getString("cameraImagePath");
        }

        this.frameLayout = findViewById(R.id.frmlay);
        this.bottomLayout = findViewById(R.id.fm_bottom);
        this.context = this;
        this.backButton = findViewById(R.id.img_back);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        // Listen for local broadcasts carrying the connection state.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, new IntentFilter("custom-action-local-broadcast"));

        // Register the BroadcastReceiver to listen for network connectivity changes
        networkReceiver = new NetworkReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The system connectivity receiver is registered only on API 24 and up.
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button follows the same path as the system back key.
                StartActivity.this.onBackPressed();
            }
        });


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. A null path is saved as null.
        outState.putString("cameraImagePath", this.cameraImagePath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister the BroadcastReceiver to avoid memory leaks
        if (networkReceiver != null) {
            // Guarded by the null check, because onCreate may be skipped or fail before the
            // receiver is created.
            unregisterReceiver(networkReceiver);
        }
        if (localReceiver != null) {
            // Remove the local receiver and every filter record registered for it
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }

    }


    @Override
    public void onSuitDownload(final int position, final ImageView bgImage, final CircularProgressBar progressBar, final List<SuitlistItem> categories) {

        // The link at the tapped position names both the source and the saved file.
        String link = categories.get(position).getLink();

        // For example, a link ending in "/suits/blue.png" saves as "blue.png". A link with no '/'
        // gives index -1 + 1 = 0, so the whole link is used.
        String fileName = link.substring(link.lastIndexOf("/") + 1);

        // downloadId holds only the newest request, starting at 0. While that one is RUNNING, a
        // tap passes the id to PRDownloader.pause and starts nothing new.
        if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
            // A second tap while the newest download is running pauses it. No listener here
            // resumes it.
            PRDownloader.pause(downloadId);
            return;
        }

        // Files are saved in the "suit" folder from PermissionHelper, under the name taken from
        // the link.
        final File file = new File(PermissionHelper.getFolderPath(getApplicationContext(), "suit"));


        String path = String.valueOf(file);


        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(link, path, fileName);


        // Listeners are set as fields on the request before start. Any callback set after start
        // would be missed.
        DownloadRequest request = new DownloadRequest(requestBuilder);


        request.onStartOrResumeListener = new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                // progressBar is one field shared by all downloads. The progress and completion callbacks
                // draw on whichever bar was stored here last.
                StartActivity.this.progressBar = progressBar;
            }
        };
        // Pausing leaves the bar and the list as they are.
        request.onPauseListener = new OnPauseListener() {
            @Override
            public void onPause() {
            }
        };
        request.onProgressListener = new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // For example, currentBytes = 512 and totalBytes = 2048 gives 512 * 100 / 2048 = 25.
                long percent = (int) (progress.currentBytes * 100L / progress.totalBytes);
                // Colour, text colour and width are set again on every progress event, on
                // whichever bar is stored in progressBar at that moment.
                StartActivity.this.progressBar.setProgressColor(getResources().getColor(R.color.purple_200));
                StartActivity.this.progressBar.setTextColor(getResources().getColor(R.color.black));
                StartActivity.this.progressBar.setProgressWidth(15);
                // Values above 100 are never drawn; the list is redrawn instead.
                if (percent <= 100) {
                    StartActivity.this.progressBar.setProgress((int) percent);
                } else {
                    suitAdapter.notifyDataSetChanged();

                }
            }
        };
        // The id is stored only once start returns. The RUNNING check above uses it on the next
        // tap.
        downloadId = request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Finishing hides the bar and redraws the list, so the adapter can show the item's
                // new state.
                StartActivity.this.progressBar.setVisibility(View.GONE);
                suitAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Error error) {
                // An error is treated like completion: the bar is hidden and the list is redrawn,
                // with no message shown.
                StartActivity.this.progressBar.setVisibility(View.GONE);
                suitAdapter.notifyDataSetChanged();
            }
        });

    }



}
