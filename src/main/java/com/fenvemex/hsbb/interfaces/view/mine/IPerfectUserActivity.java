/*
 * Contract extending HSViewer with two callbacks that take the selected sex and age as ints.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IPerfectUserActivity extends HSViewer {

    void onSelectSex(int sex);

    void onSelectAge(int age);

}
