/*
 * Thin wrapper over android.util.Log that filters by a numeric level: d, w and e pass 0, 1 and 2
 * to printLog, which drops anything below the mutable LOG_ON_LEVEL threshold.
 */
package com.lormenia.utils;

import android.util.Log;

public class LogUtils {

    public static final int DEBUG_LEVEL = 0;
    public static final int WARN_LEVEL = 1;
    public static final int ERROR_LEVEL = 2;

    /** 输出日志的打印级别,低于该值的日志不打印 */
    public static int LOG_ON_LEVEL = DEBUG_LEVEL;
    

    public static void d(String tag, String msg) {
        printLog(DEBUG_LEVEL, tag, msg);
    }
    
    public static void w(String tag, String msg) {
        printLog(WARN_LEVEL, tag, msg);
    }
    
    public static void e(String tag, String msg) {
        printLog(ERROR_LEVEL, tag, msg);
    }
    
    /** 打印具体的日志 */
    public static void printLog(int level, String tag, String msg) {
        // With LOG_ON_LEVEL at 1, d calls are dropped while w and e still print; a level above 2
        // that passes the threshold has no case of its own and goes to Log.i.
        if(level >= LOG_ON_LEVEL) {
            switch(level) {
            case DEBUG_LEVEL:
            	Log.d(tag, msg);
            	break;
            case WARN_LEVEL:
            	Log.w(tag, msg);
            	break;
            case ERROR_LEVEL:
            	Log.e(tag, msg);
            	break;
            default:
            	Log.i(tag, msg);
            	break;
            }
        }
    }
    
    /** 日志的配置路径:/OMP/IAPConfig */
    public static String CONFIG_PATH = "/OMP/IAPConfig";
    public static void readDebugConfig() {
    	// Empty implement.
    }
    
}
