/*
 * Displays the text from the launching intent's "msg" extra on a layout that bounces in, and
 * closes on back or on a second tap within two seconds of the last one; onTouchEvent keeps the
 * time of the last counted tap in lastPressedTime to detect that pair.
 */
package com.welrozo.jeff.preventionebola;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

public class MsgActivity extends SherlockActivity {
    RelativeLayout rl;
    TextView txtMsg;
    String textmsg;
    Animation animFirst, animLast;
    private long lastPressedTime;
    private static final int PERIOD = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebola_msg);

        animFirst = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animLast = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        txtMsg = (TextView) findViewById(R.id.textMsgView);
        rl = (RelativeLayout) findViewById(R.id.r11);
        rl.setAnimation(animLast);
        textmsg = getIntent().getStringExtra("msg");
        txtMsg.setText(textmsg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The new press's down time is compared with the previous tap's time: a tap at
                // 11500 after one at 10000 gives 1500 < 2000 and closes, while one at 12500 gives
                // 2500 and only resets the window.
                if (event.getDownTime() - lastPressedTime < PERIOD) {
                    finish();
                } else {
                    rl.setAnimation(animFirst);
                    Toast.makeText(getApplicationContext(), R.string.toast_clic, Toast.LENGTH_SHORT).show();
                    lastPressedTime = event.getEventTime();
                }

                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen; other keys do nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return false;
    }
}
