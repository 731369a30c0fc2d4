package com.normeria.ecommerceapp.interfaces;

/**
 * Interface to get the actual number of views in
 * infinite loop mode.
 *
 */
public interface LoopingPager {

    /**
     * Return the actual number of views without counting
     * the clone views.
     *
     * @return the views count
     */
    int getRealCount();
}
