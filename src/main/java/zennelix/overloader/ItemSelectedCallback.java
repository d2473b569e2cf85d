/*
 * A one-method callback that dialog listeners use to pass a selected index, or a button constant,
 * to the code that acts on it.
 */
package zennelix.overloader;

public interface ItemSelectedCallback {
	void onItemSelected(int index);
}
