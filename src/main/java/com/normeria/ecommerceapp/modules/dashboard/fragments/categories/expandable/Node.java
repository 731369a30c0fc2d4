package com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tree nodes. The tree links are transient: the subclasses are Gson beans, and a
 * parent link would make Gson recurse. Gson builds them without running the field initialisers,
 * so children is created on first use.
 */
public class Node implements INode {
    /**
     * Transient fields keep their defaults when Gson parses, so every parsed node starts
     * collapsed.
     */
    private transient boolean expanded;
    private transient INode parent;
    private transient List<INode> children;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<INode> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public INode getParent() {
        return parent;
    }

    /**
     * Sets the back link too; adding straight to getChildren() leaves the child's parent null.
     */
    public void insert(Node child) {
        child.parent = this;
        getChildren().add(child);
    }
}
