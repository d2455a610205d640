/*
 * Acts as the static entry point the game calls for payment: it selects one pay plugin from a
 * fixed list and forwards lifecycle events, settings queries and pay requests to it. init must run
 * first, because it sets up logging, support, plugin utilities and the analytics wrapper, runs
 * installers, and then picks the plugin through onApplicationCreate. The chosen plugin stays in
 * currentPay for the rest of the process. Pay, showMoreGames, checkMissOrder and exit are posted
 * to the PluginUtils handler instead of running on the caller's thread, and the activity callbacks
 * also keep the analytics session and channel in step.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.om.umeng.UMeng;
import com.lormenia.support.SupportManager;
import com.lormenia.utils.LogUtils;
import com.lormenia.utils.LogWatcher;
import com.lormenia.utils.PluginUtils;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class PayManager {

    /**
     * Plugin IDs are bit values, and the union IDs are OR combinations: 7 is 1|2|4 (MM, CU, CT)
     * and 14 is 2|4|8 (CU, CT, CM).
     */
    public static final int PLUGINID_FREE = 0;// 免费
    public static final int PLUGINID_MM = 1;// 移动（MM）
    public static final int PLUGINID_CU = 1<<1;// 联通
    public static final int PLUGINID_CT = 1<<2;// 电信
    public static final int PLUGINID_CM = 1<<3;// 移动
    public static final int PLUGINID_MM_UNION = 7;// 移动联网
    public static final int PLUGINID_CM_UNION = 14;// 移动手机联网
    public static final int PLUGINID_ZYF = 1<<4;




    public static final int PLUGINID_DANGLE = 1<<5;// 当乐网游
    public static final int PLUGINID_QIHOO = 1<<6;// 奇虎360
    public static final int PLUGINID_BAIDU = 1<< 7;// 百度多酷
    public static final int PLUGINID_ALIPAY = 1<< 8;// 支付宝
    public static final int PLUGINID_WEIXIN = 1<< 9;// 微信全国版
    public static final int PLUGINID_XIAOMI = 1<< 10;// 小米计费
    public static final int PLUGINID_ANZHI = 1<< 11;// 安智计费
    public static final int PLUGINID_UC = 1<<13; //UC计费
    public static final int PLUGINID_OPPO = 1<<12; //OPPO计费
    public static final int PLUGINID_VIVO = 1<<15; //VIVO计费
    public static final int PLUGINID_PLAY = 1<<14; //GOOGLEPLAY计费
    public static final int PLUGINID_GOOGLE = 1<<17; //GOOGLE计费
    public static final int PLUGINID_PYW = 1<<18; //拼游网计费
    public static final int PLUGINID_GIONEE = 1<<16; //金立计费
    public static final int PLUGINID_HUAWEI = 1<<19; //华为计费
    /**
     * The Alipay bit (256) added to the union IDs, giving 270 here and 263 for PLUGINID_MM3_ALI.
     */
    public static final int PLUGINID_CM3_ALI = PLUGINID_ALIPAY|PLUGINID_CM_UNION;

    public static final String GIONEE_PACKAGE_NAME = "com.gionee.gsp";


    public static final int PLUGINID_MM3_ALI = PLUGINID_ALIPAY|PLUGINID_MM_UNION;
    public static final String ALIPAY_PACKAGE_NAME="com.eg.android.AlipayGphone";
    public static final String WECHAT_PACKAGE_NAME="com.tencent.mm";
    private static final String TAG = "PayManager";
    private static IPayPlugin currentPay = null;
    /**
     * Order matters because getPayPlugin scans from the end. When several listed classes load, the
     * last one listed, OPPO, wins; the free plugin, listed first, answers where no other loads. No
     * entry has an installer path, so installPlugins does nothing for them.
     */
    private static IPluginLoader pluginList[] =
            {
                    new PluginLoaderNavtive(PLUGINID_FREE,"com.lormenia.free.PayFree",IPayPlugin.OPERATOR_ALL),

                    new PluginLoaderNavtive(PLUGINID_HUAWEI,"com.priderio.payhuawei.PayHuawei",IPayPlugin.OPERATOR_ALL),
                    new PluginLoaderNavtive(PLUGINID_XIAOMI,"com.priderio.paymi.PayMI",IPayPlugin.OPERATOR_ALL),
                    new PluginLoaderNavtive(PLUGINID_UC,"com.priderio.payuc.PayUC",IPayPlugin.OPERATOR_ALL),
                    new PluginLoaderNavtive(PLUGINID_QIHOO, "com.priderio.payqihoo.PayQihoo", IPayPlugin.OPERATOR_ALL),
                    new PluginLoaderNavtive(PLUGINID_OPPO,"com.priderio.payoppo.PayOppo",IPayPlugin.OPERATOR_ALL),

            };
    /**
     * Kept from onActivityCreate for the analytics pause and resume calls; it is null until then.
     */
    private static Activity mActivity = null;
    public static final int PAY_TYPE_UNSPECIFIED = 0; /*未指定支付类型*/
    public static final int PAY_TYPE_ALIPAY = 1; /*支付宝类型*/
    public static final int PAY_TYPE_WECHAT = 2; /*微信类型*/
    public static final int PAY_TYPE_SMS = 3;    /*短信支付*/

    /**
     * Written only by pay, which sets PAY_TYPE_SMS for one plugin case.
     */
    private static int mPayType = PAY_TYPE_UNSPECIFIED; //支付类型记录
    private static Timer mPayTypeCheckTimer; //支付类型监听定时器
    private static TimerTask mPayTypeCheckTimerTask;
    private static int mPayCheckCount = 0; //支付类型检测时间记录
    private static boolean mPayTypeCheckListening = false;

    /**
     * Falls back to "11" when the WM_APPID meta-data key is absent; GetWMChannelID likewise falls
     * back to "0000".
     */
    public static String GetWMAppID() {
        String wmAppID = PluginUtils.getMetaData("WM_APPID");
        return wmAppID == null ? "11" : wmAppID;
    }

    public static String GetWMChannelID() {
        String wmChannelID = PluginUtils.getMetaData("WM_CHANNEL");
        return wmChannelID == null ? "0000" : wmChannelID;
    }

    public static void checkMissOrder() {
        // Posted rather than run directly, so the plugin's check happens later on the handler's
        // thread and this method returns at once.
        PluginUtils.getHandler().post(new Runnable()
        {
            public void run() {
                getPayPlugin().checkMissOrder();
            }
        });
    }


    public static String getUMengChannelID() {
        String channelID = getPayPlugin().getUMengChannelID();
        LogUtils.d(TAG, "Current ChannelID:" + channelID);
        return channelID;
    }

    public static String getUMengMainChannelID() {
        String channelID = getPayPlugin().getUMengMainChannelID();
        LogUtils.d(TAG, "Main ChannelID:" + channelID);
        return channelID;
    }


    public static int getActivePluginID() {
        return getPayPlugin().getActivePluginID();

    }

    public static int getPayMode() {
        return getPayPlugin().getPayMode();

    }

    /**
     * Picks the plugin once and keeps it in currentPay. While nothing has been picked, every call
     * repeats the scan, which stays cheap because each loader remembers its class lookup. Every
     * delegating method in this class goes through here, so whichever of them runs first fixes the
     * choice.
     */
    public static IPayPlugin getPayPlugin() {
        // 第一次
        if (currentPay == null) {
            // 从列表末尾开始查找第一个存在的插件
            for (int i = pluginList.length - 1; i >= 0; i--) {
                if (!pluginList[i].exists()) {
                    continue;
                }
                currentPay = pluginList[i].getInstance();
                LogUtils.d(TAG, "CURRENT PLUGIN ID = " + currentPay.getPluginID());
                break;
            }
        }

        if (currentPay == null) {
            LogUtils.d(TAG, "CURRENT PLUGIN ID = null");
        }

        return currentPay;
    }

    public static int getPluginID() {
        int id = getPayPlugin().getPluginID();
        LogUtils.d(TAG, "PluginID:" + id);
        return id;
    }

    /**
     * Searches from the start and returns the first loader whose ID matches exactly, or null; a
     * combined ID such as 7 only matches an entry registered with 7.
     */
    public static IPluginLoader getPluginLoader(int pluginID) {
        for (int i = 0; i < pluginList.length; i++) {
            if (pluginList[i].getPluginID() == pluginID) {
                return pluginList[i];
            }
        }
        return null;
    }

    public static boolean getSettingMoreGames() {
        return getPayPlugin().getSettingMoreGames();
    }

    public static boolean getSettingSDKExit() {
        LogUtils.d(TAG, "getSettingSDKExit");
        return getPayPlugin().getSettingSDKExit();
    }


    /**
     * Comes from meta-data through PayConfiguration rather than from the plugin, unlike
     * getSoundSetting.
     */
    public static boolean getSettingSoundEnable() {
        return PayConfiguration.enablePaySoundSetting();
    }

    /**
     * Consults only the loader registered under PLUGINID_CM, not the current plugin; without that
     * loader or an instance it answers false.
     */
    public static boolean getSoundSetting() {
        IPluginLoader loader = getPluginLoader(PLUGINID_CM);
        IPayPlugin pay = loader == null ? null : loader.getInstance();
        if (pay != null) {
            return pay.getSoundSetting();
        }

        return false;
    }

    /**
     * Order matters here. PluginUtils receives the application before the UMENG_APPKEY meta-data
     * is read, and UMeng.init stores the key and context that later updateOnlineConfig calls use.
     * Installers also run before onApplicationCreate triggers plugin selection.
     */
    public static void init(Application application, SupportedPlatform sp) {
        LogWatcher.init(application.getPackageName());

        LogUtils.d(TAG, "PayManager init");
        SupportManager.init(sp);

        PluginUtils.onApplicationCreate(application);

        String appKey = PluginUtils.getMetaData(UMeng.UMENG_APPKEY);
        UMeng.init(application, appKey);

        installPlugins(application);
        onApplicationCreate(application);
    }

    public static void installPlugins(Application application) {
        for (int i = 0; i < pluginList.length; i++) {
            pluginList[i].install(application);
        }
    }

    public static boolean isPayTypeListening() {
        return mPayTypeCheckListening;
    }

    /**
     * Logs at error level, using the caller's key as the tag.
     */
    public static void log(String key, String value) {
        LogUtils.e(key, value);
    }

    /**
     * mActivity must be set here before onActivityPause or onActivityResume pass it to UMeng. The
     * channel sent to UMeng comes from the plugin, so this also selects the plugin if none has
     * been selected yet.
     */
    public static void onActivityCreate(Activity activity) {
        LogUtils.d(TAG, "onActivityCreate");
        mActivity = activity;

        PluginUtils.onActivityCreate(activity);
        UMeng.updateOnlineConfig(getUMengChannelID());
        getPayPlugin().onActivityCreate(activity);
    }

    public static void onActivityDestroy() {
        LogUtils.d(TAG, "onActivityDestroy");

        getPayPlugin().onActivityDestroy();
    }

    public static void onActivityNewIntent(Intent intent) {
        LogUtils.d(TAG, "onActivityNewIntent");
        getPayPlugin().onActivityNewIntent(intent);
    }

    /**
     * The plugin pauses before the analytics session, the reverse of the order in
     * onActivityResume.
     */
    public static void onActivityPause() {
        LogUtils.d(TAG, "onActivityPause");
        getPayPlugin().onActivityPause();
        UMeng.onActivityPause(mActivity);
        UMeng.updateOnlineConfig(getUMengChannelID());
        try {
            // Blocks the calling thread for 450 ms after the analytics calls; an interrupt ends
            // the wait early and is only printed.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void onActivityRestart() {
        LogUtils.d(TAG, "onActivityReStart");
        getPayPlugin().onActivityRestart();
    }

    public static void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        LogUtils.d(TAG, "onActivityResult");
        getPayPlugin().onActivityResult(requestCode, resultCode, data);
    }

    public static void onActivityResume() {
        LogUtils.d(TAG, "onActivityResume");
        // Starts the analytics session with the plugin's channel before the plugin itself resumes.
        UMeng.onActivityResume(mActivity, getUMengChannelID());
        UMeng.updateOnlineConfig(getUMengChannelID());
        getPayPlugin().onActivityResume();

    }

    public static void onActivityStart() {
        LogUtils.d(TAG, "onActivityStart");
        getPayPlugin().onActivityStart();
    }

    public static void onActivityStop() {
        LogUtils.d(TAG, "onActivityStop");
        getPayPlugin().onActivityStop();
    }

    public static void onApplicationCreate(Application application) {
        LogUtils.d(TAG, "onApplicationCreate:" + application.getPackageName());
        getPayPlugin().onApplicationCreate(application);
    }

    public static boolean onApplicationExit() {
        LogUtils.d(TAG, "onApplicationExit");
        // Because the call is posted, the plugin's own exit answer is lost, and this method always
        // returns false to the caller.
        PluginUtils.getHandler().post(new Runnable()
        {
            public void run() {
                getPayPlugin().onApplicationExit();
            }
        });
        return false;
    }

    public static void onGamePause() {
        LogUtils.d(TAG, "onGamePause");
        getPayPlugin().onGamePause();
    }

    /**
     * Does nothing in pay mode 0; otherwise it calls the listener with a null View about 10 ms
     * later on the handler.
     */
    public static void onPayCallback(final View.OnClickListener myListener) {
        LogUtils.d(TAG, "onPayCallback");

        if (getPayMode() == 0) {
            return;
        }

        PluginUtils.getHandler().postDelayed(new Runnable() {
            public void run() {
                LogUtils.d(TAG, "trigger the listener");
                myListener.onClick(null);
            }
        }, 10);

    }

    /**
     * Looks up a method named a that takes a View, declared on the listener's own class
     * (getDeclaredMethod skips superclasses), and calls it with a null argument. A missing method,
     * a null listener or an exception thrown inside the call is caught and printed.
     */
    public static void onPayCallbackCU(Object myListener) {
        LogUtils.d(TAG, "onPayCallbackCU:" + myListener);

        if (getPayMode() == 0) {
            return;
        }
        try {
            // 通过反射调用监听器的点击方法
            Method m = myListener.getClass().getDeclaredMethod("a", new Class[]{View.class});
            LogUtils.d(TAG, "trigger the listener:" + m.getName());

            m.invoke(myListener, new Object[]{null});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pay(final String payName, final String payID,
                           final String payPrice, final String extra) {
        LogWatcher.setPayCode(payName);
        LogUtils.d(TAG, "pay:" + payName
                + "," + payID + "," + payPrice + "," + extra);

        /*金立的支付类型直接设置为短信*/
        if(getActivePluginID() == PLUGINID_GIONEE){
            // Integer.parseInt throws NumberFormatException when payName is not numeric, and that
            // exception escapes before anything is posted. Only a payName that parses to 3 under
            // PLUGINID_GIONEE sets SMS.
            if(Integer.parseInt(payName) == 3){
                mPayType = PAY_TYPE_SMS;
            }
        }

        // The plugin's pay runs later on the handler, and SupportManager's listener receives the
        // result; this method returns before the posted call runs.
        PluginUtils.getHandler().post(new Runnable()
        {
            public void run() {
                getPayPlugin().pay(payName, payID, payPrice, extra, SupportManager.getListener());
            }
        });
    }

    public static boolean postLog() {
        return LogWatcher.postLog();
    }

    /**
     * Whether switching is possible is up to the plugin; the base class always refuses.
     */
    public static boolean setActivePlugin(int pluginID) {

        return getPayPlugin().setActivePlugin(pluginID);
    }

    public static boolean setPayMode(int nPayMode) {
        return getPayPlugin().setPayMode(nPayMode);
    }

    public static void showMoreGames() {
        PluginUtils.getHandler().post(new Runnable() {
            public void run() {
                getPayPlugin().showMoreGames();
            }
        });
    }

    public static void startPayTypeListener() {
        LogUtils.d(TAG, "startPayTypeListener mPayTypeCheckListening=" + mPayTypeCheckListening);
	}

    public static void stopPayTypeListener(boolean bCheck){
        LogUtils.d(TAG, "stopPayTypeListener mPayTypeCheckListening=" + mPayTypeCheckListening);
        LogUtils.d(TAG, "stopPayTypeListener mPayType=" + mPayType);
    }


    /**
     * The value given to init, which passes it on to SupportManager.
     */
    public static enum SupportedPlatform {
        COCOS, UNITY3D
    }
}
