/*
 * Single-line password field whose right-hand compound drawable works as a show/hide toggle. Setup
 * masks the text and installs the plain icon. A touch released over that icon swaps the
 * transformation between masked and visible and switches to the matching icon.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alvilia.appstore.R;

public class PasswordEditText extends EditText
{

    public PasswordEditText(Context context)
    {
        super(context);
        setupPasswordMode();
    }

    public PasswordEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupPasswordMode();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupPasswordMode();
    }

    /**
     * Shared by all constructors, so every creation path starts masked with the plain toggle icon.
     */
    private void setupPasswordMode()
    {
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateToggleIcon(false);
    }

    /**
     * Replaces only the right compound drawable and keeps left, top and bottom; true selects the
     * highlighted icon.
     */
    private void updateToggleIcon(Boolean show)
    {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable showPass = show ? ContextCompat.getDrawable(getContext(), R.drawable.show_password_highlight)
                : ContextCompat.getDrawable(getContext(), R.drawable.show_password);
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], showPass, compoundDrawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                // The span between the total right padding and the plain right padding is where
                // the right drawable and its padding sit, so only releases over the icon toggle.
                if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight())
                {
                    // The current transformation shows which state is active: masked switches to
                    // visible with the highlighted icon, and anything else switches back to
                    // masked.
                    if (getTransformationMethod() instanceof PasswordTransformationMethod)
                    {
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        updateToggleIcon(true);
                    }
                    else
                    {
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                        updateToggleIcon(false);
                    }
                }
                break;
        }
        // The event is still passed on, so normal focus and cursor handling runs.
        return super.onTouchEvent(event);
    }
}
