package nfyg.hskj.hsgamesdk.fragment;

import android.support.v4.app.Fragment;

/** The users' evaluation page of an app on its detail screen. */
public class UserEvalFragment extends Fragment {
}
