/*
 * Shows the call screen for the user named in the intent, ends the call and closes on hang-up, and
 * places an outgoing video call unless the intent marks the call as incoming.
 */
package com.galrarix.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.zsykpatientapp.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class VideoCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        String username = getIntent().getStringExtra("username");
        ((TextView) findViewById(R.id.tv_nick)).setText(username);
        findViewById(R.id.btn_hangup_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMClient.getInstance().callManager().endCall();
                finish();
            }
        });
        // A missing isComingCall extra counts as outgoing; if placing the call throws, for example
        // with no user logged in, its message is shown and the screen closes.
        if (!getIntent().getBooleanExtra("isComingCall", false)) {
            try {
                EMClient.getInstance().callManager().makeVideoCall(username);
            } catch (HyphenateException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
