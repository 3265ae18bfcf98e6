/*
 * A list fragment that asks its host activity, which must implement CategoryCallback, for the
 * names to show, and reports each tap back to it by row position.
 */
package ro.lanlerex.bancuriok.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ro.lanlerex.bancuriok.listener.CategoryCallback;

/**
 * Lists its activity's category names; a tap on row i selects category i.
 */
public class CategoryFragment extends ListFragment {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Done in onActivityCreated, when getActivity() is attached; a host that does not
		// implement CategoryCallback throws ClassCastException here.
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				((CategoryCallback) getActivity()).getCategoryNames()));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((CategoryCallback) getActivity()).onCategorySelected(position);
	}
}
