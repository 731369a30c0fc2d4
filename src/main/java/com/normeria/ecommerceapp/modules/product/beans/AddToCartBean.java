/*
 * Holds the values for one add-to-cart request: product, temporary product, item, installation and
 * warranty ids, a cart flag, quantity, image, and a list of chosen variant attribute and option
 * pairs. Every scalar value, quantity included, is kept as a String. Product id, temporary product
 * id, item id, image and the variant list can only be set through the full constructor, while
 * installation id, warranty id, cart flag and quantity can be changed afterwards through setters.
 */
package com.normeria.ecommerceapp.modules.product.beans;

import java.util.ArrayList;

public class AddToCartBean {

    private String productId;
    private String tempProductId;
    private String itemId;
    private String installationId;
    private String warrantyId;

    private String cartFlag;
    private String qty;
    private String image;

    /**
     * Each entry pairs one attribute id with the option id chosen for it; the constructor stores
     * the list reference it is given rather than copying it.
     */
    private ArrayList<VarientQuery> varientQuery;

    public AddToCartBean(String productId, String tempProductId, String itemId, String installationId, String warrantyId, String cartFlag, String qty, String image, ArrayList<VarientQuery> varientQuery) {
        this.productId = productId;
        this.tempProductId = tempProductId;
        this.itemId = itemId;
        this.installationId = installationId;
        this.warrantyId = warrantyId;
        this.cartFlag = cartFlag;
        this.qty = qty;
        this.image = image;
        this.varientQuery = varientQuery;
    }

    /**
     * Leaves every field null, and the fields without setters then stay null for the life of the
     * object.
     */
    public AddToCartBean() {

    }

    public String getProductId() {
        return productId;
    }

    public String getTempProductId() {
        return tempProductId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getWarrantyId() {
        return warrantyId;
    }

    public void setWarrantyId(String warrantyId) {
        this.warrantyId = warrantyId;
    }

    public String getCartFlag() {
        return cartFlag;
    }

    public void setCartFlag(String cartFlag) {
        this.cartFlag = cartFlag;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<VarientQuery> getVarientQuery() {
        return varientQuery;
    }

    /**
     * A non-static inner class, so a pair must be created from an existing bean, as bean.new
     * VarientQuery(attributeId, optionId); both values are fixed once it is constructed.
     */
    public class VarientQuery {
        private String attributeId;
        private String optionId;

        public VarientQuery(String attributeId, String optionId) {
            this.attributeId = attributeId;
            this.optionId = optionId;
        }

        public String getAttributeId() {
            return attributeId;
        }

        public String getOptionId() {
            return optionId;
        }
    }
}
