/*
 * Button that centres its left compound drawable and its text together as one block.
 */
package com.alvilia.appstore.uitls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class DrawableCenterButton extends Button {

  public DrawableCenterButton(Context context) {
    super(context);
  }

  public DrawableCenterButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Adds the text width, drawable width and drawable padding. It sets the right padding to the
   * leftover width, shrinking the content area to the block, then moves the canvas right by half
   * the leftover. For example, width 200 and block 120 give a right padding of 80 and a shift of
   * 40.
   */
  @Override protected void onDraw(Canvas canvas) {
    Drawable drawable = getCompoundDrawables()[0];
    if (drawable != null) {
      float textWidth =getPaint().measureText(getText().toString());
      int drawablePadding = getCompoundDrawablePadding();
      int drawableWidth;
      drawableWidth = drawable.getIntrinsicWidth();
      float bodyWidth = textWidth + drawableWidth + drawablePadding;

      setPadding(0,0,(int)(getWidth() - bodyWidth),0);
      canvas.translate((getWidth() - bodyWidth)/ 2, 0);
  }
    super.onDraw(canvas);
  }

}
