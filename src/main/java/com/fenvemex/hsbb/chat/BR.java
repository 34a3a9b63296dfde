/*
 * Fixed integer ids, one per name, covering 0 through 19 with each value used exactly once; _all
 * holds 0. Declaration order does not follow the numbers, so a new entry needs the next unused
 * value rather than its neighbour's plus one. Code can refer to a variable by constant instead of
 * a bare number.
 */
package com.fenvemex.hsbb.chat;

public class BR {
  public static final int _all = 0;

  public static final int ChatNewsListResult = 1;

  public static final int adapter = 5;

  public static final int awaitPay = 10;

  public static final int collectionInfo = 9;

  public static final int collectionViewModel = 15;

  public static final int filmImage = 13;

  public static final int itemData = 19;

  public static final int listData = 18;

  public static final int mineViewModel = 6;

  public static final int movieSearch = 11;

  public static final int news = 4;

  public static final int newsData = 17;

  public static final int newsViewModel = 12;

  public static final int orderViewModel = 14;

  public static final int searchCinemaViewModel = 16;

  public static final int searchFilmViewModel = 7;

  public static final int viewModel = 2;

  public static final int wantViewModel = 8;

  public static final int videoInfo = 3;
}
