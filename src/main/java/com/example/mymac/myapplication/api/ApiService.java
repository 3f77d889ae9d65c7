package com.example.mymac.myapplication.api;

import com.example.mymac.myapplication.model.CategoriesResponse;
import com.example.mymac.myapplication.model.PremiumImagesResponse;
import com.example.mymac.myapplication.model.QuotesResponse;

import j.d_2;
import j.a0.c_2;
import j.a0.e_2;
import j.a0.o;

/**
 * The server reads each field by its string key, not by the Java parameter's position. Parameter
 * order differs between methods: app_name comes first in some and last in others. Callers must
 * match arguments by name.
 */
public interface ApiService {


    @e_2
    @o("categories-for-motivational")
    d_2<CategoriesResponse> getMotivationalCategories(@c_2("app_name") String appName);


    @e_2
    @o("premium-images")
    d_2<PremiumImagesResponse> getPremiumImages(@c_2("app_name") String appName, @c_2("premium_cat_id") int category,
                                                @c_2("page") int page);


    @e_2
    @o("premium-categories")
    d_2<CategoriesResponse> getPremiumCategories(@c_2("app_name") String appName);


    @e_2
    @o("quotes")
    d_2<QuotesResponse> getQuotes(@c_2("cat_id") String catId, @c_2("quote_ids") String quoteIds, @c_2("app_name") String appName);

    @e_2
    @o("liked-quotes-from-id")
    d_2<QuotesResponse> getLikedQuotes(@c_2("app_name") String appName, @c_2("quote_ids") String quoteIds);

    @e_2
    @o("get-starred-premium-image")
    d_2<PremiumImagesResponse> getStarredPremiumImages(
            @c_2("starred_image_ids") String starredImageIds,
            @c_2("app_name") String appName,
            @c_2("page") int page
    );


    @e_2
    @o("get-used-premium-image")
    d_2<PremiumImagesResponse> getUsedPremiumImages(
            @c_2("used_image_ids") String usedImageIds,
            @c_2("app_name") String appName,
            @c_2("page") int page
    );

    @e_2
    @o("contact-us")
    d_2<Void> contactUs(
            @c_2("name") String name,
            @c_2("email") String email,
            @c_2("whatsapp_no") String whatsappNo,
            @c_2("message") String message,
            @c_2("app_name") String appName,
            @c_2("in_app_json") String inAppJson,
            @c_2("preference_json") String preferenceJson
    );
}
