/*
 * Feeds a ViewPager one page per Joke in the list it was built with: getItem makes a fresh
 * JokeFragment for a position, and getCount is the list's size.
 */
package ro.lanlerex.bancuriok.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import ro.lanlerex.bancuriok.JokeFragment;
import ro.lanlerex.bancuriok.data.Joke;

/**
 * One JokeFragment a joke, with the Joke under "data" in its arguments.
 */
public class JokePagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Kept as given, not copied, so a change to the caller's list changes getCount.
	 */
	private final List<Joke> jokes;

	public JokePagerAdapter(FragmentManager fm, List<Joke> jokes) {
		super(fm);
		this.jokes = jokes;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle arguments = new Bundle();
		// The whole Joke goes into the Bundle serialized, so Joke and all its fields must stay
		// Serializable.
		arguments.putSerializable("data", jokes.get(position));
		JokeFragment fragment = new JokeFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public int getCount() {
		return jokes.size();
	}
}
