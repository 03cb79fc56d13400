/*
 * Shows a pager of downloadable suit images, lets the user download one into the app's "suit"
 * folder and returns the chosen suit name to the caller. Loading is driven by a local broadcast:
 * connectivityReceiver calls the static loadSuits. On API 23 and up, loadSuits either shows a
 * no-internet dialog or fetches the suit list through Retrofit and hands it to SuitListCallback
 * together with the spinner. The adapter calls back into onSuitDownload and onSuitApply. Downloads
 * share the downloadId and progressBar fields, so only the most recently started task is tracked
 * for pausing and progress.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import app.editor.adapter.SuitAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import app.ui.DialogLayoutFactory;
import app.ui.DialogWindowUtils;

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

import helper.SharedState;
import helper.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.api.RetrofitInstance;
import photo.music.video.menphoto.suiteditor.callerid.api.RetrofitInterface;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitItem;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitlistItem;
import photo.music.video.menphoto.suiteditor.callerid.receiver.NetworkReceiver;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

import editor.listeners.SuitDismissClickListener;
import editor.listeners.SuitListCallback;

public class SuitActivity extends AppCompatActivity implements SuitAdapter.SuitListener {
    /**
     * Set to this activity in onCreate; loadSuits reads it for the SharedState connectivity
     * checks.
     */
    public Context context;
    /**
     * Id returned by the last task.start call; the next tap checks its status to decide between
     * pausing and starting a new download.
     */
    public int downloadId;
    public static List<SuitItem> suitItems = new ArrayList<>();
    public final List<String> suitNames = new ArrayList<>();

    public ViewPager viewPager;
    public FrameLayout contentFrame;
    public SuitAdapter adapter;

    /**
     * Bar of the item whose download last started or resumed; the progress, completion and error
     * listeners all draw on this field rather than on their own item's view.
     */
    public CircularProgressBar progressBar;
    /**
     * Kept so loadSuits can dismiss the previous no-internet dialog before creating a new one,
     * which stops repeated broadcasts from stacking dialogs.
     */
    public Dialog noInternetDialog;
    public LinearLayout bottomLayout;


    public boolean networkAvailable;
    public NetworkReceiver networkReceiver;
    /**
     * Reacts to the "custom-action-local-broadcast" intent registered in onCreate; it records the
     * "name" extra in networkAvailable, and either value leads to loadSuits, which runs its own
     * connectivity check.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            networkAvailable = intent.getBooleanExtra("name", false);

            if (networkAvailable) {
                loadSuits(SuitActivity.this);
            } else {
                loadSuits(SuitActivity.this);
            }
        }
    };


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_suit);
        viewPager = findViewById(R.id.view_frameLayout);
        contentFrame = findViewById(R.id.frmlay);
        bottomLayout = findViewById(R.id.fm_bottom);

        // Assigned before the receivers are registered, as loadSuits, reached from
        // connectivityReceiver, passes it to SharedState.
        context = SuitActivity.this;

        // An empty builder yields a VM policy with no detections, replacing whatever policy was
        // set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // onCreate does not fetch suits itself; the list is loaded only when this local broadcast
        // arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.connectivityReceiver, new IntentFilter("custom-action-local-broadcast"));
        networkReceiver = new NetworkReceiver();
        // The system connectivity receiver is registered only from API 24 (N) up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));


        }


        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuitActivity.this.onBackPressed();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receivers registered in onCreate so they stop calling into a destroyed
        // activity.
        unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onSuitApply(int position, String suitName) {
        // The suit is kept in SharedState and also returned as the "suit" extra.
        SharedState.selectedSuit = suitName;
        // Reusing the launching intent means its original extras go back to the caller alongside
        // "suit".
        Intent intent = getIntent();
        intent.putExtra("suit", SharedState.selectedSuit);
        setResult(RESULT_OK, intent);
        finish();

    }


    /**
     * Static and driven by the activity argument; it may run several times as broadcasts arrive,
     * and each call creates its own spinner dialog.
     */
    public static void loadSuits(SuitActivity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        // The connectivity check and the fetch both run only on API 23 (M) and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Offline path: either check failing hides the pager and bottom bar and puts up a
            // non-cancelable dialog whose two buttons each get a SuitDismissClickListener.
            if (!SharedState.isNetworkAvailable(activity.context) || !SharedState.isInternetReachable(activity.context)) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                activity.viewPager.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.GONE);
                if (activity.noInternetDialog != null) {
                    activity.noInternetDialog.dismiss();
                }
                activity.noInternetDialog = new Dialog(activity);
                WindowManager.LayoutParams layoutParams = DialogLayoutFactory.createLayoutParams(activity.noInternetDialog, R.layout.dialog_nointernet);
                DialogWindowUtils.copyWindowAttributes(activity.noInternetDialog, layoutParams);
                // The dialog fits its content and is centred horizontally.
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                activity.noInternetDialog.getWindow().setAttributes(layoutParams);
                activity.noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.noInternetDialog.setCancelable(false);
                activity.noInternetDialog.show();

                TextView okButton = activity.noInternetDialog.findViewById(R.id.tv_ok_internet);
                TextView cancelButton = activity.noInternetDialog.findViewById(R.id.tv_cancel_internet);
                okButton.setOnClickListener(new SuitDismissClickListener(activity));
                cancelButton.setOnClickListener(new SuitDismissClickListener(activity));

                // Returns before the fetch, so no request is made; the spinner was already
                // dismissed above.
                return;
            }
            activity.viewPager.setVisibility(View.VISIBLE);

            // The spinner is handed to SuitListCallback rather than dismissed here, because the
            // request completes asynchronously.
            RetrofitInstance.createService(RetrofitInterface.class, SplashActivity.AppData())
                    .getSuitCategory("Suits/suit.php")
                    .enqueue(new SuitListCallback(activity, progressDialog));
        }
    }


    @Override
    public void onSuitDownload(int position, ImageView imageView, CircularProgressBar progressView, List<SuitlistItem> contents) {
        // The file name is everything after the last slash, e.g. "a/b/blue.png" gives "blue.png";
        // a link without a slash gives lastIndexOf -1, so the whole link is used.
        String link = contents.get(position).getLink();
        String fileName =
                link.substring(link.lastIndexOf("/") + 1);

        // A tap while the tracked download is RUNNING goes to PRDownloader.pause and starts no new task.
        // downloadId is 0 until the first task is queued.
        if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
            PRDownloader.pause(downloadId);
            return;
        }
        // Target folder comes from PermissionHelper under the "suit" name; the request saves
        // fileName there.
        File filesDir = new File(PermissionHelper.getFolderPath(getApplicationContext(), "suit"));

        DownloadRequestBuilder request = new DownloadRequestBuilder(contents.get(position).getLink(),String.valueOf(filesDir),fileName);
        DownloadRequest task = new DownloadRequest(request);


        task.onStartOrResumeListener = new OnStartOrResumeListener() {

            @Override
            public void onStartOrResume() {

                // progressBar is bound only here, so progress callbacks for a task update
                // whichever bar was last bound by a start or resume.
                progressBar = progressView;

            }
        };

        // Pausing does no UI work; the bar keeps its last value.
        task.onPauseListener = new OnPauseListener() {

            @Override
            public void onPause() {

            }

        };


        task.onProgressListener = new OnProgressListener() {

            @Override
            public void onProgress(Progress progress) {
                // The currently downloaded progress.
                final long currentProgress = progress.currentBytes;
                // The total file size.
                final long totalProgress = progress.totalBytes;
                // The progress percentage.
                final long percent = (int) ((100 * currentProgress) / totalProgress);


                progressBar.setProgressColor(getResources().getColor(R.color.purple_200));

                progressBar.setProgressWidth(15);
                // percent is a whole percentage, e.g. 512 of 2048 bytes gives 25. Above 100 the bar
                // is left as is and the list is redrawn instead.
                if (percent <= 100) {
                    progressBar.setProgress((int) percent);
                }else{
                    adapter.notifyDataSetChanged();

                }
            }
        };

        // start returns the id stored in downloadId, which the status check at the top of this
        // method reads on the next tap.
        downloadId = task.start(new OnDownloadListener() {

            @Override
            public void onDownloadComplete() {

                // Completion and failure both hide the bar and redraw the list, so the adapter
                // rebinds every item.
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            }


            @Override
            public void onError(Error error) {
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });

    }
}
