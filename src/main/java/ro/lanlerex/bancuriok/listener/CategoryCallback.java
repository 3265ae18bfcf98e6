/*
 * The host's side of CategoryFragment: the names to list and the index of the tapped row.
 */
package ro.lanlerex.bancuriok.listener;

/**
 * Implemented by the activity that holds a CategoryFragment.
 */
public interface CategoryCallback {
	void onCategorySelected(int category);

	String[] getCategoryNames();
}
