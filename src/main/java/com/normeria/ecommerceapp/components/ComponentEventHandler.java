/*
 * Turns clicks on the app's screen components into actions and keeps several locally stored lists
 * in step. onComponentClick receives the click kind and an index path to the tapped item:
 * position[0] picks the component in the list, and position[1] and position[2] pick nested items.
 * It reads that item's bean and then opens a screen through navigateScreen, flips a like or cart
 * flag and its icon, shows a bottom sheet, or changes a selection. Like toggles go through
 * callAddToWishListApi, which first records the flag in the LocalLike preference and then, for a
 * signed-in user with network, calls the wishlist API. The cart and move-to-wishlist helpers read
 * and rewrite JSON lists kept in preferences under LocalCart and LocalMoveToWishList.
 */
package com.normeria.ecommerceapp.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.component_banner.beans.ComponentBannerBean;
import com.normeria.ecommerceapp.components.component_big_banner_slider.bean.ComponentBigBannerSliderBean;
import com.normeria.ecommerceapp.components.component_brands.beans.ComponentBrandBean;
import com.normeria.ecommerceapp.components.component_category.beans.ComponentCategoryBean;
import com.normeria.ecommerceapp.components.component_four_component.beans.ComponentFourComponentBean;
import com.normeria.ecommerceapp.components.component_four_image_component.bean.ComponentFourImageComponentBean;
import com.normeria.ecommerceapp.components.component_grid_brands.bean.ComponentBrandsBean;
import com.normeria.ecommerceapp.components.component_image_slider.beans.ComponentImageSliderBean;
import com.normeria.ecommerceapp.components.component_my_orders.beans.ComponentMyOrdersBean;
import com.normeria.ecommerceapp.components.component_notification.beans.ComponentNotificationBean;
import com.normeria.ecommerceapp.components.component_payment.beans.ComponentPaymentBean;
import com.normeria.ecommerceapp.components.component_policies.beans.ComponentPoliciesBean;
import com.normeria.ecommerceapp.components.component_product_description.beans.ComponentProductDescriptionBean;
import com.normeria.ecommerceapp.components.component_product_image.beans.ComponentProductImageBean;
import com.normeria.ecommerceapp.components.component_product_list.beans.ComponentProductListBean;
import com.normeria.ecommerceapp.components.component_purchased_product.beans.ComponentPurchasedProductBean;
import com.normeria.ecommerceapp.components.component_single_image.beans.ComponentSingleImageBean;
import com.normeria.ecommerceapp.components.component_slider.beans.ComponentSliderBean;
import com.normeria.ecommerceapp.components.component_sub_category.beans.ComponentSubCategoryBean;
import com.normeria.ecommerceapp.components.component_three_image_component.bean.ComponentThreeImageComponentBean;
import com.normeria.ecommerceapp.components.component_two_image_component.bean.ComponentTwoImageComponentBean;
import com.normeria.ecommerceapp.components.component_wishlist.beans.ComponentWishlistBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.dashboard.activities.HtmlTextActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.SubScreenActivity;
import com.normeria.ecommerceapp.modules.dashboard.activities.WebViewActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.MyOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.dashboard.fragments.account.activities.myOrders.SingleItemOrderDetailsActivity;
import com.normeria.ecommerceapp.modules.onBoarding.activities.LoginActivity;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.product.activities.AllReviewsActivity;
import com.normeria.ecommerceapp.modules.product.activities.ImageFullScreenActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDescriptionActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductDetailActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductListActivity;
import com.normeria.ecommerceapp.modules.product.activities.ProductReviewActivity;
import com.normeria.ecommerceapp.modules.product.adapters.SimilarProductsAdapter;
import com.normeria.ecommerceapp.modules.product.beans.AddToCartBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * The only state held here is the shared instance. Everything the handler changes lives in the
 * beans passed in or in preferences, so one handler can serve any screen.
 */
public class ComponentEventHandler {

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static ComponentEventHandler componentEventHandler;

    /**
     * Creates the handler on the first call. Every later call returns that same object.
     */
    public static ComponentEventHandler getInstance() {
        if (componentEventHandler == null)
            componentEventHandler = new ComponentEventHandler();
        return componentEventHandler;
    }

    /**
     * Dispatches one click. Each case reads only as many entries of position as it needs, so a
     * caller that passes too few gets an ArrayIndexOutOfBoundsException. componentAdapter is used
     * only by the payment case and onRecyclerClickListener only by the similar-products sheet.
     * view is cast to ImageView in the like and cart cases, so for those it must be the icon that
     * was tapped.
     */
    public void onComponentClick(Context context, ArrayList<Component> componentArrayList, ComponentAdapter componentAdapter,
                                 OnRecyclerClickListener onRecyclerClickListener, EnumClicks enumClicks, View view, int... position) {

        // Fetched on every click, but only the product-list case logs an event with it.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Enum values that have no case here reach default and do nothing.
        switch (enumClicks) {

            case COMPONENT_BANNER: {

                // Banner items carry their own sort/filter flag and navigate with an empty title.
                ComponentBannerBean.BannerData.BannerList bannerList = componentArrayList.get(position[0]).getBannerData().getBannerLists().get(position[1]);
                navigateScreen(context, "", bannerList.getQuery(), bannerList.getNavigationFlag(), bannerList.getType(), bannerList.getIsSortFilter());
                break;
            }

            case COMPONENT_SLIDER: {

                // Slider items pass their own title and a null sort/filter flag, so a product-list
                // target keeps sort and filter visible.
                ComponentSliderBean.ComponentSliderData.SliderList sliderList = componentArrayList.get(position[0]).getComponentSliderData().getSliderLists().get(position[1]);
                navigateScreen(context, sliderList.getTitle(), sliderList.getQuery(), sliderList.getNavigationFlag(), sliderList.getType(), null);
                break;
            }

            case COMPONENT_SLIDER_CART: {

                ComponentSliderBean.ComponentSliderData.SliderList sliderList = componentArrayList.get(position[0]).getComponentSliderData().getSliderLists().get(position[1]);
                // Cart toggle. When Utility reports the item as already in the cart, given its id
                // and current flag, the flag becomes "0" and the icon is drawn unselected.
                // Otherwise the flag becomes "1" and the icon is drawn selected. This case changes
                // only the bean and the icon; it makes no API call and writes no preference
                // itself.
                if (Utility.getInstance().isAddedToCart(sliderList.getId(), sliderList.getCartFlag())) {
                    sliderList.setCartFlag("0");
                    Utility.getInstance().setCartIcon((ImageView) view, false,
                            componentArrayList.get(position[0]).getComponentSliderUISetting().getAddToCartIconColor(), componentArrayList.get(position[0]).getComponentSliderUISetting().getDisLikeColor());
                } else {
                    sliderList.setCartFlag("1");
                    Utility.getInstance().setCartIcon((ImageView) view, true,
                            componentArrayList.get(position[0]).getComponentSliderUISetting().getAddToCartIconColor(), componentArrayList.get(position[0]).getComponentSliderUISetting().getDisLikeColor());
                }
                break;
            }

            case COMPONENT_SLIDER_LIKE: {

                ComponentSliderBean.ComponentSliderData.SliderList sliderList = componentArrayList.get(position[0]).getComponentSliderData().getSliderLists().get(position[1]);
                // Like toggle. The bean flag, the icon and the value sent to callAddToWishListApi
                // are all set to the same new value ("0" to unlike, "1" to like), so the three
                // stay in step.
                if (Utility.getInstance().isFavourite(sliderList.getId(), sliderList.getLikeFlag())) {
                    sliderList.setLikeFlag("0");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, false,
                            componentArrayList.get(position[0]).getComponentSliderUISetting().getLikeColor(), componentArrayList.get(position[0]).getComponentSliderUISetting().getDisLikeColor());
                    callAddToWishListApi(context, sliderList.getId(), "0");
                } else {
                    sliderList.setLikeFlag("1");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, true,
                            componentArrayList.get(position[0]).getComponentSliderUISetting().getLikeColor(), componentArrayList.get(position[0]).getComponentSliderUISetting().getDisLikeColor());
                    callAddToWishListApi(context, sliderList.getId(), "1");
                }
                break;
            }

            case COMPONENT_SLIDER_CTA: {

                // The call-to-action reads the component's UI setting rather than a list item, so
                // only position[0] is needed.
                ComponentSliderBean.ComponentSliderUISetting componentSliderUISetting = componentArrayList.get(position[0]).getComponentSliderUISetting();
                navigateScreen(context, "", componentSliderUISetting.getQuery(), componentSliderUISetting.getNavigationFlag(), componentSliderUISetting.getType(), null);
                break;
            }

            case COMPONENT_BRAND: {

                // Brand items take their sort/filter flag from the component's UI setting, so
                // every brand in one component shares it.
                ComponentBrandBean.BrandData.BrandList brandList = componentArrayList.get(position[0]).getBrandData().getBrandLists().get(position[1]);
                navigateScreen(context, brandList.getName(), brandList.getQuery(), brandList.getNavigationFlag(), brandList.getType(), componentArrayList.get(position[0]).getBrandUISetting().getIsSortFilter());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_CTA: {

                // Uses the component-level query, type and sort/filter flag. position[1] is not
                // read.
                ComponentFourComponentBean.FourComponentUISetting fourComponentUISetting = componentArrayList.get(position[0]).getFourComponentUISetting();
                navigateScreen(context, "", fourComponentUISetting.getQuery(), fourComponentUISetting.getNavigationFlag(), fourComponentUISetting.getType(), fourComponentUISetting.getIsSortFilter());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_TOP_LEFT: {

                // The four tiles map to fixed list indices: top-left 0, top-right 1, bottom-left
                // 2, bottom-right 3. The list must hold at least four entries before the
                // bottom-right cases can work.
                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(0);
                navigateScreen(context, fourComponentList.getTitle(), fourComponentList.getQuery(), fourComponentList.getNavigationFlag(), fourComponentList.getType(), null);
                break;
            }

            case COMPONENT_FOUR_COMPONENT_TOP_LEFT_CART: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(0);
                // The shared helper performs the flip, so all four tile positions toggle the cart
                // in the same way.
                fourComponentAddToCart(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_TOP_LEFT_LIKE: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(0);
                // The shared helper flips the like for this tile and also stores and sends the new
                // flag.
                fourComponentAddToFavourite(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_TOP_RIGHT: {

                // Same navigation as top-left, read from index 1.
                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(1);
                navigateScreen(context, fourComponentList.getTitle(), fourComponentList.getQuery(), fourComponentList.getNavigationFlag(), fourComponentList.getType(), null);
                break;
            }

            case COMPONENT_FOUR_COMPONENT_TOP_RIGHT_CART: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(1);
                fourComponentAddToCart(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_TOP_RIGHT_LIKE: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(1);
                fourComponentAddToFavourite(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_BOTTOM_LEFT: {

                // Bottom-left is list index 2.
                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(2);
                navigateScreen(context, fourComponentList.getTitle(), fourComponentList.getQuery(), fourComponentList.getNavigationFlag(), fourComponentList.getType(), null);
                break;
            }

            case COMPONENT_FOUR_COMPONENT_BOTTOM_LEFT_CART: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(2);
                fourComponentAddToCart(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_BOTTOM_LEFT_LIKE: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(2);
                fourComponentAddToFavourite(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_BOTTOM_RIGHT: {

                // Bottom-right is list index 3, the last of the four fixed slots.
                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(3);
                navigateScreen(context, fourComponentList.getTitle(), fourComponentList.getQuery(), fourComponentList.getNavigationFlag(), fourComponentList.getType(), null);
                break;
            }

            case COMPONENT_FOUR_COMPONENT_BOTTOM_RIGHT_CART: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(3);
                fourComponentAddToCart(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_COMPONENT_BOTTOM_RIGHT_LIKE: {

                ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList2 = componentArrayList.get(position[0]).getFourComponentData().getFourComponentLists().get(3);
                fourComponentAddToFavourite(context, view, fourComponentList2, componentArrayList.get(position[0]).getFourComponentUISetting());
                break;
            }

            case COMPONENT_FOUR_IMAGE_COMPONENT: {

                // Unlike the four-component tiles, this component indexes its list by position[1],
                // so any number of images works.
                ComponentFourImageComponentBean.FourImageComponentData.FourImageComponentList fourImageComponentList = componentArrayList.get(position[0]).getFourImageComponentData().getFourImageComponentLists().get(position[1]);
                navigateScreen(context, fourImageComponentList.getTitle(), fourImageComponentList.getQuery(), fourImageComponentList.getNavigationFlag(), fourImageComponentList.getType(), null);
                break;
            }

            case COMPONENT_TWO_IMAGE_COMPONENT: {

                ComponentTwoImageComponentBean.TwoImageComponentData.TwoImageComponentList twoImageComponentList = componentArrayList.get(position[0]).getTwoImageComponentData().getTwoImageComponentLists().get(position[1]);
                // Passes a null title, so a type "3" or "4" target receives a null navTitle extra.
                navigateScreen(context, null, twoImageComponentList.getQuery(), twoImageComponentList.getNavigationFlag(), twoImageComponentList.getType(), null);
                break;

            }

            case COMPONENT_THREE_IMAGE_COMPONENT: {

                ComponentThreeImageComponentBean.ThreeImageComponentData.ThreeImageComponentList threeImageComponentList = componentArrayList.get(position[0]).getThreeImageComponentData().getThreeImageComponentLists().get(position[1]);
                navigateScreen(context, threeImageComponentList.getTitle(), threeImageComponentList.getQuery(), threeImageComponentList.getNavigationFlag(), threeImageComponentList.getType(), null);
                break;
            }

            case COMPONENT_VERTICAL_BIG_BANNER_SLIDER: {

                // Vertical big-banner items use their name as the title of the opened screen.
                ComponentBigBannerSliderBean.BigBannerData.VerticalBigBannerSliderList verticalBigBannerSliderList = componentArrayList.get(position[0]).getBigBannerData().getVerticalBigBannerSliderList().get(position[1]);
                navigateScreen(context, verticalBigBannerSliderList.getName(), verticalBigBannerSliderList.getQuery(), verticalBigBannerSliderList.getNavigationFlag(), verticalBigBannerSliderList.getType(), null);
                break;
            }

            case COMPONENT_BRANDS: {

                // Grid brand items navigate without a sort/filter flag, unlike the COMPONENT_BRAND
                // case above, which uses the UI setting.
                ComponentBrandsBean.BrandsData.BrandsList brandsList = componentArrayList.get(position[0]).getBrandsData().getBrandsLists().get(position[1]);
                navigateScreen(context, brandsList.getTitle(), brandsList.getQuery(), brandsList.getNavigationFlag(), brandsList.getType(), null);
                break;
            }

            case COMPONENT_CATEGORY_OTHER: {

                // Category items open their target with the category title and default
                // sort/filter.
                ComponentCategoryBean.CategoryData.CategoryList categoryList = componentArrayList.get(position[0]).getCategoryData().getCategoryLists().get(position[1]);
                navigateScreen(context, categoryList.getTitle(), categoryList.getQuery(), categoryList.getNavigationFlag(), categoryList.getType(), null);
                break;
            }

            case COMPONENT_SINGLE_IMAGE: {

                // Only the first entry of the single-image list is used, whatever position[1]
                // holds.
                ComponentSingleImageBean.SingleImageData.SingleImageDataItem singleImageDataItem = componentArrayList.get(position[0]).getSingleImageData().getSingleImageDataArrayList().get(0);
                navigateScreen(context, "", singleImageDataItem.getQuery(), singleImageDataItem.getNavigationFlag(), singleImageDataItem.getType(), null);
                break;
            }

            case COMPONENT_PRODUCT_LIST: {

                // Builds an analytics item bundle and logs a SELECT_CONTENT event before
                // navigating, so the event is sent even when navigateScreen ends up opening
                // nothing.
                Bundle item = new Bundle();
                item.putString(FirebaseAnalytics.Param.ITEM_ID, "sku1234");
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Donut Friday Scented T-Shirt");
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Apparel/Men/Shirts");
                item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Blue");
                item.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google");
                item.putDouble(FirebaseAnalytics.Param.PRICE, 29.99);
                item.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                item.putLong(FirebaseAnalytics.Param.INDEX, 1);

                Bundle params = new Bundle();
                params.putBundle(FirebaseAnalytics.Param.ITEMS, item);
                params.putString(FirebaseAnalytics.Param.ITEM_LIST, "Search Results");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                // Navigation happens after logging. It uses the tapped product's own title, query,
                // flag and type.
                ComponentProductListBean.ProductListData.ProductList productList = componentArrayList.get(position[0]).getProductListData().getProductList().get(position[1]);
                navigateScreen(context, productList.getTitle(), productList.getQuery(), productList.getNavigationFlag(), productList.getType(), null);
                break;
            }

            case COMPONENT_PRODUCT_LIST_LIKE: {

                ComponentProductListBean.ProductListData.ProductList productList = componentArrayList.get(position[0]).getProductListData().getProductList().get(position[1]);
                // Same like toggle as the slider, with colours taken from the product-list UI
                // setting.
                if (Utility.getInstance().isFavourite(productList.getId(), productList.getLikeFlag())) {
                    productList.setLikeFlag("0");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, false,
                            componentArrayList.get(position[0]).getProductListUISetting().getLikeColor(), componentArrayList.get(position[0]).getProductListUISetting().getDisLikeColor());
                    callAddToWishListApi(context, productList.getId(), "0");
                } else {
                    productList.setLikeFlag("1");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, true,
                            componentArrayList.get(position[0]).getProductListUISetting().getLikeColor(), componentArrayList.get(position[0]).getProductListUISetting().getDisLikeColor());
                    callAddToWishListApi(context, productList.getId(), "1");
                }
                break;
            }

            case COMPONENT_PRODUCT_IMAGE: {

                // Hands over the whole image list and the tapped index, so the full-screen viewer
                // can open on the tapped image. position[1] is the start index.
                Intent intent = new Intent(context, ImageFullScreenActivity.class);
                intent.putExtra("uiSettings", componentArrayList.get(position[0]).getProductImageUISettings());
                intent.putExtra("list", componentArrayList.get(position[0]).getProductImageData().getProductImageLists());
                intent.putExtra("currentPosition", position[1]);
                context.startActivity(intent);
                break;
            }

            case COMPONENT_PRODUCT_IMAGE_SIMILAR_PRODUCT: {

                // A new bottom sheet is built on every click. It reuses the component_slider
                // layout, fills the title, background and a horizontal list from the component's
                // similar-products data, and then shows it.
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
                View sheetView = LayoutInflater.from(context).inflate(R.layout.component_slider, null);
                FrameLayout frameLayout = sheetView.findViewById(R.id.fl_main);
                ImageView ivBg = sheetView.findViewById(R.id.iv_bg);
                TextView tvTitle = sheetView.findViewById(R.id.tv_title);
                RecyclerView recyclerProductList = sheetView.findViewById(R.id.recycler_product_list);

                tvTitle.setText(componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsData().getTitle());
                // The adapter receives the component index and the caller's listener, so taps
                // inside the sheet go to the same listener the screen uses.
                SimilarProductsAdapter similarProductsAdapter = new SimilarProductsAdapter(context, componentArrayList.get(position[0]).getSimilarProducts(), position[0], onRecyclerClickListener);
                recyclerProductList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerProductList.setAdapter(similarProductsAdapter);

                // Background media and title styling come from the similar-products UI settings,
                // not from the component's own slider settings.
                Utility.getInstance().setMediaData(ivBg, componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getMediaType(),
                        componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getBackgroundMediaData());
                Utility.getInstance().setTextViewUI(tvTitle, componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getTitle().getFontSize(),
                        componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getTitle().getTextColor(),
                        componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getTitle().getFont());

                // Content is set only after all views are filled, and then the dialog is shown.
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
                break;
            }

            case COMPONENT_PRODUCT_IMAGE_LIKE: {

                // The like state of the main product image sits on ProductImageData itself, not on
                // a list item, so only position[0] is read.
                ComponentProductImageBean.ProductImageData productImageData = componentArrayList.get(position[0]).getProductImageData();
                if (Utility.getInstance().isFavourite(productImageData.getId(), productImageData.getLikeFlag())) {
                    productImageData.setLikeFlag("0");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, false,
                            componentArrayList.get(position[0]).getProductImageUISettings().getLikeProductImageColor(), componentArrayList.get(position[0]).getProductImageUISettings().getDislikeProductImageColor());
                    callAddToWishListApi(context, productImageData.getId(), "0");
                } else {
                    productImageData.setLikeFlag("1");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, true,
                            componentArrayList.get(position[0]).getProductImageUISettings().getLikeProductImageColor(), componentArrayList.get(position[0]).getProductImageUISettings().getDislikeProductImageColor());
                    callAddToWishListApi(context, productImageData.getId(), "1");
                }
                break;
            }

            case SIMILAR_PRODUCT_LIKE: {

                // position[1] indexes the similar-products list. The colours come from the
                // similar-products UI settings.
                ComponentProductImageBean.SimilarProducts.SimilarProductsData.SimilarProductList similarProductList = componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsData().getSimilarProductLists().get(position[1]);
                if (Utility.getInstance().isFavourite(similarProductList.getId(), similarProductList.getLikeFlag())) {
                    similarProductList.setLikeFlag("0");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, false,
                            componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getLikeColor(), componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getDisLikeColor());
                    callAddToWishListApi(context, similarProductList.getId(), "0");
                } else {
                    similarProductList.setLikeFlag("1");
                    Utility.getInstance().setFavouriteIcon((ImageView) view, true,
                            componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getLikeColor(), componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsUISettings().getDisLikeColor());
                    callAddToWishListApi(context, similarProductList.getId(), "1");
                }
                break;
            }

            case SIMILAR_PRODUCT: {

                // A tap on a similar product navigates like any list item, using that product's
                // own title and query.
                ComponentProductImageBean.SimilarProducts.SimilarProductsData.SimilarProductList similarProductList = componentArrayList.get(position[0]).getSimilarProducts().getSimilarProductsData().getSimilarProductLists().get(position[1]);
                navigateScreen(context, similarProductList.getTitle(), similarProductList.getQuery(), similarProductList.getNavigationFlag(), similarProductList.getType(), null);
                break;
            }

            case COMPONENT_PRODUCT_DESCRIPTION: {

                ComponentProductDescriptionBean.ProductDescriptionData productDescriptionData = componentArrayList.get(position[0]).getProductDescriptionData();
                // The description opens only when navigationFlag is "1", ignoring case; any other
                // value does nothing. The flag must not be null, because equalsIgnoreCase on null
                // throws NullPointerException.
                if (productDescriptionData.getNavigationFlag().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, ProductDescriptionActivity.class);
                    intent.putExtra("url", productDescriptionData.getQuery());
                    context.startActivity(intent);
                }
                break;
            }

            case COMPONENT_REVIEW_ADD: {

                // Guests are sent to LoginActivity with hideSkipButtonFlag and finishActivityFlag
                // set to true, instead of reaching the review screen.
                if (Constants.getInstance().isGuestUser()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("hideSkipButtonFlag", true);
                    intent.putExtra("finishActivityFlag", true);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProductReviewActivity.class);
                    // Scans every component, not just the clicked one, for the first image of the
                    // productImage component and for the product details. If several components
                    // match, the last one wins; if none match, that extra is left out.
                    for (Component component : componentArrayList) {
                        if (component.getComponentId().equalsIgnoreCase("productImage")) {
                            intent.putExtra("img", component.getProductImageData().getProductImageLists().get(0).getImage());
                        }
                        if (component.getComponentId().equalsIgnoreCase("productDetails")) {
                            intent.putExtra("productDetailsData", component.getProductDetailsData());
                        }
                    }
                    context.startActivity(intent);
                }
                break;
            }

            case COMPONENT_REVIEW_ALL: {

                Intent intent = new Intent(context, AllReviewsActivity.class);
                // The product id comes from whichever productDetails component is in the list.
                // Without one, AllReviewsActivity starts with no productId extra.
                for (Component component : componentArrayList) {
                    if (component.getComponentId().equalsIgnoreCase("productDetails")) {
                        intent.putExtra("productId", component.getProductDetailsData().getProductId());
                    }
                }
                context.startActivity(intent);
                break;
            }

            case COMPONENT_PURCHASED_PRODUCT: {

                // Purchased-product items navigate with their own title, query, flag and type.
                ComponentPurchasedProductBean.PurchasedProductData.PurchasedProductList purchasedProductList = componentArrayList.get(position[0]).getPurchasedProductData().getPurchasedProductLists().get(position[1]);
                navigateScreen(context, purchasedProductList.getTitle(), purchasedProductList.getQuery(), purchasedProductList.getNavigationFlag(), purchasedProductList.getType(), null);
                break;
            }

            case COMPONENT_PAYMENT: {

                // Single selection: every payment item is cleared first and then only the tapped
                // one is selected. For example, tapping index 2 when index 0 was selected leaves
                // only index 2 selected.
                ArrayList<ComponentPaymentBean.PaymentData.PaymentItem> paymentItemArrayList = componentArrayList.get(position[0]).getPaymentData().getPaymentItemArrayList();
                for (ComponentPaymentBean.PaymentData.PaymentItem paymentItem : paymentItemArrayList) {
                    paymentItem.setSelected(false);
                }
                paymentItemArrayList.get(position[1]).setSelected(true);
                // Refreshes the whole adapter so that both the previously selected row and the new
                // one redraw.
                componentAdapter.notifyDataSetChanged();
                break;
            }

            case COMPONENT_WISH_LIST: {

                // Wishlist items open their product or target through the shared navigation.
                ComponentWishlistBean.WishlistData.WishlistItem wishlistItem = componentArrayList.get(position[0]).getWishlistData().getWishlistItemArrayList().get(position[1]);
                navigateScreen(context, wishlistItem.getTitle(), wishlistItem.getQuery(), wishlistItem.getNavigationFlag(), wishlistItem.getType(), null);
                break;
            }

            case COMPONENT_POLICY: {

                ComponentPoliciesBean.PoliciesData.PoliciesList policiesList = componentArrayList.get(position[0]).getPoliciesData().getPoliciesLists().get(position[1]);
                // Only policies of type "WEB", ignoring case, open HtmlTextActivity, with the
                // policy data as the content. Other types do nothing.
                if (policiesList.getType().equalsIgnoreCase("WEB")) {
                    Intent htmlIntent = new Intent(context, HtmlTextActivity.class);
                    htmlIntent.putExtra("navTitle", policiesList.getTitle());
                    htmlIntent.putExtra("data", policiesList.getData());
                    context.startActivity(htmlIntent);
                }
                break;
            }

            case COMPONENT_SUB_CATEGORY: {

                // Sub-category items pass their title, so a sub screen or web view shows it as its
                // heading.
                ComponentSubCategoryBean.SubCategoryData.SubCategoryList subCategoryList = componentArrayList.get(position[0]).getSubCategoryData().getSubCategoryLists().get(position[1]);
                navigateScreen(context, subCategoryList.getTitle(), subCategoryList.getQuery(), subCategoryList.getNavigationFlag(), subCategoryList.getType(), null);
                break;
            }

            case COMPONENT_NOTIFICATION: {

                // Notifications use getTitleText as the title of the opened screen.
                ComponentNotificationBean.NotificationData.NotificationItem notificationItem = componentArrayList.get(position[0]).getNotificationData().getNotificationItemArrayList().get(position[1]);
                navigateScreen(context, notificationItem.getTitleText(), notificationItem.getQuery(), notificationItem.getNavigationFlag(), notificationItem.getType(), null);
                break;
            }

            case COMPONENT_MY_ORDERS_DETAILS: {

                // position[1] picks the order. Its details value is passed as the url extra, and
                // no navigation flag is checked here.
                ComponentMyOrdersBean.myOrdersData myOrdersData = componentArrayList.get(position[0]).getMyOrdersData().get(position[1]);
                Intent intent = new Intent(context, MyOrderDetailsActivity.class);
                intent.putExtra("url", myOrdersData.getOrderdetails());
                context.startActivity(intent);
                break;
            }

            case COMPONENT_MY_ORDERS_PRODUCT_DETAILS: {

                // Three-level path: position[1] picks the order and position[2] the product inside
                // it. The screen opens only when that product's navigationFlag is "1".
                ComponentMyOrdersBean.myOrdersData.MyOrdersList myOrdersList = componentArrayList.get(position[0]).getMyOrdersData().get(position[1]).getMyOrdersLists().get(position[2]);
                if (myOrdersList.getNavigationFlag().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, SingleItemOrderDetailsActivity.class);
                    intent.putExtra("url", myOrdersList.getQuery());
                    context.startActivity(intent);
                }
                break;
            }

            case COMPONENT_IMAGE_SLIDER: {

                // Image-slider items navigate with their own title, query, flag and type.
                ComponentImageSliderBean.ImageSliderComponentData.ImageSliderList componentImageSliderList = componentArrayList.get(position[0]).getComponentImageSliderData().getSliderLists().get(position[1]);
                navigateScreen(context, componentImageSliderList.getTitle(), componentImageSliderList.getQuery(), componentImageSliderList.getNavigationFlag(), componentImageSliderList.getType(), null);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Opens a screen chosen by type, but only when navigationFlag is "1", ignoring case; a null or
     * any other flag does nothing. Type "1" opens the product list, "2" product detail, "3" a sub
     * screen with a title, "4" a web view with a title, and "6" order details. Any other type,
     * such as "5", does nothing. query is always passed as the url extra. type must not be null
     * once the flag is "1", because a switch on a null String throws NullPointerException.
     */
    public void navigateScreen(Context context, String title, String query, String navigationFlag, String type, String isSortFilter) {

        if (navigationFlag != null) {
            if (navigationFlag.equalsIgnoreCase("1")) {
                switch (type) {
                    case "1": {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("url", query);
                        // Sort and filter are shown unless isSortFilter is "0", ignoring case.
                        // null gives shown, "1" gives shown, "0" gives hidden.
                        boolean displayApplySort = true;
                        if (isSortFilter != null) {
                            if (isSortFilter.equalsIgnoreCase("0")) {
                                displayApplySort = false;
                            }
                        }
                        intent.putExtra("displaySortFilter", displayApplySort);
                        context.startActivity(intent);
                        break;
                    }

                    case "2": {
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("url", query);
                        context.startActivity(intent);
                        break;
                    }

                    case "3": {
                        // Only the sub screen and the web view receive navTitle; the product
                        // screens and order details get just the url.
                        Intent intent = new Intent(context, SubScreenActivity.class);
                        intent.putExtra("url", query);
                        intent.putExtra("navTitle", title);
                        context.startActivity(intent);
                        break;
                    }

                    case "4": {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("navTitle", title);
                        intent.putExtra("url", query);
                        context.startActivity(intent);
                        break;
                    }

                    case "6": {
                        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
                        intent.putExtra("url", query);
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The same cart toggle as the slider case, applied to a four-component tile. Only the bean's
     * cart flag and the icon change.
     */
    private void fourComponentAddToCart(Context context, View view, ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList, ComponentFourComponentBean.FourComponentUISetting fourComponentUISetting) {
        if (Utility.getInstance().isAddedToCart(fourComponentList.getId(), fourComponentList.getCartFlag())) {
            fourComponentList.setCartFlag("0");
            Utility.getInstance().setCartIcon((ImageView) view, false,
                    fourComponentUISetting.getAddToCartIconColor(), fourComponentUISetting.getDisLikeColor());
        } else {
            fourComponentList.setCartFlag("1");
            Utility.getInstance().setCartIcon((ImageView) view, true,
                    fourComponentUISetting.getAddToCartIconColor(), fourComponentUISetting.getDisLikeColor());
        }
    }

    /**
     * Like toggle for a four-component tile. The bean flag, the icon and the stored and sent like
     * value all move to the same new value through callAddToWishListApi.
     */
    private void fourComponentAddToFavourite(Context context, View view, ComponentFourComponentBean.FourComponentData.FourComponentList fourComponentList, ComponentFourComponentBean.FourComponentUISetting fourComponentUISetting) {
        if (Utility.getInstance().isFavourite(fourComponentList.getId(), fourComponentList.getLikeFlag())) {
            fourComponentList.setLikeFlag("0");
            Utility.getInstance().setFavouriteIcon((ImageView) view, false,
                    fourComponentUISetting.getLikeColor(), fourComponentUISetting.getDisLikeColor());
            callAddToWishListApi(context, fourComponentList.getId(), "0");
        } else {
            fourComponentList.setLikeFlag("1");
            Utility.getInstance().setFavouriteIcon((ImageView) view, true,
                    fourComponentUISetting.getLikeColor(), fourComponentUISetting.getDisLikeColor());
            callAddToWishListApi(context, fourComponentList.getId(), "1");
        }
    }

    /**
     * Updates the locally stored cart, a JSON list of AddToCartBean kept under the LocalCart
     * preference. An existing entry is looked for only when productImage is null or blank; a
     * non-blank productImage always appends a new entry. On a match the entry is updated or
     * removed, the list is saved, and the method returns. With no match a new entry is appended
     * and saved.
     */
    public void manageCartDataInPreferences(Context mContext, String productId, String tempProductId, String productName, String installationId, String warrantyId, String flag, String varientQuery, String qty, String productImage) {
        ArrayList<AddToCartBean> localCartList;
        // A blank preference means no cart has been stored yet, so the method starts from an empty
        // list instead of parsing.
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalCart"))) {
            localCartList = new ArrayList<>();
        } else {
            localCartList = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalCart"), new TypeToken<ArrayList<AddToCartBean>>() {
            }.getType());
        }

        if (productImage == null || Utility.getInstance().isBlankString(productImage)) {
            // The variant is matched by comparing the Gson JSON of the stored variant list with
            // the varientQuery text, so callers must pass exactly that JSON. Any other formatting,
            // such as extra spaces, misses the match and falls through to adding a new entry.
            for (AddToCartBean addToCartBean : localCartList) {
                // Without a temp id the entry is matched on product, variant, installation and warranty; otherwise on the temp id.
                if ((addToCartBean.getProductId().equalsIgnoreCase(productId) && new Gson().toJson(addToCartBean.getVarientQuery()).equalsIgnoreCase(varientQuery) && addToCartBean.getInstallationId().equalsIgnoreCase(installationId) && addToCartBean.getWarrantyId().equalsIgnoreCase(warrantyId) && tempProductId == null) || addToCartBean.getTempProductId().equalsIgnoreCase(tempProductId)) {
                    // Flag "1" keeps the entry, setting its cart flag and quantity. Any other flag
                    // removes the entry.
                    if (flag.equalsIgnoreCase("1")) {
                        addToCartBean.setCartFlag(flag);
                        // With no qty given, the stored quantity goes up by one: blank becomes "1"
                        // and "2" becomes "3". A given qty replaces the stored value as it is. A
                        // non-numeric stored quantity makes Integer.parseInt throw
                        // NumberFormatException.
                        if (qty == null) {
                            if (Utility.getInstance().isBlankString(addToCartBean.getQty())) {
                                addToCartBean.setQty("1");
                            } else {
                                addToCartBean.setQty(String.valueOf(Integer.parseInt(addToCartBean.getQty()) + 1));
                            }
                        } else {
                            addToCartBean.setQty(qty);
                        }
                    } else {
                        // Removing inside the for-each works only because the method returns right
                        // after, so the iterator never advances over the changed list. Without
                        // that return the next step would throw ConcurrentModificationException.
                        localCartList.remove(addToCartBean);
                    }
                    Utility.getInstance().setPreference(mContext, "LocalCart", new Gson().toJson(localCartList));
                    return;
                }
            }
        }
        // The variant JSON is parsed into a list for the new entry. An empty list gets one
        // VarientQuery built from empty strings, so every stored entry has at least one variant.
        ArrayList<AddToCartBean.VarientQuery> varientQueries = new Gson().fromJson(varientQuery, new TypeToken<ArrayList<AddToCartBean.VarientQuery>>() {
        }.getType());
        if (varientQueries.size() == 0) {
            varientQueries.add(new AddToCartBean().new VarientQuery("", ""));
        }
        // New entries ignore the qty argument and always start at "1". The id from
        // generateTempProductId is what later calls can pass as tempProductId to match this entry.
        localCartList.add(new AddToCartBean(productId, Utility.getInstance().generateTempProductId(), productName, installationId, warrantyId, flag, "1", productImage, varientQueries));
        Utility.getInstance().setPreference(mContext, "LocalCart", new Gson().toJson(localCartList));
    }

    /**
     * Moves a cart entry that matches productId and the variant JSON out of LocalCart and into the
     * LocalMoveToWishList preference list. The cart is rewritten as soon as the entry is removed.
     * The move list is then appended to and saved, unless it already holds a matching entry whose
     * image is blank.
     */
    public void manageMoveToWishListDataInPreferences(Context mContext, String productId, String varientQuery) {
        ArrayList<AddToCartBean> localCartList;
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalCart"))) {
            localCartList = new ArrayList<>();
        } else {
            localCartList = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalCart"), new TypeToken<ArrayList<AddToCartBean>>() {
            }.getType());
        }

        ArrayList<AddToCartBean> localMoveToWishlist;
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"))) {
            localMoveToWishlist = new ArrayList<>();
        } else {
            localMoveToWishlist = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalMoveToWishList"), new TypeToken<ArrayList<AddToCartBean>>() {
            }.getType());
        }

        // Starts as a new empty bean and is replaced by the removed cart entry when one matches.
        AddToCartBean temp = new AddToCartBean();
        for (AddToCartBean addToCartBean : localCartList) {
            if (addToCartBean.getProductId().equalsIgnoreCase(productId) && new Gson().toJson(addToCartBean.getVarientQuery()).equalsIgnoreCase(varientQuery)) {
                // The remove is followed at once by break, so the loop ends before the iterator
                // can see the changed list.
                localCartList.remove(addToCartBean);
                Utility.getInstance().setPreference(mContext, "LocalCart", new Gson().toJson(localCartList));
                temp = addToCartBean;
                break;
            }

        }

        // Returns early, leaving the move list unchanged, only when a matching entry there has a
        // blank image.
        for (AddToCartBean addToCartBean : localMoveToWishlist) {
            if (addToCartBean.getProductId().equalsIgnoreCase(productId) && new Gson().toJson(addToCartBean.getVarientQuery()).equalsIgnoreCase(varientQuery)) {
                if (Utility.getInstance().isBlankString(addToCartBean.getImage())) {
                    return;
                }
            }
        }
        localMoveToWishlist.add(temp);
        Utility.getInstance().setPreference(mContext, "LocalMoveToWishList", new Gson().toJson(localMoveToWishlist));

    }

    /**
     * Records the like locally first, so the value is kept for guests and offline users as well.
     * Then, only when the user is signed in and the network is available, the same flag is sent to
     * the wishlist API.
     */
    private void callAddToWishListApi(Context mContext, String productId, String flag) {

        manageLikeDataInPreferences(mContext, productId, flag);

        if (!Constants.getInstance().isGuestUser() && Utility.getInstance().isNetworkAvailable(mContext)) {
            // The request carries the customer, language and currency ids from Constants together
            // with the product id and the new flag.
            APIService.getInstance().getBaseUrl()
                    .addToWishList_api(Constants.getInstance().getApiConsole().getAddtowishlist(), Constants.getInstance().getCustomerID(),
                            Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), productId, "", flag)
                    .enqueue(new APICallBack<SuccessBean>() {
                        @Override
                        protected void onSuccess(SuccessBean responseBean) {
                            // Only a response whose status code equals STATUS_CODE_SUCCESS updates
                            // the stored WishListCount. Any other response leaves it as it was.
                            if (responseBean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                                Utility.getInstance().setPreference(mContext, "WishListCount", responseBean.getWishlistCount());
                            }
                        }

                        // Failures are ignored. The LocalLike value written earlier stays in
                        // place.
                        @Override
                        protected void onFailure(String errorMessage, String errorCode) {
                        }
                    });
        }
    }

    /**
     * Stores the like flag for each product in a JSON map under the LocalLike preference. Each
     * call reads, changes and rewrites the whole map. A repeated productId overwrites the older
     * value, so {p1=1} followed by (p1, "0") gives {p1=0}.
     */
    public void manageLikeDataInPreferences(Context mContext, String productId, String flag) {
        HashMap<String, String> localLike;
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(mContext, "LocalLike"))) {
            localLike = new HashMap<>();
        } else {
            localLike = new Gson().fromJson(Utility.getInstance().getPreference(mContext, "LocalLike"), new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        localLike.put(productId, flag);
        Utility.getInstance().setPreference(mContext, "LocalLike", new Gson().toJson(localLike));


    }

}
