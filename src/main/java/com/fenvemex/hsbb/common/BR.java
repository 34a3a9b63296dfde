package com.fenvemex.hsbb.common;

/**
 * A class containing integer constants used to reference generated variables within the
 * <code>BR</code> class. App modules can declare their own <code>BR</code> classes and , and the data
 * binding build process will create mappings from each variable name to the
 * associated identifier in the <code>BR</code> class for the module.
 */
public class BR {
  /**
   * Id 0 is _all and every other field holds its own id from 1 to 19. Data binding uses these ids
   * as keys when a variable is set or reported as changed, so no two fields may share one.
   */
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

  public static final int videoInfo = 3;

  public static final int wantViewModel = 8;
}
