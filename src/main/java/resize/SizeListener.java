package resize;

/**
 * Receives an image's own width and height once they are known.
 */
public interface SizeListener {
    void onSizeChanged(int width, int height);
}
