package com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable;

import java.util.List;

/**
 * A row of the expandable categories list; its children show below it while it is expanded.
 */
public interface INode {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * Must not return null: the adapter calls size() on it for every tapped row.
     */
    List<INode> getChildren();
}
