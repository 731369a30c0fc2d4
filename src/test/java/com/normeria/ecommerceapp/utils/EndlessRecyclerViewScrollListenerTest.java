/*
 * Drives EndlessRecyclerViewScrollListener through an overridden LinearLayoutManager whose last
 * visible position and item count are set before each call, and records each onLoadMore as
 * "page/total". The tests show when the next page is asked for, that it is asked once until the
 * list grows, and that setInitialValues restarts the page count.
 */
package com.normeria.ecommerceapp.utils;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {
    private int lastVisible, total;
    private final List<String> loads = new ArrayList<>();
    /**
     * The manager answers from the lastVisible and total fields, so scroll can set up any position
     * without a real layout.
     */
    private final EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(
            new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
                @Override
                public int findFirstVisibleItemPosition() {
                    return 0;
                }

                @Override
                public int findLastVisibleItemPosition() {
                    return lastVisible;
                }

                @Override
                public int getItemCount() {
                    return total;
                }
            }) {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            loads.add(page + "/" + totalItemsCount);
        }

        @Override
        protected void sendLastVisibleItemPosition(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        }

        @Override
        public int getFooterViewType(int defaultNoFooterViewType) {
            return defaultNoFooterViewType;
        }
    };

    private void scroll(int lastVisible, int total) {
        this.lastVisible = lastVisible;
        this.total = total;
        // No footer, so the RecyclerView itself is not consulted.
        listener.onScrolled(null, 0, 10);
    }

    @Test
    public void asksForTheNextPageOnceNearTheEndAndAgainAfterTheListGrows() {
        // An empty first list, with nothing visible, asks for nothing.
        scroll(-1, 0);
        scroll(5, 30);
        assertEquals(0, loads.size());
        // Position 26 of 30 is close enough to the end to load page 2. Position 29 of 30 then asks
        // for nothing more, because that load has not yet grown the list.
        scroll(26, 30);
        scroll(29, 30);
        assertEquals(Arrays.asList("2/30"), loads);
        // Growing the list to 60 lets loading start again, and page 3 is asked for once the last
        // visible position reaches 56.
        scroll(29, 60);
        scroll(56, 60);
        assertEquals(Arrays.asList("2/30", "3/60"), loads);
    }

    @Test
    public void setInitialValuesStartsPagingOver() {
        scroll(5, 30);
        scroll(26, 30);
        // After the reset, the same scroll asks for page 2 again without the list having grown.
        listener.setInitialValues();
        scroll(26, 30);
        assertEquals(Arrays.asList("2/30", "2/30"), loads);
    }
}
