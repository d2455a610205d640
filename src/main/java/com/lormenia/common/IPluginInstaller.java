/*
 * A class whose name is given to a plugin loader implements this, and that loader's install hands
 * it the Application.
 */
package com.lormenia.common;

import android.app.Application;

/**
 * Set-up that a plugin library runs when the application is created, named by its loader.
 */
public interface IPluginInstaller {

    public void OnApplicationCreate(Application app);
}
