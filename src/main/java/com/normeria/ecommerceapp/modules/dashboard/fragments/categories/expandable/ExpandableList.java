package com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level nodes seen as a flat list of the visible rows: each node, then the visible rows of
 * its children while it is expanded. Rows are worked out on every call, so a node expanded or
 * collapsed shows at once.
 */
public class ExpandableList {
    private final ArrayList<INode> nodes = new ArrayList<>();

    public void insert(INode node) {
        nodes.add(node);
    }

    public void clear() {
        nodes.clear();
    }

    /**
     * Each call rebuilds the visible rows, so get(i) inside a loop over size() costs quadratic
     * time.
     */
    public int size() {
        return visibleRows().size();
    }

    public INode get(int position) {
        return visibleRows().get(position);
    }

    private List<INode> visibleRows() {
        List<INode> rows = new ArrayList<>();
        addVisible(nodes, rows);
        return rows;
    }

    /**
     * Depth-first, parent before its children. A collapsed node hides its whole subtree, whatever
     * its descendants' own expanded flags.
     */
    private void addVisible(List<INode> from, List<INode> rows) {
        for (INode node : from) {
            rows.add(node);
            if (node.isExpanded()) {
                addVisible(node.getChildren(), rows);
            }
        }
    }
}
