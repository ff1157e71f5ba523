/*
 * Callback that receives the new width and height when dimensions change.
 */
package unnamed;

public interface OnDimensionsChangeListener {
    void onDimensionsChanged(int newWidth, int newHeight);
}
