/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package cn.com.elterix.homes.listener;

public interface FragmentOnresume {
    void framentOnResume();
}
