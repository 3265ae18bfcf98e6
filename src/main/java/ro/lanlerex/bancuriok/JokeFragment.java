/*
 * Shows one joke taken from the fragment arguments: the title with its HTML reduced to plain text,
 * the date as stored, and the content rendered as styled HTML.
 */
package ro.lanlerex.bancuriok;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ro.lanlerex.bancuriok.data.Joke;

public class JokeFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.swipe_fragment, container, false);

		// The arguments must hold a Joke under "data"; if they do not, joke is null and the first
		// getter call throws.
		Joke joke = (Joke) getArguments().getSerializable("data");

		Spanned title = Html.fromHtml(joke.getTitle());
		((TextView) root.findViewById(R.id.TextViewTitle)).setText(title
				.toString());
		((TextView) root.findViewById(R.id.TextViewDate))
				.setText(joke.getDate());
		
		// Kept as a Spanned, unlike the title, so the HTML styling reaches the TextView.
		Spanned content = Html.fromHtml(joke.getContent());
		((TextView) root.findViewById(R.id.TextViewDescription)).setText(content);
		return root;
	}
}
