package com.fenvemex.hsbb.common.widget.recycleview.cardswipelayout;

public class CardItemTouchHelperCallback {
}
