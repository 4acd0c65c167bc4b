/*
 * Application subclass that, in onCreate, stores itself in two static fields, sets up the
 * permission, swipe-back, utility, database and analytics libraries, and then creates the face
 * picture directory under the public pictures folder.
 */
package com.dranelix;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.dranelix.base.AppConfig;
import com.dranelix.util.AppUtils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import com.hjq.permissions.XXPermissions;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App appContext;
    private static App instance;

    /**
     * Both static fields are assigned together in onCreate, so this and getContext return the same
     * object, or null if called before onCreate has run.
     */
    public static App getInstance() {

        return instance;
    }

    private void ensureFaceDir() {
        File file = new File(getFacePath());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here because attachBaseContext runs before onCreate, which is where the
        // libraries' classes are first loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        XXPermissions.setScopedStorage(true);
        QMUISwipeBackActivityManager.init(this);
        AppUtils.init(this);
        LitePal.initialize(this);
        ensureFaceDir();

        UMConfigure.preInit(this, AppConfig.umengAppKey, getString(R.string.channel));
    }

    public String getFacePath(){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/face/";
    }

    public static App getContext() {
        return appContext;
    }
}
