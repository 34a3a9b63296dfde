package com.seldarel.commonlib.base.viewModel;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the metro module's activities (BaseActivityTemp builds on it).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
