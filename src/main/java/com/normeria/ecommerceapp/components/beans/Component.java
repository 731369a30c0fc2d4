/*
 * Maps one component object from a JSON payload onto Java fields through Gson, which reads each
 * @SerializedName key and writes the matching field by reflection. A few shared fields identify
 * the entry: id, sequence, active and shadow flags, and category. The rest come in pairs of a
 * UI-settings bean and a data bean, one pair per component kind, each typed by a nested class of
 * that kind's own bean. No field has an initializer, so every key missing from the JSON leaves its
 * field null, and callers must null-check what each getter returns. Getters return the stored
 * references as they are, so a change a caller makes to a returned bean or list is seen by every
 * other holder of this instance.
 */
package com.normeria.ecommerceapp.components.beans;

import com.google.gson.annotations.SerializedName;
import com.normeria.ecommerceapp.components.component_address.beans.ComponentAddressBean;
import com.normeria.ecommerceapp.components.component_all_review.beans.ComponentAllReviewBean;
import com.normeria.ecommerceapp.components.component_attributes.beans.ComponentAttributesBean;
import com.normeria.ecommerceapp.components.component_banner.beans.ComponentBannerBean;
import com.normeria.ecommerceapp.components.component_big_banner_slider.bean.ComponentBigBannerSliderBean;
import com.normeria.ecommerceapp.components.component_brands.beans.ComponentBrandBean;
import com.normeria.ecommerceapp.components.component_categories_tab.beans.ComponentCategoriesTabBean;
import com.normeria.ecommerceapp.components.component_category.beans.ComponentCategoryBean;
import com.normeria.ecommerceapp.components.component_extended_installation.beans.ComponentExtendedInstallationBean;
import com.normeria.ecommerceapp.components.component_extended_warranty.beans.ComponentExtendedWarrantyBean;
import com.normeria.ecommerceapp.components.component_file.beans.ComponentFileBean;
import com.normeria.ecommerceapp.components.component_filter.beans.ComponentFilterBean;
import com.normeria.ecommerceapp.components.component_four_component.beans.ComponentFourComponentBean;
import com.normeria.ecommerceapp.components.component_four_image_component.bean.ComponentFourImageComponentBean;
import com.normeria.ecommerceapp.components.component_grid_brands.bean.ComponentBrandsBean;
import com.normeria.ecommerceapp.components.component_image_slider.beans.ComponentImageSliderBean;
import com.normeria.ecommerceapp.components.component_my_loyalty.beans.ComponentMyLoyaltyBean;
import com.normeria.ecommerceapp.components.component_my_orders.beans.ComponentMyOrdersBean;
import com.normeria.ecommerceapp.components.component_myaccount.beans.ComponentMyAccountBean;
import com.normeria.ecommerceapp.components.component_myreviews.beans.ComponentMyReviewsBean;
import com.normeria.ecommerceapp.components.component_notification.beans.ComponentNotificationBean;
import com.normeria.ecommerceapp.components.component_orderId.beans.ComponentOrderIdBean;
import com.normeria.ecommerceapp.components.component_payment.beans.ComponentPaymentBean;
import com.normeria.ecommerceapp.components.component_points.beans.ComponentPointsBean;
import com.normeria.ecommerceapp.components.component_policies.beans.ComponentPoliciesBean;
import com.normeria.ecommerceapp.components.component_pricedetails.beans.ComponentPriceDetailBean;
import com.normeria.ecommerceapp.components.component_product_description.beans.ComponentProductDescriptionBean;
import com.normeria.ecommerceapp.components.component_product_detail.beans.ComponentProductDetailsBean;
import com.normeria.ecommerceapp.components.component_product_image.beans.ComponentProductImageBean;
import com.normeria.ecommerceapp.components.component_product_list.beans.ComponentProductListBean;
import com.normeria.ecommerceapp.components.component_promocode.beans.ComponentPromoCodeBean;
import com.normeria.ecommerceapp.components.component_promocodelist.beans.ComponentPromocodeListBean;
import com.normeria.ecommerceapp.components.component_purchased_product.beans.ComponentPurchasedProductBean;
import com.normeria.ecommerceapp.components.component_review.beans.ComponentReviewBean;
import com.normeria.ecommerceapp.components.component_royalty_points.beans.ComponentRoyaltyPointsBean;
import com.normeria.ecommerceapp.components.component_shipping_method.beans.ComponentShippingMethodBeans;
import com.normeria.ecommerceapp.components.component_single_image.beans.ComponentSingleImageBean;
import com.normeria.ecommerceapp.components.component_slider.beans.ComponentSliderBean;
import com.normeria.ecommerceapp.components.component_sub_category.beans.ComponentSubCategoryBean;
import com.normeria.ecommerceapp.components.component_three_image_component.bean.ComponentThreeImageComponentBean;
import com.normeria.ecommerceapp.components.component_two_image_component.bean.ComponentTwoImageComponentBean;
import com.normeria.ecommerceapp.components.component_wishlist.beans.ComponentWishlistBean;

import java.util.ArrayList;

/**
 * Has no declared constructor, so Java supplies a public no-argument one that Gson can call before
 * it assigns fields. Instances stay mutable through the few setters and through whatever the
 * returned beans and lists allow.
 */
public class Component {

    /**
     * The shipping pair is unusual in two ways. Its list is read from active_methods, the one
     * snake_case key here, and that list is exposed through getShippingdata rather than a getter
     * named after the field. Gson matches keys case-sensitively against the annotation value, so
     * renaming the Java field alone changes nothing in parsing.
     */
    @SerializedName("shippingUISettings")
    private ComponentShippingMethodBeans.ShippingUISettings shippingUISettings;
    /**
     * Declared as ArrayList, so the JSON value under this key must be an array. Gson throws a
     * JsonSyntaxException if it finds an object there, and the whole parse fails. An empty array
     * gives an empty list, and a missing key gives null.
     */
    @SerializedName("active_methods")
    private ArrayList<ComponentShippingMethodBeans.ActiveMethod> activeMethods;

    /**
     * Both halves of the points pair are independent fields, so a payload may fill one and leave
     * the other null.
     */
    @SerializedName("pointsComponentUISettings")
    private ComponentPointsBean.PointsComponentUISettings pointsComponentUISettings;
    @SerializedName("pointsComponentData")
    private ComponentPointsBean.PointsComponentData pointsComponentData;

    /**
     * These plural keys bind to the grid-brands ComponentBrandsBean. The brandUISetting and
     * brandData fields further down use ComponentBrandBean with singular keys. The two pairs are
     * separate, and one JSON entry may fill either, both or neither.
     */
    @SerializedName("brandsUISettings")
    private ComponentBrandsBean.BrandsUISettings brandsUISettings;
    @SerializedName("brandsData")
    private ComponentBrandsBean.BrandsData brandsData;

    /**
     * The two-, three- and four-image pairs each use their own bean class and keys, so data parsed
     * for one layout is never reachable through another layout's getters.
     */
    @SerializedName("threeImageComponentUISettings")
    private ComponentThreeImageComponentBean.ThreeImageComponentUISettings threeImageComponentUISettings;
    @SerializedName("threeImageComponentData")
    private ComponentThreeImageComponentBean.ThreeImageComponentData threeImageComponentData;

    @SerializedName("twoImageComponentUISettings")
    private ComponentTwoImageComponentBean.TwoImageComponentUISettings twoImageComponentUISettings;
    @SerializedName("twoImageComponentData")
    private ComponentTwoImageComponentBean.TwoImageComponentData twoImageComponentData;

    @SerializedName("fourImageComponentUISettings")
    private ComponentFourImageComponentBean.FourImageComponentUISettings fourImageComponentUISettings;
    @SerializedName("fourImageComponentData")
    private ComponentFourImageComponentBean.FourImageComponentData fourImageComponentData;

    /**
     * The JSON keys start with imageSliderComponent, but the fields and getters are named
     * componentImageSlider. Trace a payload key to code by the annotation value, not by the field
     * name.
     */
    @SerializedName("imageSliderComponentUISettings")
    private ComponentImageSliderBean.ImageSliderComponentUISettings componentImageSliderUISetting;
    @SerializedName("imageSliderComponentData")
    private ComponentImageSliderBean.ImageSliderComponentData componentImageSliderData;

    @SerializedName("myLoyaltyUISettings")
    private ComponentMyLoyaltyBean.MyLoyaltyUISettings myLoyaltyUISettings;
    @SerializedName("myLoyaltyData")
    private ComponentMyLoyaltyBean.MyLoyaltyData myLoyaltyData;

    @SerializedName("fileComponentUISettings")
    private ComponentFileBean.FileComponentUISettings fileComponentUISettings;
    @SerializedName("fileComponentData")
    private ComponentFileBean.FileComponentData fileComponentData;

    @SerializedName("royaltyPointsUISettings")
    private ComponentRoyaltyPointsBean.RoyaltyPointsUISettings royaltyPointsUISettings;
    @SerializedName("royaltyPointsData")
    private ComponentRoyaltyPointsBean.RoyaltyPointsData royaltyPointsData;

    @SerializedName("orderIdUISettings")
    private ComponentOrderIdBean.OrderIdUISettings orderIdUISettings;
    @SerializedName("orderIdData")
    private ComponentOrderIdBean.OrderIdData orderIdData;

    /**
     * The orders pair differs from the others. Its settings half is a single bean, but its data
     * half is a list of myOrdersData entries, so the JSON under myOrdersData must be an array
     * rather than an object.
     */
    @SerializedName("myOrdersUISettings")
    private ComponentMyOrdersBean.myOrdersUISettings myOrdersUISettings;
    @SerializedName("myOrdersData")
    private ArrayList<ComponentMyOrdersBean.myOrdersData> myOrdersData;

    @SerializedName("extendedInstallationUISettings")
    private ComponentExtendedInstallationBean.ExtendedInstallationUISettings extendedInstallationUISettings;
    @SerializedName("extendedInstallationData")
    private ComponentExtendedInstallationBean.ExtendedInstallationData extendedInstallationData;

    @SerializedName("allReviewUISettings")
    private ComponentAllReviewBean.AllReviewUISettings allReviewUISettings;
    @SerializedName("allReviewData")
    private ComponentAllReviewBean.AllReviewData allReviewData;

    @SerializedName("myAccountUISettings")
    private ComponentMyAccountBean.MyAccountUISettings myAccountUISettings;
    @SerializedName("myAccountData")
    private ComponentMyAccountBean.MyAccountData myAccountData;

    /**
     * The keys are singular policy, while the fields and getters are plural policies; only the
     * annotation decides what Gson reads.
     */
    @SerializedName("policyUISettings")
    private ComponentPoliciesBean.PoliciesUISettings policiesUISettings;
    @SerializedName("policyData")
    private ComponentPoliciesBean.PoliciesData policiesData;

    @SerializedName("promoCodeListUISettings")
    private ComponentPromocodeListBean.PromocdeListUISettings promocdeListUISettings;
    @SerializedName("promoCodeListData")
    private ComponentPromocodeListBean.PromocodeListData promocodeListData;

    @SerializedName("myReviewsUISettings")
    private ComponentMyReviewsBean.MyReviewsUISettings myReviewsUISettings;
    @SerializedName("myReviewsData")
    private ComponentMyReviewsBean.MyReviewsData myReviewsData;

    @SerializedName("purchasedProductUISettings")
    private ComponentPurchasedProductBean.PurchasedProductUISettings purchasedProductUISettings;
    @SerializedName("purchasedProductData")
    private ComponentPurchasedProductBean.PurchasedProductData purchasedProductData;

    /**
     * componentId, sequenceId, isActive and isShadow are plain Strings. Gson stores the JSON value
     * as text and does no numeric or boolean conversion here, so whoever reads them decides their
     * meaning.
     */
    @SerializedName("componentId")
    private String componentId;

    /**
     * Because this is text, comparing two values with String.compareTo would put "10" before "9".
     * Any numeric ordering needs the values parsed first.
     */
    @SerializedName("sequenceId")
    private String sequenceId;

    /**
     * Kept as text rather than boolean, so it has to be compared as a string. Calling setIsActive
     * replaces the parsed value for everyone holding this instance.
     */
    @SerializedName("isActive")
    private String isActive;

    @SerializedName("isShadow")
    private String isShadow;

    /**
     * Filled from its own key, separately from the category and category-tab pairs. Since it is a
     * String, an empty value and a missing key (null) are different cases for a reader.
     */
    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryTabUISettings")
    private ComponentCategoriesTabBean.CategoryTabUISettings categoryTabUISettings;

    @SerializedName("categoryTabData")
    private ComponentCategoriesTabBean.CategoryTabData categoryTabData;

    /**
     * This key ends in the singular UISetting, unlike most keys that end in UISettings. It must
     * match the server's key exactly, because Gson skips keys that differ even in one letter.
     */
    @SerializedName("priceDetailsUISetting")
    private ComponentPriceDetailBean.PriceDetailUISettings priceDetailUISettings;

    @SerializedName("priceDetailsData")
    private ComponentPriceDetailBean.PriceDetailData priceDetailData;

    /**
     * The review pair uses ComponentReviewBean and is separate from the allReview and myReviews
     * pairs; each is read from its own key and can be present without the others.
     */
    @SerializedName("reviewUISettings")
    private ComponentReviewBean.ReviewUISettings reviewUISettings;

    @SerializedName("reviewData")
    private ComponentReviewBean.ReviewData reviewData;

    @SerializedName("productDescriptionUISettings")
    private ComponentProductDescriptionBean.ProductDescriptionUISettings productDescriptionUISettings;

    @SerializedName("productDescriptionData")
    private ComponentProductDescriptionBean.ProductDescriptionData productDescriptionData;

    @SerializedName("attributesUISettings")
    private ComponentAttributesBean.AttributesUISettings attributesUISettings;

    @SerializedName("attributesData")
    private ComponentAttributesBean.AttributesData attributesData;

    @SerializedName("extendedWarrantyUISettings")
    private ComponentExtendedWarrantyBean.ExtendedWarrantyUISettings extendedWarrantyUISettings;

    @SerializedName("extendedWarrantyData")
    private ComponentExtendedWarrantyBean.ExtendedWarrantyData extendedWarrantyData;

    @SerializedName("productDetailsUISettings")
    private ComponentProductDetailsBean.ProductDetailsUISettings productDetailsUISettings;

    @SerializedName("productDetailsData")
    private ComponentProductDetailsBean.ProductDetailsData productDetailsData;

    @SerializedName("productImageUISettings")
    private ComponentProductImageBean.ProductImageUISettings productImageUISettings;

    @SerializedName("productImageData")
    private ComponentProductImageBean.ProductImageData productImageData;

    /**
     * Typed by a nested class of ComponentProductImageBean and stored beside the product image
     * pair, but it has no settings partner and is read from its own key.
     */
    @SerializedName("similarProducts")
    private ComponentProductImageBean.SimilarProducts similarProducts;

    /**
     * The key is plural productListUISettings while the field is singular. This pair is one of two
     * component pairs that also have setters.
     */
    @SerializedName("productListUISettings")
    private ComponentProductListBean.ProductListUISettings productListUISetting;

    @SerializedName("productListData")
    private ComponentProductListBean.ProductListData productListData;

    /**
     * Both fields are singular while the keys are plural, and the getters follow the field names.
     */
    @SerializedName("componentSliderUISettings")
    private ComponentSliderBean.ComponentSliderUISetting componentSliderUISetting;

    @SerializedName("componentSliderData")
    private ComponentSliderBean.ComponentSliderData componentSliderData;

    @SerializedName("fourComponentUISettings")
    private ComponentFourComponentBean.FourComponentUISetting fourComponentUISetting;

    @SerializedName("fourComponentData")
    private ComponentFourComponentBean.FourComponentData fourComponentData;

    /**
     * Singular brand pair backed by ComponentBrandBean, distinct from the plural grid-brands pair
     * declared near the top.
     */
    @SerializedName("brandUISettings")
    private ComponentBrandBean.BrandUISetting brandUISetting;

    @SerializedName("brandData")
    private ComponentBrandBean.BrandData brandData;

    @SerializedName("bannerUISettings")
    private ComponentBannerBean.BannerUISetting bannerUISetting;

    @SerializedName("bannerData")
    private ComponentBannerBean.BannerData bannerData;

    @SerializedName("categoryUISettings")
    private ComponentCategoryBean.CategoryUISettings categoryUISettings;

    @SerializedName("categoryData")
    private ComponentCategoryBean.CategoryData categoryData;

    @SerializedName("singleImageUISettings")
    private ComponentSingleImageBean.SingleImageUISettings singleImageUISettings;

    @SerializedName("singleImageData")
    private ComponentSingleImageBean.SingleImageData singleImageData;

    /**
     * The keys use productWishList, while the fields and getters use wishlist; search by the
     * annotation value when following a payload key.
     */
    @SerializedName("productWishListUISettings")
    private ComponentWishlistBean.WishlistUISettings wishlistUISettings;

    @SerializedName("productWishListData")
    private ComponentWishlistBean.WishlistData wishlistData;

    @SerializedName("promoCodeUISettings")
    private ComponentPromoCodeBean.PromoCodeUISettings promoCodeUISettings;

    @SerializedName("promoCodeData")
    private ComponentPromoCodeBean.PromoCodeData promoCodeData;

    @SerializedName("subCategoryUISettings")
    private ComponentSubCategoryBean.SubCategoryUISettings subCategoryUISettings;

    @SerializedName("subCategoryData")
    private ComponentSubCategoryBean.SubCategoryData subCategoryData;

    /**
     * The key ends in the singular UISetting, while the field ends in UISettings.
     */
    @SerializedName("paymentUISetting")
    private ComponentPaymentBean.PaymentUISettings paymentUISettings;

    @SerializedName("paymentData")
    private ComponentPaymentBean.PaymentData paymentData;

    /**
     * Same as payment: the key ends in UISetting, the field in UISettings, and Gson reads only the
     * key.
     */
    @SerializedName("filterUISetting")
    private ComponentFilterBean.FilterUISettings filterUISettings;

    @SerializedName("filterData")
    private ComponentFilterBean.FilterData filterData;

    @SerializedName("notificationUISettings")
    private ComponentNotificationBean.NotificationUISettings notificationUISettings;

    @SerializedName("notificationData")
    private ComponentNotificationBean.NotificationData notificationData;

    @SerializedName("addressUISettings")
    private ComponentAddressBean.AddressUISettings addressUISettings;

    @SerializedName("addressData")
    private ComponentAddressBean.AddressData addressData;

    /**
     * The data half is declared before the settings half here. Gson matches by key, so declaration
     * order has no effect on parsing.
     */
    @SerializedName("bigBannerData")
    private ComponentBigBannerSliderBean.BigBannerData bigBannerData;

    @SerializedName("bigBannerUISettings")
    private ComponentBigBannerSliderBean.BigBannerUISettings bigBannerUISettings;

    /**
     * The address pair has no setters, so its values change only through deserialization or
     * through what the returned beans themselves allow.
     */
    public ComponentAddressBean.AddressUISettings getAddressUISettings() {
        return addressUISettings;
    }

    public ComponentAddressBean.AddressData getAddressData() {
        return addressData;
    }

    public String getComponentId() {
        return componentId;
    }

    /**
     * Overwrites the parsed id in place with no check, so null or an empty string is accepted.
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    /**
     * Stores the value as given, with no check that it is numeric.
     */
    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Returns null when the payload lacked isShadow; there is no setter, so the parsed value is
     * the only one this instance can hold.
     */
    public String getIsShadow() {
        return isShadow;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public ComponentCategoriesTabBean.CategoryTabUISettings getCategoryTabUISettings() {
        return categoryTabUISettings;
    }

    public ComponentCategoriesTabBean.CategoryTabData getCategoryTabData() {
        return categoryTabData;
    }

    public ComponentSingleImageBean.SingleImageUISettings getSingleImageUISettings() {
        return singleImageUISettings;
    }

    /**
     * The single-image and product-list pairs are the only component pairs with setters. Each half
     * is replaced on its own, and setting one leaves the other untouched.
     */
    public void setSingleImageUISettings(ComponentSingleImageBean.SingleImageUISettings singleImageUISettings) {
        this.singleImageUISettings = singleImageUISettings;
    }

    public ComponentSingleImageBean.SingleImageData getSingleImageData() {
        return singleImageData;
    }

    public void setSingleImageData(ComponentSingleImageBean.SingleImageData singleImageData) {
        this.singleImageData = singleImageData;
    }

    public ComponentCategoryBean.CategoryUISettings getCategoryUISettings() {
        return categoryUISettings;
    }

    public ComponentCategoryBean.CategoryData getCategoryData() {
        return categoryData;
    }

    public ComponentBannerBean.BannerUISetting getBannerUISetting() {
        return bannerUISetting;
    }

    public ComponentBannerBean.BannerData getBannerData() {
        return bannerData;
    }

    public ComponentBrandBean.BrandUISetting getBrandUISetting() {
        return brandUISetting;
    }

    public ComponentBrandBean.BrandData getBrandData() {
        return brandData;
    }

    public ComponentFourComponentBean.FourComponentUISetting getFourComponentUISetting() {
        return fourComponentUISetting;
    }

    public ComponentFourComponentBean.FourComponentData getFourComponentData() {
        return fourComponentData;
    }

    public ComponentSliderBean.ComponentSliderUISetting getComponentSliderUISetting() {
        return componentSliderUISetting;
    }

    public ComponentSliderBean.ComponentSliderData getComponentSliderData() {
        return componentSliderData;
    }

    public ComponentProductListBean.ProductListUISettings getProductListUISetting() {
        return productListUISetting;
    }

    /**
     * Replaces only the settings half. productListData keeps whatever it held, so swapping the
     * whole pair takes two calls.
     */
    public void setProductListUISetting(ComponentProductListBean.ProductListUISettings productListUISetting) {
        this.productListUISetting = productListUISetting;
    }

    public ComponentProductListBean.ProductListData getProductListData() {
        return productListData;
    }

    public void setProductListData(ComponentProductListBean.ProductListData productListData) {
        this.productListData = productListData;
    }

    public ComponentProductImageBean.ProductImageUISettings getProductImageUISettings() {
        return productImageUISettings;
    }

    public ComponentProductImageBean.ProductImageData getProductImageData() {
        return productImageData;
    }

    /**
     * Null when the payload omits similarProducts, whether or not the product image pair is
     * present.
     */
    public ComponentProductImageBean.SimilarProducts getSimilarProducts() {
        return similarProducts;
    }

    public ComponentProductDetailsBean.ProductDetailsUISettings getProductDetailsUISettings() {
        return productDetailsUISettings;
    }

    public ComponentProductDetailsBean.ProductDetailsData getProductDetailsData() {
        return productDetailsData;
    }

    public ComponentExtendedWarrantyBean.ExtendedWarrantyUISettings getExtendedWarrantyUISettings() {
        return extendedWarrantyUISettings;
    }

    public ComponentExtendedWarrantyBean.ExtendedWarrantyData getExtendedWarrantyData() {
        return extendedWarrantyData;
    }

    public ComponentProductDescriptionBean.ProductDescriptionUISettings getProductDescriptionUISettings() {
        return productDescriptionUISettings;
    }

    public ComponentProductDescriptionBean.ProductDescriptionData getProductDescriptionData() {
        return productDescriptionData;
    }

    public ComponentReviewBean.ReviewUISettings getReviewUISettings() {
        return reviewUISettings;
    }

    public ComponentReviewBean.ReviewData getReviewData() {
        return reviewData;
    }

    public ComponentAttributesBean.AttributesUISettings getAttributesUISettings() {
        return attributesUISettings;
    }

    public ComponentAttributesBean.AttributesData getAttributesData() {
        return attributesData;
    }

    public ComponentNotificationBean.NotificationUISettings getNotificationUISettings() {
        return notificationUISettings;
    }

    public ComponentNotificationBean.NotificationData getNotificationData() {
        return notificationData;
    }

    public ComponentFilterBean.FilterUISettings getFilterUISettings() {
        return filterUISettings;
    }

    public ComponentFilterBean.FilterData getFilterData() {
        return filterData;
    }

    public ComponentPaymentBean.PaymentUISettings getPaymentUISettings() {
        return paymentUISettings;
    }

    public ComponentPaymentBean.PaymentData getPaymentData() {
        return paymentData;
    }

    /**
     * Named after the field, not after the singular key priceDetailsUISetting.
     */
    public ComponentPriceDetailBean.PriceDetailUISettings getPriceDetailUISettings() {
        return priceDetailUISettings;
    }

    public ComponentPriceDetailBean.PriceDetailData getPriceDetailData() {
        return priceDetailData;
    }

    public ComponentWishlistBean.WishlistUISettings getWishlistUISettings() {
        return wishlistUISettings;
    }

    public ComponentWishlistBean.WishlistData getWishlistData() {
        return wishlistData;
    }

    public ComponentPromoCodeBean.PromoCodeUISettings getPromoCodeUISettings() {
        return promoCodeUISettings;
    }

    public ComponentPromoCodeBean.PromoCodeData getPromoCodeData() {
        return promoCodeData;
    }

    public ComponentPurchasedProductBean.PurchasedProductUISettings getPurchasedProductUISettings() {
        return purchasedProductUISettings;
    }

    public ComponentPurchasedProductBean.PurchasedProductData getPurchasedProductData() {
        return purchasedProductData;
    }

    public ComponentSubCategoryBean.SubCategoryUISettings getSubCategoryUISettings() {
        return subCategoryUISettings;
    }

    public ComponentSubCategoryBean.SubCategoryData getSubCategoryData() {
        return subCategoryData;
    }

    public ComponentMyReviewsBean.MyReviewsUISettings getMyReviewsUISettings() {
        return myReviewsUISettings;
    }

    public ComponentMyReviewsBean.MyReviewsData getMyReviewsData() {
        return myReviewsData;
    }

    public ComponentPromocodeListBean.PromocdeListUISettings getPromocdeListUISettings() {
        return promocdeListUISettings;
    }

    public ComponentPromocodeListBean.PromocodeListData getPromocodeListData() {
        return promocodeListData;
    }

    public ComponentPoliciesBean.PoliciesUISettings getPoliciesUISettings() {
        return policiesUISettings;
    }

    public ComponentPoliciesBean.PoliciesData getPoliciesData() {
        return policiesData;
    }

    public ComponentMyAccountBean.MyAccountUISettings getMyAccountUISettings() {
        return myAccountUISettings;
    }

    public ComponentMyAccountBean.MyAccountData getMyAccountData() {
        return myAccountData;
    }

    public ComponentAllReviewBean.AllReviewUISettings getAllReviewUISettings() {
        return allReviewUISettings;
    }

    public ComponentAllReviewBean.AllReviewData getAllReviewData() {
        return allReviewData;
    }

    public ComponentExtendedInstallationBean.ExtendedInstallationUISettings getExtendedInstallationUISettings() {
        return extendedInstallationUISettings;
    }

    public ComponentExtendedInstallationBean.ExtendedInstallationData getExtendedInstallationData() {
        return extendedInstallationData;
    }

    public ComponentMyOrdersBean.myOrdersUISettings getMyOrdersUISettings() {
        return myOrdersUISettings;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this component's orders. It is null if the key was absent.
     */
    public ArrayList<ComponentMyOrdersBean.myOrdersData> getMyOrdersData() {
        return myOrdersData;
    }

    public ComponentOrderIdBean.OrderIdUISettings getOrderIdUISettings() {
        return orderIdUISettings;
    }

    public ComponentOrderIdBean.OrderIdData getOrderIdData() {
        return orderIdData;
    }

    public ComponentRoyaltyPointsBean.RoyaltyPointsUISettings getRoyaltyPointsUISettings() {
        return royaltyPointsUISettings;
    }

    public ComponentRoyaltyPointsBean.RoyaltyPointsData getRoyaltyPointsData() {
        return royaltyPointsData;
    }

    public ComponentFileBean.FileComponentUISettings getFileComponentUISettings() {
        return fileComponentUISettings;
    }

    public ComponentFileBean.FileComponentData getFileComponentData() {
        return fileComponentData;
    }

    public ComponentMyLoyaltyBean.MyLoyaltyUISettings getMyLoyaltyUISettings() {
        return myLoyaltyUISettings;
    }

    public ComponentMyLoyaltyBean.MyLoyaltyData getMyLoyaltyData() {
        return myLoyaltyData;
    }

    /**
     * Backed by the key imageSliderComponentUISettings; the getter name follows the field, not the
     * key.
     */
    public ComponentImageSliderBean.ImageSliderComponentUISettings getComponentImageSliderUISetting() {
        return componentImageSliderUISetting;
    }

    public ComponentImageSliderBean.ImageSliderComponentData getComponentImageSliderData() {
        return componentImageSliderData;
    }

    public ComponentFourImageComponentBean.FourImageComponentUISettings getFourImageComponentUISettings() {
        return fourImageComponentUISettings;
    }

    public ComponentFourImageComponentBean.FourImageComponentData getFourImageComponentData() {
        return fourImageComponentData;
    }

    public ComponentTwoImageComponentBean.TwoImageComponentUISettings getTwoImageComponentUISettings() {
        return twoImageComponentUISettings;
    }

    public ComponentTwoImageComponentBean.TwoImageComponentData getTwoImageComponentData() {
        return twoImageComponentData;
    }

    public ComponentThreeImageComponentBean.ThreeImageComponentUISettings getThreeImageComponentUISettings() {
        return threeImageComponentUISettings;
    }

    public ComponentThreeImageComponentBean.ThreeImageComponentData getThreeImageComponentData() {
        return threeImageComponentData;
    }

    public ComponentBigBannerSliderBean.BigBannerUISettings getBigBannerUISettings() {
        return bigBannerUISettings;
    }

    public ComponentBigBannerSliderBean.BigBannerData getBigBannerData() {
        return bigBannerData;
    }

    /**
     * Returns the plural grid-brands settings; getBrandUISetting returns the separate singular
     * pair.
     */
    public ComponentBrandsBean.BrandsUISettings getBrandsUISettings() {
        return brandsUISettings;
    }

    public ComponentBrandsBean.BrandsData getBrandsData() {
        return brandsData;
    }

    public ComponentPointsBean.PointsComponentUISettings getPointsComponentUISettings() {
        return pointsComponentUISettings;
    }

    public ComponentPointsBean.PointsComponentData getPointsComponentData() {
        return pointsComponentData;
    }

    /**
     * Returns the list parsed from active_methods. The method name follows neither the key nor the
     * field activeMethods, so search for it by name when tracing the key. Like the orders list,
     * the returned list is the stored one, not a copy.
     */
    public ArrayList<ComponentShippingMethodBeans.ActiveMethod> getShippingdata() {
        return activeMethods;
    }

    /**
     * Settings half of the shipping pair. It may be non-null while getShippingdata returns null,
     * because each key is parsed on its own.
     */
    public ComponentShippingMethodBeans.ShippingUISettings getShippingUISettings() {
        return shippingUISettings;
    }

}
