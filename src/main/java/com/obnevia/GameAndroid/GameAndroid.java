/*
 * Main game activity: it loads the native game library, adds a hidden video view and a progress
 * indicator over its content frame, points the asset manifest writer at the app files folder and
 * hands itself to JNIUtil, whose static methods call the helpers here. Those helpers read device
 * and app details, check the network, show toasts and open a mail chooser. On each resume it
 * registers a connectivity receiver and cancels the reminder alarm. On each pause it unregisters
 * the receiver and, if native code allows, schedules the alarm again.
 */
package com.obnevia.GameAndroid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.obnevia.GameAndroid.assets.AssetManifestWriter;
import com.obnevia.GameAndroid.utils.JNIUtil;
import com.obnevia.GameAndroid.utils.MountViewManager;
import com.obnevia.GameAndroid.utils.NetworkReceiver;
import com.obnevia.GameAndroid.utils.NotificationScheduler;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;

public class GameAndroid extends Cocos2dxActivity {
	
    static {
	    // The static initializer loads the library before any instance exists, so the native
	    // methods JNIUtil declares can be bound when initialize calls them.
	    System.loadLibrary("game");
	}
    
    /**
     * Must run before initialize: it gives MountViewManager the activity and content frame, and
     * adds the views that MountViewManager later finds by id.
     */
    private void initMountView(){
    	MountViewManager manager = MountViewManager.getInstance();
    	manager.setActivity(this);
    	FrameLayout container = findViewById(android.R.id.content);
    	manager.setContainer(container);
    	VideoView videoView = new VideoView(this);
    	// MountViewManager.playVideo and onCompletion look up this same id, so the values must
    	// change together.
    	videoView.setId(2147483632);
    	// Stays GONE, taking no layout space, until playVideo shows it.
    	videoView.setVisibility(View.GONE);
    	// The manager hides the view again and notifies native code when playback ends.
    	videoView.setOnCompletionListener(manager);
    	videoView.setOnErrorListener(manager);
    	// The video comes from video.mp4 in the files folder, the folder the asset manifest lists.
    	videoView.setVideoPath(new File(getFilesDir(), "video.mp4").getAbsolutePath());
    	container.addView(videoView);
    	ProgressBar indicator = new ProgressBar(this);
    	// setOverlayVisible finds the indicator by this id.
    	indicator.setId(2147483633);
    	// INVISIBLE keeps its place while hidden; setOverlayVisible switches between this and
    	// VISIBLE.
    	indicator.setVisibility(View.INVISIBLE);
    	container.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
    			FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
	
	public void initialize() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The game keeps its assets in the files folder; the manifest lies beside it, so that the
		// list never names itself.
		File assetDir = getFilesDir();
		// File paths carry no trailing separator, which the writer's relative-path cut depends on;
		// the paths are set before JNIUtil.init so any later manifest request finds them.
		AssetManifestWriter.setPaths(assetDir.getAbsolutePath(),
				new File(assetDir.getParentFile(), "assetManifest.xml").getAbsolutePath());
		// Stores this activity for JNIUtil and at once reports the network state to native code;
		// that check may also show the Wi-Fi toast.
		JNIUtil.init(this);
		// WelcomeActivity sets this extra; when it is absent the default false skips the reset.
		if (getIntent().getBooleanExtra("needCoverVersionToCCUserDefault", false)) {
			JNIUtil.resetVersionInCCUserDefaultNative(getAppVersion());
		}
		ActivityHolder.setActivity(this);
	}
	
	public void showToast(String message){
        // Posting to the main looper lets native or worker threads call this; ToastRunnable builds
        // the toast there.
        new Handler(getMainLooper()).post(new ToastRunnable(this, message));
    }
	
	public void sendEmail(String emailAddress, String emailSubject,
			String emailContent) {
		try{
			Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("plain/text");
			mailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { emailAddress });
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			mailIntent.putExtra(Intent.EXTRA_TEXT, emailContent);
			// If no app can take the intent, ActivityNotFoundException leads to an error toast
			// instead of a crash.
			startActivity(Intent.createChooser(mailIntent, getString(R.string.choose_email_app)));
		}catch(ActivityNotFoundException ane){
			ane.printStackTrace();
			showToast(getString(R.string.send_email_error));
		}
	}

	/**
	 * Never returns null: a missing or empty versionName, or any lookup failure, gives an empty
	 * string.
	 */
	public String getAppVersion(){
		String appVersion = "";
		try {
			PackageInfo packInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			appVersion = packInfo.versionName;
			if (null == appVersion || appVersion.length() <= 0) {
				appVersion = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appVersion;
	}
	
	public void writeAssetManifest(String version){
		AssetManifestWriter.write(version);
	}
	
	/**
	 * Returns the telephony device id, or, when that is null or empty, the secure ANDROID_ID
	 * setting.
	 */
	public String getDeviceId2() {

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String id = tm.getDeviceId();

		if (null == id || id.length() == 0) {

			id = Secure.getString(this.getContentResolver(),

			Secure.ANDROID_ID);

			}

		return id;

	}
	
	/**
	 * True only when an active network exists and reports itself available; no active network
	 * gives false with no toast. Any active network that is not Wi-Fi, even a usable mobile one,
	 * shows the need-Wi-Fi toast, so each call can show one.
	 */
	public boolean isNetworkAvailable(){
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isAvailable = false;
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
        	if(ConnectivityManager.TYPE_WIFI != ni.getType()){
        		showToast(getString(R.string.need_wifi));
        	}
        	if (ni.isAvailable()) {
        		isAvailable = true;
        	}
        }
        return isAvailable;
	}
	
	/**
	 * Returns the external storage root with a trailing '/', or an empty string when storage is
	 * not mounted or the path is empty; for example /storage/emulated/0 becomes
	 * /storage/emulated/0/.
	 */
	public String getSdCardPath(){
		String sdcardPath = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (null != sdcardPath && sdcardPath.length() != 0) {
                if (sdcardPath.charAt(sdcardPath.length() - 1) != '/') { 
                	sdcardPath += "/"; 
                } 
                Log.d("GameAndroid", "sd path - " + sdcardPath);
            } else {
                sdcardPath = "";
            }
        }
        return sdcardPath;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mount views must exist before initialize, since once JNIUtil.init has run it can
		// post requests that look them up.
		initMountView();
		initialize();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so network changes are only reported while the
		// game is in the foreground.
		NetworkReceiver.unregisterReceiver();
		// The scheduler exists by now, because onResume, which always runs before onPause, calls
		// create.
		NotificationScheduler.getInstance().scheduleNotification();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// init builds a fresh receiver and filter each time, replacing the one unregistered in
		// onPause.
		NetworkReceiver.init(this);
		NetworkReceiver.registerReceiver();
		// create builds the singleton on the first resume; cancelling the alarm stops reminders
		// while the game is open.
		NotificationScheduler.create(this).cancelNotification();
	}
}
