package com.melnera.activity;

/**
 * The page screen the older screens open with "url", "title", "titles" and "statisticsLab": the
 * same screen as IntegralContentActivity, which reads exactly these extras.
 */
public class ContentActivity extends IntegralContentActivity {
}
