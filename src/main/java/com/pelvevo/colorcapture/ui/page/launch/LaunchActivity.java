/*
 * Shows the splash layout, waits one second, then opens the main page and finishes itself. The
 * pending navigation message is cancelled in onStop and posted again in onRestart.
 */
package com.pelvevo.colorcapture.ui.page.launch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import unnamed.AppNavigator;

public class LaunchActivity extends BaseActivity {

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        // open the home page after a short delay and close the splash screen
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                new AppNavigator(LaunchActivity.this).openMainPage();
                finish();
            }
        };
        // Message code 1 is both the one posted here and the one removed in onStop. The 1000 ms
        // delay is the splash duration.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the delayed navigation from firing while the splash is stopped.
        // onRestart then starts a fresh one-second wait.
        handler.removeMessages(1);
    }
}
