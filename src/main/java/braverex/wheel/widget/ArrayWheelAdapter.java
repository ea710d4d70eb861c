/*
 * Read-only adapter mapping a wheel row index to the text of an array element; WheelView asks for
 * rows beyond both ends and skips the null it gets back.
 */
package braverex.wheel.widget;

/**
 * Wheel adapter over an array, showing each element's toString().
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	/**
	 * @param items the items to show; a null array counts as empty
	 */
	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	/**
	 * @return the number of items
	 */
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * @return the text of the item at index, or null when index is out of range or the element is null
	 */
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}
}
