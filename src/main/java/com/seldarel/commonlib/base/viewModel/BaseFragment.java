package com.seldarel.commonlib.base.viewModel;

import androidx.fragment.app.Fragment;

/**
 * Base of the metro module's fragments (BaseFragmentTemp builds on it).
 */
public abstract class BaseFragment extends Fragment {
}
