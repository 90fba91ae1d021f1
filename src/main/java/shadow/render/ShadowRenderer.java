/*
 * Keeps the reusable path, paints and colors for drawing shadows. The three colors all come from
 * one base color: the constructor sets black, and setBaseColor can change it. The static color and
 * position arrays form pairs for three-stop and four-stop gradients.
 */
package shadow.render;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import color.AlphaColors;

/**
 * Holds the paints and colors used to draw shadows.
 */
public final class ShadowRenderer {

  public final Path shadowPath = new Path();
  public final Paint transparentPaint = new Paint();
  public final Paint fillPaint = new Paint();
  public final Paint blurPaint = new Paint(Paint.DITHER_FLAG);
  public final Paint blurCopyPaint;

  public int shadowColor;
  public int outerColor;
  public int innerColor;

  public static final int[] shadowColors = new int[3];
  public static final float[] shadowPositions = new float[] {0f, .5f, 1f};

  public static final int[] ambientColors = new int[4];
  public static final float[] ambientPositions = new float[] {0f, 0f, .5f, 1f};

  public ShadowRenderer() {
    setBaseColor(Color.BLACK);

    transparentPaint.setColor(Color.TRANSPARENT);
    blurPaint.setStyle(Paint.Style.FILL);
    // The copy is taken after blurPaint gets its fill style, so it starts with the same dither
    // flag and style.
    blurCopyPaint = new Paint(blurPaint);
  }

  /** Sets the base color from which the shadow colors are derived. */
  public final void setBaseColor(int color) {
    // Alphas 68, 20 and 0 (out of 255) give a stronger tint, a faint tint and a fully transparent
    // version of the base color.
    shadowColor = AlphaColors.withAlpha(color, 68);
    outerColor = AlphaColors.withAlpha(color, 20);
    innerColor = AlphaColors.withAlpha(color, 0);
    // Only fillPaint takes the new color here; the other paints keep whatever they had.
    fillPaint.setColor(shadowColor);
  }

}
