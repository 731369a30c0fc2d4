/*
 * Loads a list of display components from the URL passed in the intent and shows them in a
 * vertical RecyclerView. The screen moves between a loader, a filled list and an error view. A
 * successful response replaces the shared list in place and also applies server-sent background
 * and divider colours. Cell clicks come back through onRecyclerClick and go to
 * ComponentEventHandler, together with the same list and adapter.
 */
package com.normeria.ecommerceapp.modules.dashboard.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.components.ComponentEventHandler;
import com.normeria.ecommerceapp.components.adapters.ComponentAdapter;
import com.normeria.ecommerceapp.components.beans.Component;
import com.normeria.ecommerceapp.components.beans.ComponentBean;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.Constants;
import com.normeria.ecommerceapp.utils.Utility;

import java.util.ArrayList;

public class SubScreenActivity extends AppCompatActivity implements OnRecyclerClickListener {
    private Context mContext;
    /**
     * Holds this activity, so the adapter and the event handler send cell clicks back to
     * onRecyclerClick.
     */
    private OnRecyclerClickListener onClick=this;

    private String navTitle="";
    private String url="";

    private RelativeLayout rl_main;
    private ImageView iv_bg,iv_back;
    private View toolbar,toolbar_divider;
    private TextView txt_title;

    private View loader,error_view;
    private LottieAnimationView iv_loader;

    private ImageView iv_error;
    private TextView txt_error_title;
    private TextView txt_error_msg;
    private MaterialButton btn_error_cta;

    private SwipeRefreshLayout refresh;
    private RecyclerView recycler_sub_screen;
    private ComponentAdapter adapter_component;

    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<Component> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getInstance().localisation(this);
        setContentView(R.layout.activity_sub_screen);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext=this;
        getIntentData();
        initUI();
        setClickListener();
        setUiSettings();
        setLabels();
        // The first load uses the full-screen loader.
        callSubScreenApi(true);
    }
    private void getIntentData(){
        if(getIntent().hasExtra("navTitle")){
            navTitle=getIntent().getStringExtra("navTitle");
        }
        if(getIntent().hasExtra("url")){
            url=getIntent().getStringExtra("url");
        }
    }
    private void initUI(){
        rl_main=findViewById(R.id.rl_main);

        toolbar=findViewById(R.id.toolbar);
        iv_back=toolbar.findViewById(R.id.iv_back);
        txt_title=toolbar.findViewById(R.id.txt_title);
        toolbar_divider=toolbar.findViewById(R.id.toolbar_divider);

        iv_bg=findViewById(R.id.iv_bg);

        loader=findViewById(R.id.loader);
        iv_loader=findViewById(R.id.iv_loader);

        error_view=findViewById(R.id.error_view);
        iv_error=error_view.findViewById(R.id.iv_error);
        txt_error_title=error_view.findViewById(R.id.txt_error_title);
        txt_error_msg=error_view.findViewById(R.id.txt_error_msg);
        btn_error_cta=error_view.findViewById(R.id.btn_error_cta);

        refresh=findViewById(R.id.refresh);
        recycler_sub_screen=findViewById(R.id.recycler_sub_screen);

        list=new ArrayList<>();
        adapter_component=new ComponentAdapter(mContext,list,onClick);
        recycler_sub_screen.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_sub_screen.setAdapter(adapter_component);
    }
    private void setClickListener(){
        iv_back.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh passes false because the swipe layout already shows its own spinner,
        // which hideErrorMsg stops.
        refresh.setOnRefreshListener(() -> callSubScreenApi(false));
        // Retry from the error view shows the full loader again.
        btn_error_cta.setOnClickListener(view -> callSubScreenApi(true));
    }
    private void setUiSettings(){
        Utility.getInstance().setToolbarUI(toolbar,iv_back,txt_title,null,null,null,
                null,null);
        Utility.getInstance().setLoaderViewUI(iv_loader);
        Utility.getInstance().setErrorViewUI(txt_error_title,txt_error_msg,btn_error_cta);
    }
    /**
     * Runs on each successful response, so the background and divider follow the server.
     * parseColor needs a colour string such as "#RRGGBB".
     */
    private void setGeneralUiSettings(ComponentBean.GeneralUISettings generalUISettings){
        Utility.getInstance().setMediaData(iv_bg,generalUISettings.getMediaType(),generalUISettings.getBackgroundMediaData());
        toolbar_divider.setBackgroundColor(Color.parseColor(generalUISettings.getNavDividerColor()));
    }
    private void setLabels(){
        txt_title.setText(navTitle);
    }
    private void callSubScreenApi(boolean showLoader){
        // When offline, no request is made and no loader is shown. The error view opens directly
        // with a retry button.
        if(Utility.getInstance().isNetworkAvailable(mContext)){
            if(showLoader){
                showLoader();
            }
            APIService.getInstance().getBaseUrl().subScreen_api(url).enqueue(new APICallBack<ComponentBean>(){
                @Override
                protected void onSuccess(ComponentBean response) {
                    // Any status other than STATUS_CODE_SUCCESS shows the server message with an
                    // empty description and a null CTA, so the retry button is hidden.
                    if(response.getStatusCode().intValue()== Constants.getInstance().STATUS_CODE_SUCCESS){
                        // This hides the loader, refresh spinner and any earlier error before the
                        // new content appears.
                        hideErrorMsg();
                        setGeneralUiSettings(response.getGeneralUISettings());
                        // Clearing and refilling in place lets notifyDataSetChanged redraw the
                        // adapter's own list.
                        list.clear();
                        list.addAll(response.getComponents());
                        adapter_component.notifyDataSetChanged();
                    }else{
                        showErrorMsg(R.drawable.error_data,
                                response.getMessage(),"",null);
                    }
                }
                @Override
                protected void onFailure(String errorTitle, String errorMessage) {
                    // The title and message passed to onFailure are not shown. Localised
                    // server-error labels with a retry button are used instead.
                    showErrorMsg(R.drawable.error_server,
                            Constants.getInstance().getLabel(1,getString(R.string.SERVERTITLE)),
                            Constants.getInstance().getLabel(1,getString(R.string.SERVERDESCRIPTION)),
                            Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
                }
            });
        }else{
            showErrorMsg(R.drawable.error_internet,
                    Constants.getInstance().getLabel(1,getString(R.string.NETWORKTITLE)),
                    Constants.getInstance().getLabel(1,getString(R.string.NETWORKDESCRIPTION)),
                    Constants.getInstance().getLabel(1,getString(R.string.ERRORCTA)));
        }
    }
    private void showLoader(){
        // hideErrorMsg also hides the loader, so the loader is made visible after it.
        hideErrorMsg();
        loader.setVisibility(View.VISIBLE);
    }
    /**
     * Reused for every failure path. A null errorCta hides the button, and any other value shows
     * it with that text.
     */
    private void showErrorMsg(int errorRes,String errorTitle,String errorMessage,String errorCta){
        hideErrorMsg();
        iv_error.setImageResource(errorRes);
        txt_error_title.setText(errorTitle);
        txt_error_msg.setText(errorMessage);
        if(errorCta==null){
            btn_error_cta.setVisibility(View.GONE);
        }else{
            btn_error_cta.setVisibility(View.VISIBLE);
            btn_error_cta.setText(errorCta);
        }
        // Emptying the list stops stale components from showing along with the error.
        list.clear();
        adapter_component.notifyDataSetChanged();
        error_view.setVisibility(View.VISIBLE);
    }
    private void hideErrorMsg(){
        // All three indicators are reset together, so whichever one the request started is
        // stopped, whatever the outcome.
        loader.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        error_view.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable,R.anim.animation_slide_center_right);
    }
    @Override
    public void onRecyclerClick(EnumClicks cellClick, View view, int... span_size) {
        // Passes the list and adapter so the handler can act on the tapped cell's data and refresh
        // the adapter.
        ComponentEventHandler.getInstance().onComponentClick(mContext,list,adapter_component,onClick,cellClick,view,span_size);
    }
}
