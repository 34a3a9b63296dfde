package com.melnera.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The old framework's base screen (ShareBusinessActivity): an AppCompat screen, with nothing of its own.
 */
public class BaseActivity extends AppCompatActivity {
}
