/*
 * Fires on the Timer's background thread and posts an AdRefreshTask to the activity's UI thread.
 */
package ro.lanlerex.bancuriok;

import java.util.TimerTask;

class AdTimerTask extends TimerTask
{
  final SwipeDetails details;

  
  AdTimerTask(SwipeDetails details) {
    super();
    this.details = details;
  }

  
  @Override
  public void run() 
  {
    details.runOnUiThread(new AdRefreshTask(this));
  }
  
}
