package model;

/** One icon of the full-screen player's icon row: a drawable and its label. */
public class IconItem {
  public final int drawable;
  public final String label;

  public IconItem(int drawable, String label) {
    this.drawable = drawable;
    this.label = label;
  }
}
