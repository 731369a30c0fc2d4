/*
 * Checks the flat list that ExpandableList gives for a category tree: which nodes are visible as
 * branches are expanded and collapsed, and that the tree's links never reach Gson's JSON. The
 * first test walks one tree through an expand, a nested expand, a collapse of the top node and a
 * clear. The second serializes an expanded node and reads it back.
 */
package com.normeria.ecommerceapp.modules.dashboard.fragments.categories.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.normeria.ecommerceapp.components.component_categories_tab.beans.ComponentCategoriesTabBean;
import com.normeria.ecommerceapp.components.component_single_image.beans.ComponentSingleImageBean;

import org.junit.Test;

public class ExpandableListTest {

    @Test
    public void expandedNodesShowTheirChildrenInTreeOrder() {
        // The beans are inner classes, so each node is built from an instance of its enclosing
        // bean. The banner comes from another bean type, so the list takes more than one kind of
        // entry.
        ComponentCategoriesTabBean.CategoryTabData men = new ComponentCategoriesTabBean().new CategoryTabData();
        ComponentCategoriesTabBean.CategoryTabData.Level2List shoes = men.new Level2List();
        ComponentCategoriesTabBean.CategoryTabData.Level2List.Level3List boots = shoes.new Level3List();
        ComponentCategoriesTabBean.CategoryTabData.Level2List shirts = men.new Level2List();
        ComponentSingleImageBean.SingleImageData.SingleImageDataItem banner =
                new ComponentSingleImageBean().new SingleImageData().new SingleImageDataItem();
        // Children are inserted before their parent joins the list. Insert also records the
        // parent, as the checks below show.
        shoes.insert(boots);
        men.insert(shoes);
        men.insert(shirts);
        ExpandableList list = new ExpandableList();
        list.insert(men);
        list.insert(banner);

        // While collapsed, only the top-level entries count: men and banner.
        assertEquals(2, list.size());
        assertSame(banner, list.get(1));

        // Expanding men puts its two children right after it, ahead of the banner: men, shoes,
        // shirts, banner.
        men.setExpanded(true);
        assertEquals(4, list.size());
        assertSame(shoes, list.get(1));
        assertSame(shirts, list.get(2));
        assertSame(banner, list.get(3));
        assertSame(men, shoes.getParent());

        // Boots follows its own parent, shoes, at index 2, which pushes shirts to 3 and the banner
        // to 4.
        shoes.setExpanded(true);
        assertEquals(5, list.size());
        assertSame(boots, list.get(2));
        assertSame(shoes, boots.getParent());

        // Collapsing men also hides boots, even though shoes is still expanded.
        men.setExpanded(false);
        assertEquals(2, list.size());
        assertSame(banner, list.get(1));

        list.clear();
        assertEquals(0, list.size());
    }

    @Test
    public void treeLinksStayOutOfJson() {
        ComponentCategoriesTabBean.CategoryTabData men = new ComponentCategoriesTabBean().new CategoryTabData();
        men.insert(men.new Level2List());
        men.setExpanded(true);
        String json = new Gson().toJson(men);
        // These words anywhere in the output fail the test, inside values as well as keys.
        assertFalse(json.contains("children") || json.contains("parent") || json.contains("expanded"));
        // After reading back, getChildren() gives an empty list rather than null, and the inserted
        // child is gone.
        assertEquals(0, new Gson().fromJson(json, ComponentCategoriesTabBean.CategoryTabData.class).getChildren().size());
    }
}
