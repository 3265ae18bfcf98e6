/*
 * On the UI thread, passes a new d to adView.a, then re-arms the ad timer.
 */
package ro.lanlerex.bancuriok;

class AdRefreshTask implements Runnable
{
  final AdTimerTask task;

  
  AdRefreshTask(AdTimerTask task) 
  {
    this.task = task;
  }

  
  @Override
  public void run() 
  {  
    task.details.adView.a(new com.google.ads.d());  
    task.details.startAdTimer();
  }
  
}
