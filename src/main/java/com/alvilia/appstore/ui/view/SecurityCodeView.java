/*
 * Security-code input with an obtain button that runs a 60-second countdown. A click starts the
 * countdown only if none is running and the registered listener's canObtain() returns true. A
 * Timer thread then posts one message per second to a Handler, which updates the button text and
 * enabled state on the handler's thread. When the count reaches zero, or when finishCountdown() is
 * called, the timer is cancelled and the button is restored.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alvilia.appstore.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SecurityCodeView extends FrameLayout implements View.OnClickListener
{

    private EditText codeEditText;
    private Button obtainButton;
    private Timer countdownTimer;
    private int countdown;
    private ObtainSecurityCodeListener listener;
    /**
     * Handles message 111, whose arg1 is the seconds left. A value of 1 or more shows "Ns" on a
     * disabled button; anything below 1 stops the timer and re-enables the button.
     */
    private final Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 111)
            {// count down
                if (msg.arg1 < 1)
                {
                    cancelCountdown();
                    // Drops ticks the timer already queued, so they cannot disable the button
                    // again after the reset.
                    handler.removeMessages(111);
                    obtainButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_login_button_bg));
                    obtainButton.setText(R.string.obtain_security_code);
                    obtainButton.setEnabled(true);
                }
                else
                {
                    obtainButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_login_edit_hint));
                    obtainButton.setText(String.format(Locale.getDefault(),"%ds", msg.arg1));
                    obtainButton.setEnabled(false);
                }
            }
            super.handleMessage(msg);
        }
    };

    public SecurityCodeView(Context context)
    {
        super(context);
        initLayout(context);
    }

    public SecurityCodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(context);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Inflates the layout into this view and makes this view the button's click listener.
     */
    private void initLayout(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_security_code_view, this);
        codeEditText = (EditText) findViewById(R.id.code_edit_text);
        obtainButton = (Button) findViewById(R.id.obtain_button);
        obtainButton.setOnClickListener(this);
    }

    private void tryStartCountdown()
    {
        // A non-null timer means a countdown is running, so repeated clicks are ignored until it
        // resets.
        if (countdownTimer == null && listener != null && listener.canObtain())
        {
            startCountdown();
        }
    }

    private void startCountdown()
    {
        obtainButton.setEnabled(false);
        // Clears any leftover timer before replacing it.
        cancelCountdown();
        countdown = 60;
        countdownTimer = new Timer();
        // Runs every 1000 ms on the timer's thread, starting immediately, and sends 60, 59, ...,
        // 0; the 0 message arrives about 60 s after the click and ends the countdown.
        countdownTimer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                Message msg = handler.obtainMessage();
                msg.what = 111;
                msg.arg1 = countdown--;
                handler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    private void cancelCountdown()
    {
        if (countdownTimer != null)
        {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Triggers the reset path at once by posting a zero-seconds message.
     */
    public void finishCountdown()
    {
        Message msg = new Message();
        msg.what = 111;
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

    public String getText()
    {
        return codeEditText.getText().toString();
    }

    @Override
    public void onClick(View v)
    {
        tryStartCountdown();
    }

    public void setOnObtainSecurityCodeListener(ObtainSecurityCodeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Decides whether a security code may be requested when the obtain button is clicked.
     */
    public interface ObtainSecurityCodeListener
    {
        /**
         * Returning false leaves the button enabled and starts no countdown.
         */
        boolean canObtain();
    }
}
