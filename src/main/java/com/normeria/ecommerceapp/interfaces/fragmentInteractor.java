/*
 * Callbacks a fragment uses to ask its host to switch fragments, show the back button, update
 * badges and the notification dot, and recolour the toolbar divider.
 */
package com.normeria.ecommerceapp.interfaces;

public interface fragmentInteractor {
    void loadCategoriesFragment(String categoryId);
    void loadHomeFragment();
    void showBackButton(boolean isVisible);
    void manageBadgeCount();
    void showNotificationDot(String mediaData,String is_visible);
    void changeToolbarDividerColor(String colorCode);
    void clearCategoriesFragmentArguments();
}
