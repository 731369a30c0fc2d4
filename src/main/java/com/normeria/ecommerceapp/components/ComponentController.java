/*
 * Turns a list of server-described page components into RecyclerView rows. It maps each
 * component's id string to a view-type number, inflates the layout and holder class for that
 * number, and fills the holder from the component's data and UI-settings beans. An adapter calls
 * getItemViewType, then getComponentViewHolder with that number, then bindComponentView for the
 * same position. The binder casts the holder by the component id, so the id-to-number table and
 * the number-to-holder table must stay in step. Binders that wire clicks pass an EnumClicks value,
 * a view and the component's position to the given listener; the points card instead opens an
 * activity itself. A second pair of overloads does the same for expandable category-tree nodes and
 * single-image items.
 */
package com.normeria.ecommerceapp.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_address.ComponentViewHolderAddress;
import com.normeria.ecommerceapp.components.component_address.beans.ComponentAddressBean;
import com.normeria.ecommerceapp.components.component_all_review.ComponentViewHolderAllReview;
import com.normeria.ecommerceapp.components.component_all_review.adapters.AllReviewAdapter;
import com.normeria.ecommerceapp.components.component_attributes.ComponentViewHolderAttributes;
import com.normeria.ecommerceapp.components.component_attributes.adapters.AttributesAdapter;
import com.normeria.ecommerceapp.components.component_banner.ComponentViewHolderBanner;
import com.normeria.ecommerceapp.components.component_banner.adapters.ViewPagerBannerAdapter;
import com.normeria.ecommerceapp.components.component_big_banner_slider.ComponentViewHolderVerticalBigBannerSlider;
import com.normeria.ecommerceapp.components.component_big_banner_slider.adapter.VerticalBigBannerSliderAdapter;
import com.normeria.ecommerceapp.components.component_brands.ComponentViewHolderBrand;
import com.normeria.ecommerceapp.components.component_brands.adapters.BrandAdapter;
import com.normeria.ecommerceapp.components.component_categories_tab.ComponentViewHolderCategoriesTab;
import com.normeria.ecommerceapp.components.component_categories_tab.ComponentViewHolderSubcategory;
import com.normeria.ecommerceapp.components.component_categories_tab.beans.ComponentCategoriesTabBean;
import com.normeria.ecommerceapp.components.component_category.ComponentViewHolderCategory;
import com.normeria.ecommerceapp.components.component_category.adapters.CategoryAdapter;
import com.normeria.ecommerceapp.components.component_extended_installation.ComponentViewHolderExtendedInstallation;
import com.normeria.ecommerceapp.components.component_extended_installation.adapters.ExtendedInstallationAdapter;
import com.normeria.ecommerceapp.components.component_extended_warranty.ComponentViewHolderExtendedWarranty;
import com.normeria.ecommerceapp.components.component_extended_warranty.adapters.ExtendedWarrantyAdapter;
import com.normeria.ecommerceapp.components.component_file.ComponentViewHolderFile;
import com.normeria.ecommerceapp.components.component_four_component.ComponentViewHolderFourComponent;
import com.normeria.ecommerceapp.components.component_four_image_component.ComponentViewHolderFourImageComponent;
import com.normeria.ecommerceapp.components.component_four_image_component.adapters.ComponentFourImageAdapter;
import com.normeria.ecommerceapp.components.component_grid_brands.ComponentViewHolderBrands;
import com.normeria.ecommerceapp.components.component_grid_brands.adapters.BrandsAdapter;
import com.normeria.ecommerceapp.components.component_image_slider.ComponentViewHolderImageSlider;
import com.normeria.ecommerceapp.components.component_image_slider.adapters.ImageSliderAdapter;
import com.normeria.ecommerceapp.components.component_my_loyalty.ComponentViewHolderMyLoyalty;
import com.normeria.ecommerceapp.components.component_my_orders.ComponentViewHolderMyOrders;
import com.normeria.ecommerceapp.components.component_my_orders.adapters.MyOrdersAdapter;
import com.normeria.ecommerceapp.components.component_myaccount.ComponentViewHolderMyAccount;
import com.normeria.ecommerceapp.components.component_myaccount.adapters.MyAccountAdapter;
import com.normeria.ecommerceapp.components.component_myreviews.ComponentViewHolderMyReviews;
import com.normeria.ecommerceapp.components.component_myreviews.adapters.MyReviewsAdapter;
import com.normeria.ecommerceapp.components.component_notification.ComponentViewHolderNotification;
import com.normeria.ecommerceapp.components.component_notification.adapters.NotificationAdapter;
import com.normeria.ecommerceapp.components.component_orderId.ComponentViewHolderOrderId;
import com.normeria.ecommerceapp.components.component_payment.ComponentViewHolderPayment;
import com.normeria.ecommerceapp.components.component_payment.adapters.CardListAdapter;
import com.normeria.ecommerceapp.components.component_points.ComponentViewHolderPoints;
import com.normeria.ecommerceapp.components.component_points.beans.ComponentPointsBean;
import com.normeria.ecommerceapp.components.component_policies.ComponentViewHolderPolicies;
import com.normeria.ecommerceapp.components.component_policies.adapters.PoliciesAdapter;
import com.normeria.ecommerceapp.components.component_pricedetails.ComponentViewHolderPriceDetails;
import com.normeria.ecommerceapp.components.component_pricedetails.adapters.PriceDetailsAdapter;
import com.normeria.ecommerceapp.components.component_product_description.ComponentViewHolderProductDescription;
import com.normeria.ecommerceapp.components.component_product_description.adapters.ProductDescriptionAdapter;
import com.normeria.ecommerceapp.components.component_product_detail.ComponentViewHolderProductDetails;
import com.normeria.ecommerceapp.components.component_product_image.ComponentViewHolderProductImage;
import com.normeria.ecommerceapp.components.component_product_image.adapters.ViewPagerProductImageAdapter;
import com.normeria.ecommerceapp.components.component_product_list.ComponentViewHolderProductList;
import com.normeria.ecommerceapp.components.component_product_list.adapters.ProductListAdapter;
import com.normeria.ecommerceapp.components.component_promocode.ComponentViewHolderPromoCode;
import com.normeria.ecommerceapp.components.component_promocodelist.ComponentViewHolderPromocodeList;
import com.normeria.ecommerceapp.components.component_promocodelist.adapters.PromoCodeListAdapter;
import com.normeria.ecommerceapp.components.component_purchased_product.ComponentViewHolderPurchasedProduct;
import com.normeria.ecommerceapp.components.component_purchased_product.adapters.PurchasedProductAdapter;
import com.normeria.ecommerceapp.components.component_review.ComponentViewHolderReview;
import com.normeria.ecommerceapp.components.component_review.adapters.ReviewAdapter;
import com.normeria.ecommerceapp.components.component_royalty_points.ComponentViewHolderRoyaltyPoints;
import com.normeria.ecommerceapp.components.component_shipping_method.ComponentViewHolderShippingMethod;
import com.normeria.ecommerceapp.components.component_shipping_method.adapters.ShippingAdapter;
import com.normeria.ecommerceapp.components.component_single_image.ComponentViewHolderSingleImage;
import com.normeria.ecommerceapp.components.component_single_image.beans.ComponentSingleImageBean;
import com.normeria.ecommerceapp.components.component_slider.ComponentViewHolderSlider;
import com.normeria.ecommerceapp.components.component_slider.adapters.SliderAdapter;
import com.normeria.ecommerceapp.components.component_sub_category.ComponentViewHolderSubCategory;
import com.normeria.ecommerceapp.components.component_sub_category.adapters.SubCategoryAdapter;
import com.normeria.ecommerceapp.components.component_three_image_component.ComponentViewHolderThreeImage;
import com.normeria.ecommerceapp.components.component_three_image_component.adapters.ComponentThreeImageAdapter;
import com.normeria.ecommerceapp.components.component_two_image_component.ComponentViewHolderTwoImage;
import com.normeria.ecommerceapp.components.component_two_image_component.adapters.ComponentTwoImageAdapter;
import com.normeria.ecommerceapp.components.component_wishlist.ComponentViewHolderWishlist;
import com.normeria.ecommerceapp.components.component_wishlist.adapters.WishlistAdapter;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.MyLoyaltyActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable.INode;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ComponentController {
    /**
     * Instance handed out by getInstance. The banner timer field also lives on this object, so
     * every banner bound through the shared instance shares that one timer.
     */
    private static ComponentController componentController;

    /**
     * Creates the instance on the first call and returns that same object on every later call. No
     * lock guards the null check.
     */
    public static ComponentController getInstance() {
        if (componentController == null) {
            componentController = new ComponentController();
        }
        return componentController;
    }

    /**
     * Converts the component's id string into the number RecyclerView uses to choose and recycle
     * holders. The numbers 1 to 43 pair one-for-one with the cases of getComponentViewHolder. Any
     * id not listed gets 0, which produces the empty holder. A null id throws NullPointerException
     * from the string switch, so every component needs an id. If a number changes here but not in
     * getComponentViewHolder, bindComponentView receives a holder of another class and its cast
     * throws ClassCastException.
     */
    public int getItemViewType(Component component) {
        switch (component.getComponentId()) {
            case "category":
                return 1;
            case "banner":
                return 2;
            case "brand":
                return 3;
            case "fourComponent":
                return 4;
            case "componentSlider":
                return 5;
            // The three categoryTab ids have their own types, 6, 7 and 8. bindComponentView has no
            // case for them and leaves such holders untouched. Rows of these types are filled by
            // the INode overload of bindComponentView, whose getItemViewType returns the same
            // numbers for tree nodes.
            case "categoryTab":
                return 6;
            case "categoryTab1":
                return 7;
            case "categoryTab2":
                return 8;
            case "singleImage":
                return 9;
            case "productList":
                return 10;
            case "productImage":
                return 11;
            case "productDetails":
                return 12;
            case "extendedWarranty":
                return 13;
            case "productDescription":
                return 14;
            case "review":
                return 15;
            case "attributes":
                return 16;
            case "payment":
                return 17;
            case "priceDetails":
                return 18;
            case "productWishList":
                return 19;
            case "promoCode":
                return 20;
            case "purchasedProduct":
                return 21;
            case "myReviews":
                return 22;
            case "promoCodeList":
                return 23;
            case "address":
                return 24;
            case "policy":
                return 25;
            case "myAccount":
                return 26;
            case "subCategory":
                return 27;
            case "allReview":
                return 28;
            case "notification":
                return 29;
            case "extendedInstallation":
                return 30;
            case "myOrders":
                return 31;
            case "orderId":
                return 32;
            case "royaltyPoints":
                return 33;
            case "fileComponent":
                return 34;
            case "myLoyalty":
                return 35;
            case "imageSliderComponent":
                return 36;
            case "fourImageComponent":
                return 37;
            case "twoImageComponent":
                return 38;
            case "threeImageComponent":
                return 39;
            case "bigBanner":
                return 40;
            case "brands":
                return 41;
            case "pointsComponent":
                return 42;
            case "shippingMethods":
                return 43;
            // Unknown ids fall back to 0, so the adapter still gets a usable type instead of an
            // exception. Type 0 maps to ComponentViewHolderEmpty.
            default:
                return 0;
        }
    }

    /**
     * Inflates the layout for a view type and wraps it in the matching holder class. For example,
     * type 10 inflates component_product_list into ComponentViewHolderProductList. The parent is
     * passed with attachToRoot false. The new view takes layout params from the RecyclerView but
     * is not added to it yet, because RecyclerView attaches the holder's view itself.
     */
    public RecyclerView.ViewHolder getComponentViewHolder(Context mContext, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ComponentViewHolderCategory(LayoutInflater.from(mContext).inflate(R.layout.component_category, parent, false));
            case 2:
                return new ComponentViewHolderBanner(LayoutInflater.from(mContext).inflate(R.layout.component_banner, parent, false));
            case 3:
                return new ComponentViewHolderBrand(LayoutInflater.from(mContext).inflate(R.layout.component_brand, parent, false));
            case 4:
                return new ComponentViewHolderFourComponent(LayoutInflater.from(mContext).inflate(R.layout.component_four_component, parent, false));
            case 5:
                return new ComponentViewHolderSlider(LayoutInflater.from(mContext).inflate(R.layout.component_slider, parent, false));
            case 6:
                return new ComponentViewHolderCategoriesTab(LayoutInflater.from(mContext).inflate(R.layout.component_category_tab, parent, false));
            // Types 7 and 8 use the same holder class, ComponentViewHolderSubcategory, but inflate
            // different row layouts. The INode binder reaches both through the same fields,
            // txt_sub_title and rl_subcategory_main, so both layouts must supply views for them.
            case 7:
                return new ComponentViewHolderSubcategory(LayoutInflater.from(mContext).inflate(R.layout.row_subcategories, parent, false));
            case 8:
                return new ComponentViewHolderSubcategory(LayoutInflater.from(mContext).inflate(R.layout.row_categories_item, parent, false));
            case 9:
                return new ComponentViewHolderSingleImage(LayoutInflater.from(mContext).inflate(R.layout.component_singleimage, parent, false));
            case 10:
                return new ComponentViewHolderProductList(LayoutInflater.from(mContext).inflate(R.layout.component_product_list, parent, false));
            case 11:
                return new ComponentViewHolderProductImage(LayoutInflater.from(mContext).inflate(R.layout.component_product_image, parent, false));
            case 12:
                return new ComponentViewHolderProductDetails(LayoutInflater.from(mContext).inflate(R.layout.component_product_details, parent, false));
            case 13:
                return new ComponentViewHolderExtendedWarranty(LayoutInflater.from(mContext).inflate(R.layout.component_extended_warranty, parent, false));
            case 14:
                return new ComponentViewHolderProductDescription(LayoutInflater.from(mContext).inflate(R.layout.component_product_description, parent, false));
            case 15:
                return new ComponentViewHolderReview(LayoutInflater.from(mContext).inflate(R.layout.component_review, parent, false));
            case 16:
                return new ComponentViewHolderAttributes(LayoutInflater.from(mContext).inflate(R.layout.component_attributes, parent, false));
            case 17:
                return new ComponentViewHolderPayment(LayoutInflater.from(mContext).inflate(R.layout.component_payment, parent, false));
            case 18:
                return new ComponentViewHolderPriceDetails(LayoutInflater.from(mContext).inflate(R.layout.component_pricedetails, parent, false));
            case 19:
                return new ComponentViewHolderWishlist(LayoutInflater.from(mContext).inflate(R.layout.component_wishlist, parent, false));
            case 20:
                return new ComponentViewHolderPromoCode(LayoutInflater.from(mContext).inflate(R.layout.component_promocode, parent, false));
            case 21:
                return new ComponentViewHolderPurchasedProduct(LayoutInflater.from(mContext).inflate(R.layout.component_purchased_product, parent, false));
            case 22:
                return new ComponentViewHolderMyReviews(LayoutInflater.from(mContext).inflate(R.layout.component_myreviews, parent, false));
            case 23:
                return new ComponentViewHolderPromocodeList(LayoutInflater.from(mContext).inflate(R.layout.component_promocodelist, parent, false));
            case 24:
                return new ComponentViewHolderAddress(LayoutInflater.from(mContext).inflate(R.layout.component_address, parent, false));
            case 25:
                return new ComponentViewHolderPolicies(LayoutInflater.from(mContext).inflate(R.layout.component_policies, parent, false));
            case 26:
                return new ComponentViewHolderMyAccount(LayoutInflater.from(mContext).inflate(R.layout.component_myaccount, parent, false));
            case 27:
                return new ComponentViewHolderSubCategory(LayoutInflater.from(mContext).inflate(R.layout.component_sub_category, parent, false));
            case 28:
                return new ComponentViewHolderAllReview(LayoutInflater.from(mContext).inflate(R.layout.component_all_review, parent, false));
            case 29:
                return new ComponentViewHolderNotification(LayoutInflater.from(mContext).inflate(R.layout.component_notification, parent, false));
            case 30:
                return new ComponentViewHolderExtendedInstallation(LayoutInflater.from(mContext).inflate(R.layout.component_installation, parent, false));
            case 31:
                return new ComponentViewHolderMyOrders(LayoutInflater.from(mContext).inflate(R.layout.component_my_orders, parent, false));
            case 32:
                return new ComponentViewHolderOrderId(LayoutInflater.from(mContext).inflate(R.layout.component_order_id, parent, false));
            case 33:
                return new ComponentViewHolderRoyaltyPoints(LayoutInflater.from(mContext).inflate(R.layout.component_royalty_points, parent, false));
            case 34:
                return new ComponentViewHolderFile(LayoutInflater.from(mContext).inflate(R.layout.component_file, parent, false));
            case 35:
                return new ComponentViewHolderMyLoyalty(LayoutInflater.from(mContext).inflate(R.layout.component_my_loyalty, parent, false));
            case 36:
                return new ComponentViewHolderImageSlider(LayoutInflater.from(mContext).inflate(R.layout.component_image_slider, parent, false));
            case 37:
                return new ComponentViewHolderFourImageComponent(LayoutInflater.from(mContext).inflate(R.layout.component_four_image_component, parent, false));
            case 38:
                return new ComponentViewHolderTwoImage(LayoutInflater.from(mContext).inflate(R.layout.component_two_image_component, parent, false));
            case 39:
                return new ComponentViewHolderThreeImage(LayoutInflater.from(mContext).inflate(R.layout.component_three_image_component, parent, false));
            case 40:
                return new ComponentViewHolderVerticalBigBannerSlider(LayoutInflater.from(mContext).inflate(R.layout.component_vertical_big_banner__slider, parent, false));
            case 41:
                return new ComponentViewHolderBrands(LayoutInflater.from(mContext).inflate(R.layout.component_grid_brands, parent, false));
            case 42:
                return new ComponentViewHolderPoints(LayoutInflater.from(mContext).inflate(R.layout.component_points, parent, false));
            case 43:
                return new ComponentViewHolderShippingMethod(LayoutInflater.from(mContext).inflate(R.layout.component_shipping_method, parent, false));
            // Type 0, and any number not listed above, inflates row_empty. The component binder
            // never fills this holder, because no component id reaches it.
            default:
                return new ComponentViewHolderEmpty(LayoutInflater.from(mContext).inflate(R.layout.row_empty, parent, false));

        }
    }

    /**
     * Bind the view.
     *
     * @param mContext   context of class
     * @param view       reference of component
     * @param position   index of component
     * @param components component list
     * @param listener   click listener
     */
    public void bindComponentView(Context mContext, RecyclerView.ViewHolder view, int position, ArrayList<Component> components, OnRecyclerClickListener listener) {
        // Reads the component at this position and dispatches on its id to the matching binder,
        // casting the holder to the class getComponentViewHolder made for that id. The cast holds
        // as long as the id at this position is the one getItemViewType saw. Ids with no case
        // here, including the categoryTab ids and unknown ids, return without touching the holder.
        // A position outside the list throws IndexOutOfBoundsException from get.
        switch (components.get(position).getComponentId()) {
            case "category":
                componentCategoryViewBinder(mContext, (ComponentViewHolderCategory) view, position, components, listener);
                break;
            case "banner":
                componentBannerViewBinder(mContext, (ComponentViewHolderBanner) view, position, components, listener);
                break;
            case "brand":
                componentBrandViewBinder(mContext, (ComponentViewHolderBrand) view, position, components, listener);
                break;
            case "fourComponent":
                componentFourComponentViewBinder(mContext, (ComponentViewHolderFourComponent) view, position, components, listener);
                break;
            case "componentSlider":
                componentSliderViewBinder(mContext, (ComponentViewHolderSlider) view, position, components, listener);
                break;
            case "singleImage":
                componentSingleImageViewBinder(mContext, (ComponentViewHolderSingleImage) view, position, components, listener);
                break;
            case "productList":
                componentProductListViewBinder(mContext, (ComponentViewHolderProductList) view, position, components, listener);
                break;
            case "productImage":
                componentProductImageViewBinder(mContext, (ComponentViewHolderProductImage) view, position, components, listener);
                break;
            case "productDetails":
                ComponentProductDetailsViewBinder(mContext, (ComponentViewHolderProductDetails) view, position, components, listener);
                break;
            case "extendedWarranty":
                componentExtendedWarrantyViewBinder(mContext, (ComponentViewHolderExtendedWarranty) view, position, components, listener);
                break;
            case "productDescription":
                componentProductDescriptionViewBinder(mContext, (ComponentViewHolderProductDescription) view, position, components, listener);
                break;
            case "review":
                componentReviewViewBinder(mContext, (ComponentViewHolderReview) view, position, components, listener);
                break;
            case "attributes":
                componentAttributesViewBinder(mContext, (ComponentViewHolderAttributes) view, position, components, listener);
                break;
            case "payment":
                componentPaymentViewBinder(mContext, (ComponentViewHolderPayment) view, position, components, listener);
                break;
            case "priceDetails":
                componentPriceDetailsViewBinder(mContext, (ComponentViewHolderPriceDetails) view, position, components, listener);
                break;
            case "productWishList":
                componentWishListViewBinder(mContext, (ComponentViewHolderWishlist) view, position, components, listener);
                break;
            case "promoCode":
                componentPromoCodeViewBinder(mContext, (ComponentViewHolderPromoCode) view, position, components, listener);
                break;
            case "purchasedProduct":
                componentPurchasedProductViewBinder(mContext, (ComponentViewHolderPurchasedProduct) view, position, components, listener);
                break;
            case "myReviews":
                componentMyReviewsViewBinder(mContext, (ComponentViewHolderMyReviews) view, position, components, listener);
                break;
            case "promoCodeList":
                componentPromoCodeListViewBinder(mContext, (ComponentViewHolderPromocodeList) view, position, components, listener);
                break;
            case "address":
                componentAddressViewBinder(mContext, (ComponentViewHolderAddress) view, position, components, listener);
                break;
            case "policy":
                componentPolicyViewBinder(mContext, (ComponentViewHolderPolicies) view, position, components, listener);
                break;
            case "myAccount":
                componentMyAccountViewBinder(mContext, (ComponentViewHolderMyAccount) view, position, components, listener);
                break;
            case "subCategory":
                componentSubCategoryViewBinder(mContext, (ComponentViewHolderSubCategory) view, position, components, listener);
                break;
            case "allReview":
                componentAllReviewViewBinder(mContext, (ComponentViewHolderAllReview) view, position, components, listener);
                break;
            case "notification":
                componentNotificationViewBinder(mContext, (ComponentViewHolderNotification) view, position, components, listener);
                break;
            case "extendedInstallation":
                componentInstallationViewBinder(mContext, (ComponentViewHolderExtendedInstallation) view, position, components, listener);
                break;
            case "myOrders":
                componentMyOrdersViewBinder(mContext, (ComponentViewHolderMyOrders) view, position, components, listener);
                break;
            case "orderId":
                componentOrderIdViewBinder(mContext, (ComponentViewHolderOrderId) view, position, components, listener);
                break;
            case "royaltyPoints":
                ComponentRoyaltyPointsViewBinder(mContext, (ComponentViewHolderRoyaltyPoints) view, position, components, listener);
                break;
            case "fileComponent":
                ComponentFileViewBinder(mContext, (ComponentViewHolderFile) view, position, components, listener);
                break;
            case "myLoyalty":
                ComponentMyLoyaltyViewBinder(mContext, (ComponentViewHolderMyLoyalty) view, position, components, listener);
                break;
            case "imageSliderComponent":
                ComponentImageSliderViewBinder(mContext, (ComponentViewHolderImageSlider) view, position, components, listener);
                break;
            case "fourImageComponent":
                ComponentFourImageComponentViewBinder(mContext, (ComponentViewHolderFourImageComponent) view, position, components, listener);
                break;
            case "twoImageComponent":
                ComponentTwoImageViewBinder(mContext, (ComponentViewHolderTwoImage) view, position, components, listener);
                break;
            case "threeImageComponent":
                ComponentThreeImageViewBinder(mContext, (ComponentViewHolderThreeImage) view, position, components, listener);
                break;
            case "bigBanner":
                ComponentVerticalBigBannerSliderViewBinder(mContext, (ComponentViewHolderVerticalBigBannerSlider) view, position, components, listener);
                break;
            case "brands":
                componentBrandsViewBinder(mContext, (ComponentViewHolderBrands) view, position, components, listener);
                break;
            case "pointsComponent":
                componentPointsViewBinder(mContext, (ComponentViewHolderPoints) view, position, components, listener);
                break;
            case "shippingMethods":
                componentShippingMethodBinder(mContext, (ComponentViewHolderShippingMethod) view, position, components, listener);
                break;
        }
    }

    /**
     * Timer that drives the auto-advancing banner pager. It is a single field on the shared
     * controller, so each banner bind cancels the timer started by the previous banner bind. Only
     * the banner bound most recently keeps advancing. A touch on that banner cancels the timer and
     * sets this field to null.
     */
    private Timer time;

    /*
     * =========================
     * Components View Binder
     * =========================
     */

    /**
     * this will bind category component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentCategoryViewBinder(Context mContext, ComponentViewHolderCategory view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Builds a new CategoryAdapter on every bind and lays its items out as one horizontal row.
        // The adapter receives the component, the whole list and this position. Because the
        // adapter is replaced on each bind, a recycled holder never keeps the categories of the
        // component it showed before.
        Component component = components.get(position);
        view.adapter_category = new CategoryAdapter(mContext, component, components, position, onClickListner);
        view.recycler_category.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        view.recycler_category.setAdapter(view.adapter_category);
        // The background comes from the category settings' media type and media data.
        // Utility.setMediaData decides how to draw that pair into iv_bg.
        Utility.getInstance().setMediaData(view.iv_bg, component.getCategoryUISettings().getMediaType(), component.getCategoryUISettings().getBackgroundMediaData());
        // A shadow flag of "1", in any letter case, raises the container by 4sdp and adds a 6sdp
        // bottom margin, so the shadow has room below the card. Any other value resets both to 0.
        // The reset matters because a recycled holder can still be raised from an earlier bind.
        // equalsIgnoreCase is called on the flag itself, so a null flag throws
        // NullPointerException.
        if (component.getCategoryUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
    }

    /**
     * this will bind banner component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentBannerViewBinder(Context mContext, ComponentViewHolderBanner view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Replaces the shared timer before the pager is wired. A running timer is cancelled and a
        // new Timer is created, so only one banner tick task runs through this controller at a
        // time. A java.util.Timer cannot schedule new tasks after cancel, which is why a new
        // instance is needed instead of reusing the old one.
        Component component = components.get(position);
        if (time != null) {
            time.cancel();
            time = null;
            time = new Timer();
        } else {
            time = new Timer();
        }
        // Passes the configured banner image height and width to Utility.calculateImageViewHeight
        // and uses the result as the pager's height. requestLayout makes the new height take
        // effect in the next layout pass instead of waiting for some later change.
        view.vp_banner.getLayoutParams().height = Utility.getInstance().calculateImageViewHeight(mContext, component.getBannerUISetting().getImageHeight(), component.getBannerUISetting().getImageWidth());
        view.vp_banner.requestLayout();
        // The new adapter holds this component and position, so page clicks reach the listener
        // with the right row.
        view.viewPagerBannerAdapter = new ViewPagerBannerAdapter(mContext, component, position, onClickListner);
        view.vp_banner.setAdapter(view.viewPagerBannerAdapter);
        // Starts far from page 0 so the user can swipe backwards as well as forwards. With a
        // getRealCount of 4, the first page shown is 4000. ViewPager clamps the index to the
        // adapter's count, so the pager only lands there if the adapter reports more pages than
        // that.
        view.vp_banner.setCurrentItem(view.viewPagerBannerAdapter.getRealCount() * 1000);
        // The page-change listener exists only to catch a return to page 0. The scroll and state
        // callbacks are left empty.
        view.vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // If the pager ever reaches page 0, it is sent back to the same starting page, so
                // the left edge is never reached. With 4 real pages, reaching page 0 jumps back to
                // page 4000.
                if (i == 0) {
                    view.vp_banner.setCurrentItem(view.viewPagerBannerAdapter.getRealCount() * 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // any touch stops the auto-scroll
        view.vp_banner.setOnTouchListener((v, event) -> {
            if (time != null) {
                time.cancel();
                time = null;
            }
            // Returning false leaves the touch unconsumed, so the pager still gets the event and
            // the swipe works normally. The cancelled timer is not restarted; auto-advance comes
            // back only when a banner is bound again.
            return false;
        });
        // A Handler made with no arguments posts to the looper of the thread creating it. Binding
        // runs on the main thread, so the posted Update moves the pager on the UI thread, where
        // views may be changed.
        Handler handler = new Handler();
        // Each tick moves one page forward from wherever the pager is now, including a page the
        // user swiped to.
        final Runnable Update = () -> view.vp_banner.setCurrentItem(view.vp_banner.getCurrentItem() + 1);
        // The task keeps its own reference to this Timer instead of reading the field. By the time
        // a tick runs, the field may hold a newer timer or null. Cancelling through this local
        // reference always stops the timer that owns this task and leaves any newer one alone.
        final Timer timer = time;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // mContext must be an Activity, or this cast throws ClassCastException on the
                // timer thread. The destroyed check runs on every tick, before anything is posted
                // to the handler.
                if (((Activity) mContext).isDestroyed())
                    timer.cancel();
                else
                    handler.post(Update);
            }
        };
        // The first advance comes after 5 s, then one every 5 s after that. The timer thread
        // cannot touch views, so each tick only posts Update to the handler; the first tick after
        // the screen is destroyed ends the timer, so it no longer holds the screen's views.
        time.scheduleAtFixedRate(task, 5000, 5000);
        // Background and shadow handling follow the same rules as the category row. The 4sdp
        // elevation and 6sdp bottom margin are applied only for flag "1", and both are reset to 0
        // otherwise.
        Utility.getInstance().setMediaData(view.iv_bg, component.getBannerUISetting().getMediaType(), component.getBannerUISetting().getBackgroundMediaData());
        if (component.getBannerUISetting().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
    }

    /**
     * this will bind brand component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentBrandViewBinder(Context mContext, ComponentViewHolderBrand view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Sets the brand title and lays BrandAdapter items out as one horizontal row, with a new
        // adapter on each bind. This binder does not change elevation or margins, so the container
        // keeps whatever its layout gives it.
        Component component = components.get(position);
        view.tv_title.setText(component.getBrandData().getTitle());
        view.adapter_brand = new BrandAdapter(mContext, component, position, onClickListner);
        view.recycler_brand.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        view.recycler_brand.setAdapter(view.adapter_brand);
        Utility.getInstance().setMediaData(view.iv_bg, component.getBrandUISetting().getMediaType(), component.getBrandUISetting().getBackgroundMediaData());
        // The title is styled after its text is set, using the font size, text color and font from
        // the brand settings' title block.
        Utility.getInstance().setTextViewUI(view.tv_title, component.getBrandUISetting().getTitle().getFontSize(), component.getBrandUISetting().getTitle().getTextColor(), component.getBrandUISetting().getTitle().getFont());
    }

    /**
     * this will bind four component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentFourComponentViewBinder(Context mContext, ComponentViewHolderFourComponent view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Fills a fixed two-by-two grid of product cards from items 0 to 3 of
        // getFourComponentLists. The list must hold at least four items, or get throws
        // IndexOutOfBoundsException; items after the fourth are not shown. Each card goes through
        // the same steps: image, title, price, optional discount, cart and favourite icon state,
        // rating, and three click targets. Styling for all four cards comes afterwards.
        Component component = components.get(position);
        // Shadow flag "1" raises the outer container by 4sdp with a 6sdp bottom margin for the
        // shadow; other values reset both to 0.
        if (component.getFourComponentUISetting().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.tv_title.setText(component.getFourComponentData().getTitle());
        // The button text is looked up through Constants.getLabel, with 1 and the VIEWALL resource
        // string as arguments.
        view.btn_cta.setText(Constants.getInstance().getLabel(1, mContext.getString(R.string.VIEWALL)));
        // The view-all click reports COMPONENT_FOUR_COMPONENT_CTA with the component's position,
        // so the listener can find this component in its own list.
        view.btn_cta.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_CTA, v, position));

        //Top Left View
        Utility.getInstance().setImageResource(view.iv_top_left_product_image, component.getFourComponentData().getFourComponentLists().get(0).getImage());
        // Top-left card, item 0. Its image is set just above this line.
        view.txt_top_left_product_title.setText(component.getFourComponentData().getFourComponentLists().get(0).getTitle());
        view.txt_top_left_product_price.setText(component.getFourComponentData().getFourComponentLists().get(0).getPrice());
        // When a discounted price is present and not blank, the regular price is struck through by
        // OR-ing the strike-through bit into the paint flags, and the discounted price is shown.
        // Otherwise the bit is cleared with AND NOT, and the discount view becomes GONE. Clearing
        // the bit matters on recycled holders. For example, a price of 20.00 with a discount of
        // 15.00 shows 20.00 struck out next to 15.00.
        if (component.getFourComponentData().getFourComponentLists().get(0).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(component.getFourComponentData().getFourComponentLists().get(0).getDiscountedPrice())) {
            view.txt_top_left_product_price.setPaintFlags(view.txt_top_left_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.txt_top_left_product_discount_price.setText(component.getFourComponentData().getFourComponentLists().get(0).getDiscountedPrice());
            view.txt_top_left_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            view.txt_top_left_product_price.setPaintFlags(view.txt_top_left_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            view.txt_top_left_product_discount_price.setVisibility(View.GONE);
        }
        // The cart icon state comes from Utility.isAddedToCart, given the item's id and its cart
        // flag. Both branches pass the add-to-cart color and the dislike color and differ only in
        // the boolean passed to setCartIcon.
        if (Utility.getInstance().isAddedToCart(component.getFourComponentData().getFourComponentLists().get(0).getId(), component.getFourComponentData().getFourComponentLists().get(0).getCartFlag()))
            Utility.getInstance().setCartIcon(view.iv_top_left_add_to_cart, true, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        else
            Utility.getInstance().setCartIcon(view.iv_top_left_add_to_cart, false, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());

        // The favourite icon state comes from Utility.isFavourite, given the item id and like
        // flag, and is drawn with the like or dislike color.
        if (Utility.getInstance().isFavourite(component.getFourComponentData().getFourComponentLists().get(0).getId(), component.getFourComponentData().getFourComponentLists().get(0).getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(view.iv_top_left_favourite_icon, true, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        } else {
            Utility.getInstance().setFavouriteIcon(view.iv_top_left_favourite_icon, false, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        }

        // A rating of exactly "0" hides the bar. Any other string is parsed with Float.parseFloat,
        // so "3.5" shows three and a half stars. An empty or non-numeric string throws
        // NumberFormatException, and a null rating throws NullPointerException.
        if (!component.getFourComponentData().getFourComponentLists().get(0).getRating().equalsIgnoreCase("0")) {
            view.rb_top_left_product_rating.setRating(Float.parseFloat(component.getFourComponentData().getFourComponentLists().get(0).getRating()));
            view.rb_top_left_product_rating.setVisibility(View.VISIBLE);
        } else {
            view.rb_top_left_product_rating.setVisibility(View.GONE);
        }


        // The card click passes the card itself. The cart and favourite clicks pass the icon
        // ImageView, not the tapped RelativeLayout, so the listener receives the icon view. The
        // position is the component's; the EnumClicks value tells the listener which of the four
        // items was tapped.
        view.layout_top_left.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_TOP_LEFT, v, position));
        view.rl_top_left_add_to_cart.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_TOP_LEFT_CART, view.iv_top_left_add_to_cart, position));
        view.rl_top_left_favourite.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_TOP_LEFT_LIKE, view.iv_top_left_favourite_icon, position));

        //Top Right View
        Utility.getInstance().setImageResource(view.iv_top_right_product_image, component.getFourComponentData().getFourComponentLists().get(1).getImage());
        // Top-right card, item 1, set up with the same steps as item 0.
        view.txt_top_right_product_title.setText(component.getFourComponentData().getFourComponentLists().get(1).getTitle());
        view.txt_top_right_product_price.setText(component.getFourComponentData().getFourComponentLists().get(1).getPrice());
        // The discount logic is the same as for item 0. The strike-through bit is set or cleared
        // on every bind, so a reused holder follows the current price data.
        if (component.getFourComponentData().getFourComponentLists().get(1).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(component.getFourComponentData().getFourComponentLists().get(1).getDiscountedPrice())) {
            view.txt_top_right_product_price.setPaintFlags(view.txt_top_right_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.txt_top_right_product_discount_price.setText(component.getFourComponentData().getFourComponentLists().get(1).getDiscountedPrice());
            view.txt_top_right_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            view.txt_top_right_product_price.setPaintFlags(view.txt_top_right_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            view.txt_top_right_product_discount_price.setVisibility(View.GONE);
        }
        if (Utility.getInstance().isAddedToCart(component.getFourComponentData().getFourComponentLists().get(1).getId(), component.getFourComponentData().getFourComponentLists().get(1).getCartFlag()))
            Utility.getInstance().setCartIcon(view.iv_top_right_add_to_cart, true, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        else
            Utility.getInstance().setCartIcon(view.iv_top_right_add_to_cart, false, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        if (Utility.getInstance().isFavourite(component.getFourComponentData().getFourComponentLists().get(1).getId(), component.getFourComponentData().getFourComponentLists().get(1).getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(view.iv_top_right_favourite_icon, true, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        } else {
            Utility.getInstance().setFavouriteIcon(view.iv_top_right_favourite_icon, false, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        }
        // As for item 0, a "0" rating hides the bar, and any other value must parse as a float.
        if (!component.getFourComponentData().getFourComponentLists().get(1).getRating().equalsIgnoreCase("0")) {
            view.rb_top_right_product_rating.setRating(Float.parseFloat(component.getFourComponentData().getFourComponentLists().get(1).getRating()));
            view.rb_top_right_product_rating.setVisibility(View.VISIBLE);
        } else {
            view.rb_top_right_product_rating.setVisibility(View.GONE);
        }
        // Top-right click targets report their own TOP_RIGHT EnumClicks values. Cart and like
        // clicks again pass the icon, not the container.
        view.layout_top_right.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_TOP_RIGHT, v, position));
        view.rl_top_right_add_to_cart.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_TOP_RIGHT_CART, view.iv_top_right_add_to_cart, position));
        view.rl_top_right_favourite.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_TOP_RIGHT_LIKE, view.iv_top_right_favourite_icon, position));

        //Bottom Left View
        Utility.getInstance().setImageResource(view.iv_bottom_left_product_image, component.getFourComponentData().getFourComponentLists().get(2).getImage());
        // Bottom-left card, item 2, set up with the same steps as items 0 and 1.
        view.txt_bottom_left_product_title.setText(component.getFourComponentData().getFourComponentLists().get(2).getTitle());
        view.txt_bottom_left_product_price.setText(component.getFourComponentData().getFourComponentLists().get(2).getPrice());
        if (component.getFourComponentData().getFourComponentLists().get(2).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(component.getFourComponentData().getFourComponentLists().get(2).getDiscountedPrice())) {
            view.txt_bottom_left_product_price.setPaintFlags(view.txt_bottom_left_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.txt_bottom_left_product_discount_price.setText(component.getFourComponentData().getFourComponentLists().get(2).getDiscountedPrice());
            view.txt_bottom_left_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            view.txt_bottom_left_product_price.setPaintFlags(view.txt_bottom_left_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            view.txt_bottom_left_product_discount_price.setVisibility(View.GONE);
        }
        if (Utility.getInstance().isAddedToCart(component.getFourComponentData().getFourComponentLists().get(2).getId(), component.getFourComponentData().getFourComponentLists().get(2).getCartFlag()))
            Utility.getInstance().setCartIcon(view.iv_bottom_left_add_to_cart, true, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        else
            Utility.getInstance().setCartIcon(view.iv_bottom_left_add_to_cart, false, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        if (Utility.getInstance().isFavourite(component.getFourComponentData().getFourComponentLists().get(2).getId(), component.getFourComponentData().getFourComponentLists().get(2).getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(view.iv_bottom_left_favourite_icon, true, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        } else {
            Utility.getInstance().setFavouriteIcon(view.iv_bottom_left_favourite_icon, false, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        }
        if (!component.getFourComponentData().getFourComponentLists().get(2).getRating().equalsIgnoreCase("0")) {
            view.rb_bottom_left_product_rating.setRating(Float.parseFloat(component.getFourComponentData().getFourComponentLists().get(2).getRating()));
            view.rb_bottom_left_product_rating.setVisibility(View.VISIBLE);
        } else {
            view.rb_bottom_left_product_rating.setVisibility(View.GONE);
        }
        // Bottom-left click targets report the BOTTOM_LEFT values, with the same component
        // position as the other cards.
        view.layout_bottom_left.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_BOTTOM_LEFT, v, position));
        view.rl_bottom_left_add_to_cart.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_BOTTOM_LEFT_CART, view.iv_bottom_left_add_to_cart, position));
        view.rl_bottom_left_favourite.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_BOTTOM_LEFT_LIKE, view.iv_bottom_left_favourite_icon, position));

        //Bottom Right View
        Utility.getInstance().setImageResource(view.iv_bottom_right_product_image, component.getFourComponentData().getFourComponentLists().get(3).getImage());
        // Bottom-right card, item 3, the last index read. A list of only three items fails on the
        // get above this line.
        view.txt_bottom_right_product_title.setText(component.getFourComponentData().getFourComponentLists().get(3).getTitle());
        view.txt_bottom_right_product_price.setText(component.getFourComponentData().getFourComponentLists().get(3).getPrice());
        if (component.getFourComponentData().getFourComponentLists().get(3).getDiscountedPrice() != null && !Utility.getInstance().isBlankString(component.getFourComponentData().getFourComponentLists().get(3).getDiscountedPrice())) {
            view.txt_bottom_right_product_price.setPaintFlags(view.txt_bottom_right_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.txt_bottom_right_product_discount_price.setText(component.getFourComponentData().getFourComponentLists().get(3).getDiscountedPrice());
            view.txt_bottom_right_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            view.txt_bottom_right_product_price.setPaintFlags(view.txt_bottom_right_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            view.txt_bottom_right_product_discount_price.setVisibility(View.GONE);
        }
        if (Utility.getInstance().isAddedToCart(component.getFourComponentData().getFourComponentLists().get(3).getId(), component.getFourComponentData().getFourComponentLists().get(3).getCartFlag()))
            Utility.getInstance().setCartIcon(view.iv_bottom_right_add_to_cart, true, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        else
            Utility.getInstance().setCartIcon(view.iv_bottom_right_add_to_cart, false, component.getFourComponentUISetting().getAddToCartIconColor(), component.getFourComponentUISetting().getDisLikeColor());
        if (Utility.getInstance().isFavourite(component.getFourComponentData().getFourComponentLists().get(3).getId(), component.getFourComponentData().getFourComponentLists().get(3).getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(view.iv_bottom_right_favourite_icon, true, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        } else {
            Utility.getInstance().setFavouriteIcon(view.iv_bottom_right_favourite_icon, false, component.getFourComponentUISetting().getLikeColor(), component.getFourComponentUISetting().getDisLikeColor());
        }
        if (!component.getFourComponentData().getFourComponentLists().get(3).getRating().equalsIgnoreCase("0")) {
            view.rb_bottom_right_product_rating.setRating(Float.parseFloat(component.getFourComponentData().getFourComponentLists().get(3).getRating()));
            view.rb_bottom_right_product_rating.setVisibility(View.VISIBLE);
        } else {
            view.rb_bottom_right_product_rating.setVisibility(View.GONE);
        }
        // Bottom-right click targets report the BOTTOM_RIGHT values.
        view.layout_bottom_right.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_BOTTOM_RIGHT, v, position));
        view.rl_bottom_right_add_to_cart.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_BOTTOM_RIGHT_CART, view.iv_bottom_right_add_to_cart, position));
        view.rl_bottom_right_favourite.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FOUR_COMPONENT_BOTTOM_RIGHT_LIKE, view.iv_bottom_right_favourite_icon, position));


        // UI Setup
        Utility.getInstance().setMediaData(view.iv_bg, component.getFourComponentUISetting().getMediaType(), component.getFourComponentUISetting().getBackgroundMediaData());
        // Styling for the whole block starts here. The background is set just above this line, and
        // the title is styled from the four-component title settings.
        Utility.getInstance().setTextViewUI(view.tv_title, component.getFourComponentUISetting().getTitle().getFontSize(), component.getFourComponentUISetting().getTitle().getTextColor(), component.getFourComponentUISetting().getTitle().getFont());
        // The view-all button is styled and shown only for flag "1". Otherwise it is INVISIBLE,
        // not GONE, so it keeps its space and the title row does not shift.
        if (component.getFourComponentUISetting().getViewAllButtonFlag().equalsIgnoreCase("1")) {
            Utility.getInstance().setButtonUI(view.btn_cta, component.getFourComponentUISetting().getViewAllButton().getFontSize(), component.getFourComponentUISetting().getViewAllButton().getTextColor(), component.getFourComponentUISetting().getViewAllButton().getFont(), component.getFourComponentUISetting().getViewAllButton().getBackgroundColor(),true);
            view.btn_cta.setVisibility(View.VISIBLE);
        } else {
            view.btn_cta.setVisibility(View.INVISIBLE);
        }
        // One flag shows or hides all four cart buttons together. INVISIBLE keeps each card's
        // layout unchanged while they are hidden.
        if (component.getFourComponentUISetting().getAddToCartFlag().equalsIgnoreCase("1")) {
            view.rl_top_left_add_to_cart.setVisibility(View.VISIBLE);
            view.rl_top_right_add_to_cart.setVisibility(View.VISIBLE);
            view.rl_bottom_left_add_to_cart.setVisibility(View.VISIBLE);
            view.rl_bottom_right_add_to_cart.setVisibility(View.VISIBLE);
        } else {
            view.rl_top_left_add_to_cart.setVisibility(View.INVISIBLE);
            view.rl_top_right_add_to_cart.setVisibility(View.INVISIBLE);
            view.rl_bottom_left_add_to_cart.setVisibility(View.INVISIBLE);
            view.rl_bottom_right_add_to_cart.setVisibility(View.INVISIBLE);
        }
        // With shadow on, each image card gets 2sdp elevation, the configured image background
        // color, and a stroke in the global shadow color from Constants. With shadow off, only the
        // elevation is set to 0. Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", for example
        // "#FF5722", and throws IllegalArgumentException for anything it cannot read.
        if (component.getFourComponentUISetting().getIsShadow().equalsIgnoreCase("1")) {
            view.cv_top_left_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            view.cv_top_left_image_container.setCardBackgroundColor(Color.parseColor(component.getFourComponentUISetting().getImageViewBackgroundColor()));
            view.cv_top_left_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
            view.cv_top_right_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            view.cv_top_right_image_container.setCardBackgroundColor(Color.parseColor(component.getFourComponentUISetting().getImageViewBackgroundColor()));
            view.cv_top_right_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
            view.cv_bottom_left_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            view.cv_bottom_left_image_container.setCardBackgroundColor(Color.parseColor(component.getFourComponentUISetting().getImageViewBackgroundColor()));
            view.cv_bottom_left_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
            view.cv_bottom_right_image_container.setCardElevation(mContext.getResources().getDimension(R.dimen._2sdp));
            view.cv_bottom_right_image_container.setCardBackgroundColor(Color.parseColor(component.getFourComponentUISetting().getImageViewBackgroundColor()));
            view.cv_bottom_right_image_container.setStrokeColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getShadowColor()));
        } else {
            view.cv_top_left_image_container.setCardElevation(0);
            view.cv_top_right_image_container.setCardElevation(0);
            view.cv_bottom_left_image_container.setCardElevation(0);
            view.cv_bottom_right_image_container.setCardElevation(0);
        }
        // The same three text styles, product name, price and discount price, are applied to each
        // card in turn, starting with the top-left one.
        Utility.getInstance().setTextViewUI(view.txt_top_left_product_title, component.getFourComponentUISetting().getProductName().getFontSize(), component.getFourComponentUISetting().getProductName().getTextColor(), component.getFourComponentUISetting().getProductName().getFont());
        Utility.getInstance().setTextViewUI(view.txt_top_left_product_price, component.getFourComponentUISetting().getPrice().getFontSize(), component.getFourComponentUISetting().getPrice().getTextColor(), component.getFourComponentUISetting().getPrice().getFont());
        Utility.getInstance().setTextViewUI(view.txt_top_left_product_discount_price, component.getFourComponentUISetting().getDiscountPrice().getFontSize(), component.getFourComponentUISetting().getDiscountPrice().getTextColor(), component.getFourComponentUISetting().getDiscountPrice().getFont());
        // The rating bar's progress drawable is a LayerDrawable. Layers 0 and 1, the empty-star
        // background and the secondary progress, get the unselected color; layer 2, the filled
        // stars, gets the selected color. SRC_ATOP keeps each star's shape and replaces its color.
        // The cast throws ClassCastException if the layout gives this bar a drawable of another
        // kind.
        LayerDrawable stars = (LayerDrawable) view.rb_top_left_product_rating.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        // Tints the round backgrounds behind the favourite and cart icons. getBackground returns
        // the drawable set in the layout, so these views need a background there, or setTint is
        // called on null.
        view.rl_top_left_favourite.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getLikeCircleImageColor()));
        view.rl_top_left_add_to_cart.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getAddToCartCircleColor()));

        // The top-right card gets the same text, star and circle styling as the top-left one.
        Utility.getInstance().setTextViewUI(view.txt_top_right_product_title, component.getFourComponentUISetting().getProductName().getFontSize(), component.getFourComponentUISetting().getProductName().getTextColor(), component.getFourComponentUISetting().getProductName().getFont());
        Utility.getInstance().setTextViewUI(view.txt_top_right_product_price, component.getFourComponentUISetting().getPrice().getFontSize(), component.getFourComponentUISetting().getPrice().getTextColor(), component.getFourComponentUISetting().getPrice().getFont());
        Utility.getInstance().setTextViewUI(view.txt_top_right_product_discount_price, component.getFourComponentUISetting().getDiscountPrice().getFontSize(), component.getFourComponentUISetting().getDiscountPrice().getTextColor(), component.getFourComponentUISetting().getDiscountPrice().getFont());
        // Each card's rating bar has its own drawable to tint, so the star coloring is repeated
        // for each of the four bars.
        LayerDrawable star1 = (LayerDrawable) view.rb_top_right_product_rating.getProgressDrawable();
        star1.getDrawable(0).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        star1.getDrawable(1).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        star1.getDrawable(2).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        view.rl_top_right_favourite.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getLikeCircleImageColor()));
        view.rl_top_right_add_to_cart.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getAddToCartCircleColor()));

        // The bottom-left card gets the same styling again.
        Utility.getInstance().setTextViewUI(view.txt_bottom_left_product_title, component.getFourComponentUISetting().getProductName().getFontSize(), component.getFourComponentUISetting().getProductName().getTextColor(), component.getFourComponentUISetting().getProductName().getFont());
        Utility.getInstance().setTextViewUI(view.txt_bottom_left_product_price, component.getFourComponentUISetting().getPrice().getFontSize(), component.getFourComponentUISetting().getPrice().getTextColor(), component.getFourComponentUISetting().getPrice().getFont());
        Utility.getInstance().setTextViewUI(view.txt_bottom_left_product_discount_price, component.getFourComponentUISetting().getDiscountPrice().getFontSize(), component.getFourComponentUISetting().getDiscountPrice().getTextColor(), component.getFourComponentUISetting().getDiscountPrice().getFont());
        LayerDrawable star2 = (LayerDrawable) view.rb_bottom_left_product_rating.getProgressDrawable();
        star2.getDrawable(0).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        star2.getDrawable(1).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        star2.getDrawable(2).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        view.rl_bottom_left_favourite.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getLikeCircleImageColor()));
        view.rl_bottom_left_add_to_cart.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getAddToCartCircleColor()));

        // The bottom-right card gets the same styling as the other three.
        Utility.getInstance().setTextViewUI(view.txt_bottom_right_product_title, component.getFourComponentUISetting().getProductName().getFontSize(), component.getFourComponentUISetting().getProductName().getTextColor(), component.getFourComponentUISetting().getProductName().getFont());
        Utility.getInstance().setTextViewUI(view.txt_bottom_right_product_price, component.getFourComponentUISetting().getPrice().getFontSize(), component.getFourComponentUISetting().getPrice().getTextColor(), component.getFourComponentUISetting().getPrice().getFont());
        Utility.getInstance().setTextViewUI(view.txt_bottom_right_product_discount_price, component.getFourComponentUISetting().getDiscountPrice().getFontSize(), component.getFourComponentUISetting().getDiscountPrice().getTextColor(), component.getFourComponentUISetting().getDiscountPrice().getFont());
        LayerDrawable star3 = (LayerDrawable) view.rb_bottom_right_product_rating.getProgressDrawable();
        star3.getDrawable(0).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        star3.getDrawable(1).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        star3.getDrawable(2).setColorFilter(Color.parseColor(component.getFourComponentUISetting().getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        view.rl_bottom_right_favourite.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getLikeCircleImageColor()));
        view.rl_bottom_right_add_to_cart.getBackground().setTint(Color.parseColor(component.getFourComponentUISetting().getAddToCartCircleColor()));
    }

    /**
     * this will bind slider component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentSliderViewBinder(Context mContext, ComponentViewHolderSlider view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds a titled product slider. The shadow flag sets elevation and bottom margin as in
        // the other blocks, and the container holds a list whose arrangement is chosen by the
        // settings.
        Component component = components.get(position);
        if (component.getComponentSliderUISetting().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.tv_title.setText(component.getComponentSliderData().getTitle());
        view.btn_cta.setText(Constants.getInstance().getLabel(1, mContext.getString(R.string.VIEWALL)));
        // Slider type "1" gives one horizontal row; any other value gives a two-column grid. The
        // layout manager is replaced on every bind, so a recycled holder always follows the
        // current component's type.
        if (component.getComponentSliderUISetting().getSliderType().equalsIgnoreCase("1")) {
            view.recycler_product_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        } else {
            view.recycler_product_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
        // A new SliderAdapter is made for each bind and attached after the layout manager is in
        // place.
        view.adapter_slider = new SliderAdapter(mContext, component, position, onClickListner);
        view.recycler_product_list.setAdapter(view.adapter_slider);
        view.btn_cta.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_SLIDER_CTA, v, position));

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getComponentSliderUISetting().getMediaType(), component.getComponentSliderUISetting().getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(view.tv_title, component.getComponentSliderUISetting().getTitle().getFontSize(), component.getComponentSliderUISetting().getTitle().getTextColor(), component.getComponentSliderUISetting().getTitle().getFont());
        // As in the four-product block, the view-all button is styled and shown only for flag "1".
        // Otherwise it is INVISIBLE, so it keeps its space.
        if (component.getComponentSliderUISetting().getViewAllButtonFlag().equalsIgnoreCase("1")) {
            Utility.getInstance().setButtonUI(view.btn_cta, component.getComponentSliderUISetting().getViewAllButton().getFontSize(), component.getComponentSliderUISetting().getViewAllButton().getTextColor(), component.getComponentSliderUISetting().getViewAllButton().getFont(), component.getComponentSliderUISetting().getViewAllButton().getBackgroundColor(), true);
            view.btn_cta.setVisibility(View.VISIBLE);
        } else {
            view.btn_cta.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * this will bind single image
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentSingleImageViewBinder(Context mContext, ComponentViewHolderSingleImage view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Shows the first image of a single-image component in a box sized from the configured
        // dimensions. A tap anywhere on it is reported as one click.
        Component component = components.get(position);

        //UI
        if (component.getSingleImageUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        // The height is recalculated only when both configured dimensions are present. Otherwise
        // the image view keeps the height from its layout or from an earlier bind of this holder.
        if (component.getSingleImageUISettings().getImageHeight() != null && component.getSingleImageUISettings().getImageWidth() != null) {
            view.iv_single_image.getLayoutParams().height = Utility.getInstance().calculateImageViewHeight(mContext, component.getSingleImageUISettings().getImageHeight(), component.getSingleImageUISettings().getImageWidth());
            view.iv_single_image.requestLayout();
        }
        // Only the first entry of the image list is shown. With an empty list, setImageResource is
        // skipped and the image view stays as it was.
        if (component.getSingleImageData().getSingleImageDataArrayList().size() > 0)
            Utility.getInstance().setImageResource(view.iv_single_image, component.getSingleImageData().getSingleImageDataArrayList().get(0).getImage());
        // A tap anywhere on the container reports COMPONENT_SINGLE_IMAGE with this component's
        // position.
        view.fl_main.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_SINGLE_IMAGE, v, position));
        Utility.getInstance().setMediaData(view.iv_bg, component.getSingleImageUISettings().getMediaType(), component.getSingleImageUISettings().getBackgroundMediaData());
    }

    /**
     * this will bind product list component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentProductListViewBinder(Context mContext, ComponentViewHolderProductList view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lays out products in a two-column grid through a new ProductListAdapter on each bind.
        // This binder applies no background, shadow or margin settings.
        Component component = components.get(position);
        view.adapter_product_list = new ProductListAdapter(mContext, component, position, onClickListner);
        view.recycler_product_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        view.recycler_product_list.setAdapter(view.adapter_product_list);

    }

    /**
     * this will bind product image component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentProductImageViewBinder(Context mContext, ComponentViewHolderProductImage view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds the product gallery: a pager of images with shortcuts for similar products and
        // favouriting, styled from the product-image settings.
        Component component = components.get(position);

        // The computed height goes to the outer container, not just the pager, so the whole
        // gallery block takes the configured image proportions.
        view.fl_main.getLayoutParams().height = Utility.getInstance().calculateImageViewHeight(mContext, component.getProductImageUISettings().getImageHeight(), component.getProductImageUISettings().getImageWidth());
        view.fl_main.requestLayout();
        view.viewPagerProductImageAdapter = new ViewPagerProductImageAdapter(mContext, component, position, onClickListner);
        view.vp_product_image.setAdapter(view.viewPagerProductImageAdapter);
        // The similar-product shortcut is visible only for flag "1". INVISIBLE keeps its place, so
        // the favourite button does not move when it is hidden.
        if (component.getProductImageData().getIsSimilerProduct().equalsIgnoreCase("1"))
            view.rl_similar_product.setVisibility(View.VISIBLE);
        else
            view.rl_similar_product.setVisibility(View.INVISIBLE);
        // The favourite state comes from Utility.isFavourite, given the product id and its like
        // flag, and is drawn with the product-image like or dislike color.
        if (Utility.getInstance().isFavourite(component.getProductImageData().getId(), component.getProductImageData().getLikeFlag())) {
            Utility.getInstance().setFavouriteIcon(view.iv_favourite_icon,true,component.getProductImageUISettings().getLikeProductImageColor(),component.getProductImageUISettings().getDislikeProductImageColor());
        } else {
            Utility.getInstance().setFavouriteIcon(view.iv_favourite_icon,false,component.getProductImageUISettings().getLikeProductImageColor(),component.getProductImageUISettings().getDislikeProductImageColor());
        }
        view.rl_similar_product.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_PRODUCT_IMAGE_SIMILAR_PRODUCT, v, position));
        // The favourite click passes the icon ImageView, not the RelativeLayout that was tapped.
        view.rl_favourite.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_PRODUCT_IMAGE_LIKE, view.iv_favourite_icon, position));
        // The background uses the fixed media type "1" with the settings' background color, not a
        // configured media type.
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getProductImageUISettings().getBackgroundColor());
        // Only elevation follows the shadow flag here; the bottom margin is not changed by this
        // binder.
        if (component.getProductImageUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        // Tints the round backgrounds of the two shortcut buttons and the similar-product icon.
        // Each color string must be parseable by Color.parseColor.
        view.rl_similar_product.getBackground().setTint(Color.parseColor(component.getProductImageUISettings().getSimilarProductCircleImageColor()));
        view.iv_similar_product_icon.setColorFilter(Color.parseColor(component.getProductImageUISettings().getSimilarProductImageColor()));
        view.rl_favourite.getBackground().setTint(Color.parseColor(component.getProductImageUISettings().getLikeProductCircleImageColor()));
    }

    /**
     * this will bind product details component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentProductDetailsViewBinder(Context mContext, ComponentViewHolderProductDetails view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Fills the product name, subtitle, prices, optional extra lines and rating, then styles
        // each text from the product-detail settings.
        Component component = components.get(position);

        view.txt_product_title.setText(component.getProductDetailsData().getProductName());
        view.txt_product_sub_title.setText(component.getProductDetailsData().getSubTitleText());
        view.txt_product_price.setText(component.getProductDetailsData().getPrice());
        // Same discount rule as the product cards: the strike-through bit is set only while a
        // non-blank discounted price exists and is cleared otherwise, so a recycled holder never
        // keeps a stale strike.
        if (component.getProductDetailsData().getDiscountedPrice() != null && !Utility.getInstance().isBlankString(component.getProductDetailsData().getDiscountedPrice())) {
            view.txt_product_price.setPaintFlags(view.txt_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.txt_product_discount_price.setText(component.getProductDetailsData().getDiscountedPrice());
            view.txt_product_discount_price.setVisibility(View.VISIBLE);
        } else {
            view.txt_product_price.setPaintFlags(view.txt_product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            view.txt_product_discount_price.setVisibility(View.GONE);
        }
        // The additional, tax and loyalty lines each appear only when their text is non-null and
        // not blank. GONE removes their space, so the block closes up when they are absent.
        if (component.getProductDetailsData().getAdditionalText() != null && !Utility.getInstance().isBlankString(component.getProductDetailsData().getAdditionalText())) {
            view.txt_additional.setText(component.getProductDetailsData().getAdditionalText());
            view.txt_additional.setVisibility(View.VISIBLE);
        } else {
            view.txt_additional.setVisibility(View.GONE);
        }
        if (component.getProductDetailsData().getTaxText() != null && !Utility.getInstance().isBlankString(component.getProductDetailsData().getTaxText())) {
            view.txt_tax.setText(component.getProductDetailsData().getTaxText());
            view.txt_tax.setVisibility(View.VISIBLE);
        } else {
            view.txt_tax.setVisibility(View.GONE);
        }
        if (component.getProductDetailsData().getLoyaltyText() != null && !Utility.getInstance().isBlankString(component.getProductDetailsData().getLoyaltyText())) {
            view.txt_loyalty.setText(component.getProductDetailsData().getLoyaltyText());
            view.txt_loyalty.setVisibility(View.VISIBLE);
        } else {
            view.txt_loyalty.setVisibility(View.GONE);
        }
        // A rating of "0" hides the bar; other values must parse as floats, for example "4" shows
        // four stars.
        if (!component.getProductDetailsData().getRating().equalsIgnoreCase("0")) {
            view.rb_product_rating.setRating(Float.parseFloat(component.getProductDetailsData().getRating()));
            view.rb_product_rating.setVisibility(View.VISIBLE);
        } else {
            view.rb_product_rating.setVisibility(View.GONE);
        }

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getProductDetailsUISettings().getBackgroundColor());
        // The shadow flag controls elevation only; no margin is set for this block.
        if (component.getProductDetailsUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        // Same layer tinting as the product cards: layers 0 and 1 get the unselected color and
        // layer 2 the selected color.
        LayerDrawable stars = (LayerDrawable) view.rb_product_rating.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor(component.getProductDetailsUISettings().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(component.getProductDetailsUISettings().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.parseColor(component.getProductDetailsUISettings().getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        Utility.getInstance().setTextViewUI(view.txt_product_title, component.getProductDetailsUISettings().getTitleText().getFontSize(), component.getProductDetailsUISettings().getTitleText().getTextColor(), component.getProductDetailsUISettings().getTitleText().getFont());
        Utility.getInstance().setTextViewUI(view.txt_product_sub_title, component.getProductDetailsUISettings().getSubTitleText().getFontSize(), component.getProductDetailsUISettings().getSubTitleText().getTextColor(), component.getProductDetailsUISettings().getSubTitleText().getFont());
        Utility.getInstance().setTextViewUI(view.txt_product_price, component.getProductDetailsUISettings().getPrice().getFontSize(), component.getProductDetailsUISettings().getPrice().getTextColor(), component.getProductDetailsUISettings().getPrice().getFont());
        Utility.getInstance().setTextViewUI(view.txt_product_discount_price, component.getProductDetailsUISettings().getDiscountPrice().getFontSize(), component.getProductDetailsUISettings().getDiscountPrice().getTextColor(), component.getProductDetailsUISettings().getDiscountPrice().getFont());
        Utility.getInstance().setTextViewUI(view.txt_additional, component.getProductDetailsUISettings().getAdditionalText().getFontSize(), component.getProductDetailsUISettings().getAdditionalText().getTextColor(), component.getProductDetailsUISettings().getAdditionalText().getFont());
        Utility.getInstance().setTextViewUI(view.txt_tax, component.getProductDetailsUISettings().getTaxText().getFontSize(), component.getProductDetailsUISettings().getTaxText().getTextColor(), component.getProductDetailsUISettings().getTaxText().getFont());
        // The loyalty title style may be absent from the settings. A NullPointerException from the
        // getter chain is caught and ignored. txt_loyalty then keeps its earlier styling, and
        // everything before this step has already been applied.
        try {
            Utility.getInstance().setTextViewUI(view.txt_loyalty, component.getProductDetailsUISettings().getLoyaltyTitleText().getFontSize(), component.getProductDetailsUISettings().getLoyaltyTitleText().getTextColor(), component.getProductDetailsUISettings().getLoyaltyTitleText().getFont());
        } catch (NullPointerException ex) {
        }
    }

    /**
     * this will bind extended warranty component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentExtendedWarrantyViewBinder(Context mContext, ComponentViewHolderExtendedWarranty view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Sets the warranty title and lists the warranty options vertically. The adapter receives
        // the UI settings and the option list separately, not the whole component.
        Component component = components.get(position);

        view.txt_title.setText(component.getExtendedWarrantyData().getTitle());
        view.adapter_extended_warranty = new ExtendedWarrantyAdapter(mContext, component.getExtendedWarrantyUISettings(), component.getExtendedWarrantyData().getExtendedWarrantyLists(), position, onClickListner);
        view.recycler_extended_warranty.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_extended_warranty.setAdapter(view.adapter_extended_warranty);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getExtendedWarrantyUISettings().getBackgroundColor());
        // Elevation follows the shadow flag; the margin is left as the layout sets it.
        if (component.getExtendedWarrantyUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.txt_title, component.getExtendedWarrantyUISettings().getTitleText().getFontSize(), component.getExtendedWarrantyUISettings().getTitleText().getTextColor(), component.getExtendedWarrantyUISettings().getTitleText().getFont());
    }

    /**
     * this will bind product description component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentProductDescriptionViewBinder(Context mContext, ComponentViewHolderProductDescription view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Shows a description title, a list of description entries, and an optional bottom row
        // that leads to the full details.
        Component component = components.get(position);
        view.txt_title.setText(component.getProductDescriptionData().getTitle());
        view.txt_cta.setText(component.getProductDescriptionData().getActiconText());
        view.adapter_product_description = new ProductDescriptionAdapter(mContext, component.getProductDescriptionUISettings(), component.getProductDescriptionData().getProductDescriptionLists(), onClickListner);
        view.recycler_product_description.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_product_description.setAdapter(view.adapter_product_description);
        // Navigation flag "1" shows the bottom row; any other value makes it GONE and removes its
        // space.
        if (component.getProductDescriptionData().getNavigationFlag().equalsIgnoreCase("1")) {
            view.rl_bottom.setVisibility(View.VISIBLE);
        } else {
            view.rl_bottom.setVisibility(View.GONE);
        }
        // The click listener is attached even when the row is GONE. A GONE view cannot receive
        // taps, so the click can only come while the row is shown.
        view.rl_bottom.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_PRODUCT_DESCRIPTION, v, position));
        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getProductDescriptionUISettings().getBackgroundColor());
        if (component.getProductDescriptionUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        // The divider and the arrow icon take colors from the description settings. Each string
        // must be a color Color.parseColor can read.
        view.view_divider.setBackgroundColor(Color.parseColor(component.getProductDescriptionUISettings().getDividerColor()));
        Utility.getInstance().setTextViewUI(view.txt_title, component.getProductDescriptionUISettings().getTitle().getFontSize(), component.getProductDescriptionUISettings().getTitle().getTextColor(), component.getProductDescriptionUISettings().getTitle().getFont());
        Utility.getInstance().setTextViewUI(view.txt_cta, component.getProductDescriptionUISettings().getButtonAllDetails().getFontSize(), component.getProductDescriptionUISettings().getButtonAllDetails().getTextColor(), component.getProductDescriptionUISettings().getButtonAllDetails().getFont());
        view.iv_arrow.setColorFilter(Color.parseColor(component.getProductDescriptionUISettings().getButtonAllDetails().getArrowColor()));
    }

    /**
     * this will bind review component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentReviewViewBinder(Context mContext, ComponentViewHolderReview view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds the review summary: title, average rating, review count, an add-review button and
        // a link to all reviews, followed by a list of reviews from ReviewAdapter.
        Component component = components.get(position);
        view.txt_title.setText(Constants.getInstance().getLabel(8, mContext.getString(R.string.REVIEWS)));
        // The average rating is parsed with Float.parseFloat. A null rating throws
        // NullPointerException, and a non-numeric string throws NumberFormatException.
        view.rb_rating.setRating(Float.parseFloat(component.getReviewData().getRating()));
        // The count and the localized reviews label are joined with one space. For example, a
        // count of "12" gives "12" followed by that label.
        view.txt_rating.setText(String.format("%s %s", component.getReviewData().getReviewCount(), Constants.getInstance().getLabel(8, mContext.getString(R.string.REVIEWS))));
        view.btn_add_review.setText(Constants.getInstance().getLabel(8, mContext.getString(R.string.ADDREVIEW)));
        view.txt_cta.setText(Constants.getInstance().getLabel(8, mContext.getString(R.string.ALLREVIEW)));
        // The add-review button is hidden with INVISIBLE, so the title row keeps its layout.
        if (component.getReviewUISettings().getAddReviewFlag().equalsIgnoreCase("1"))
            view.btn_add_review.setVisibility(View.VISIBLE);
        else
            view.btn_add_review.setVisibility(View.INVISIBLE);

        // When "show all" is off, both the bottom divider and the bottom row become GONE, so no
        // empty strip is left under the list.
        if (component.getReviewUISettings().getShowAllReviewFlag().equalsIgnoreCase("1")) {
            view.view_divider_bottom.setVisibility(View.VISIBLE);
            view.rl_bottom.setVisibility(View.VISIBLE);
        } else {
            view.view_divider_bottom.setVisibility(View.GONE);
            view.rl_bottom.setVisibility(View.GONE);
        }
        // A new ReviewAdapter is made for each bind and shown as a vertical list.
        view.adapter_review = new ReviewAdapter(mContext, component,position,onClickListner);
        view.recycler_review.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_review.setAdapter(view.adapter_review);
        view.btn_add_review.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_REVIEW_ADD, v, position));
        view.rl_bottom.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_REVIEW_ALL, v, position));

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getReviewUISettings().getBackgroundColor());
        if (component.getReviewUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.txt_title, component.getReviewUISettings().getTitle().getFontSize(), component.getReviewUISettings().getTitle().getTextColor(), component.getReviewUISettings().getTitle().getFont());
        LayerDrawable stars = (LayerDrawable) view.rb_rating.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor(component.getReviewUISettings().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(component.getReviewUISettings().getUnselectedRating()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.parseColor(component.getReviewUISettings().getSelectedRating()), PorterDuff.Mode.SRC_ATOP);
        Utility.getInstance().setTextViewUI(view.txt_rating, component.getReviewUISettings().getStarRatingText().getFontSize(), component.getReviewUISettings().getStarRatingText().getTextColor(), component.getReviewUISettings().getStarRatingText().getFont());
        // A ColorStateList with one empty state set matches every state. The border color
        // therefore applies whether the button is pressed, focused or disabled.
        view.btn_add_review.setStrokeColor(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(component.getReviewUISettings().getButtonAddReview().getBorderColor())}));
        // The add-review button is given a fixed white background ("#ffffff") and false as the
        // last argument, unlike the view-all buttons, which pass true.
        Utility.getInstance().setButtonUI(view.btn_add_review, component.getReviewUISettings().getButtonAddReview().getFontSize(), component.getReviewUISettings().getButtonAddReview().getTextColor(), component.getReviewUISettings().getButtonAddReview().getFont(), "#ffffff",false);
        view.view_divider_top.setBackgroundColor(Color.parseColor(component.getReviewUISettings().getDividerColor()));
        view.view_divider_bottom.setBackgroundColor(Color.parseColor(component.getReviewUISettings().getDividerColor()));
        Utility.getInstance().setTextViewUI(view.txt_cta, component.getReviewUISettings().getButtonAllReviews().getFontSize(), component.getReviewUISettings().getButtonAllReviews().getTextColor(), component.getReviewUISettings().getButtonAllReviews().getFont());
        view.iv_arrow.setColorFilter(Color.parseColor(component.getReviewUISettings().getButtonAllReviews().getArrowColor()));
    }

    /**
     * this will bind attributes component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentAttributesViewBinder(Context mContext, ComponentViewHolderAttributes view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        Component component = components.get(position);
        // Multi-attribute flag "1" shows the dummy view; any other value makes it GONE.
        if (component.getAttributesUISettings().getMultiAttributeFlag().equalsIgnoreCase("1")) {
            view.dummy.setVisibility(View.VISIBLE);
        } else {
            view.dummy.setVisibility(View.GONE);
        }
        // Attribute rows come from AttributesAdapter in a vertical list, with a new adapter on
        // each bind.
        view.adapter_attributes = new AttributesAdapter(mContext, component, position, onClickListner);
        view.recycler_attributes.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_attributes.setAdapter(view.adapter_attributes);
        // A tap on the dummy view is reported as COMPONENT_ATTRIBUTES_DUMMY with the component's
        // position. It can only happen while that view is visible.
        view.dummy.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_ATTRIBUTES_DUMMY, v, position));

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getAttributesUISettings().getBackgroundColor());
        if (component.getAttributesUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
    }

    /**
     * this will bind payment component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPaymentViewBinder(Context mContext, ComponentViewHolderPayment view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists payment options vertically through CardListAdapter. The background color is set
        // straight on iv_bg with Color.parseColor, not through setMediaData.
        Component component = components.get(position);

        view.adapter_cardlist = new CardListAdapter(mContext, component, position, onClickListner);
        view.rv_payment.setLayoutManager(new LinearLayoutManager(mContext));
        view.rv_payment.setAdapter(view.adapter_cardlist);

        //UI
        view.iv_bg.setBackgroundColor(Color.parseColor(component.getPaymentUISettings().getBackgroundColor()));
        // Elevation follows the payment settings' shadow flag.
        if (component.getPaymentUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }


    }

    /**
     * this will bind price details components
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPriceDetailsViewBinder(Context mContext, ComponentViewHolderPriceDetails view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds the price summary: title, payable-amount label and value, an optional payment-mode
        // row, the main price lines and an optional list of other options.
        Component component = components.get(position);
        view.txt_price_details.setText(component.getPriceDetailData().getTitle());
        view.tv_amount_payable.setText(component.getPriceDetailData().getPayableAmountLable());
        view.txt_amount_payable.setText(component.getPriceDetailData().getPayableAmount());
        // The payment-mode row appears only for a non-blank payment mode. Its label and value
        // share the same payment-mode text style, and its divider is colored only when the row is
        // shown.
        if (!Utility.getInstance().isBlankString(component.getPriceDetailData().getPaymentMode())) {
            view.tv_payment_mode.setText(Constants.getInstance().getLabel(14,mContext.getString(R.string.PAYMENTMODE)));
            view.txt_payment_mode.setText(component.getPriceDetailData().getPaymentMode());
            view.rl_payment_mode.setVisibility(View.VISIBLE);
            Utility.getInstance().setTextViewUI(view.tv_payment_mode,component.getPriceDetailUISettings().getPaymentModeTextDetails().getFontSize(),component.getPriceDetailUISettings().getPaymentModeTextDetails().getTextColor(),component.getPriceDetailUISettings().getPaymentModeTextDetails().getFont());
            Utility.getInstance().setTextViewUI(view.txt_payment_mode,component.getPriceDetailUISettings().getPaymentModeTextDetails().getFontSize(),component.getPriceDetailUISettings().getPaymentModeTextDetails().getTextColor(),component.getPriceDetailUISettings().getPaymentModeTextDetails().getFont());
            view.view_pm_divider.setBackgroundColor(Color.parseColor(component.getPriceDetailUISettings().getDividerColor()));
        } else {
            view.rl_payment_mode.setVisibility(View.GONE);
        }
        // Two PriceDetailsAdapter instances are made over the same component and differ only in
        // the last argument: true for the main price lines and false for the other-options list.
        view.adapter_price_details = new PriceDetailsAdapter(mContext, component, position, onClickListner, true);
        view.rv_price_details.setLayoutManager(new LinearLayoutManager(mContext));
        view.rv_price_details.setAdapter(view.adapter_price_details);

        // The other-options section is shown only when that list is non-null and has at least one
        // entry. Otherwise the whole block is GONE and no adapter is attached.
        if (component.getPriceDetailData().getOtherOptionData() != null && component.getPriceDetailData().getOtherOptionData().size() > 0) {
            view.ll_other_options.setVisibility(View.VISIBLE);
            view.view_lp_divider.setBackgroundColor(Color.parseColor(component.getPriceDetailUISettings().getDividerColor()));
            view.adapter_other_details = new PriceDetailsAdapter(mContext, component, position, onClickListner, false);
            view.rv_other_options.setLayoutManager(new LinearLayoutManager(mContext));
            view.rv_other_options.setAdapter(view.adapter_other_details);
        } else {
            view.ll_other_options.setVisibility(View.GONE);
        }

        //UI
        view.iv_bg.setBackgroundColor(Color.parseColor(component.getPriceDetailUISettings().getBackgroundColor()));
        if (component.getPriceDetailUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        view.view_pd_divider.setBackgroundColor(Color.parseColor(component.getPriceDetailUISettings().getDividerColor()));
        view.view_ap_divider.setBackgroundColor(Color.parseColor(component.getPriceDetailUISettings().getDividerColor()));
        // The payable-amount label and value share the same payable-amount text style.
        Utility.getInstance().setTextViewUI(view.txt_price_details, component.getPriceDetailUISettings().getTitle().getFontSize(), component.getPriceDetailUISettings().getTitle().getTextColor(), component.getPriceDetailUISettings().getTitle().getFont());
        Utility.getInstance().setTextViewUI(view.tv_amount_payable, component.getPriceDetailUISettings().getPayableAmountText().getFontSize(), component.getPriceDetailUISettings().getPayableAmountText().getTextColor(), component.getPriceDetailUISettings().getPayableAmountText().getFont());
        Utility.getInstance().setTextViewUI(view.txt_amount_payable, component.getPriceDetailUISettings().getPayableAmountText().getFontSize(), component.getPriceDetailUISettings().getPayableAmountText().getTextColor(), component.getPriceDetailUISettings().getPayableAmountText().getFont());
    }

    /**
     * this will bind shipping component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentShippingMethodBinder(Context mContext, ComponentViewHolderShippingMethod view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists shipping methods vertically through ShippingAdapter. The background color is
        // applied directly, and the title is styled from the shipping settings.
        Component component = components.get(position);

        view.adapter_shipping = new ShippingAdapter(mContext, component, position, onClickListner);
        view.rv_shipping_method.setLayoutManager(new LinearLayoutManager(mContext));
        view.rv_shipping_method.setAdapter(view.adapter_shipping);

        view.iv_bg.setBackgroundColor(Color.parseColor(component.getShippingUISettings().getBackgroundColor()));
        if (component.getShippingUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.txt_shippin_method, component.getShippingUISettings().getTitle().getFontSize(), component.getShippingUISettings().getTitle().getTextColor(), component.getShippingUISettings().getTitle().getFont());
    }

    /**
     * this will bind wishlist
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentWishListViewBinder(Context mContext, ComponentViewHolderWishlist view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Shows the wishlist as a vertical list and sets its background color directly from the
        // wishlist settings.
        Component component = components.get(position);
        view.adapter_wishlist = new WishlistAdapter(mContext, component, position, onClickListner);
        view.recycler_wishlist.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_wishlist.setAdapter(view.adapter_wishlist);

        view.iv_bg.setBackgroundColor(Color.parseColor(component.getWishlistUISettings().getBackgroundColor()));
        // Elevation here follows the wishlist's image-shadow flag, getImageIsShadow.
        if (component.getWishlistUISettings().getImageIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
    }

    /**
     * this will bind promo code component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPromoCodeViewBinder(Context mContext, ComponentViewHolderPromoCode view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Switches between two states on getList. A non-blank value is shown as the applied code,
        // with a remove button and the apply button GONE. A blank value shows the apply button and
        // hides remove. In both states the prompt text is shown and the arrow is GONE.
        Component component = components.get(position);
        if (!Utility.getInstance().isBlankString(component.getPromoCodeData().getList())) {
            view.txt_promo.setVisibility(View.VISIBLE);
            view.btn_remove.setVisibility(View.VISIBLE);
            view.btn_apply.setVisibility(View.GONE);
            view.iv_arrow.setVisibility(View.GONE);
            view.txt_cta.setText(component.getPromoCodeData().getList());
            view.txt_promo.setText(Constants.getInstance().getLabel(9,mContext.getString(R.string.HAVEAPROMOCODE)));
            view.btn_remove.setText(Constants.getInstance().getLabel(9,mContext.getString(R.string.REMOVE)));
        } else {
            view.txt_promo.setVisibility(View.VISIBLE);
            view.btn_apply.setVisibility(View.VISIBLE);
            view.btn_remove.setVisibility(View.GONE);
            view.iv_arrow.setVisibility(View.GONE);
            view.txt_promo.setText(Constants.getInstance().getLabel(9,mContext.getString(R.string.HAVEAPROMOCODE)));
        }
        // Remove and apply both pass txt_cta, not the tapped button, so the listener receives the
        // view that holds the code text.
        view.btn_remove.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_PROMO_CODE_REMOVE, view.txt_cta, position));
        view.btn_apply.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_PROMO_CODE_APPLY, view.txt_cta, position));
        // A tap anywhere else on the container reports COMPONENT_PROMO_CODE.
        view.fl_main.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_PROMO_CODE, v, position));

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getPromoCodeUISettings().getMediaType(), component.getPromoCodeUISettings().getBackgroundMediaData());
        if (component.getPromoCodeUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        // The arrow is tinted even though both states above leave it GONE.
        view.iv_arrow.setColorFilter(Color.parseColor(component.getPromoCodeUISettings().getArrowColor()));
        Utility.getInstance().setTextViewUI(view.txt_cta, component.getPromoCodeUISettings().getText().getFontSize(), component.getPromoCodeUISettings().getText().getTextColor(), component.getPromoCodeUISettings().getText().getFont());
        // Both the remove and apply buttons are styled from the remove-button settings, with false
        // as the last argument.
        Utility.getInstance().setButtonUI(view.btn_remove, component.getPromoCodeUISettings().getRemoveButton().getFontSize(), component.getPromoCodeUISettings().getRemoveButton().getTextColor(), component.getPromoCodeUISettings().getRemoveButton().getFont(), component.getPromoCodeUISettings().getRemoveButton().getBackgroundColor(),false);
        Utility.getInstance().setButtonUI(view.btn_apply, component.getPromoCodeUISettings().getRemoveButton().getFontSize(), component.getPromoCodeUISettings().getRemoveButton().getTextColor(), component.getPromoCodeUISettings().getRemoveButton().getFont(), component.getPromoCodeUISettings().getRemoveButton().getBackgroundColor(),false);
    }

    /**
     * this will bind purchased product component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPurchasedProductViewBinder(Context mContext, ComponentViewHolderPurchasedProduct view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists purchased products vertically through PurchasedProductAdapter. No background,
        // shadow or margin settings are applied here.
        Component component = components.get(position);

        view.adapter_purchased_product = new PurchasedProductAdapter(mContext, component, position, onClickListner);
        view.recycler_purchased_product.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_purchased_product.setAdapter(view.adapter_purchased_product);
    }

    /**
     * this will bind my reviews component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentMyReviewsViewBinder(Context mContext, ComponentViewHolderMyReviews view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists the user's reviews vertically. The background uses the configured media type and
        // data, and elevation follows the shadow flag.
        Component component = components.get(position);
        view.adapter_myreview = new MyReviewsAdapter(mContext, component, position, onClickListner);
        view.recycler_myreviews.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_myreviews.setAdapter(view.adapter_myreview);

        Utility.getInstance().setMediaData(view.iv_bg, component.getMyReviewsUISettings().getMediaType(), component.getMyReviewsUISettings().getBackgroundMediaData());
        if (component.getMyReviewsUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
    }

    /**
     * this will bind promo code list component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPromoCodeListViewBinder(Context mContext, ComponentViewHolderPromocodeList view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists promo codes vertically through PromoCodeListAdapter, with a new adapter each bind
        // and no styling here.
        Component component = components.get(position);
        view.adapter_promocodelist = new PromoCodeListAdapter(mContext, component, position, onClickListner);
        view.recycler_promocodelist.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_promocodelist.setAdapter(view.adapter_promocodelist);

    }

    /**
     * this will bind address component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentAddressViewBinder(Context mContext, ComponentViewHolderAddress view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Builds one multi-line address text from the first saved address and shows either a
        // shipping-details header or a change-address button, depending on where the block is
        // used.
        Component component = components.get(position);
        // Takes index 0 of the address list. An empty list throws IndexOutOfBoundsException; a
        // null first entry is handled below.
        ComponentAddressBean.AddressData.Address address = component.getAddressData().getAddress().get(0);
        ComponentAddressBean.AddressUISettings addressUISettings = component.getAddressUISettings();
        String address1 = "";
        // With a null address, address1 stays empty, and the text view is hidden further down.
        if (address != null) {
            String state = "";
            // The last line is "region, country" when a region is present and not blank, otherwise
            // just the country. For example, region "North" and country "Oman" give "North, Oman";
            // a blank region gives "Oman".
            if (address.getRegion() != null && !Utility.getInstance().isBlankString(address.getRegion())) {
                state = address.getRegion() +", "+address.getCountry();
            } else {
                state = address.getCountry();
            }
            // Lays out four lines: first and last name; block, street, building and flat separated
            // by commas; city and post code; then the region/country line. Any null field is
            // printed by String.format as the text "null".
            address1 = String.format("%s %s\n%s, %s, %s, %s\n%s, %s\n%s", address.getFirstname(), address.getLastName(), address.getBlock(), address.getStreet(), address.getBuilding(), address.getFlat(), address.getCity(),address.getPostCode(), state);
        }
        // address1 is blank only when no address object was found, so the text is hidden in
        // exactly that case.
        if (!Utility.getInstance().isBlankString(address1)) {
            view.txt_address.setText(address1);
            view.txt_address.setVisibility(View.VISIBLE);
        } else {
            view.txt_address.setVisibility(View.GONE);
        }
        view.btn_cta.setText(Constants.getInstance().getLabel(6, mContext.getString(R.string.CHANGEORADDADDRESS)));
        view.txt_shipping_details.setText(Constants.getInstance().getLabel(14, mContext.getString(R.string.SHIPPINGDETAILS)));
        // Flag "1" on getIsFromMyorders shows the shipping-details header, styled from this
        // component's settings, and hides the change-address button; any other value reverses
        // that.
        if (component.getAddressUISettings().getIsFromMyorders().equalsIgnoreCase("1")) {
            view.rl_shipping.setVisibility(View.VISIBLE);
            view.btn_cta.setVisibility(View.GONE);
            Utility.getInstance().setTextViewUI(view.txt_shipping_details, addressUISettings.getShippingDetailsText().getFontSize(), addressUISettings.getShippingDetailsText().getTextColor(), addressUISettings.getShippingDetailsText().getFont());
        } else {
            view.rl_shipping.setVisibility(View.GONE);
            view.btn_cta.setVisibility(View.VISIBLE);
        }
        // The change-address click reports COMPONENT_ADDRESS with the component's position.
        view.btn_cta.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_ADDRESS, v, position));
        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", Constants.getInstance().getUiSettings().getAddress().getFormColor());
        // From here on, styling comes from the global address settings in Constants, not from this
        // component's own settings; only the shipping-details text above uses the component's
        // settings.
        if (Constants.getInstance().getUiSettings().getAddress().getAddOrChangeAddress().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.txt_address, Constants.getInstance().getUiSettings().getAddress().getAddressTitle().getFontSize(), Constants.getInstance().getUiSettings().getAddress().getAddressTitle().getTextColor(), Constants.getInstance().getUiSettings().getAddress().getAddressTitle().getFont());
        Utility.getInstance().setTextViewUI(view.txt_address_type, Constants.getInstance().getUiSettings().getAddress().getTypeTitle().getFontSize(), Constants.getInstance().getUiSettings().getAddress().getTypeTitle().getTextColor(), Constants.getInstance().getUiSettings().getAddress().getTypeTitle().getFont());
        // The address-type label gets a solid background color from the global address settings.
        view.txt_address_type.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getAddress().getTypeTitleBackgroundColor()));
        Utility.getInstance().setButtonUI(view.btn_cta, Constants.getInstance().getUiSettings().getAddress().getAddOrChangeAddress().getFontSize(), Constants.getInstance().getUiSettings().getAddress().getAddOrChangeAddress().getTextColor(), Constants.getInstance().getUiSettings().getAddress().getAddOrChangeAddress().getFont(), Constants.getInstance().getUiSettings().getAddress().getAddOrChangeAddress().getBackgroundColor(), true);
    }

    /**
     * this will bind policies component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPolicyViewBinder(Context mContext, ComponentViewHolderPolicies view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists policies vertically through PoliciesAdapter, with no background or shadow
        // handling.
        Component component = components.get(position);
        view.adapter = new PoliciesAdapter(mContext, component, position, onClickListner);
        view.recycler_policies.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_policies.setAdapter(view.adapter);
    }

    /**
     * this will bind my account component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentMyAccountViewBinder(Context mContext, ComponentViewHolderMyAccount view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists account entries vertically through MyAccountAdapter, with a new adapter on each
        // bind.
        Component component = components.get(position);
        view.adapter = new MyAccountAdapter(mContext, component, position, onClickListner);
        view.recycler_myaccount.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_myaccount.setAdapter(view.adapter);
    }

    /**
     * this will bind sub category component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentSubCategoryViewBinder(Context mContext, ComponentViewHolderSubCategory view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists subcategories vertically. The background uses the configured media type and data,
        // and elevation follows the shadow flag.
        Component component = components.get(position);
        view.adapter_sub_category = new SubCategoryAdapter(mContext, component, position, onClickListner);
        view.recycler_sub_category.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_sub_category.setAdapter(view.adapter_sub_category);
        Utility.getInstance().setMediaData(view.iv_bg, component.getSubCategoryUISettings().getMediaType(), component.getSubCategoryUISettings().getBackgroundMediaData());
        if (component.getSubCategoryUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
    }

    /**
     * this will bind all reviews component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentAllReviewViewBinder(Context mContext, ComponentViewHolderAllReview view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists all reviews vertically. The background uses the fixed media type "1" with the
        // background color, and elevation follows the shadow flag.
        Component component = components.get(position);
        view.adapter_all_review = new AllReviewAdapter(mContext, component, position, onClickListner);
        view.recycler_all_reviews.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_all_reviews.setAdapter(view.adapter_all_review);

        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getAllReviewUISettings().getBackgroundColor());
        if (component.getAllReviewUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
    }

    /**
     * this will bind notification component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentNotificationViewBinder(Context mContext, ComponentViewHolderNotification view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // The notification adapter receives only the item list, not the whole component.
        Component component = components.get(position);
        view.notificationAdapter = new NotificationAdapter(mContext, component.getNotificationData().getNotificationItemArrayList(), position, onClickListner);
        view.recycler_notification.setLayoutManager(new LinearLayoutManager(mContext));
        // The UI settings reach the adapter through a setter before setAdapter. They are therefore
        // in place before the RecyclerView first asks the adapter to bind rows.
        view.notificationAdapter.setGeneralUISettings(component.getNotificationUISettings());
        view.recycler_notification.setAdapter(view.notificationAdapter);
        Utility.getInstance().setMediaData(view.iv_bg, component.getNotificationUISettings().getMediaType(), component.getNotificationUISettings().getBackgroundMediaData());
    }

    /**
     * this will bind installation component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentInstallationViewBinder(Context mContext, ComponentViewHolderExtendedInstallation view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Sets the installation title and lists installation options vertically. As in the
        // warranty block, the adapter receives the settings and the list separately.
        Component component = components.get(position);
        view.txt_title.setText(component.getExtendedInstallationData().getTitle());
        view.adapter_installation = new ExtendedInstallationAdapter(mContext, component.getExtendedInstallationUISettings(), component.getExtendedInstallationData().getExtendedInstallationLists(), position, onClickListner);
        view.recycler_installation.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_installation.setAdapter(view.adapter_installation);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getExtendedInstallationUISettings().getBackgroundColor());
        if (component.getExtendedInstallationUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.txt_title, component.getExtendedInstallationUISettings().getTitleText().getFontSize(), component.getExtendedInstallationUISettings().getTitleText().getTextColor(), component.getExtendedInstallationUISettings().getTitleText().getFont());
    }

    /**
     * this will bind my orders component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentMyOrdersViewBinder(Context mContext, ComponentViewHolderMyOrders view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Lists orders vertically through MyOrdersAdapter, with no styling applied here.
        Component component = components.get(position);
        view.adapter_my_orders = new MyOrdersAdapter(mContext, component, position, onClickListner);
        view.recycler_my_orders.setLayoutManager(new LinearLayoutManager(mContext));
        view.recycler_my_orders.setAdapter(view.adapter_my_orders);
    }

    /**
     * this will bind order id component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentOrderIdViewBinder(Context mContext, ComponentViewHolderOrderId view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Fills the order id, creation date and status text, and tints the status icon.
        Component component = components.get(position);
        view.txt_order_id.setText(component.getOrderIdData().getOrderId());
        view.txt_date.setText(component.getOrderIdData().getCreatedAt());
        // The status icon is tinted with a color from the order data itself, not the UI settings.
        // The value must be a string Color.parseColor can read, such as "#4CAF50".
        view.iv_status.setColorFilter(Color.parseColor(component.getOrderIdData().getStatusColor()));
        view.txt_status.setText(component.getOrderIdData().getStatus());

        //UI
        Utility.getInstance().setMediaData(view.iv_bg,"1",component.getOrderIdUISettings().getBackgroundColor());
        if (component.getOrderIdUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        // The id, date and status texts each take their own style from the order-id settings.
        Utility.getInstance().setTextViewUI(view.txt_order_id,component.getOrderIdUISettings().getOrderIdText().getFontSize(), component.getOrderIdUISettings().getOrderIdText().getTextColor(),component.getOrderIdUISettings().getOrderIdText().getFont());
        Utility.getInstance().setTextViewUI(view.txt_date,component.getOrderIdUISettings().getCreatedAtText().getFontSize(), component.getOrderIdUISettings().getCreatedAtText().getTextColor(),component.getOrderIdUISettings().getCreatedAtText().getFont());
        Utility.getInstance().setTextViewUI(view.txt_status,component.getOrderIdUISettings().getOrderdDeliveryStatus().getFontSize(), component.getOrderIdUISettings().getOrderdDeliveryStatus().getTextColor(),component.getOrderIdUISettings().getOrderdDeliveryStatus().getFont());
    }

    /**
     * this will bind royalty/loyalty points component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentRoyaltyPointsViewBinder(Context mContext, ComponentViewHolderRoyaltyPoints view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Shows a title, an image and a points subtitle, with background, shadow and text styles
        // taken from the points settings.
        Component component = components.get(position);
        view.txt_title.setText(component.getRoyaltyPointsData().getTitle());
        Utility.getInstance().setImageResource(view.iv_img, component.getRoyaltyPointsData().getImg());
        // The subtitle value and the localized loyalty-points label are joined with one space. For
        // example, "250" becomes "250" followed by that label.
        view.txt_sub_title.setText(String.format("%s %s", component.getRoyaltyPointsData().getSubTitle(), Constants.getInstance().getLabel(14,mContext.getString(R.string.LOYALTYPOINTS))));

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getRoyaltyPointsUISettings().getBackgroundColor());
        if (component.getRoyaltyPointsUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.txt_title, component.getRoyaltyPointsUISettings().getTitle().getFontSize(), component.getRoyaltyPointsUISettings().getTitle().getTextColor(), component.getRoyaltyPointsUISettings().getTitle().getFont());
        Utility.getInstance().setTextViewUI(view.txt_sub_title, component.getRoyaltyPointsUISettings().getSubTitle().getFontSize(), component.getRoyaltyPointsUISettings().getSubTitle().getTextColor(), component.getRoyaltyPointsUISettings().getSubTitle().getFont());
    }

    /**
     * this will bind file component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentFileViewBinder(Context mContext, ComponentViewHolderFile view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Shows a tap-to-upload button, a title, and an uploaded status with a remove icon that
        // appears only after a file has been attached.
        Component component = components.get(position);
        view.btn_tap_to_upload.setText(Constants.getInstance().getLabel(1,mContext.getString(R.string.TAPTOUPLOAD)));
        view.txt_title.setText(component.getFileComponentData().getPrintServices());
        // When isFileUploaded is true, the status text and remove icon are shown. Otherwise both
        // are INVISIBLE, so the row keeps its height.
        if (component.getFileComponentData().isFileUploaded()) {
            view.txt_status.setText(Constants.getInstance().getLabel(1,mContext.getString(R.string.PHOTOUPLOADED)));
            view.txt_status.setVisibility(View.VISIBLE);
            view.iv_remove.setVisibility(View.VISIBLE);
        } else {
            view.txt_status.setVisibility(View.INVISIBLE);
            view.iv_remove.setVisibility(View.INVISIBLE);
        }
        // Upload and remove taps report separate EnumClicks values with the component's position.
        // Attaching the file and removing it are left to the listener.
        view.btn_tap_to_upload.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FILE_UPLOAD, v, position));
        view.iv_remove.setOnClickListener(v -> onClickListner.onRecyclerClick(EnumClicks.COMPONENT_FILE_REMOVE, v, position));

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, "1", component.getFileComponentUISettings().getBackgroundColor());
        if (component.getFileComponentUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }

        // The button border uses a single-state ColorStateList, so the border color applies in
        // every state, and the stroke width is set to 2.
        view.btn_tap_to_upload.setStrokeColor(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(component.getFileComponentUISettings().getTapToUpload().getBorderColor())}));
        view.btn_tap_to_upload.setStrokeWidth(2);
        Utility.getInstance().setButtonUI(view.btn_tap_to_upload, component.getFileComponentUISettings().getTapToUpload().getFontSize(), component.getFileComponentUISettings().getTapToUpload().getTextColor(), component.getFileComponentUISettings().getTapToUpload().getFont(), component.getFileComponentUISettings().getTapToUpload().getBackgroundColor(),false);
        Utility.getInstance().setTextViewUI(view.txt_title, component.getFileComponentUISettings().getTitle().getFontSize(), component.getFileComponentUISettings().getTitle().getTextColor(), component.getFileComponentUISettings().getTitle().getFont());
        // The status text uses the same style as the title.
        Utility.getInstance().setTextViewUI(view.txt_status, component.getFileComponentUISettings().getTitle().getFontSize(), component.getFileComponentUISettings().getTitle().getTextColor(), component.getFileComponentUISettings().getTitle().getFont());
        view.iv_remove.setColorFilter(Color.parseColor(component.getFileComponentUISettings().getRemoveButtonColor()));
    }

    /**
     * this will bind my loyality component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentMyLoyaltyViewBinder(Context mContext, ComponentViewHolderMyLoyalty view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Fills the loyalty card from the loyalty data: customer name, loyalty number, available
        // points, barcode image and last-update text.
        Component component = components.get(position);
        view.tv_name.setText(component.getMyLoyaltyData().getCustomerName());
        view.tv_loyalty_number.setText(component.getMyLoyaltyData().getLoyaltyNumber());
        view.tv_points_available.setText(component.getMyLoyaltyData().getAvailablePoints());
        // The barcode data goes through the same setImageResource helper used for product images.
        Utility.getInstance().setImageResource(view.iv_barcode, component.getMyLoyaltyData().getBarcodeData());
        view.tv_last_update.setText(component.getMyLoyaltyData().getLastUpdate());

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getMyLoyaltyUISettings().getMediaType(), component.getMyLoyaltyUISettings().getBackgroundMediaData());
        if (component.getMyLoyaltyUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        } else {
            view.fl_main.setElevation(0);
        }
        Utility.getInstance().setTextViewUI(view.tv_name, component.getMyLoyaltyUISettings().getCustomerName().getFontSize(), component.getMyLoyaltyUISettings().getCustomerName().getTextColor(), component.getMyLoyaltyUISettings().getCustomerName().getFont());
        Utility.getInstance().setTextViewUI(view.tv_loyalty_number, component.getMyLoyaltyUISettings().getLoyaltyNumber().getFontSize(), component.getMyLoyaltyUISettings().getLoyaltyNumber().getTextColor(), component.getMyLoyaltyUISettings().getLoyaltyNumber().getFont());
        Utility.getInstance().setTextViewUI(view.tv_points_available, component.getMyLoyaltyUISettings().getAvailablePoints().getFontSize(), component.getMyLoyaltyUISettings().getAvailablePoints().getTextColor(), component.getMyLoyaltyUISettings().getAvailablePoints().getFont());
        Utility.getInstance().setTextViewUI(view.tv_last_update, component.getMyLoyaltyUISettings().getLastUpdate().getFontSize(), component.getMyLoyaltyUISettings().getLastUpdate().getTextColor(), component.getMyLoyaltyUISettings().getLastUpdate().getFont());

    }

    /**
     * this will bind image slider component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentImageSliderViewBinder(Context mContext, ComponentViewHolderImageSlider view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds a titled horizontal row of images. The shadow flag controls both elevation and
        // bottom margin, as in the other home-page blocks.
        Component component = components.get(position);
        if (component.getComponentImageSliderUISetting().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.tv_title.setText(component.getComponentImageSliderData().getTitle());
        view.recycler_image_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        view.adapter_slider = new ImageSliderAdapter(mContext, component, position, onClickListner);
        view.recycler_image_list.setAdapter(view.adapter_slider);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getComponentImageSliderUISetting().getMediaType(), component.getComponentImageSliderUISetting().getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(view.tv_title, component.getComponentImageSliderUISetting().getTitle().getFontSize(), component.getComponentImageSliderUISetting().getTitle().getTextColor(), component.getComponentImageSliderUISetting().getTitle().getFont());
    }

    /**
     * this will bind four image component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentFourImageComponentViewBinder(Context mContext, ComponentViewHolderFourImageComponent view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds a titled two-column image grid and gives the adapter a pixel size taken from the
        // screen.
        Component component = components.get(position);
        if (component.getFourImageComponentUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.tv_title.setText(component.getFourImageComponentData().getTitle());
        Utility.getInstance().setTextViewUI(view.tv_title, component.getFourImageComponentUISettings().getTitle().getFontSize(), component.getFourImageComponentUISettings().getTitle().getTextColor(), component.getFourImageComponentUISettings().getTitle().getFont());
        // mContext must be an Activity for this cast. The display size is read into a Point in
        // pixels.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The value passed to the adapter as width is half of the display's y size. For example, a
        // display 2400 pixels tall gives 1200.
        int width = size.y/2;
        // The grid has two columns, so four images fill two rows.
        view.recycler_image_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        view.fourImageAdapter = new ComponentFourImageAdapter(mContext, component, position, onClickListner, width);
        view.recycler_image_list.setAdapter(view.fourImageAdapter);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getFourImageComponentUISettings().getMediaType(), component.getFourImageComponentUISettings().getBackgroundMediaData());
    }

    /**
     * this will bind two image component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentTwoImageViewBinder(Context mContext, ComponentViewHolderTwoImage view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds a titled two-column image grid through ComponentTwoImageAdapter. The layout
        // manager and adapter are replaced on each bind.
        Component component = components.get(position);
        if (component.getTwoImageComponentUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.tv_title.setText(component.getTwoImageComponentData().getTitle());
        view.recycler_image_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        view.twoImageAdapter = new ComponentTwoImageAdapter(mContext, component, position, onClickListner);
        view.recycler_image_list.setAdapter(view.twoImageAdapter);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getTwoImageComponentUISettings().getMediaType(), component.getTwoImageComponentUISettings().getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(view.tv_title, component.getTwoImageComponentUISettings().getTitle().getFontSize(), component.getTwoImageComponentUISettings().getTitle().getTextColor(), component.getTwoImageComponentUISettings().getTitle().getFont());
    }

    /**
     * this will bind three image component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentThreeImageViewBinder(Context mContext, ComponentViewHolderThreeImage view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds a three-column image grid. This binder sets no title text or title style.
        Component component = components.get(position);
        if (component.getThreeImageComponentUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.recycler_image_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        view.threeImageAdapter = new ComponentThreeImageAdapter(mContext, component, position, onClickListner);
        view.recycler_image_list.setAdapter(view.threeImageAdapter);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getThreeImageComponentUISettings().getMediaType(), component.getThreeImageComponentUISettings().getBackgroundMediaData());
    }

    /**
     * this will bind big banner image component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void ComponentVerticalBigBannerSliderViewBinder(Context mContext, ComponentViewHolderVerticalBigBannerSlider view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds big banners as a horizontal RecyclerView row, unlike the timer-driven ViewPager
        // used by the regular banner.
        Component component = components.get(position);
        if (component.getBigBannerUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.recycler_image_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        view.adapter_slider = new VerticalBigBannerSliderAdapter(mContext, component, position, onClickListner);
        view.recycler_image_list.setAdapter(view.adapter_slider);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getBigBannerUISettings().getMediaType(), component.getBigBannerUISettings().getBackgroundMediaData());
    }

    /**
     * this will bind brands component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentBrandsViewBinder(Context mContext, ComponentViewHolderBrands view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Binds a titled three-column grid of brands through BrandsAdapter.
        Component component = components.get(position);
        if (component.getBrandsUISettings().getIsShadow().equalsIgnoreCase("1")) {
            view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        } else {
            view.fl_main.setElevation(0);
            ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = 0;
        }
        view.tv_title.setText(component.getBrandsData().getTitle());
        view.adapter_brands = new BrandsAdapter(mContext, component, position, onClickListner);
        view.recycler_brands.setLayoutManager(new GridLayoutManager(mContext, 3));
        view.recycler_brands.setAdapter(view.adapter_brands);

        //UI
        Utility.getInstance().setMediaData(view.iv_bg, component.getBrandsUISettings().getMediaType(), component.getBrandsUISettings().getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(view.tv_title, component.getBrandsUISettings().getTitle().getFontSize(), component.getBrandsUISettings().getTitle().getTextColor(), component.getBrandsUISettings().getTitle().getFont());
    }

    /**
     * this will bind points component
     *
     * @param mContext       context
     * @param view           component reference
     * @param position       index number
     * @param components     component list
     * @param onClickListner click listener
     */
    private void componentPointsViewBinder(Context mContext, ComponentViewHolderPoints view, int position, ArrayList<Component> components, OnRecyclerClickListener onClickListner) {
        // Shows the user's name and points and opens the loyalty screen on tap, styled from the
        // points settings.
        Component component = components.get(position);
        ComponentPointsBean.PointsComponentUISettings pointsComponentUISettings = component.getPointsComponentUISettings();
        ComponentPointsBean.PointsComponentData pointsComponentData = component.getPointsComponentData();
        // This card is always raised by 4sdp with a 6sdp bottom margin; no shadow flag is read.
        view.fl_main.setElevation(mContext.getResources().getDimension(R.dimen._4sdp));
        ((ViewGroup.MarginLayoutParams) view.fl_main.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen._6sdp);
        view.tv_user_name.setText(pointsComponentData.getName());
        view.tv_user_points.setText(pointsComponentData.getPoints());
        // Unlike the other blocks, the tap starts MyLoyaltyActivity straight from the context
        // instead of going through the listener. Starting it without extra intent flags relies on
        // mContext being an Activity.
        view.fl_main.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, MyLoyaltyActivity.class));
        });
        //UI
        Utility.getInstance().setMediaData(view.iv_bg, pointsComponentUISettings.getMediaType(), pointsComponentUISettings.getBackgroundMediaData());
        Utility.getInstance().setTextViewUI(view.tv_user_name, pointsComponentUISettings.getNameTitle().getFontSize(), pointsComponentUISettings.getNameTitle().getTextColor(), pointsComponentUISettings.getNameTitle().getFont());
        Utility.getInstance().setTextViewUI(view.tv_user_points, pointsComponentUISettings.getPointTitle().getFontSize(), pointsComponentUISettings.getPointTitle().getTextColor(), pointsComponentUISettings.getPointTitle().getFont());
    }

    /*
     * ==================================
     * List Views View Binder
     * ==================================
     */


    /**
     * Returns the view type for an expandable list node.
     */
    public int getItemViewType(INode i) {
        // Maps tree nodes to the same type numbers the id table uses: a top-level category tab
        // gets 6, a level-2 entry gets 7, and a single-image item gets 9.
        if (i instanceof ComponentCategoriesTabBean.CategoryTabData) {
            return 6;
        } else if (i instanceof ComponentCategoriesTabBean.CategoryTabData.Level2List) {
            return 7;
        }
        if (i instanceof ComponentSingleImageBean.SingleImageData.SingleImageDataItem) {
            return 9;
        }
        // Every other node gets 8, including level-3 entries, so they inflate row_categories_item
        // into the shared subcategory holder.
        return 8;
    }

    /**
     * Binds an expandable list node to its view holder.
     */
    public void bindComponentView(Context context, @NonNull RecyclerView.ViewHolder holder, int position, INode node, OnRecyclerClickListener onClickListner) {
        // Expanded nodes show the up-arrow drawable and collapsed nodes the down-arrow one.
        int drawable;
        if (node.isExpanded()) {
            drawable = R.drawable.ic_arrow_up;
        } else {
            drawable = R.drawable.ic_arrow_down;
        }
        // This visibility is used only for the triangle under a top-level category: it shows while
        // the node is expanded and is GONE while collapsed.
        int visibility;
        if (node.isExpanded()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        // Top-level category: sets its title, subtitle, triangle, arrow, background image and
        // level-1 styles.
        if (node instanceof ComponentCategoriesTabBean.CategoryTabData) {
            ComponentCategoriesTabBean.CategoryTabData categoryTabData = (ComponentCategoriesTabBean.CategoryTabData) node;
            ComponentViewHolderCategoriesTab holderCategoriesTab = (ComponentViewHolderCategoriesTab) holder;
            holderCategoriesTab.txt_cat_title.setText(categoryTabData.getTitle());
            holderCategoriesTab.txt_cat_subtitle.setText(categoryTabData.getSubTitle());
            holderCategoriesTab.iv_cat_triangle.setImageResource(R.drawable.ic_categories_triangle);
            // Only nodes with children get an arrow. setCompoundDrawablesWithIntrinsicBounds takes
            // left, top, right, bottom, so the "UiFlip" preference value "1" puts the arrow on the
            // left and any other value puts it on the right.
            if (node.getChildren().size() > 0) {
                // arrow goes on the left when the UI is flipped
                if (Utility.getInstance().getPreference(context, "UiFlip").equalsIgnoreCase("1"))
                    holderCategoriesTab.txt_cat_title.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                else
                    holderCategoriesTab.txt_cat_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                holderCategoriesTab.iv_cat_triangle.setVisibility(visibility);
            } else {
                // A childless category clears all compound drawables and hides the triangle. A
                // recycled holder therefore drops an arrow left by an earlier node.
                holderCategoriesTab.txt_cat_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holderCategoriesTab.iv_cat_triangle.setVisibility(View.GONE);
            }

            // Level-1 styles come from the node's own category-tab settings.
            ComponentCategoriesTabBean.CategoryTabUISettings.Level1 level1 = ((ComponentCategoriesTabBean.CategoryTabData) node).getCategoryTabUISettings().getLevel1();
            Utility.getInstance().setTextViewUI(holderCategoriesTab.txt_cat_title, level1.getTitle().getFontSize(), level1.getTitle().getTextColor(), level1.getTitle().getFont());
            Utility.getInstance().setTextViewUI(holderCategoriesTab.txt_cat_subtitle, level1.getSubTitle().getFontSize(), level1.getSubTitle().getTextColor(), level1.getSubTitle().getFont());
            // The triangle is tinted with the level-2 background color, the same color the level-2
            // rows use as their background.
            holderCategoriesTab.iv_cat_triangle.setColorFilter(Color.parseColor(((ComponentCategoriesTabBean.CategoryTabData) node).getCategoryTabUISettings().getLevel2().getLevelTwoBackgroundColor()));

            // The tab's background image and the level-1 background media are set on two separate
            // image views.
            Utility.getInstance().setImageResource(holderCategoriesTab.iv_category_tab_bg, ((ComponentCategoriesTabBean.CategoryTabData) node).getBackgroundImage());
            Utility.getInstance().setMediaData(holderCategoriesTab.iv_level_one_bg, level1.getLevelOneMediaType(), level1.getLevelOneBackgroundMediaData());
            // The arrow tint follows the expanded state: expanded nodes take getDownArrowColor and
            // collapsed ones getUpArrowColor.
            if (node.isExpanded())
                Utility.getInstance().setTextViewDrawableColor(holderCategoriesTab.txt_cat_title, Color.parseColor(level1.getDownArrowColor()));
            else
                Utility.getInstance().setTextViewDrawableColor(holderCategoriesTab.txt_cat_title, Color.parseColor(level1.getUpArrowColor()));
        } else if (node instanceof ComponentCategoriesTabBean.CategoryTabData.Level2List) {
            // Level-2 entry: sets its title and arrow, then takes its styles from the parent
            // category.
            ComponentCategoriesTabBean.CategoryTabData.Level2List level2List = (ComponentCategoriesTabBean.CategoryTabData.Level2List) node;
            ComponentViewHolderSubcategory holderSubcategory = (ComponentViewHolderSubcategory) holder;
            holderSubcategory.txt_sub_title.setText(level2List.getTitle());
            // Same arrow rule as level 1: only entries with children get an arrow, placed by the
            // "UiFlip" preference. Entries without children have it cleared.
            if (node.getChildren().size() > 0) {
                if (Utility.getInstance().getPreference(context, "UiFlip").equalsIgnoreCase("1"))
                    holderSubcategory.txt_sub_title.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                else
                    holderSubcategory.txt_sub_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
            } else {
                holderSubcategory.txt_sub_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Level-2 entries carry no settings of their own here; the settings are read from the
            // parent. The parent must be a CategoryTabData, or this cast throws
            // ClassCastException.
            ComponentCategoriesTabBean.CategoryTabUISettings.Level2 level2 = ((ComponentCategoriesTabBean.CategoryTabData) level2List.getParent()).getCategoryTabUISettings().getLevel2();
            Utility.getInstance().setTextViewUI(holderSubcategory.txt_sub_title, level2.getTitle().getFontSize(), level2.getTitle().getTextColor(), level2.getTitle().getFont());
            holderSubcategory.rl_subcategory_main.setBackgroundColor(Color.parseColor(level2.getLevelTwoBackgroundColor()));
            // The arrow tint follows the expanded state in the same way as at level 1.
            if (node.isExpanded()) {
                Utility.getInstance().setTextViewDrawableColor(holderSubcategory.txt_sub_title, Color.parseColor(level2.getDownArrowColor()));
            } else {
                Utility.getInstance().setTextViewDrawableColor(holderSubcategory.txt_sub_title, Color.parseColor(level2.getUpArrowColor()));
            }
        } else if (node instanceof ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List) {
            // Level-3 entry: text and background only, with no arrow or expansion handling.
            ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List level3List = (ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List) node;
            ComponentViewHolderSubcategory subcategory = (ComponentViewHolderSubcategory) holder;
            subcategory.txt_sub_title.setText(level3List.getTitle());
            // Level-3 settings come from the grandparent: the parent is cast to Level2List and its
            // parent to CategoryTabData. Either cast fails with ClassCastException if the tree is
            // shaped differently.
            ComponentCategoriesTabBean.CategoryTabUISettings.Level3 level3 = ((ComponentCategoriesTabBean.CategoryTabData) ((ComponentCategoriesTabBean.CategoryTabData.Level2List) level3List.getParent()).getParent()).getCategoryTabUISettings().getLevel3();
            Utility.getInstance().setTextViewUI(subcategory.txt_sub_title, level3.getTitle().getFontSize(), level3.getTitle().getTextColor(), level3.getTitle().getFont());
            subcategory.rl_subcategory_main.setBackgroundColor(Color.parseColor(level3.getLevelThreeBackgroundColor()));
        } else if(node instanceof ComponentSingleImageBean.SingleImageData.SingleImageDataItem){
            // Single-image item inside a tree list: the same holder as the single-image component,
            // styled from the item's own settings.
            ComponentViewHolderSingleImage holderSingleImage      = (ComponentViewHolderSingleImage) holder;
            ComponentSingleImageBean.SingleImageData.SingleImageDataItem    singleImageDataItem = (ComponentSingleImageBean.SingleImageData.SingleImageDataItem) node;
            // The height is recalculated on every bind from the item's configured height and
            // width, and requestLayout applies it.
            holderSingleImage.iv_single_image.getLayoutParams().height = Utility.getInstance().calculateImageViewHeight(context, singleImageDataItem.getSingleImageUISettings().getImageHeight(), singleImageDataItem.getSingleImageUISettings().getImageWidth());
            holderSingleImage.iv_single_image.requestLayout();
            Utility.getInstance().setImageResource(holderSingleImage.iv_single_image, singleImageDataItem.getImage());

            //UI
            if (singleImageDataItem.getSingleImageUISettings().getIsShadow().equalsIgnoreCase("1")) {
                holderSingleImage.fl_main.setElevation(context.getResources().getDimension(R.dimen._4sdp));
            } else {
                holderSingleImage.fl_main.setElevation(0);
            }
            Utility.getInstance().setMediaData(holderSingleImage.iv_bg, singleImageDataItem.getSingleImageUISettings().getMediaType(), singleImageDataItem.getSingleImageUISettings().getBackgroundMediaData());

        }
    }

    /**
     * Holder for type 0. It only holds the inflated row_empty view and adds no fields, and it is
     * private, so only getComponentViewHolder creates it.
     */
    private class ComponentViewHolderEmpty extends RecyclerView.ViewHolder {
        private ComponentViewHolderEmpty(@NonNull View itemView) {
            super(itemView);
        }
    }


}
