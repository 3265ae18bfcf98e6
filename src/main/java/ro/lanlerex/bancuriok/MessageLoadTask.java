/*
 * Posted after a successful load; hides progress and rebuilds the list from the database.
 */
package ro.lanlerex.bancuriok;

class MessageLoadTask implements Runnable {
  final MessageList owner;
  
  MessageLoadTask(MessageList owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.hideProgress();
    owner.refreshList();
  }

}
