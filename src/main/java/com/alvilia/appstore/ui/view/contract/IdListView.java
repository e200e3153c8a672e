/*
 * Contract that hands an int array of ids to a view.
 */
package com.alvilia.appstore.ui.view.contract;

public interface IdListView {

    void showIds(int[] ids);
}
