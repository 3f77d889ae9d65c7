/*
 * Declares the Retrofit endpoints of the quotes service; each is sent as a form-encoded POST that
 * carries an app_name field. Retrofit's create() turns this interface into Call objects, which the
 * caller then executes or enqueues. The endpoints cover categories, quotes, premium images and a
 * contact form.
 */
package com.example.mymac.myapplication.api;

import com.example.mymac.myapplication.model.CategoriesResponse;
import com.example.mymac.myapplication.model.PremiumImagesResponse;
import com.example.mymac.myapplication.model.QuotesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {


    @FormUrlEncoded
    @POST("categories-for-motivational")
    Call<CategoriesResponse> getMotivationalCategories(@Field("app_name") String appName);


    /**
     * This endpoint is paged: the page number is sent as-is in the page field, as in the starred
     * and used image calls.
     */
    @FormUrlEncoded
    @POST("premium-images")
    Call<PremiumImagesResponse> getPremiumImages(@Field("app_name") String appName, @Field("premium_cat_id") int category,
                                                @Field("page") int page);


    @FormUrlEncoded
    @POST("premium-categories")
    Call<CategoriesResponse> getPremiumCategories(@Field("app_name") String appName);


    /**
     * Lists of ids are sent as single strings, in whatever form the caller builds them.
     */
    @FormUrlEncoded
    @POST("quotes")
    Call<QuotesResponse> getQuotes(@Field("cat_id") String catId, @Field("quote_ids") String quoteIds, @Field("app_name") String appName);

    @FormUrlEncoded
    @POST("liked-quotes-from-id")
    Call<QuotesResponse> getLikedQuotes(@Field("app_name") String appName, @Field("quote_ids") String quoteIds);

    @FormUrlEncoded
    @POST("get-starred-premium-image")
    Call<PremiumImagesResponse> getStarredPremiumImages(
            @Field("starred_image_ids") String starredImageIds,
            @Field("app_name") String appName,
            @Field("page") int page
    );


    @FormUrlEncoded
    @POST("get-used-premium-image")
    Call<PremiumImagesResponse> getUsedPremiumImages(
            @Field("used_image_ids") String usedImageIds,
            @Field("app_name") String appName,
            @Field("page") int page
    );

    /**
     * Call<Void> discards any response body, so callers see only the response status.
     */
    @FormUrlEncoded
    @POST("contact-us")
    Call<Void> contactUs(
            @Field("name") String name,
            @Field("email") String email,
            @Field("whatsapp_no") String whatsappNo,
            @Field("message") String message,
            @Field("app_name") String appName,
            @Field("in_app_json") String inAppJson,
            @Field("preference_json") String preferenceJson
    );
}
