/*
 * Keeps the notice service alive for five seconds on its worker thread, then stops it.
 */
package com.obnevia.GameAndroid.utils;

class NoticeStopRunnable implements Runnable {
	
	final NoticeService service;
	
	NoticeStopRunnable(NoticeService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		long endTime = System.currentTimeMillis() + 5000L;
		while(System.currentTimeMillis() < endTime){
			synchronized(service.binder){
				try{
					// Waits for the time left, at least 1 ms, since wait(0) would block until
					// notified; early wake-ups and swallowed interrupts just loop until the
					// deadline passes.
					service.binder.wait(Math.max(1L, endTime - System.currentTimeMillis()));
				}catch(Exception ex){}
			}
		}
		service.stopSelf();
	}
}
