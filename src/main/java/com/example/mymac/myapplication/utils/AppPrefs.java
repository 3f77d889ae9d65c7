/*
 * Static accessors over one private SharedPreferences file named "MP" that holds purchase flags,
 * user settings, liked-quote and premium-image id lists, popup counters and the last watermark
 * styling. Every getter falls back to a fixed default when its key is absent. Every setter writes
 * through apply(), which updates the in-memory values at once and persists them asynchronously.
 * Purchase flags come in pairs of a legacy key and a _v2 key that are read together with OR. Id
 * lists are stored as a JSON array string that Gson produces and parses.
 */
package com.example.mymac.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs {
    /**
     * Returns a new editor on each call, so every setter commits just its own change and separate
     * setter calls are never batched together.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("MP", Context.MODE_PRIVATE).edit();
    }

    /**
     * Reads the same file that getEditor writes, so a value stored with apply() is visible to the
     * next read immediately.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("MP", Context.MODE_PRIVATE);
    }

    private static final String IS_POLICY_ACCEPTED = "isPolicyAccepted";

    /**
     * Defaults to false, so a fresh install reads as not yet accepted.
     */
    public static boolean isPolicyAccepted(Context context) {
        return getPrefs(context).getBoolean(IS_POLICY_ACCEPTED, false);
    }

    public static void setPolicyAccepted(Context context, boolean isPolicyAccepted) {
        getEditor(context).putBoolean(IS_POLICY_ACCEPTED, isPolicyAccepted).apply();
    }

    private static final String REMOVE_ADS = "Remove_Ads";
    private static final String REMOVE_ADS_V2 = "Remove_Ads_v2";

    /**
     * True when either the legacy or the _v2 key is true, so clearing only one of them leaves the
     * result true. For example, Remove_Ads true and Remove_Ads_v2 false returns true.
     */
    public static boolean isRemoveAds(Context context) {
        return getPrefs(context).getBoolean(REMOVE_ADS, false)
                || getPrefs(context).getBoolean(REMOVE_ADS_V2, false);
    }

    /**
     * A from_version of 1 selects the legacy key; any other value, such as 0 or 2, writes the _v2
     * key. Each call touches only one key.
     */
    public static void setRemoveAds(Context context, boolean bo, int from_version) {
        if (from_version == 1)
            getEditor(context).putBoolean(REMOVE_ADS, bo).apply();
        else
            getEditor(context).putBoolean(REMOVE_ADS_V2, bo).apply();
    }

    private static final String REMOVE_WATER_MARK = "Remove_Water_Mark";
    private static final String REMOVE_WATER_MARK_V2 = "Remove_Water_Mark_v2";

    /**
     * Same OR rule as isRemoveAds, applied to the two watermark keys.
     */
    public static boolean isRemoveWaterMark(Context context) {
        return getPrefs(context).getBoolean(REMOVE_WATER_MARK, false)
                || getPrefs(context).getBoolean(REMOVE_WATER_MARK_V2, false);
    }

    /**
     * Same routing as setRemoveAds: 1 writes the legacy key, and anything else writes the _v2 key.
     */
    public static void setRemoveWaterMark(Context context, boolean bo, int from_version) {
        if (from_version == 1)
            getEditor(context).putBoolean(REMOVE_WATER_MARK, bo).apply();
        else
            getEditor(context).putBoolean(REMOVE_WATER_MARK_V2, bo).apply();
    }

    private static final String PREMIUM_IMAGES = "Premium_Images";
    private static final String PREMIUM_IMAGES_V2 = "Premium_Images_v2";

    /**
     * OR over Premium_Images and Premium_Images_v2.
     */
    public static boolean isPremiumImages(Context context) {
        return getPrefs(context).getBoolean(PREMIUM_IMAGES, false)
                || getPrefs(context).getBoolean(PREMIUM_IMAGES_V2, false);
    }

    /**
     * 1 writes Premium_Images; any other version writes Premium_Images_v2.
     */
    public static void setPremiumImages(Context context, boolean bo, int from_version) {
        if(from_version == 1)
            getEditor(context).putBoolean(PREMIUM_IMAGES, bo).apply();
        else
            getEditor(context).putBoolean(PREMIUM_IMAGES_V2, bo).apply();
    }

    private static final String PREMIUM_COMBO = "Premium_Combo";
    private static final String PREMIUM_COMBO_V2 = "Premium_Combo_v2";

    /**
     * OR over the two combo keys, like the other purchase flags.
     */
    public static boolean isPremiumCombo(Context context) {
        return getPrefs(context).getBoolean(PREMIUM_COMBO, false)
                || getPrefs(context).getBoolean(PREMIUM_COMBO_V2, false);
    }

    public static void setPremiumCombo(Context context, boolean bo, int from_version) {
        if(from_version == 1)
            getEditor(context).putBoolean(PREMIUM_COMBO, bo).apply();
        else
            getEditor(context).putBoolean(PREMIUM_COMBO_V2, bo).apply();
    }

    /**
     * Builds a JSON array with a single object holding the four combined purchase flags. Each
     * value is the OR of both keys, so a purchase stored only under the legacy key still reports
     * true.
     */
    public static String getPremiumStatusJson(Context context) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Remove_Ads", AppPrefs.isRemoveAds(context));
            jsonObject.put("Remove_Water_Mark", AppPrefs.isRemoveWaterMark(context));
            jsonObject.put("Premium_Images", AppPrefs.isPremiumImages(context));
            jsonObject.put("Premium_Combo", AppPrefs.isPremiumCombo(context));
            jsonArray.put(jsonObject);
            return jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException the caller gets an empty string rather than an array.
            return "";
        }
    }

    private static final String IS_NOTIFICATION_ON = "is_noti_on";

    public static boolean isNotificationOn(Context context) {
        // Defaults to true, so notifications count as on until setNotificationOn(false) is stored.
        return getPrefs(context).getBoolean(IS_NOTIFICATION_ON, true);
    }

    public static void setNotificationOn(Context context, boolean turnOn) {
        getEditor(context).putBoolean(IS_NOTIFICATION_ON, turnOn).apply();
    }

    private static final String ALL_LIKED_QUOTES = "all_liked_quotes";

    /**
     * A missing key yields "", which returns a new empty list. Otherwise Gson parses the stored
     * array, so "[3,7,7]" becomes [3, 7, 7], duplicates included.
     */
    public static ArrayList<Integer> getLikedQuotes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MP", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(ALL_LIKED_QUOTES, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * Serializes the entire list, so every add or remove rewrites all stored ids.
     */
    private static void saveLikedQuotes(Context context, ArrayList<Integer> alQuotesIds) {
        Gson gson = new Gson();
        String json = gson.toJson(alQuotesIds);
        getEditor(context).putString(ALL_LIKED_QUOTES, "").apply();
        getEditor(context).putString(ALL_LIKED_QUOTES, json).apply();
    }

    /**
     * Removes only the first entry equal to removeId, then saves; if the id is absent, nothing is
     * written. Returning right after the removal stops the for-each loop from continuing over a
     * list it has just modified.
     */
    public static void removeLikedQuote(Context context, int removeId) {
        ArrayList<Integer> alQuotesIds = getLikedQuotes(context);
        // Guards against a null result from the Gson parse in getLikedQuotes; in that case nothing
        // is removed or written.
        if (alQuotesIds == null) return;
        for (Integer savedQuoteId : alQuotesIds) {
            if (savedQuoteId == removeId) {
                // savedQuoteId is an Integer, so this calls remove(Object) and deletes by value,
                // not by index. For [5, 2] and removeId 2 the list becomes [5].
                alQuotesIds.remove(savedQuoteId);
                saveLikedQuotes(context, alQuotesIds);
                return;
            }
        }
    }

    /**
     * Appends without a duplicate check, so liking the same id twice stores it twice, and
     * removeLikedQuote must then be called twice to drop both copies.
     */
    public static void addLikedQuote(Context context, int addQuoteId) {
        ArrayList<Integer> alQuotesIds = getLikedQuotes(context);
        if (alQuotesIds == null)
            alQuotesIds = new ArrayList<>();
        alQuotesIds.add(addQuoteId);
        saveLikedQuotes(context, alQuotesIds);
    }


    private static final String AD_NETWORK_FB = "AdNetworkFB";

    public static void setAdNetworkFb(Context context, boolean isFacebook) {
        getEditor(context).putBoolean(AD_NETWORK_FB, isFacebook).apply();
    }

    /**
     * Defaults to false when no network choice has been stored.
     */
    public static boolean isAdNetworkFb(Context context) {
        return getPrefs(context).getBoolean(AD_NETWORK_FB, false);
    }

    private static final String GRADIENT_LIST = "GradientList";

    /**
     * Returns the stored string as it was given to setGradientList, or "" if nothing was saved; no
     * parsing happens here.
     */
    public static String getGradientList(Context context) {
        return getPrefs(context).getString(GRADIENT_LIST, "");
    }

    public static void setGradientList(Context context, String gradList) {
        getEditor(context).putString(GRADIENT_LIST, gradList).apply();
    }

    private static final String COLOR_LIST = "ColorList";

    /**
     * Same pass-through storage as the gradient list, with "" as the default.
     */
    public static String getColorList(Context context) {
        return getPrefs(context).getString(COLOR_LIST, "");
    }

    public static void setColorList(Context context, String colorList) {
        getEditor(context).putString(COLOR_LIST, colorList).apply();
    }

    private static final String LAST_BACKGROUND = "LastBackground";

    /**
     * Defaults to "gradient" before any background has been saved.
     */
    public static String getLastBackground(Context context) {
        return getPrefs(context).getString(LAST_BACKGROUND, "gradient");
    }

    public static void setLastBackground(Context context, String lastBackground) {
        getEditor(context).putString(LAST_BACKGROUND, lastBackground).apply();
    }

    private static final String LAST_DATE_FOR_ADS = "last_date_for_ads";

    /**
     * Epoch milliseconds of the last shown app open ad, written by AppOpenManager when an ad
     * appears; 0 if none has been recorded.
     */
    public static Long getLastDateForAds(Context context) {
        return getPrefs(context).getLong(LAST_DATE_FOR_ADS, 0);
    }

    public static void setLastDateForAds(Context context, Long dateInMilli) {
        getEditor(context).putLong(LAST_DATE_FOR_ADS, dateInMilli).apply();
    }

    private static final String LAST_REMOVE_AD_DATE_POPUP = "LastRemoveAdPopupDate";

    /**
     * Date string stored exactly as the caller formatted it; "" before the first popup is
     * recorded.
     */
    public static String getLastRemoveAdPopupDate(Context context) {
        return getPrefs(context).getString(LAST_REMOVE_AD_DATE_POPUP, "");
    }

    /**
     * Also increments the popup counter, so each recorded popup date raises LastRemoveAdPopupCtr
     * by one.
     */
    public static void setLastRemoveAdPopupDate(Context context, String lastDate) {
        getEditor(context).putString(LAST_REMOVE_AD_DATE_POPUP, lastDate).apply();
        incrementRemoveAdPopupCtr(context);
    }

    private static final String LAST_REMOVE_AD_POPUP_CTR = "LastRemoveAdPopupCtr";

    public static int getLastRemoveAdPopupCtr(Context context) {
        return getPrefs(context).getInt(LAST_REMOVE_AD_POPUP_CTR, 0);
    }

    public static void incrementRemoveAdPopupCtr(Context context) {
        // Read-modify-write: a missing counter reads as 0, so the first call stores 1, and with
        // the counter at 2 a call stores 3.
        getEditor(context).putInt(LAST_REMOVE_AD_POPUP_CTR, getLastRemoveAdPopupCtr(context) + 1).apply();
    }

    private static final String INSTALLED_DATE = "InstalledDate";


    public static String getInstalledDate(Context context) {
        return getPrefs(context).getString(INSTALLED_DATE, "");
    }

    /**
     * Keeps the first date ever stored: once InstalledDate is non-empty, later calls change
     * nothing.
     */
    public static void setInstalledDateIfEmpty(Activity context, String date) {
        if (getInstalledDate(context).isEmpty()) {
            getEditor(context).putString(INSTALLED_DATE, date).apply();
        }
    }

    private static final String USED_PREM_IMAGES = "all_used_prem_images";
    private static final String STARED_PREM_IMAGES = "all_stared_prem_images";

    /**
     * Same Gson list format as the liked quotes; a missing, null or empty value returns a new
     * empty list.
     */
    public static ArrayList<Integer> getUsedPremImages(Context context) {
        Gson gson = new Gson();
        String json = getPrefs(context).getString(USED_PREM_IMAGES, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<List<Integer>>(){}.getType();
            return gson.fromJson(json, type);
        }
    }

    private static void saveUsedPremImages(Context context, ArrayList<Integer> alIds) {
        Gson gson = new Gson();
        String json = gson.toJson(alIds);
        getEditor(context).putString(USED_PREM_IMAGES, "").apply();
        getEditor(context).putString(USED_PREM_IMAGES, json).apply();
    }

    public static void addUsedPremImage(Context context, int imageId) {
        ArrayList<Integer> alIds = getUsedPremImages(context);
        if (alIds == null) {
            alIds = new ArrayList<>();
        }
        // Adds the id only if it is not already present, so the stored list behaves as a set.
        // Adding 4 to [4, 9] leaves [4, 9], although the list is still saved again.
        if (!alIds.contains(imageId)) { alIds.add(imageId);
        }
        saveUsedPremImages(context, alIds);
    }

    public static ArrayList<Integer> getStaredPremImages(Context context) {
        Gson gson = new Gson();
        String json = getPrefs(context).getString(STARED_PREM_IMAGES, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<List<Integer>>(){}.getType();
            return gson.fromJson(json, type);
        }
    }

    private static void saveStaredPremImages(Context context, ArrayList<Integer> alIds) {
        Gson gson = new Gson();
        String json = gson.toJson(alIds);
        getEditor(context).putString(STARED_PREM_IMAGES, "").apply();
        getEditor(context).putString(STARED_PREM_IMAGES, json).apply();
    }

    /**
     * Same set-like add as addUsedPremImage, applied to the starred list.
     */
    public static void addStaredPremImage(Context context, int imageId) {
        ArrayList<Integer> alIds = getStaredPremImages(context);
        if (alIds == null) {
            alIds = new ArrayList<>();
        }
        if (!alIds.contains(imageId)) { alIds.add(imageId);
        }
        saveStaredPremImages(context, alIds);
    }

    /**
     * Removes the first matching starred id by value, because iId is an Integer, and then saves;
     * an absent id leaves storage untouched.
     */
    public static void removeStaredPremImage(Context context, int removeId) {
        ArrayList<Integer> alIds = getStaredPremImages(context);
        if (alIds == null) return;
        for (Integer iId : alIds) {
            if (iId == removeId) {
                alIds.remove(iId);
                saveStaredPremImages(context, alIds);
                return;
            }
        }
    }

    private static final String OLD_VIDEO_GOT = "oldVideoGot";

    public static void clearOldVideoGot(Context context) {
        getEditor(context).putBoolean(OLD_VIDEO_GOT, false).apply();
    }

    public static boolean isOldVideoGot(Context context) {
        // Reads true until clearOldVideoGot has stored false.
        return getPrefs(context).getBoolean(OLD_VIDEO_GOT, true);
    }

    private static final String IS_START_AD_BOO = "start_ad_boo";

    /**
     * Defaults to true, so the start ad counts as enabled until set otherwise.
     */
    public static boolean isStartAdEnabled(Context context) {
        return getPrefs(context).getBoolean(IS_START_AD_BOO, true);
    }

    public static void setStartAdEnabled(Context context, boolean bo) {
        getEditor(context).putBoolean(IS_START_AD_BOO, bo).apply();
    }

    private static final String FIRST_TIME_USER = "FirstTimeUser";

    public static boolean isFirstTimeUser(Context context) {
        // True on a fresh install until setFirstTimeUser(false) is stored.
        return getPrefs(context).getBoolean(FIRST_TIME_USER, true);
    }

    public static void setFirstTimeUser(Context context, boolean isFirstTimeUser) {
        getEditor(context).putBoolean(FIRST_TIME_USER, isFirstTimeUser).apply();
    }

    private static final String RATED = "Rate";

    public static boolean isRated(Context context) {
        // Stored as the text "true" or "false" rather than as a boolean and compared
        // case-insensitively; a missing key reads as "false".
        return getPrefs(context).getString(RATED, "false").equalsIgnoreCase("true");
    }

    public static void setRated(Context context, boolean isRated) {
        if (isRated)
            getEditor(context).putString(RATED, "true").apply();
        else
            getEditor(context).putString(RATED, "false").apply();
    }

    private static final String IS_LIST_VIEW = "isListView";

    public static void setListView(Context context, boolean isListView) {
        getEditor(context).putBoolean(IS_LIST_VIEW, isListView).apply();
    }

    public static boolean isListView(Context context) {
        // Defaults to list view.
        return getPrefs(context).getBoolean(IS_LIST_VIEW, true);
    }

    private static final String SAVE_BUTTON = "SaveButton";

    public static void setSaveButton(Context context, int buttonId) {
        getEditor(context).putInt(SAVE_BUTTON, buttonId).apply();
    }

    public static int getSaveButton(Context context) {
        // The stored value is a view resource id; btn_save_default is used until a button has been
        // chosen.
        return getPrefs(context).getInt(SAVE_BUTTON, R.id.btn_save_default);
    }

    private static final String OWN_QUOTE_TOOLTIP = "OwnQuoteTooltipShown";

    public static boolean isOwnQuoteTooltipShown(Context context) {
        return getPrefs(context).getBoolean(OWN_QUOTE_TOOLTIP, false);
    }

    /**
     * Always stores true and takes no argument, so this class offers no way to reset the tooltip
     * flag.
     */
    public static void setOwnQuoteTooltipShown(Context context) {
        getEditor(context).putBoolean(OWN_QUOTE_TOOLTIP, true).apply();
    }

    private static final String IS_PREMIUM_GALLERY_TOOLTIP_SHOWN = "PremiumGalleryTooltipShown";

    /**
     * False until setPremiumGalleryTooltipShown runs, and like the own-quote tooltip it can only
     * be set, not cleared.
     */
    public static boolean isPremiumGalleryTooltipShown(Context context) {
        return getPrefs(context).getBoolean(IS_PREMIUM_GALLERY_TOOLTIP_SHOWN, false);
    }

    public static void setPremiumGalleryTooltipShown(Context context) {
        getEditor(context).putBoolean(IS_PREMIUM_GALLERY_TOOLTIP_SHOWN, true).apply();
    }

    private static final String IS_SOUND_ON = "is_sound_on";

    public static boolean isSoundOn(Context context) {
        // Sound defaults to on.
        return getPrefs(context).getBoolean(IS_SOUND_ON, true);
    }

    public static void setSoundOn(Context context, boolean isSoundOn) {
        getEditor(context).putBoolean(IS_SOUND_ON, isSoundOn).apply();
    }

    public static int getWmLastProgressRadius(Context context) {
        // Starting values for each watermark control when the user has never adjusted it: radius
        // progress 2 here, and 41 for both the X and Y progress below.
        return getPrefs(context).getInt("WMLastProgressRadius", 2);
    }

    public static void setWmLastProgressRadius(Context context, int val) {
        getEditor(context).putInt("WMLastProgressRadius", val).apply();
    }

    public static int getWmLastProgressX(Context context) {
        return getPrefs(context).getInt("WMLastProgressX", 41);
    }

    public static void setWmLastProgressX(Context context, int val) {
        getEditor(context).putInt("WMLastProgressX", val).apply();
    }

    public static int getWmLastProgressY(Context context) {
        return getPrefs(context).getInt("WMLastProgressY", 41);
    }

    public static void setWmLastProgressY(Context context, int val) {
        getEditor(context).putInt("WMLastProgressY", val).apply();
    }

    public static float getWmLastShadowRadius(Context context) {
        // Shadow radius defaults to 0f.
        return getPrefs(context).getFloat("WMLastShadowRadius", 0f);
    }

    public static void setWmLastShadowRadius(Context context, float val) {
        getEditor(context).putFloat("WMLastShadowRadius", val).apply();
    }

    public static int getWmLastRotateProgress(Context context) {
        // Rotate progress defaults to 24, while the separate rotate value below defaults to 0; the
        // two keys are stored independently.
        return getPrefs(context).getInt("WMLastRotateProgress", 24);
    }

    public static void setWmLastRotateProgress(Context context, int val) {
        getEditor(context).putInt("WMLastRotateProgress", val).apply();
    }

    public static int getWmLastRotate(Context context) {
        return getPrefs(context).getInt("WMLastRotate", 0);
    }

    public static void setWmLastRotate(Context context, int val) {
        getEditor(context).putInt("WMLastRotate", val).apply();
    }

    public static float getWmLastShadowDx(Context context) {
        // The shadow offsets live under the keys WMLastX2 and WMLastY2, whose names do not match
        // these methods; changing the key strings would orphan values saved earlier.
        return getPrefs(context).getFloat("WMLastX2", 0f);
    }

    public static void setWmLastShadowDx(Context context, float val) {
        getEditor(context).putFloat("WMLastX2", val).apply();
    }

    public static float getWmLastShadowDy(Context context) {
        return getPrefs(context).getFloat("WMLastY2", 0f);
    }

    public static void setWmLastShadowDy(Context context, float val) {
        getEditor(context).putFloat("WMLastY2", val).apply();
    }

    public static int getWmFontSize(Context context) {
        return getPrefs(context).getInt("WMFontSize", 42);
    }

    public static void setWmFontSize(Context context, int val) {
        getEditor(context).putInt("WMFontSize", val).apply();
    }

    public static int getWmAlign(Context context) {
        // Stores a Gravity constant, with Gravity.CENTER as the default.
        return getPrefs(context).getInt("WMAlign", Gravity.CENTER);
    }

    public static void setWmAlign(Context context, int val) {
        getEditor(context).putInt("WMAlign", val).apply();
    }

    public static float getWmLetterSpacing(Context context) {
        return getPrefs(context).getFloat("WMLetterSpacing", 0f);
    }

    public static void setWmLetterSpacing(Context context, float i) {
        getEditor(context).putFloat("WMLetterSpacing", i).apply();
    }

    public static int getWmOpacity(Context context) {
        // Opacity defaults to 0.
        return getPrefs(context).getInt("WMOpacity", 0);
    }

    public static void setWmOpacity(Context context, int val) {
        getEditor(context).putInt("WMOpacity", val).apply();
    }

    public static int getWmShadowColor(Context context) {
        // Colors are stored as packed ARGB ints: the shadow defaults to black and the text color
        // below defaults to white.
        return getPrefs(context).getInt("WMShadowColor", Color.BLACK);
    }

    public static void setWmShadowColor(Context context, int val) {
        getEditor(context).putInt("WMShadowColor", val).apply();
    }

    public static int getWmColor(Context context) {
        return getPrefs(context).getInt("WMColor", Color.WHITE);
    }

    public static void setWmColor(Context context, int val) {
        getEditor(context).putInt("WMColor", val).apply();
    }

    public static String getWmFonts(Context context) {
        // The font is an asset path string, while the numeric font id below (default 19) has its
        // own setter; neither setter updates the other.
        return getPrefs(context).getString("WMFonts", "fonts/Black Jack.ttf");
    }

    public static void setWmFonts(Context context, String val) {
        getEditor(context).putString("WMFonts", val).apply();
    }

    public static int getWmFontId(Context context) {
        return getPrefs(context).getInt("WMFontID", 19);
    }

    public static void setWmFontId(Context context, int val) {
        getEditor(context).putInt("WMFontID", val).apply();
    }

    public static String getWmText(Context context) {
        // Defaults to the placeholder text "Watermark Text".
        return getPrefs(context).getString("WMText", "Watermark Text");
    }

    public static void setWmText(Context context, String val) {
        getEditor(context).putString("WMText", val).apply();
    }

    /**
     * Watermark values saved with an edited quote. Nothing in the app writes these keys yet, so
     * they read as their defaults.
     */
    public static boolean getWmVisibility(Context context) {
        return getPrefs(context).getBoolean("WMVisibility", true);
    }

    public static float getWmPositionX(Context context) {
        return getPrefs(context).getFloat("WMPositionX", 0f);
    }

    public static float getWmPositionY(Context context) {
        return getPrefs(context).getFloat("WMPositionY", 0f);
    }

    public static int getWmStrokeColor(Context context) {
        // Color.TRANSPARENT defaults for the stroke and background mean no visible outline or fill
        // unless a value is stored.
        return getPrefs(context).getInt("WMStrokeColor", Color.TRANSPARENT);
    }

    public static int getWmStrokeWidth(Context context) {
        return getPrefs(context).getInt("WMStrokeWidth", 0);
    }

    public static int getWmBackgroundColor(Context context) {
        return getPrefs(context).getInt("WMBackgroundColor", Color.TRANSPARENT);
    }

    public static void setOffsetTextSizeProgress(Context context, int val) {
        getEditor(context).putInt("WMTextSizeProgress", val).apply();
    }
}
