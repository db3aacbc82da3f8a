/*
 * Binder returned by NoticeService.onBind; it adds no transactions of its own, and
 * NoticeStopRunnable uses it as the monitor it waits on.
 */
package com.obnevia.GameAndroid.utils;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class NoticeBinder extends Binder {
	
	final NoticeService service;
	
	NoticeBinder(NoticeService service) {
		super();
		this.service = service;
	}
	
	@Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
    	return super.onTransact(code, data, reply, flags);
    }
}
