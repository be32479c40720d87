package unnamed;

/**
 * Adds the edges of the actual content to the bounds from LayoutBounds.
 */
public interface ContentBounds extends LayoutBounds {
    int getContentLeft();       // 实际内容的边框

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
