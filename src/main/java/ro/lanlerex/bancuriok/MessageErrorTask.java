/*
 * Posted after a failed load: hides progress, shows whatever jokes the database already holds, and
 * adds a warning toast when a network is connected.
 */
package ro.lanlerex.bancuriok;

import android.widget.Toast;

class MessageErrorTask implements Runnable {
  final MessageList owner;
  
  MessageErrorTask(MessageList owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.hideProgress();
    owner.refreshList();

    if (owner.isNetworkAvailable()) {
      Toast.makeText(owner.activity, R.string.error_loading_new, Toast.LENGTH_LONG).show();
    }
  }

}
