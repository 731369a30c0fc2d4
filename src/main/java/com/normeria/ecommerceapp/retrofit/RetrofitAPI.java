/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method returns an unexecuted Call. The caller runs that Call
 * with execute() or enqueue(), and the response is parsed into the bean type named in the Call.
 * Most methods take the endpoint's relative path as their first argument and place it into a
 * one-segment URL template, so the caller picks the server route; the @Url methods take a whole
 * URL instead. Request data travels as form fields, JSON or raw bodies, or query parameters. The
 * interface holds no state, so session values such as customerId, langId and curId are passed on
 * every call.
 */
package com.normeria.ecommerceapp.retrofit;

import com.google.gson.JsonObject;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.CheckQuantityBulkBean;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.GuestAccountBean;
import com.normeria.ecommerceapp.modules.dashboard.fragments.myCart.beans.SelectAddressBean;
import com.normeria.ecommerceapp.modules.dashboard.fragments.search.beans.SearchBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.LabelsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SignInBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SignUpBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.modules.product.beans.ApplyVariantBean;
import com.normeria.ecommerceapp.modules.product.beans.ProductDescriptionBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit maps each argument by its annotation, and the annotation's key is sent verbatim and
 * case-sensitively, so Java parameter names never reach the server. A returned Call can be
 * executed only once; to retry the same request, clone it.
 */
public interface RetrofitAPI {

    @FormUrlEncoded
    @POST("{contactus}")
    Call<SuccessBean> contactUs_api(@Path("contactus") String api, @Field("langId") String langId,
                                    @Field("curId") String curId, @Field("name") String name,
                                    @Field("country_code") String country_code, @Field("telephone") String telephone,
                                    @Field("email") String email, @Field("comment") String comment);


    //home

    @FormUrlEncoded
    @POST("{home}")
    Call<ComponentBean> home_api(@Path("home") String api, @Field("customerId") String customerId,
                                 @Field("langId") String langId, @Field("curId") String curId,
                                 @Field("deviceType") String deviceType, @Field("deviceId") String deviceId,
                                 @Field("deviceOSType") String deviceOSType, @Field("appversion") String appversion,
                                 @Field("apiUrl") String apiUrl);

    /**
     * Sends only the device type and language, so the labels returned depend on those two values
     * and not on any customer.
     */
    @FormUrlEncoded
    @POST("{labels}")
    Call<LabelsBean> labels(@Path("labels") String api,
                            @Field("deviceType") String deviceType, @Field("langId") String langId);

    /**
     * The same form carries plain and social sign-ups, told apart by isType. The social id is sent
     * under the key "FbUserId" exactly as written. A null loyalty number or id is omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("{signUp}")
    Call<SignUpBean> signUp_api(@Path("signUp") String api,
                                @Field("firstname") String firstname, @Field("lastname") String lastname,
                                @Field("country_code") String country_code, @Field("mobile_number") String mobileNumber,
                                @Field("email") String email, @Field("loyalty_check") String loyaltyCheck,
                                @Field("loyalty_number") String loyaltyNumber, @Field("password") String password,
                                @Field("isType") String isType, @Field("FbUserId") String fbUserId);

    /**
     * Although the first argument is named header, it fills the URL path. Fields for ids that do
     * not apply to the chosen isType can be passed as null, and they are then left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("{signIn}")
    Call<SignInBean> signIn_api(@Path("signIn") String header, @Field("email") String email,
                                @Field("password") String password, @Field("isType") String isType,
                                @Field("fbUserId") String fbUserId, @Field("gmailUserId") String gmailUserId,
                                @Field("firstname") String firstname, @Field("lastname") String lastname);

    @FormUrlEncoded
    @POST
    Call<UiSettingsBean> uiSettings(@Url String url, @Field("deviceType") String deviceType,
                                    @Field("deviceOSType") String deviceOSType, @Field("appversion") String appversion);


    @GET
    Call<ComponentBean> productDetail_api(@Url String url);

    /**
     * This is the same bare GET shape as productDetail_api, but the body is parsed as
     * ProductDescriptionBean instead of ComponentBean.
     */
    @GET
    Call<ProductDescriptionBean> productDescription_api(@Url String url);

    /**
     * The list's paging or filtering can only come from the query string the caller builds into
     * url.
     */
    @GET
    Call<ComponentBean> productList_api(@Url String url);

    /**
     * Nothing here distinguishes this from home_api except the transport: a plain GET on a
     * caller-built URL with no form fields.
     */
    @GET
    Call<ComponentBean> static_home_api(@Url String url);

    /**
     * The target screen is selected entirely by the caller-supplied URL.
     */
    @GET
    Call<ComponentBean> subScreen_api(@Url String url);

    /**
     * This GET variant parses into ComponentBean, like myOrderDetails_api.
     */
    @GET
    Call<ComponentBean> singleItemOrderDetails_api(@Url String url);

    @FormUrlEncoded
    @POST("{notificatoin}")
    Call<ComponentBean> notification_api(@Path("notificatoin") String header, @Field("customerId") String customerId,
                                         @Field("langId") String langId, @Field("curId") String curId,
                                         @Field("deviceType") String deviceType, @Field("deviceId") String deviceId);

    /**
     * This call sends deviceOSType but no deviceId, unlike notification_api.
     */
    @FormUrlEncoded
    @POST("{myAccount}")
    Call<ComponentBean> myAccount_api(@Path("myAccount") String header, @Field("customerId") String customerId,
                                      @Field("langId") String langId, @Field("curId") String curId,
                                      @Field("deviceType") String deviceType, @Field("deviceOSType") String deviceOSType);

    /**
     * This call sends only the customer, language and currency triple.
     */
    @FormUrlEncoded
    @POST("{myProfile}")
    Call<ComponentBean> myProfile_api(@Path("myProfile") String header, @Field("customerId") String customerId,
                                      @Field("langId") String langId, @Field("curId") String curId);

    /**
     * A single form carries every address part. addressId is sent as given, and a null value omits
     * that key entirely.
     */
    @FormUrlEncoded
    @POST("{addaddress}")
    Call<SuccessBean> addAddress_api(@Path("addaddress") String header, @Field("customerId") String customerId,
                                     @Field("langId") String langId, @Field("curId") String curId,
                                     @Field("addressId") String addressId, @Field("firstname") String firstname,
                                     @Field("lastname") String lastname, @Field("street1") String street1,
                                     @Field("street2") String street2, @Field("street3") String street3,
                                     @Field("street4") String street4, @Field("postcode") String postcode,
                                     @Field("countryId") String countryId, @Field("region") String region,
                                     @Field("city") String city);

    /**
     * The reply is parsed as SignUpBean, the same type the sign-up call returns, so callers can
     * read both with one model.
     */
    @FormUrlEncoded
    @POST("{Updateaccountdetails}")
    Call<SignUpBean> updateAccount_api(@Path("Updateaccountdetails") String header, @Field("customerId") String customerId,
                                       @Field("firstname") String firstname, @Field("lastname") String lastname,
                                       @Field("loyalty_number") String loyaltyNumber, @Field("loyalty_check") String loyaltyCheck,
                                       @Field("country_code") String country_code, @Field("mobile_number") String mobileNumber,
                                       @Field("email") String email, @Field("langId") String langId,
                                       @Field("curId") String curId);

    /**
     * The server identifies the customer only by the path value and the three session fields.
     */
    @FormUrlEncoded
    @POST("{payment}")
    Call<ComponentBean> payment_api(@Path("payment") String header, @Field("customerId") String customerId,
                                    @Field("langId") String langId, @Field("curId") String curId);

    /**
     * This call has the same argument shape as payment_api and differs only in the route the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("{myPolicies}")
    Call<ComponentBean> policies_api(@Path("myPolicies") String header, @Field("customerId") String customerId,
                                     @Field("langId") String langId, @Field("curId") String curId);


    /**
     * The call returns the list of promo codes. Applying a code is a separate call,
     * applyPromoCode_api.
     */
    @FormUrlEncoded
    @POST("{promoCode}")
    Call<ComponentBean> promoCodeList_api(@Path("promoCode") String header, @Field("customerId") String customerId,
                                          @Field("langId") String langId, @Field("curId") String curId);

    /**
     * optionIds is a single string field, so any several ids must already be joined into one value
     * by the caller.
     */
    @FormUrlEncoded
    @POST("{addReview}")
    Call<SuccessBean> addReview_api(@Path("addReview") String header, @Field("customerId") String customerId,
                                    @Field("langId") String langId, @Field("curId") String curId,
                                    @Field("productId") String productId, @Field("nickname") String nickname,
                                    @Field("title") String title, @Field("detail") String detail,
                                    @Field("optionIds") String optionIds);

    /**
     * Old and new passwords travel as separate form pairs, oldPassword and password.
     */
    @FormUrlEncoded
    @POST("{changepwd}")
    Call<SuccessBean> changePassword_api(@Path("changepwd") String header, @Field("customerId") String customerId,
                                         @Field("oldPassword") String oldPassword, @Field("langId") String langId, @Field("curId") String curId,
                                         @Field("password") String password);

    /**
     * This call sends only the contact fields, without langId or curId.
     */
    @FormUrlEncoded
    @POST("{UpdateUser}")
    Call<SuccessBean> updateUser_api(@Path("UpdateUser") String header, @Field("customerId") String customerId,
                                     @Field("email") String email, @Field("country_code") String country_code,
                                     @Field("mobile_number") String mobileNumber);


    /**
     * The device key here is "device_id" with an underscore, unlike "deviceId" in the other calls.
     */
    @FormUrlEncoded
    @POST("{createorder}")
    Call<SuccessBean> createOrder_api(@Path("createorder") String header, @Field("customerId") String customerId,
                                      @Field("langId") String langId, @Field("curId") String curId,
                                      @Field("paymentId") String paymentId, @Field("device_id") String deviceId);

    /**
     * The couponCode string is sent unchanged.
     */
    @FormUrlEncoded
    @POST("{applypromocode}")
    Call<SuccessBean> applyPromoCode_api(@Path("applypromocode") String header, @Field("customerId") String customerId,
                                         @Field("langId") String langId, @Field("curId") String curId,
                                         @Field("couponCode") String couponCode);

    /**
     * The body is only the productId. The shared link comes back inside SuccessBean.
     */
    @FormUrlEncoded
    @POST("{SharedUrl}")
    Call<SuccessBean> sharedUrl_api(@Path("SharedUrl") String header, @Field("productId") String productId);

    /**
     * This call adds deviceType to the session triple.
     */
    @FormUrlEncoded
    @POST("{myorders}")
    Call<ComponentBean> myOrders_api(@Path("myorders") String header, @Field("customerId") String customerId,
                                     @Field("langId") String langId, @Field("curId") String curId,
                                     @Field("deviceType") String deviceType);

    /**
     * The order to show must be encoded in the caller-built url.
     */
    @GET
    Call<ComponentBean> myOrderDetails_api(@Url String url);


    /**
     * pageSize and page are Strings, so the caller formats the numbers, for example "10" and "1",
     * and they are sent as text form values.
     */
    @FormUrlEncoded
    @POST("{allReviews}")
    Call<ComponentBean> allReviews_api(@Path("allReviews") String header, @Field("customerId") String customerId,
                                       @Field("langId") String langId, @Field("curId") String curId,
                                       @Field("deviceType") String deviceType, @Field("productId") String productId,
                                       @Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * This call pages like allReviews_api but carries no productId.
     */
    @FormUrlEncoded
    @POST("{myReviews}")
    Call<ComponentBean> myReviews_api(@Path("myReviews") String header, @Field("customerId") String customerId,
                                      @Field("langId") String langId, @Field("curId") String curId,
                                      @Field("deviceType") String deviceType, @Field("pageSize") String pageSize,
                                      @Field("page") String page);

    /**
     * A flag field travels with the wishlist item id, and the server's reaction to each flag value
     * is not defined here.
     */
    @FormUrlEncoded
    @POST("{addtowishlist}")
    Call<SuccessBean> addToWishList_api(@Path("addtowishlist") String header, @Field("customerId") String customerId,
                                        @Field("langId") String langId, @Field("curId") String curId,
                                        @Field("productId") String productId, @Field("WishlistItemId") String wishlistItemId,
                                        @Field("flag") String flag);


    @POST
    Call<SuccessBean> delete_api(@Url String url, @Body JsonObject jsonObject);

    /**
     * A RequestBody is written as-is with its own media type, so the caller must build both the
     * JSON text and the content type.
     */
    @POST("{addtocart}")
    Call<SuccessBean> addToCart_api(@Path("addtocart") String api, @Body RequestBody jsonObject);

    /**
     * The reply parses into ApplyVariantBean. The request body comes prebuilt from the caller.
     */
    @POST("{applyVarient}")
    Call<ApplyVariantBean> applyVariant_api(@Path("applyVarient") String api, @Body RequestBody jsonObject);

    /**
     * This call takes the same raw-body shape as addToCart_api.
     */
    @POST("{wishlist}")
    Call<ComponentBean> wishList_api(@Path("wishlist") String api, @Body RequestBody jsonObject);

    /**
     * This shares the "{filter}" template with filter_api. The only difference is that this
     * version sends a prebuilt raw body instead of form fields.
     */
    @POST("{filter}")
    Call<ComponentBean> applyFilter_api(@Path("filter") String api, @Body RequestBody jsonObject);

    /**
     * Which item is moved, and where, lies entirely in the caller's body.
     */
    @POST("{movewish}")
    Call<SuccessBean> moveWish_api(@Path("movewish") String api, @Body RequestBody jsonObject);

    /**
     * The cart is fetched with a POST so the request can carry a JSON body.
     */
    @POST("{myCart}")
    Call<ComponentBean> myCart_api(@Path("myCart") String api, @Body RequestBody jsonObject);

    /**
     * The server's verdict on quantity comes back in a SuccessBean.
     */
    @POST("{checkquantity}")
    Call<SuccessBean> checkquantity_Api(@Path("checkquantity") String api, @Body RequestBody jsonObject);

    /**
     * This is the bulk form of checkquantity_Api, with its own result type.
     */
    @POST("{checkQuantityBulk}")
    Call<CheckQuantityBulkBean> checkQuantityBulk_api(@Path("checkQuantityBulk") String api, @Body RequestBody jsonObject);

    @GET("{category}")
    Call<ComponentBean> category_api(@Path("category") String api, @Query("customerId") String customerId,
                                     @Query("langId") String langId, @Query("curId") String curId,
                                     @Query("deviceType") String deviceType);

    /**
     * Despite its name, this is a form POST that sends the productId together with the session
     * fields.
     */
    @FormUrlEncoded
    @POST("{selectVarient}")
    Call<ComponentBean> selectVariant_api(@Path("selectVarient") String api, @Field("customerId") String customerId,
                                          @Field("langId") String langId, @Field("curId") String curId,
                                          @Field("deviceType") String deviceType, @Field("productId") String productId);

    /**
     * The email is the only account identifier sent.
     */
    @FormUrlEncoded
    @POST("{forgotpwd}")
    Call<SuccessBean> forgotPassword_api(@Path("forgotpwd") String api, @Field("langId") String langId,
                                         @Field("curId") String curId, @Field("email") String email);

    @POST("{deviceregister}")
    @FormUrlEncoded
    Call<SuccessBean> registerDevice_api(@Path("deviceregister") String url, @Field("customerId") String customerId,
                                         @Field("deviceType") String deviceType, @Field("deviceId") String deviceId,
                                         @Field("firebaseToken") String firebaseToken);


    /**
     * This call sends the contact details only, with no customerId or session fields.
     */
    @POST("{guestaccount}")
    @FormUrlEncoded
    Call<GuestAccountBean> guestAccount_api(@Path("guestaccount") String url,
                                            @Field("email") String email,
                                            @Field("country_code") String countryCode,
                                            @Field("mobile_number") String mobileNumber);

    /**
     * The request carries only customerId.
     */
    @FormUrlEncoded
    @POST("{logout}")
    Call<SuccessBean> logout_api(@Path("logout") String header, @Field("customerId") String customerId);

    /**
     * productName is sent unchanged in the form, so an empty string reaches the server as an empty
     * pair while null is omitted.
     */
    @POST("{search}")
    @FormUrlEncoded
    Call<SearchBean> search_api(@Path("search") String url,
                                @Field("customerId") String customerId,
                                @Field("langId") String langId,
                                @Field("curId") String curId,
                                @Field("deviceType") String deviceType,
                                @Field("productName") String productName);


    /**
     * Brand, name and category are separate optional fields. Any field passed as null is omitted
     * from the form.
     */
    @POST("{filter}")
    @FormUrlEncoded
    Call<ComponentBean> filter_api(@Path("filter") String url,
                                   @Field("customerId") String customerId,
                                   @Field("langId") String langId,
                                   @Field("curId") String curId,
                                   @Field("brandId") String brandId,
                                   @Field("productName") String productName,
                                   @Field("categoryId") String categoryId);


    /**
     * This call sends the standard customer, language and currency fields.
     */
    @POST("{MyLoyalty}")
    @FormUrlEncoded
    Call<ComponentBean> myLoyalty_api(@Path("MyLoyalty") String url,
                                      @Field("customerId") String customerId,
                                      @Field("langId") String langId,
                                      @Field("curId") String curId);

    /**
     * This call sends only the two ids.
     */
    @FormUrlEncoded
    @POST("{DeleteAddress}")
    Call<SuccessBean> deleteAddress_api(@Path("DeleteAddress") String header, @Field("customerId") String customerId,
                                        @Field("addressId") String addressId);

    /**
     * This call fetches the address list for the customer.
     */
    @FormUrlEncoded
    @POST("{selectAddress}")
    Call<SelectAddressBean> selectAddress_api(@Path("selectAddress") String header, @Field("customerId") String customerId,
                                              @Field("langId") String langId, @Field("curId") String curId);


    /**
     * This call reuses the "{selectAddress}" placeholder name, but the route actually hit is
     * whatever the caller passes. It adds an addressId and parses a SuccessBean.
     */
    @FormUrlEncoded
    @POST("{selectAddress}")
    Call<SuccessBean> deliveryAddress_api(@Path("selectAddress") String header, @Field("customerId") String customerId,
                                          @Field("langId") String langId, @Field("curId") String curId, @Field("addressId") String addressId);
}
