package nfyg.hskj.hsgamesdk.fragment;

import android.support.v4.app.Fragment;

/** The detail page of an app on its detail screen. */
public class AppDetailFragment extends Fragment {
}
