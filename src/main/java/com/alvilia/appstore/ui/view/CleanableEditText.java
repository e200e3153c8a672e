package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alvilia.appstore.R;

/**
 * An EditText with a clear button on the right, shown while there is text. Tapping it empties
 * the field and tells the TextClearListener.
 */
public class CleanableEditText extends EditText
{
    private TextClearListener listener;

    public CleanableEditText(Context context)
    {
        super(context);
        setupClearButton();
    }

    public CleanableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupClearButton();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupClearButton();
    }

    private void setupClearButton()
    {
        updateClearIcon();
        addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateClearIcon();
            }
        });
    }

    /**
     * Replaces only the right-hand compound drawable and keeps the other three slots as they are.
     */
    private void updateClearIcon()
    {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable clear = length() > 0 ? ContextCompat.getDrawable(getContext(), R.drawable.accounts_clear_text) : null;
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], clear, compoundDrawables[3]);
    }

    public void setEventListener(TextClearListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A touch lifted over the right drawable clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight())
        {
            setText(null);
            if (listener != null)
            {
                listener.onClear();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Told after the clear button has emptied the field.
     */
    public interface TextClearListener
    {
        void onClear();
    }
}
