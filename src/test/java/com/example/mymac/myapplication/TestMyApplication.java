package com.example.mymac.myapplication;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application Robolectric creates for the tests and the start driver in place of MyApplication
 * (its "Test" prefix). Retrofit picks its platform by the VM's name, so in a plain JVM it hands its
 * callbacks to OkHttp's threads, where the app's views can't be touched; here it loads as on a
 * device and hands them to the main looper, as the app expects. As on a device, the public folders
 * (Download, Pictures) lie in the external storage's root, where the FileProvider's external-path
 * finds them; and as each test has new folders, like a new process, the FileProvider's roots, cached
 * per process, are read again.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestMyApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
