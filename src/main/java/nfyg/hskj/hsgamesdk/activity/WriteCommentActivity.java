package nfyg.hskj.hsgamesdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import nfyg.hskj.hsgamesdk.fragment.WriteCommentFragment;

/**
 * Writing a comment on an app: hosts WriteCommentFragment (extras appId and, for a comment to
 * edit, userCommentInfo).
 */
public class WriteCommentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.content + 1);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), new WriteCommentFragment()).commit();
        }
    }
}
