package com.melnera.views.siwpeListview;

/** Fills the menu that a row swiped aside offers. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
