package net.jalvavan.easttv.thirdplatform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 【第三方平台】承载一次分享的透明页面 <br/>
 * The handlers finish it on error; it also closes when the user comes back from the share sheet
 * or the platform app, after passing on any result.
 */
public class ShareProxyActivity extends Activity {
    private boolean leftForShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ShareResultNotifier.start(this)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        leftForShare = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (leftForShare) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareResultNotifier.handleActivityResult(requestCode, resultCode, data);
    }
}
