/*
 * Opens SwipeDetails for a tapped row, passing that joke's fields, the current category name and
 * the row position as intent extras.
 */
package ro.lanlerex.bancuriok;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JokeItemClickListener implements AdapterView.OnItemClickListener {
  final MessageList owner;

  JokeItemClickListener(MessageList owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // jokes stays null until the first refreshList, so taps before then do nothing; positions
    // match jokes because refreshList builds items from jokes in the same order.
    if (owner.jokes != null) {

      Intent intent = new Intent(owner, SwipeDetails.class);
      intent.putExtra("id", owner.jokes.get(position).getId());
      intent.putExtra("title", owner.jokes.get(position).getTitle());
      intent.putExtra("date", owner.jokes.get(position).getDate());
      intent.putExtra("content", owner.jokes.get(position).getContent());
      intent.putExtra("uri", owner.jokes.get(position).getLink().toExternalForm());
      intent.putExtra("category", MessageList.categoryName);
      intent.putExtra("position", position);

      owner.startActivity(intent);
      
    }
  }
  
}
