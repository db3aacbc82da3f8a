/*
 * Listens for connectivity-change broadcasts while registered and reports each new state to native
 * code. The static methods manage one receiver for the activity: init must come first, and each
 * register must be matched by an unregister, as GameAndroid does in onResume and onPause.
 */
package com.obnevia.GameAndroid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.obnevia.GameAndroid.R;

public class NetworkReceiver extends BroadcastReceiver { 
	
	private static Context context;
	private static IntentFilter filter = null;
	private static BroadcastReceiver receiver = null;
	
	public static void registerReceiver(){
		context.registerReceiver(receiver, filter);
	}
	
	public static void init(Context context){
		NetworkReceiver.context = context;
		// Each init replaces the receiver, so an init between register and unregister would leave
		// the registered one unreachable.
		filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION); 
		receiver = new NetworkReceiver();
	}
	
	public static void unregisterReceiver(){
		context.unregisterReceiver(receiver);
	}
	
	public void showToast(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
	
    @Override 
    public void onReceive(Context context, Intent intent) { 
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo ni = cm.getActiveNetworkInfo(); 
        boolean isConnect = false;
        if (ni != null) {    
	        if(ConnectivityManager.TYPE_WIFI != ni.getType()){
	    		showToast(context, context.getString(R.string.need_wifi));
	    	}
            if (ni.isAvailable()) {    
            	isConnect = true;
            }    
        }    
        JNIUtil.setNetworkStateNative(isConnect);
        Log.d("NetworkCheckBroadcast", "NetworkCheckBroadcast------------- isConnect=" + isConnect); 
    } 
}
