/*
 * Shows a dialog's buttons as rows of MaterialButtons in a RecyclerView and turns each tap into an
 * EnumClicks event sent to the caller's listener. Each row takes its label from its ButtonsBean.
 * Its look comes from one of three PopupUISettings groups, chosen by the bean's type. The
 * componentId given to the constructor decides which set of events a tap maps to, so one adapter
 * instance serves one kind of dialog. The list and settings are read again at bind time and at
 * click time, not copied.
 */
package com.normeria.ecommerceapp.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.interfaces.EnumClicks;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.onBoarding.beans.ButtonsBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupUISettings;

import java.util.ArrayList;

public class ButtonsAdapter extends RecyclerView.Adapter<ButtonsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ButtonsBean> list;
    private PopupUISettings popupUISettings;
    private OnRecyclerClickListener click;
    /**
     * Dialog key matched case-sensitively by the String switch in the click listener; a key with
     * no case there makes taps send nothing.
     */
    private String componentId;

    public ButtonsAdapter(Context mContext, String componentId, ArrayList<ButtonsBean> list,
                          PopupUISettings popupUISettings, OnRecyclerClickListener click) {
        this.mContext = mContext;
        this.componentId = componentId;
        this.list = list;
        this.popupUISettings = popupUISettings;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes false for attachToRoot because RecyclerView attaches the row view itself; the
        // parent is still needed so the row's layout params resolve.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_button, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        viewHolder.btn_button.setText(list.get(i).getText());
        // The lambda captures the bound position i and reads list.get(i) again when tapped, so the
        // index given to onRecyclerClick is the position at bind time.
        viewHolder.btn_button.setOnClickListener(v -> {

            // The dialog key is compared exactly, but each bean type below is compared ignoring
            // case.
            switch (componentId) {
                case "logout":
                    // In two-way dialogs any type other than "buttonTrue" counts as the negative
                    // choice. For example, a "logout" dialog with types "ButtonTrue" and
                    // "buttonFalse" sends DIALOG_LOGOUT_CLICK_TRUE and DIALOG_LOGOUT_CLICK_FALSE.
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_LOGOUT_CLICK_TRUE, v, i);
                    } else {
                        click.onRecyclerClick(EnumClicks.DIALOG_LOGOUT_CLICK_FALSE, v, i);
                    }
                    break;
                case "delete":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_DELETE_CLICK_TRUE, v, i);
                    } else {
                        click.onRecyclerClick(EnumClicks.DIALOG_DELETE_CLICK_FALSE, v, i);
                    }
                    break;
                case "clearHistory":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_CLEAR_CLICK_TRUE, v, i);
                    } else {
                        click.onRecyclerClick(EnumClicks.DIALOG_CLEAR_CLICK_FALSE, v, i);
                    }
                    break;
                case "confirmationDialog":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_CONFIRM_CLICK_TRUE, v, i);
                    } else {
                        click.onRecyclerClick(EnumClicks.DIALOG_CONFIRM_CLICK_FALSE, v, i);
                    }
                    break;
                // Single-action dialogs react only to the "buttonTrue" button; a tap on any other
                // button here sends no event.
                case "orderPlacedDialog":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_ORDER_PLACED_CONTINUE, v, i);
                    }
                    break;
                case "forceUpdateDialog":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_FORCED_UPDATE, v, i);
                    }
                    break;
                case "orderCancelDialog":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_ORDER_CANCEL_CONTINUE,v,i);
                    }
                    break;
                // For this key the positive button means move to wishlist and every other button
                // means remove from cart.
                case "confirmCartDelete":
                    if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
                        click.onRecyclerClick(EnumClicks.DIALOG_CART_MOVE_TO_WISHLIST,v,i);
                    } else {
                        click.onRecyclerClick(EnumClicks.DIALOG_CART_REMOVE,v,i);
                    }
                    break;
            }
        });
        // Styling tells apart three cases where the click handling tells apart only two.
        // "buttonTrue" uses the buttonTrue settings, "buttonFalse" uses buttonFalse, and any other
        // type falls back to buttonCommon.
        if (list.get(i).getType().equalsIgnoreCase("buttonTrue")) {
            Utility.getInstance()
                    .setButtonUI(viewHolder.btn_button, popupUISettings.getButtonTrue().getFontSize(), popupUISettings.getButtonTrue().getTextColor(),
                            popupUISettings.getButtonTrue().getFont(), popupUISettings.getButtonTrue().getBackgroundColor(),false);
        } else if (list.get(i).getType().equalsIgnoreCase("buttonFalse")) {
            Utility.getInstance()
                    .setButtonUI(viewHolder.btn_button, popupUISettings.getButtonFalse().getFontSize(), popupUISettings.getButtonFalse().getTextColor(),
                            popupUISettings.getButtonFalse().getFont(), popupUISettings.getButtonFalse().getBackgroundColor(),false);
        } else {
            Utility.getInstance()
                    .setButtonUI(viewHolder.btn_button, popupUISettings.getButtonCommon().getFontSize(), popupUISettings.getButtonCommon().getTextColor(),
                            popupUISettings.getButtonCommon().getFont(), popupUISettings.getButtonCommon().getBackgroundColor(),false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the button once per inflated row, so rebinding a recycled row skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private MaterialButton btn_button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_button = itemView.findViewById(R.id.btn_button);
        }
    }
}
