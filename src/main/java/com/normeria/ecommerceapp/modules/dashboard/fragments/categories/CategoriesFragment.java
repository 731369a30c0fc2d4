/*
 * Shows a screen of product categories that can expand to several levels, plus single-image
 * banners, all built from a server response that is cached in "CategoryApi.txt". When the view is
 * created, the screen renders from the cache if the file exists and then refreshes in the
 * background. Otherwise it fetches with a loader and shows an error view on failure.
 * ExpandableList is the one store that both this fragment and ExpandableListAdapter read. Every
 * render clears it, refills it through setCategoryData and then notifies the adapter. Row clicks
 * come back through onRecyclerClick and are sent on to ComponentEventHandler.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.components.component_categories_tab.beans.ComponentCategoriesTabBean;
import com.normeria.ecommerceapp.components.component_single_image.beans.ComponentSingleImageBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.interfaces.fragmentInteractor;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.adapters.ExpandableListAdapter;
import com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable.ExpandableList;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.Objects;

import retrofit2.Call;

/**
 * Acts as its own click listener, so the adapter calls back into onRecyclerClick with the kind of
 * row and its index in list.
 */
public class CategoriesFragment extends Fragment implements OnRecyclerClickListener {

    private View itemView;
    private Context mContext;
    private fragmentInteractor fragmentInteractor;

    /**
     * Handed to ExpandableListAdapter in initUI; this is the same object as the fragment.
     */
    private OnRecyclerClickListener onClick = this;

    private RecyclerView recycler_categories;
    /**
     * The only data source for the recycler; the fragment fills it and the adapter reads it, so
     * each change here must be followed by notifyDataSetChanged.
     */
    private ExpandableList list;
    private ExpandableListAdapter adapter_component;
    /**
     * Id of a category to expand and scroll to after a render; an empty string means none is
     * expanded.
     */
    private String categoryId = "";

    private RelativeLayout rl_main;
    private ImageView iv_bg;

    private SwipeRefreshLayout refresh;
    private LottieAnimationView iv_loader;
    private View loader;
    private ImageView iv_error;
    private TextView txt_error_title;
    private TextView txt_error_msg;
    private MaterialButton btn_error_cta;
    private View error_view;

    /**
     * The steps run in a fixed order: arguments are read before anything else, views and the
     * adapter exist before listeners are attached or data is loaded, and the interactor was
     * already set in onAttach, which runs before this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_categories, container, false);
        this.mContext = getActivity();
        getArgumentsData();
        initUI();
        setClickListener();
        setUiSettings();
        loadCategoryApiCache();
        return itemView;
    }

    private void getArgumentsData() {
        // The id is copied into categoryId and the interactor is then asked to clear the
        // arguments; the field keeps the id for this view's renders.
        if(getArguments() != null && getArguments().getString("categoryId") != null){
            categoryId = getArguments().getString("categoryId");
            fragmentInteractor.clearCategoriesFragmentArguments();
        }else{
            categoryId = "";
        }
    }

    private void initUI() {
        rl_main = itemView.findViewById(R.id.rl_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);

        loader = itemView.findViewById(R.id.loader);
        iv_loader = loader.findViewById(R.id.iv_loader);
        error_view = itemView.findViewById(R.id.error_view);
        iv_error = error_view.findViewById(R.id.iv_error);
        txt_error_title = error_view.findViewById(R.id.txt_error_title);
        txt_error_msg = error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta = error_view.findViewById(R.id.btn_error_cta);

        refresh = itemView.findViewById(R.id.refresh);
        recycler_categories = itemView.findViewById(R.id.recycler_categories);
        list = new ExpandableList();
        adapter_component = new ExpandableListAdapter(mContext, list, onClick);
        recycler_categories.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_categories.setAdapter(adapter_component);
    }

    /**
     * Pull-to-refresh clears categoryId so that no category is expanded again, and it shows no
     * extra loader because the swipe spinner is already visible. It still passes isError=true, so
     * the data is always re-rendered and any error is shown. The retry button shows the full
     * loader.
     */
    private void setClickListener() {
        refresh.setOnRefreshListener(() -> {
            categoryId = "";
            callCategoryApi(false, true);
        });
        btn_error_cta.setOnClickListener(view -> {
            callCategoryApi(true, true);
        });
    }

    private void setUiSettings() {
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title, txt_error_msg, btn_error_cta);
    }

    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings) {
        Utility.getInstance().setMediaData(iv_bg, generalUISettings.getMediaType(), generalUISettings.getBackgroundMediaData());
        fragmentInteractor.changeToolbarDividerColor(generalUISettings.getNavDividerColor());
    }

    /**
     * When the cache file exists, the cached response is drawn first, with the requested category
     * expanded, and callCategoryApi(false, false) then runs silently. With no loader and no error
     * view, a failed refresh leaves the cached screen in place. Without a cache, the first fetch
     * shows both the loader and any errors.
     */
    private void loadCategoryApiCache() {
        if (Utility.getInstance().isFileCreated(mContext, "CategoryApi.txt")) {
            ComponentBean componentBean = Constants.getInstance().getApiCache("CategoryApi.txt");
            hideErrorMsg();
            list.clear();
            setCategoryData(componentBean);
            setGeneralUiSettings(componentBean.getGeneralUISettings());
            adapter_component.notifyDataSetChanged();
            // Finds the first top-level category whose id matches categoryId, ignoring case, then
            // marks it expanded and scrolls to its row. Image items and other rows are skipped by
            // the instanceof check.
            if(!Utility.getInstance().isBlankString(categoryId)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof ComponentCategoriesTabBean.CategoryTabData) {
                        if (((ComponentCategoriesTabBean.CategoryTabData) list.get(i)).getCategoryId().equalsIgnoreCase(categoryId)) {
                            list.get(i).setExpanded(true);
                            recycler_categories.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
            callCategoryApi(false, false);
        } else {
            callCategoryApi(true, true);
        }
    }

    /**
     * isLoader controls only the full-screen loader. isError has two effects: it makes a
     * successful response re-render even when nothing changed, and it allows the error view for a
     * bad status, a failed request or no network.
     */
    private void callCategoryApi(Boolean isLoader, Boolean isError) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (isLoader) {
                showLoader();
            }
            Call<ComponentBean> catApiCall = APIService.getInstance().getBaseUrl().category_api(Constants.getInstance().getApiConsole().getCategory(), Constants.getInstance().getCustomerID(), Constants.getInstance().getLanguageID(), Constants.getInstance().getCurrencyID(), Constants.getInstance().getDeviceType());
            catApiCall.enqueue(new APICallBack<ComponentBean>() {
                @Override
                protected void onSuccess(ComponentBean componentBean) {
                    // The callback can arrive after the fragment has been detached, when getString
                    // and the views are no longer usable, so the result is then dropped.
                    if (isAdded()) {
                        if (componentBean.getStatusCode() == Constants.getInstance().STATUS_CODE_SUCCESS) {
                            ComponentBean oldComponentBean = Constants.getInstance().getApiCache("CategoryApi.txt");
                            // Compares the old and new responses as Gson JSON text, ignoring case.
                            // For example, a silent call (isError false) that receives the same
                            // JSON as the cache changes neither the file nor the screen. A refresh
                            // or retry (isError true) always saves and redraws, and its
                            // hideErrorMsg call stops the swipe spinner.
                            String oldStr = new Gson().toJson(oldComponentBean);
                            String newStr = new Gson().toJson(componentBean);
                            if (!oldStr.equalsIgnoreCase(newStr) || isError) {
                                Utility.getInstance().saveFileInStorage(mContext, "CategoryApi.txt", componentBean);
                                hideErrorMsg();
                                list.clear();
                                setCategoryData(componentBean);
                                setGeneralUiSettings(componentBean.getGeneralUISettings());
                                adapter_component.notifyDataSetChanged();
                                if (!Utility.getInstance().isBlankString(categoryId)) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i) instanceof ComponentCategoriesTabBean.CategoryTabData) {
                                            if (((ComponentCategoriesTabBean.CategoryTabData) list.get(i)).getCategoryId().equalsIgnoreCase(categoryId)) {
                                                list.get(i).setExpanded(true);
                                                recycler_categories.scrollToPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isError) {
                                // A bad status uses the server message as the title, an empty
                                // description and a null CTA, which hides the retry button.
                                showErrorMsg(R.drawable.error_data, componentBean.getMessage(), "", null);
                            }
                        }
                    }
                }

                @Override
                protected void onFailure(String code, String msg) {
                    if (isAdded()) {
                        if (isError) {
                            // The texts come from Constants.getLabel with the bundled string
                            // resource as an argument, and a retry button is shown that calls the
                            // API again.
                            showErrorMsg(R.drawable.error_server, Constants.getInstance().getLabel(1, getString(R.string.SERVERTITLE)), Constants.getInstance().getLabel(1, getString(R.string.SERVERDESCRIPTION)), Constants.getInstance().getLabel(1, getString(R.string.ERRORCTA)));
                        }
                    }
                }
            });
        } else {
            if (isAdded()) {
                if (isError) {
                    showErrorMsg(R.drawable.error_internet, Constants.getInstance().getLabel(1, getString(R.string.NETWORKTITLE)), Constants.getInstance().getLabel(1, getString(R.string.NETWORKDESCRIPTION)), Constants.getInstance().getLabel(1, (getString(R.string.ERRORCTA))));
                }
            }
        }
    }

    /**
     * hideErrorMsg also empties the list, so the previous content disappears while the loader is
     * shown.
     */
    private void showLoader() {
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * The error view replaces the content, because hideErrorMsg clears the list first. A null cta
     * hides the button, and any other value shows it with that text.
     */
    private void showErrorMsg(int icon, String title, String msg, String cta) {
        hideErrorMsg();
        iv_error.setImageResource(icon);
        txt_error_title.setText(title);
        txt_error_msg.setText(msg);
        if (cta == null) {
            btn_error_cta.setVisibility(View.GONE);
        } else {
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(cta);
        }
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all transient UI: it hides the loader, stops the swipe spinner and hides the error
     * view. It also empties the list and notifies the adapter, so callers that render must refill
     * the list after this call.
     */
    private void hideErrorMsg() {
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
        list.clear();
        adapter_component.notifyDataSetChanged();
    }

    /**
     * Copies each server component into new bean instances in server order, and ignores component
     * ids other than "categoryTab" and "singleImage". For example, components [categoryTab with
     * navigationFlag "0" and two level-2 entries, singleImage, banner] produce one tab holding two
     * inserted children, then one image item, and the banner is dropped.
     */
    private void setCategoryData(ComponentBean categoryData) {
        for (int i = 0; i < categoryData.getComponents().size(); i++) {
            Component component = categoryData.getComponents().get(i);
            if (component.getComponentId().equalsIgnoreCase("categoryTab")) {
                ComponentCategoriesTabBean bean = new ComponentCategoriesTabBean();
                ComponentCategoriesTabBean.CategoryTabData categoryTabData = bean.new CategoryTabData();
                categoryTabData.setTitle(component.getCategoryTabData().getTitle());
                categoryTabData.setCategoryId(component.getCategoryTabData().getCategoryId());
                categoryTabData.setBackgroundImage(component.getCategoryTabData().getBackgroundImage());
                categoryTabData.setSubTitle(component.getCategoryTabData().getSubTitle());
                categoryTabData.setQuery(component.getCategoryTabData().getQuery());
                categoryTabData.setType(component.getCategoryTabData().getType());
                categoryTabData.setNavigationFlag(component.getCategoryTabData().getNavigationFlag());
                categoryTabData.setLevel2List(component.getCategoryTabData().getLevel2List());
                categoryTabData.setCategoryTabUISettings(component.getCategoryTabUISettings());
                // Children are inserted only when the tab's navigationFlag is not "1" and it has a
                // level-2 list; a tab with flag "1" keeps no inserted children. getNavigationFlag
                // must not be null here, or equalsIgnoreCase throws.
                if (!categoryTabData.getNavigationFlag().equalsIgnoreCase("1") && categoryTabData.getLevel2List() != null) {
                    for (int j = 0; j < categoryTabData.getLevel2List().size(); j++) {
                        ComponentCategoriesTabBean.CategoryTabData.Level2List level2List = categoryTabData.new Level2List();

                        level2List.setTitle(categoryTabData.getLevel2List().get(j).getTitle());
                        level2List.setQuery(categoryTabData.getLevel2List().get(j).getQuery());
                        level2List.setType(categoryTabData.getLevel2List().get(j).getType());
                        level2List.setNavigationFlag(categoryTabData.getLevel2List().get(j).getNavigationFlag());
                        level2List.setLevel3List(categoryTabData.getLevel2List().get(j).getLevel3List());

                        // The same rule applies one level down: level-3 entries are inserted into
                        // a level-2 entry only when its flag is not "1" and its level-3 list is
                        // non-null.
                        if (!level2List.getNavigationFlag().equalsIgnoreCase("1") && level2List.getLevel3List() != null) {
                            for (int k = 0; k < level2List.getLevel3List().size(); k++) {
                                ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List level3List = level2List.new Level3List();

                                level3List.setTitle(level2List.getLevel3List().get(k).getTitle());
                                level3List.setQuery(level2List.getLevel3List().get(k).getQuery());
                                level3List.setType(level2List.getLevel3List().get(k).getType());
                                level3List.setNavigationFlag(level2List.getLevel3List().get(k).getNavigationFlag());

                                level2List.insert(level3List);
                            }
                        }

                        categoryTabData.insert(level2List);
                    }
                }
                list.insert(categoryTabData);
            } else if (component.getComponentId().equalsIgnoreCase("singleImage")) {
                // Only the first item of the image array is used, so the array must hold at least
                // one entry. The component's UI settings, id, sequence and active flag are copied
                // onto that item.
                ComponentSingleImageBean.SingleImageData.SingleImageDataItem dataItem = component.getSingleImageData().getSingleImageDataArrayList().get(0);
                ComponentSingleImageBean bean = new ComponentSingleImageBean();
                ComponentSingleImageBean.SingleImageData singleImageData = bean.new SingleImageData();
                ComponentSingleImageBean.SingleImageData.SingleImageDataItem singleImageDataItem = singleImageData.new SingleImageDataItem();
                singleImageDataItem.setId(dataItem.getId());
                singleImageDataItem.setImage(dataItem.getImage());
                singleImageDataItem.setType(dataItem.getType());
                singleImageDataItem.setNavigationFlag(dataItem.getNavigationFlag());
                singleImageDataItem.setQuery(dataItem.getQuery());
                singleImageDataItem.setSingleImageUISettings(component.getSingleImageUISettings());
                singleImageDataItem.setComponentId(component.getComponentId());
                singleImageDataItem.setSequenceId(component.getSequenceId());
                singleImageDataItem.setIsActive(component.getIsActive());
                list.insert(singleImageDataItem);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement fragmentInteractor, or this cast throws;
        // getArgumentsData and setGeneralUiSettings depend on this field.
        this.fragmentInteractor = (fragmentInteractor) getActivity();
    }

    @Override
    public void onRecyclerClick(EnumClicks from, View itemView, int... position) {
        switch (from) {
            case COMPONENT_CATEGORIES_LVL_1:
                ComponentCategoriesTabBean.CategoryTabData categoryTabData = (ComponentCategoriesTabBean.CategoryTabData) list.get(position[0]);
                ComponentEventHandler.getInstance().navigateScreen(mContext, categoryTabData.getTitle(), categoryTabData.getQuery(), categoryTabData.getNavigationFlag(), categoryTabData.getType(), null);
                break;
            case COMPONENT_CATEGORIES_LVL_2:
                ComponentCategoriesTabBean.CategoryTabData.Level2List level2List = (ComponentCategoriesTabBean.CategoryTabData.Level2List) list.get(position[0]);
                ComponentEventHandler.getInstance().navigateScreen(mContext, level2List.getTitle(), level2List.getQuery(), level2List.getNavigationFlag(), level2List.getType(), null);
                break;
            case COMPONENT_CATEGORIES_LVL_3:
                ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List level3List = (ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List) list.get(position[0]);
                ComponentEventHandler.getInstance().navigateScreen(mContext, level3List.getTitle(), level3List.getQuery(), level3List.getNavigationFlag(), level3List.getType(), null);
                break;
            case COMPONENT_SINGLE_IMAGE:
                ComponentSingleImageBean.SingleImageData.SingleImageDataItem dataItem = (ComponentSingleImageBean.SingleImageData.SingleImageDataItem) list.get(position[0]);
                // A single-image item has no title, so an empty string is passed in its place.
                ComponentEventHandler.getInstance().navigateScreen(mContext, "", dataItem.getQuery(), dataItem.getNavigationFlag(), dataItem.getType(), null);
                break;
        }
    }
}
