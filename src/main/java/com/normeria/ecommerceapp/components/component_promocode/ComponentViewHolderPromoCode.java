/*
 * Looks up the promo code row's views once: a background image, promo text, an editable field, an
 * arrow and remove and apply buttons. It keeps them in public fields so the binding code can set
 * and wire them directly. txt_cta is an EditText, so this row accepts typed input.
 */
package com.normeria.ecommerceapp.components.component_promocode;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normeria.ecommerceapp.R;

public class ComponentViewHolderPromoCode extends RecyclerView.ViewHolder {

    public FrameLayout fl_main;

    public ImageView iv_bg;
    public TextView txt_promo;
    public EditText txt_cta;
    public ImageView iv_arrow;
    public MaterialButton btn_remove;
    public MaterialButton btn_apply;

    public ComponentViewHolderPromoCode(View itemView) {
        super(itemView);

        fl_main=itemView.findViewById(R.id.fl_main);
        iv_bg=itemView.findViewById(R.id.iv_bg);
        txt_promo=itemView.findViewById(R.id.txt_promo);
        txt_cta=itemView.findViewById(R.id.txt_cta);
        iv_arrow=itemView.findViewById(R.id.iv_arrow);
        btn_remove=itemView.findViewById(R.id.btn_remove);
        btn_apply=itemView.findViewById(R.id.btn_apply);
    }
}
