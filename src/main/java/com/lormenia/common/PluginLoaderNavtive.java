/*
 * Loads a pay plugin by class name through reflection, caching both the lookup result and the
 * single instance it creates. PayManager calls exists() to choose a plugin and getInstance() to
 * use it. It also calls install() at startup to run an optional installer class.
 */
package com.lormenia.common;

import android.app.Application;

import com.lormenia.utils.LogUtils;

public class PluginLoaderNavtive implements IPluginLoader{

    private int pluginID;
    private String path;

    private String installerPath;
    /**
     * Set before the lookup, so a class that fails to load is never looked up again.
     */
    private boolean hasChecked = false;
    private int supportedOperators;
    private Class<?> instanceClass;
    private IPayPlugin instanceObject;
    private static final String TAG = "PluginLoaderNavtive";
    public PluginLoaderNavtive(int id, String path, int operators) {
        this(id,path,null,operators);
    }

    public PluginLoaderNavtive(int id, String path, String installerPath, int operators) {
        this.pluginID = id;
        this.path = path;
        this.installerPath = installerPath;
        this.supportedOperators = operators;
    }

    @Override
    public boolean exists() {
        if (!hasChecked) {
            hasChecked = true;
            try {
                instanceClass = Class.forName(this.path);
            } catch (Exception e) {
                LogUtils.d(TAG,"class not found:"+this.path);
            }
        }

        return (instanceClass != null);
    }

    @Override
    public IPayPlugin getInstance() {
        // Builds through the public no-argument constructor, at most once on success; a failed
        // attempt leaves instanceObject null, so the next call tries again.
        if (exists() && instanceObject == null) {
            try {

                instanceObject = (IPayPlugin) instanceClass.newInstance();
            } catch (Exception e) {
                LogUtils.d(TAG,"can not create pay instance:"+this.path);
            }
        }

        return instanceObject;
    }

    public String getLoadPath() {
        return this.path;
    }

    @Override
    public int getPluginID() {
        return this.pluginID;
    }

    @Override
    public int getSupportedOperators() {
        return this.supportedOperators;
    }

    @Override
    public void install(Application app) {
        // Without an installer path this does nothing; an exception while loading, creating or
        // running the installer is logged and not rethrown.
        if (this.installerPath != null) {
            try {
            LogUtils.d(TAG, "try to install :" + this.installerPath);

                IPluginInstaller installer = (IPluginInstaller) Class.forName(this.installerPath).newInstance();

                installer.OnApplicationCreate(app);
            } catch (Exception e) {
                LogUtils.d(TAG, "can not install :" + this.installerPath);

            }
        }
    }
}
