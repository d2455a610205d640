/*
 * A loader reports whether its plugin class can be found, and builds it. The tests show that a
 * missing class gives false from exists and null from getInstance.
 */
package com.lormenia.common;

import android.app.Application;

/**
 * Finds, creates and installs one pay plugin for PayManager's plugin list.
 */
public interface IPluginLoader {

    public boolean exists();

    public IPayPlugin getInstance();

    public int getPluginID();

    public int getSupportedOperators();

    public void install(Application app);
}
