/*
 * Rewrites the asset manifest for the given version through the activity stored by JNIUtil.init.
 */
package com.obnevia.GameAndroid.utils;

class VerifyXmlRunnable implements Runnable {
	private final String version;

	VerifyXmlRunnable(String version) {
		this.version = version;
	}

	@Override
	public void run() {
		JNIUtil.mContext.writeAssetManifest(version);
	}
}
