/*
 * Static helper that holds app-wide mutable settings and utilities. The settings are preference
 * keys, ad switches, gradient and text styling defaults, and selection lists. The utilities build
 * and create storage folders, move files between folders and trigger a media scan, check runtime
 * permissions, and decide from AppPrefs dates and counters whether a remove-ads popup may appear.
 * Other utilities join and search the id lists kept in AppPrefs, play sounds, log analytics
 * events, and show toasts and a success dialog. There is no instance state: every field is static
 * and shared by the whole process, including the single dateFormat used by shouldShowAd.
 */
package com.example.mymac.myapplication.helper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.example.mymac.myapplication.databinding.DialogSuccessInAppBinding;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class StorageAdHelper {

    public static String adNetworkPrefKey = "ad_network_mq", nativeAdNetworkPrefKey = "native_ad_network_mq", durationPrefKey = "duration_mq", quotesPrefKey = "motivational_quotes", emptyText = "";
    public static int storagePermissionRequestCode = 1234;
    public static int[] gradientColorsA;
    public static int[] gradientColorsB;
    public static boolean showInterstitialAds = false, useFacebookAds = false;
    public static int[] gradientColors = {Color.parseColor("#000000"), Color.parseColor("#eeeeee")};
    public static GradientDrawable backgroundDrawable;
    public static GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public static int strokeWidth = 0,
            shadowColorA = Color.BLACK,
            backgroundColor = Color.BLACK,
            colorIndexA = 0,
            colorIndexB = 0,
            requestIndex = 0,
            paddingA = 0,
            textPaddingA = 10,
            textPaddingB = 10,
            textColorB = Color.WHITE,
            textColor = Color.WHITE;
    public static float textAlphaA = 7.5f,
            offsetXA = 0,
            offsetYA = 0,
            textSize = 32,
            offsetXB = 0,
            offsetYB = 0;
    public static int cornerRadius = 24, textGravity = 17, fontPosition = 13, blurRadius = 15, blurSampling = 2;

    public static float rotationA = 0, rotationB = 0;

    public static boolean isEnabledA = true, isEnabledB = false, isEnabledC = false;

    /**
     * shownFlag has no initializer, so it stays null until assigned, unlike the three flags after
     * it, which start as false; code that unboxes it must set it first.
     */
    public static Boolean shownFlag, flagA = false, flagB = false, flagC = false;
    public static int shareRequestCode = 100, deleteRequestCode = 999,
            textColorA = Color.WHITE,
            marginA = 0,
            marginB = 0,
            paddingB = 0,
            lineSpacing = 2,
            buttonHeight = 41,
            buttonWidth = 41;
    public static String[] storagePermissions = {
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
    };


    /**
     * 150000 ms is 150 seconds, or two and a half minutes.
     */
    public static long adDelayMillis = 150000;
    public static String lastDateText;
    public static String purchasesJson;
    public static boolean useFacebookNativeAds;
    /**
     * The pattern holds only day, month and year, so formatting a Date and parsing it back drops
     * the time of day. SimpleDateFormat keeps parse state, so this shared instance must not be
     * used from two threads at once.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public static ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    public static ArrayList<int[]> selectedColorPairs = new ArrayList<int[]>();

    /**
     * Does nothing below API 23. When isDarkStatusBar is true it sets
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons for a light bar; when false it
     * clears that flag.
     */
    public static void applyStatusBarColor(Activity activity, int color, boolean isDarkStatusBar) {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // The current visibility flags are read first so that only the light-status-bar bit
            // changes and all other bits are written back unchanged.
            flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(color);
            if (isDarkStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Uses the system display density, not a Context's, and the cast truncates toward zero: with
     * density 2.75, 10 dp gives 27.5 and returns 27.
     */
    public static int dpToPx(double d) {
        double displayMetricsDensity = Resources.getSystem().getDisplayMetrics().density;

        return (int) (d * displayMetricsDensity);
    }

    public static Typeface getRundschriftTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.rundschriftpro);
    }

    /**
     * Builds <external storage>/<app_name>/Created - <app_name>/, so with app_name "Quotes" it
     * ends in "Quotes/Created - Quotes/". The result of mkdirs is not checked, so the returned
     * path may still not exist.
     */
    public static String getCreatedDirectory(Context context)
    {
        File mFolder = new File(Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.app_name) + File.separator +
                        "Created - " + context.getResources().getString(R.string.app_name) + File.separator);

        if (!mFolder.exists())
        {
            mFolder.mkdirs();
        }
        // getPath drops the trailing separator, so one is added back; callers can then append a
        // file name directly.
        return mFolder.getPath() + File.separator;
    }

    public static Typeface getAmericanTypewriterTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/American Typewriter Condensed Bold.ttf");
    }

    /**
     * Same layout as getCreatedDirectory, with "Downloaded - " in place of "Created - ".
     */
    public static String getDownloadedDirectory(Context context)
    {
        File mFolder = new File(Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.app_name) + File.separator +
                        "Downloaded - " + context.getResources().getString(R.string.app_name) + File.separator);

        if (!mFolder.exists())
        {
            mFolder.mkdirs();
        }
        return mFolder.getPath() + File.separator;
    }

    /**
     * Same folder names as getCreatedDirectory, but rooted in the public Downloads directory
     * instead of the external storage root.
     */
    public static String getPublicCreatedDirectory(Context context) {
        File mFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getResources().getString(R.string.app_name) + File.separator
                        + "Created - " + context.getResources().getString(R.string.app_name) + File.separator);

        if (!mFolder.exists())
        {
            mFolder.mkdirs();
        }
        return mFolder.getPath() + File.separator;
    }

    /**
     * The Downloaded counterpart of getPublicCreatedDirectory, also under the public Downloads
     * directory.
     */
    public static String getPublicDownloadedDirectory(Context context) {

        File mFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getResources().getString(R.string.app_name) + File.separator
                        + "Downloaded - " + context.getResources().getString(R.string.app_name) + File.separator);

        if (!mFolder.exists())
        {
            mFolder.mkdirs();
        }
        return mFolder.getPath() + File.separator;
    }

    /**
     * Joins the starred id list from AppPrefs with commas and no trailing comma: [3, 7, 9] gives
     * "3,7,9". A null or empty list gives "".
     */
    public static String joinFirstIdList(Context context) {
        List<Integer> integerList = AppPrefs.getStaredPremImages(context);
        String result = "";
        if (integerList != null) {
            for (int i = 0; i < integerList.size(); i++) {
                String value = ((Integer) integerList.get(i)).toString();
                // A comma is appended after every value except the last one.
                if (i < integerList.size() - 1) {
                    result = result + value + ",";
                } else {
                    result = result + value;
                }
            }
        }
        return result;
    }

    /**
     * Works like joinFirstIdList, but over the used id list from AppPrefs.
     */
    public static String joinSecondIdList(Context context) {
        List<Integer> integerList = AppPrefs.getUsedPremImages(context);
        String result = "";
        if (integerList != null) {
            for (int i = 0; i < integerList.size(); i++) {
                String value = ((Integer) integerList.get(i)).toString();
                if (i < integerList.size() - 1) {
                    result = result + value + ",";
                } else {
                    result = result + value;
                }
            }
        }
        return result;
    }

    /** Registers receiver for action; from Android 13 it takes this app's broadcasts only. */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Returns true below API 23, when context or permissions is null, or when no permissions are
     * passed. Otherwise it returns true only if every listed permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(context, permission);
                // The first permission not granted ends the check.
                if (result != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    /**
     * The date parsed into lastAdShownDate is the installed date. The method returns false on the
     * install day, when ads are removed, or once the popup counter reaches 3. It returns true if
     * no popup date is stored yet. Otherwise it returns true only when at least three whole days
     * have passed since the last popup. Any ParseException also returns false.
     */
    public static boolean shouldShowAd(Context context) {
        try {
            Date currentDate;
            Date lastAdShownDate = dateFormat.parse(AppPrefs.getInstalledDate(context));
            // Round-tripping through dateFormat sets today to midnight, so all comparisons below
            // are by calendar day.
            Date today = dateFormat.parse(dateFormat.format(new Date()));
            if (AppPrefs.isRemoveAds(context) || !today.after(lastAdShownDate) || AppPrefs.getLastRemoveAdPopupCtr(context) >= 3) {
                return false;
            }
            // An empty stored date means no popup has been recorded yet, so the day-gap check is
            // skipped.
            if (AppPrefs.getLastRemoveAdPopupDate(context).isEmpty()) {
                return true;
            }
            currentDate = dateFormat.parse(AppPrefs.getLastRemoveAdPopupDate(context));

            Calendar calendarTime = Calendar.getInstance();
            calendarTime.setTime(currentDate);

            Calendar calendar2Time = Calendar.getInstance();
            calendar2Time.setTime(today);

            long difference = calendar2Time.getTimeInMillis() - calendarTime.getTimeInMillis();
            // A day is 86,400,000 ms and integer division truncates. A last popup three days
            // before today gives 3 and the method returns true; two days gives 2 and it returns
            // false.
            long differenceDays = (difference / (1000 * 60 * 60 * 24));

            if (differenceDays < 3) {
                return false;
            } else {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Linear scan of the starred id list; returns false when the list is null or has no equal
     * value.
     */
    public static boolean containsInFirstList(Context context, int code) {
        List<Integer> integerList = AppPrefs.getStaredPremImages(context);
        if (integerList != null) {
            Iterator<Integer> it = integerList.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == code) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same scan as containsInFirstList, run over the used id list.
     */
    public static boolean containsInSecondList(Context context, int code) {
        List<Integer> integerList = AppPrefs.getUsedPremImages(context);
        if (integerList != null) {
            Iterator<Integer> it = integerList.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == code) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves every regular file directly inside createdFolder into newFolder and skips
     * subdirectories. newFolder must end with a separator because the file name is simply
     * appended. context is cast to Activity, so a Context that is not an Activity throws
     * ClassCastException.
     */
    public static void copyFilesTo(Context context, File createdFolder, String newFolder) {
        if (createdFolder.exists() && createdFolder.isDirectory()) {
            // listFiles returns null if the folder cannot be read; in that case no file is copied.
            if (createdFolder.listFiles() != null) {
                for (File file : createdFolder.listFiles()) {
                    if (file.isFile()) {
                        FileChannel input = null;
                        FileChannel output = null;
                        try {
                            input = new FileInputStream(file).getChannel();
                            // FileOutputStream truncates any existing file with the same name in
                            // newFolder, so that file is overwritten.
                            output = new FileOutputStream(new File(newFolder + file.getName())).getChannel();
                            input.transferTo(0, input.size(), output);
                        } catch (Exception e2) {
                            // on a copy failure the source file is kept and the next file is tried
                            continue;
                        } finally {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (Exception e) {
                                    // ignore
                                }
                            }
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (Exception e3) {
                                    // ignore
                                }
                            }
                        }
                        // Reached only when the copy threw nothing. The delete result is not
                        // checked, and the source File is passed to scanMediaFile after deletion.
                        file.getAbsoluteFile().delete();
                        scanMediaFile((Activity) context, file);
                    }
                }
            }
            try {
                // File.delete returns false instead of throwing when the folder is not empty, so
                // the folder stays if any copy failed or it held subdirectories.
                createdFolder.delete();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * ans is a raw resource id, played only while the sound preference is on. If
     * MediaPlayer.create fails it returns null, and the resulting NullPointerException is caught
     * below.
     */
    public static void playSound(Context context, int ans) {
        if (AppPrefs.isSoundOn(context)) {
            MediaPlayer mp = MediaPlayer.create(context, ans);

            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(context, ans);
                    mp.start();
                } else {
                    mp.start();
                }
                // Each call's player releases itself when playback finishes, so repeated calls do
                // not keep players open.
                mp.setOnCompletionListener(MediaPlayer::release);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void scanMediaFile(Context context, File file) {
        // Asks the media scanner to index this one path; the null MIME type lets the scanner infer
        // it, and the callback only logs the scanned path and its content URI.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });

    }

    public static void logAnalyticsEvent(Context context, String str) {
        Bundle bundle = new Bundle();
        // The same string serves as the event name, the parameter key and the parameter value:
        // "share_click" logs event share_click with share_click=share_click.
        bundle.putString(str, str);
        FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null when context is null. The dialog is assigned before show, so if show throws
     * BadTokenException the returned dialog is non-null but never appears.
     */
    public static Dialog showSuccessDialog(String str, Context context) {
        Dialog dialog = null;
        if (context != null) {
            try {
                DialogSuccessInAppBinding success = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_success_in_app, null,
                        false);
                final Dialog successDialog = new Dialog(context, R.style.MyAlertDialog);
                dialog = successDialog;
                successDialog.setCancelable(true);
                successDialog.setContentView(success.getRoot());
                // Tapping the root area outside the card dismisses the dialog.
                success.rootLayout.setOnClickListener(view -> successDialog.dismiss());
                // Setting even a null listener makes the view clickable, so taps on the main card
                // are consumed there and do not reach the root's dismiss listener.
                success.layoutMain.setOnClickListener(null);
                success.ivCloseSuccessDialog.setOnClickListener(view -> successDialog.dismiss());
                success.tvDialogSuccessInApp.setText(str);
                successDialog.show();
            } catch (WindowManager.BadTokenException badTokenException) {
            }
        }
        return dialog;
    }
}
