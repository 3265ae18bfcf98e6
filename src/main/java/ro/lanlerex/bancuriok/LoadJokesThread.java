/*
 * Runs loadJokes off the UI thread for the current static feedUrl, then posts the success or error
 * runnable to the activity's handler so that list updates run on the UI thread.
 */
package ro.lanlerex.bancuriok;

import ro.lanlerex.bancuriok.data.LoadMode;

class LoadJokesThread extends Thread {
  private final LoadMode loadMode;
  final MessageList owner;
  
  LoadJokesThread(MessageList owner, LoadMode loadMode) {
    super ();
    this.owner = owner;
    this.loadMode = loadMode;
  }

  @Override
  public void run() {
    owner.loadResult = owner.loadJokes(loadMode, MessageList.feedUrl);
    
    if (owner.loadResult == 1) {
      owner.handler.post(owner.loadedRunnable);
    } else if (owner.loadResult == 0) {
      owner.handler.post(owner.errorRunnable);
    }
  }

}
