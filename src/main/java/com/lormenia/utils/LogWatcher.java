/*
 * Keeps pay-logging settings as public static fields, plus the last pay code given to setPayCode.
 * Apart from that setter, no method has any effect beyond its fixed return value. getLogDir
 * returns LOG_DIR, which is null unless assigned elsewhere. postLog always returns true, mkdir
 * always returns false and createFile returns null.
 */
package com.lormenia.utils;

import java.io.File;
import java.io.IOException;

public class LogWatcher {
	private static String mPaycode;
	public static String ROOT_PATH = "/om/";
	public static String LOG_DIR;
	public static String LOG_FILENAME = "pay.log";
	private static final String KEY_POSTTIME = "KEY_LastPostTime";
	private static final String POST_URL_CRASH = "http://logs.example:8080/projects/logger?type=crash";
	private static final String POST_URL_LOG = "http://logs.example:8080/projects/logger?type=pay";

	public static String appPackageName = null;
	public static Boolean needLog = true;
	public static String LOG_PATH;

	private static File createFile() {
		// empty implement
		return null;
	}

	public static String getLogDir() {
		return LOG_DIR;
	}

	public static void init(final String packageName) {
		// empty implement.
	}

	public static void log(final String plugin, String msg) {
		// empty implement.
	}

	public static boolean mkdir(String path) {
		// empty implement.
		return false;
	}

	public static boolean postLog() {
		// empty implement
		return true;
	}

	private static void postLog2Server(String target, String content) throws IOException {
		// empty implement.
	}

	public static void setPayCode(String code) {
		mPaycode = code;
	}

	private static void write(String msg) {
		// empty implement.
	}
}
