/*
 * Exit screen for the app. It offers an exit confirmation, a way back to MainActivity, a rating
 * link and a privacy page, and fills two grids with other apps fetched from two remote lists. Each
 * time the screen resumes while online, it starts two AsyncTasks. Each task POSTs this app's
 * package name to its URL, parses the JSON "data" array into AppInfo entries, picks or shuffles
 * them into a display list, and posts message 0 or 1 to the main-thread handler. The handler then
 * binds the matching grid through AppGridAdapter. The lists are fields written on the worker
 * threads and read by the handler, so the URLs must be set and the lists cleared before the tasks
 * start.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import model.AppInfo;

import app.ui.DialogLayoutFactory;
import app.ui.DialogWindowUtils;

import editor.listeners.VideoBackDismissClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;

/**
 * Marks the class as using newer-API calls without a version check.
 */
@SuppressLint({"NewApi"})
public class Video_Caller_Back_Activity  extends Activity {

    // Holds the most recently built dialog; every dialog builder overwrites it, and each "no"
    // listener dismisses whatever this field holds at click time.
    public Dialog dialog;
    public GridView newReleaseGrid;
    public GridView topChartGrid;
    public TextView yesButton;
    public TextView noButton;
    public TextView rateButton;
    public TextView privacyButton;
    // Set to this activity in onCreate; the static loaders and the adapter's click handler reach
    // the activity's package name and startActivity through it.
    public Context context;
    public String newReleaseUrl;
    public String newReleaseResponse;
    // Every entry parsed from the new-release response except this app's own package;
    // loadNewRelease appends to it, so onResume clears it first.
    public ArrayList<AppInfo> newReleaseAll = new ArrayList<>();
    // Up to three entries chosen at random from newReleaseAll; this is the list the new-release
    // grid shows.
    public ArrayList<AppInfo> newReleaseShown = new ArrayList<>();
    // Indices into newReleaseAll already picked, used to reject repeated random draws.
    public ArrayList<Integer> newReleaseIndices;

    public String topPopularUrl;
    public String topPopularResponse;
    // Every entry parsed from the top-chart response except this app's own package.
    public ArrayList<AppInfo> topChartAll = new ArrayList<>();
    // All topChartAll entries in a random order; this is the list the top-chart grid shows.
    public ArrayList<AppInfo> topChartShown = new ArrayList<>();
    public ArrayList<Integer> topChartIndices;

    // Shared across all rows; after each getView call it refers to the holder of the row just
    // bound.
    public ViewHolder viewHolder;
    // A no-argument Handler binds to the Looper of the thread that constructs it, here the main
    // thread, so grid binding runs on the UI thread even though the tasks send from workers.
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Message 0 comes from NewReleaseTask; the grid is bound only when at least
                    // one entry was chosen.
                    if (newReleaseShown.size() > 0) {
                        initControlsOnNewReleaseLoad(newReleaseShown);
                    }
                    return;
                case 1:
                    if (topChartShown.size() > 0) {
                        initControlsOnTopChartLoad(topChartShown);
                        return;
                    }
                    return;
                // Message 99, sent when a task throws, lands here and is ignored, leaving the grid
                // unbound.
                default:
                    return;
            }
        }
    };


    // Runs on the NewReleaseTask worker thread, because it performs blocking network I/O.
    public static void loadNewRelease(Video_Caller_Back_Activity activity) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(activity.newReleaseUrl);
        try {
            // The form carries one field, "packagename", holding this app's package name.
            List<NameValuePair> pairs = new ArrayList<>(3);
            pairs.add(new BasicNameValuePair("packagename", activity.context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(pairs));
        } catch (IOException e) {
            // If the form entity cannot be encoded, no request is sent and newReleaseAll stays
            // unchanged.
            return;
        }
        try {
            HttpResponse response = client.execute(httpPost);
            activity.newReleaseResponse = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.toString();
        }
        try {
            Log.i("Response : ", activity.newReleaseResponse);
            JSONArray entries = new JSONObject(activity.newReleaseResponse).getJSONArray("data");
            // Each entry must have AppName, PkgName and AppIcon. A missing key throws
            // JSONException and ends the loop, but entries already added are kept.
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String appName = entry.getString("AppName");
                String packageName = entry.getString("PkgName");
                String iconUrl = entry.getString("AppIcon");
                // Skips the entry that advertises this same app. For example, with a package
                // "a.b", an entry whose PkgName is "a.b" is dropped.
                if (!packageName.equals(activity.getApplicationContext().getPackageName().trim())) {
                    AppInfo info = new AppInfo();
                    info.appName = appName;
                    info.pkgName = packageName;
                    info.appIcon = iconUrl;
                    activity.newReleaseAll.add(info);
                    int apps = AppInfo.apps;
                }
            }
        } catch (JSONException e) {
            // malformed responses are ignored
        }
    }

    // Same flow as loadNewRelease, but it reads topPopularUrl, stores into topPopularResponse and
    // appends to topChartAll.
    public static void loadTopChart(Video_Caller_Back_Activity activity) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(activity.topPopularUrl);
        try {
            List<NameValuePair> pairs = new ArrayList<>(3);
            pairs.add(new BasicNameValuePair("packagename", activity.context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(pairs));
        } catch (IOException e) {
            return;
        }
        try {
            HttpResponse response = client.execute(httpPost);
            activity.topPopularResponse = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.toString();
        }
        try {
            Log.i("Response : ", activity.topPopularResponse);
            JSONArray entries = new JSONObject(activity.topPopularResponse).getJSONArray("data");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String appName = entry.getString("AppName");
                String packageName = entry.getString("PkgName");
                String iconUrl = entry.getString("AppIcon");
                // Excludes this app's own package from the top-chart list.
                if (!packageName.equals(activity.getApplicationContext().getPackageName().trim())) {
                    AppInfo info = new AppInfo();
                    info.appName = appName;
                    info.pkgName = packageName;
                    info.appIcon = iconUrl;
                    activity.topChartAll.add(info);
                    int apps = AppInfo.apps;
                }
            }
        } catch (JSONException e) {
            // malformed responses are ignored
        }
    }

    // Does not call super, so Back never closes the screen directly; it opens a cancelable exit
    // dialog instead.
    @Override
    public void onBackPressed() {
        dialog = new Dialog(Video_Caller_Back_Activity.this);
        WindowManager.LayoutParams params = DialogLayoutFactory.createLayoutParams(dialog, R.layout.dialog_exit);
        DialogWindowUtils.copyWindowAttributes(dialog, params);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();

        final TextView yes = dialog.findViewById(R.id.txt_yes);
        final TextView no =  dialog.findViewById(R.id.txt_no);
        // Confirming moves the task to the background and then kills this process.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.music_caller_activity_exit);
        context = this;
        yesButton = findViewById(R.id.btnYes);
        noButton = findViewById(R.id.btnNo);
        rateButton = findViewById(R.id.btnRate);
        privacyButton = findViewById(R.id.btnPrivacy);
        // The top "yes" button opens the same exit dialog as Back, but non-cancelable, so only its
        // own two buttons close it.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new Dialog(Video_Caller_Back_Activity.this);
                WindowManager.LayoutParams params = DialogLayoutFactory.createLayoutParams(dialog, R.layout.dialog_exit);
                DialogWindowUtils.copyWindowAttributes(dialog, params);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                dialog.show();

                final TextView yes = dialog.findViewById(R.id.txt_yes);
                final TextView no =  dialog.findViewById(R.id.txt_no);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        finish();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The "no" button returns to MainActivity and finishes this screen so it is not left on
        // the back stack.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PolicyActivity.class);
                startActivity(intent);
            }
        });
    }


    // URLs and lists are refreshed on every resume, so returning to the screen reloads both grids.
    public void onResume() {
        super.onResume();
        newReleaseUrl = SplashActivity.stringFromJNINewRealease();
        topPopularUrl = SplashActivity.stringFromJNITopPopular();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online only when there is an active network that reports connecting-or-connected,
        // available and connected.
        boolean isOnline = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
        if (isOnline) {
            // Clearing before the tasks start keeps the loaders, which append, from adding a
            // second copy of every entry on each resume.
            this.newReleaseAll.clear();
            this.newReleaseShown.clear();
            this.topChartAll.clear();
            this.topChartShown.clear();
            // Both tasks are started independently; whichever finishes first binds its grid first.
            new NewReleaseTask().execute(new Void[0]);
            new TopChartTask().execute(new Void[0]);
            return;
        }
        // Offline case: shows a non-cancelable dialog and starts no loading, so the grids stay
        // empty.
        dialog = new Dialog(Video_Caller_Back_Activity.this);
        WindowManager.LayoutParams params = DialogLayoutFactory.createLayoutParams(dialog, R.layout.dialog_nointernet);
        DialogWindowUtils.copyWindowAttributes(dialog, params);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        final TextView yes = dialog.findViewById(R.id.tv_ok_internet);
        final TextView no =  dialog.findViewById(R.id.tv_cancel_internet);
        // Both buttons of the offline dialog get the same listener type, built with this activity.
        yes.setOnClickListener(new VideoBackDismissClickListener(Video_Caller_Back_Activity.this));
        no.setOnClickListener(new VideoBackDismissClickListener(Video_Caller_Back_Activity.this));
    }

    // Called from the handler on the main thread and binds the new-release grid to the chosen
    // entries.
    public void initControlsOnNewReleaseLoad(ArrayList<AppInfo> appInfos) {
        if (appInfos.size() >= 0) {
            this.newReleaseGrid = findViewById(R.id.new_release_gridlist);
            this.newReleaseGrid.setAdapter(new AppGridAdapter(this, R.layout.music_caller_exit_list_item, appInfos));
        }
    }

    // Binds the top-chart grid only when the shuffled list has entries.
    private void initControlsOnTopChartLoad(ArrayList<AppInfo> appInfos) {
        if (appInfos.size() > 0) {
            this.topChartGrid = findViewById(R.id.top_chart_gridlist);
            this.topChartGrid.setAdapter(new AppGridAdapter(this, R.layout.music_caller_exit_list_item, appInfos));
        }
    }

    // Adapter for both grids. It keeps a reference to the list it was given and reads items by
    // position, both to draw a cell and when that cell is tapped.
    public class AppGridAdapter extends ArrayAdapter<AppInfo> {
        public Context context;
        public ArrayList<AppInfo> items = new ArrayList<>();
        public int layoutRes;

        public AppGridAdapter(Context context, int layoutResource, ArrayList<AppInfo> objects) {
            super(context, layoutResource, objects);
            this.layoutRes = layoutResource;
            this.context = context;
            this.items = objects;
        }

        /**
         * Inflates a row only when none is recycled, storing its views in a ViewHolder tag; a
         * recycled row's holder is read back from the tag instead of searching the views again.
         */
        public View getView(final int position, View row, ViewGroup parent) {
            if (row == null) {
                row = ((Activity) this.context).getLayoutInflater().inflate(this.layoutRes, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.appIcon = row.findViewById(R.id.ivApp);
                viewHolder.nameText = row.findViewById(R.id.txtName);
                viewHolder.cardView = row.findViewById(R.id.card_view);
                row.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }
            final AppInfo info = this.items.get(position);
            // Glide loads the icon URL asynchronously into the row's ImageView.
            Glide.with(this.context).load(info.appIcon).into(viewHolder.appIcon);
            viewHolder.nameText.setText(info.appName);
            // A new listener is set on every bind, so a recycled card always opens the entry for
            // its current position.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog = new Dialog(Video_Caller_Back_Activity.this);
                    WindowManager.LayoutParams params = DialogLayoutFactory.createLayoutParams(dialog, R.layout.dialog_open_app);
                    DialogWindowUtils.copyWindowAttributes(dialog, params);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(true);
                    dialog.show();
                    final TextView app = dialog.findViewById(R.id.app_txt);
                    final TextView yes = dialog.findViewById(R.id.txt_yes);
                    final TextView no =  dialog.findViewById(R.id.txt_no);
                    // The prompt names the tapped app, looked up again by the captured position.
                    app.setText("Do you want to open " + AppGridAdapter.this.items.get(position).appName + " in Google Play Store?");
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            try {
                                // Same market-URI-then-web fallback as the rate button, using the
                                // tapped entry's package name.
                                Video_Caller_Back_Activity.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppGridAdapter.this.items.get(position).pkgName)));
                            } catch (ActivityNotFoundException anfe) {
                                Video_Caller_Back_Activity.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppGridAdapter.this.items.get(position).pkgName)));
                            }
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            return row;
        }
    }

    // Caches a row's icon, name and card views so getView can avoid repeated findViewById calls.
    public static class ViewHolder {
        public ImageView appIcon;
        public TextView nameText;
        public CardView cardView;

        public ViewHolder() {
        }
    }

    // Loads and samples new-release entries off the main thread; the result reaches the UI only
    // through the handler, not through onPostExecute.
    public class NewReleaseTask extends AsyncTask<Void, Void, Void> {
        public NewReleaseTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("unchecked")
        protected Void doInBackground(Void... params) {
            try {
                Video_Caller_Back_Activity.loadNewRelease(Video_Caller_Back_Activity.this);
                if (Video_Caller_Back_Activity.this.newReleaseAll.size() > 0) {
                    Random randomApps = new Random();
                    Video_Caller_Back_Activity.this.newReleaseShown = new ArrayList(3);
                    Video_Caller_Back_Activity.this.newReleaseIndices = new ArrayList(3);
                    // pick up to 3 distinct random entries
                    for (int i = 0; i < 3 && i < Video_Caller_Back_Activity.this.newReleaseAll.size(); i++) {
                        int randomAppIndex = randomApps.nextInt(Video_Caller_Back_Activity.this.newReleaseAll.size());
                        if (Video_Caller_Back_Activity.this.newReleaseIndices.contains(Integer.valueOf(randomAppIndex))) {
                            Video_Caller_Back_Activity.this.newReleaseIndices.contains(Integer.valueOf(randomAppIndex));
                            i--;
                        } else {
                            Video_Caller_Back_Activity.this.newReleaseIndices.add(Integer.valueOf(randomAppIndex));
                            AppInfo randomAppInfo = Video_Caller_Back_Activity.this.newReleaseAll.get(randomAppIndex);
                            Video_Caller_Back_Activity.this.newReleaseShown.add(randomAppInfo);
                        }
                    }
                }
                // Message 0 is sent even when nothing was loaded; the handler then checks the size
                // before binding.
                Video_Caller_Back_Activity.this.handler.sendMessage(Video_Caller_Back_Activity.this.handler.obtainMessage(0));
            } catch (Exception e) {
                Video_Caller_Back_Activity.this.handler.sendMessage(Video_Caller_Back_Activity.this.handler.obtainMessage(99));
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // Loads the top-chart entries off the main thread and randomizes their order.
    public class TopChartTask extends AsyncTask<Void, Void, Void> {
        public TopChartTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("unchecked")
        protected Void doInBackground(Void... params) {
            try {
                Video_Caller_Back_Activity.loadTopChart(Video_Caller_Back_Activity.this);
                if (Video_Caller_Back_Activity.this.topChartAll.size() > 0) {
                    Random randomTopChart = new Random();
                    // Capacity matches topChartAll because every entry ends up in the shuffled
                    // list.
                    Video_Caller_Back_Activity.this.topChartShown = new ArrayList(Video_Caller_Back_Activity.this.topChartAll.size());
                    Video_Caller_Back_Activity.this.topChartIndices = new ArrayList(Video_Caller_Back_Activity.this.topChartAll.size());
                    // shuffle all entries into a random order
                    for (int i = 0; i < Video_Caller_Back_Activity.this.topChartAll.size(); i++) {
                        int randomAppIndex = randomTopChart.nextInt(Video_Caller_Back_Activity.this.topChartAll.size());
                        if (Video_Caller_Back_Activity.this.topChartIndices.contains(Integer.valueOf(randomAppIndex))) {
                            Video_Caller_Back_Activity.this.topChartIndices.contains(Integer.valueOf(randomAppIndex));
                            i--;
                        } else {
                            Video_Caller_Back_Activity.this.topChartIndices.add(Integer.valueOf(randomAppIndex));
                            AppInfo randomAppInfo = Video_Caller_Back_Activity.this.topChartAll.get(randomAppIndex);
                            Video_Caller_Back_Activity.this.topChartShown.add(randomAppInfo);
                        }
                    }
                }
                // Message 1 tells the handler to bind the top-chart grid.
                Video_Caller_Back_Activity.this.handler.sendMessage(Video_Caller_Back_Activity.this.handler.obtainMessage(1));
            } catch (Exception e) {
                Video_Caller_Back_Activity.this.handler.sendMessage(Video_Caller_Back_Activity.this.handler.obtainMessage(99));
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
