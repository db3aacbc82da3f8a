/*
 * Writes an XML manifest of every file under the asset folder: a root assets element with the
 * version and the file count, and one file element per file with its relative path and size in
 * bytes. setPaths must run before write.
 */
package com.obnevia.GameAndroid.assets;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class AssetManifestWriter {
	
	protected static String assetDir; // 存储assets的路径
	protected static String manifestPath; // assetManifest路径
	protected static boolean verified = false;

	/**
	 * assetDir must not end with '/'. manifestPath should lie outside assetDir.
	 */
	public static void setPaths(String assetDir, String manifestPath) {
		AssetManifestWriter.assetDir = assetDir;
		AssetManifestWriter.manifestPath = manifestPath;
	}

	public static void write(String version) {
		FileOutputStream fos = null;
		try {
			// Opening the output truncates any earlier manifest before the folder is walked.
			fos = new FileOutputStream(manifestPath);
			// AndroidManifest.xml is skipped by name at every depth.
			List<File> assets = collectAssetFiles(assetDir, "AndroidManifest.xml");
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(fos, "utf-8");
			serializer.startDocument("utf-8", true);
			serializer.startTag("", "assets");
			serializer.attribute("", "version", version);
			// file_size is the number of files listed, not a byte total.
			serializer.attribute("", "file_size", String.valueOf(assets.size()));
			for (File f : assets) {
				serializer.startTag("", "file");
				serializer.attribute("", "name", getRelativePath(assetDir, f));
				serializer.attribute("", "size", String.valueOf(f.length()));
				serializer.endTag("", "file");
			}
			serializer.endTag("", "assets");
			serializer.endDocument();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(null != fos){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 返回相对路径
	private static String getRelativePath(String base, File file) {
		// Drops the base and the separator after it: base /data/files and file /data/files/a/b.png
		// give a/b.png, since index 12 is the first character past the slash.
		return file.getAbsolutePath().substring(base.length() + 1);
	}

	// 搜集出所有文件
	private static List<File> collectAssetFiles(String dir, String excludedName) {
		List<File> ret = new ArrayList<File>();
		File[] assets = new File(dir).listFiles();
		for (File f : assets) {
			// Names starting with '.' are skipped, so a hidden folder drops out with all its
			// contents.
			if('.' == f.getName().charAt(0)){
				continue;
			}
			if(f.getName().equals(excludedName)){
				continue;
			}
			if(f.isDirectory()){
				// Recursion flattens subfolders, so only plain files end up in the list, in the
				// order listFiles returns them.
				ret.addAll(collectAssetFiles(f.getAbsolutePath(), excludedName));
			}
			else{
				ret.add(f);
			}
		}
		return ret;
	}
}
