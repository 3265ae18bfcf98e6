/*
 * Waits on a background thread until splashTime milliseconds have passed or active turns false,
 * then finishes the splash screen and starts MessageList by its action name.
 */
package ro.lanlerex.bancuriok;

import android.content.Intent;

class SplashTimerThread extends Thread {
  final SplashScreen screen;

  SplashTimerThread(SplashScreen screen) {
    super();
    this.screen = screen;
  }

  @Override
  public void run() {
    int elapsedTime = 0;
    
    try { 
      // Counts in 100 ms steps, so a splashTime of 3000 needs 30 ticks while active stays true.
      while ((screen.active) && (elapsedTime < screen.splashTime)) {
        sleep(100);
        
        if (screen.active) {
          elapsedTime = elapsedTime + 100;
        }
      }
    } catch (InterruptedException e) {           
      return;
    } finally {
      // The finally block also runs after an interrupt, so the next screen still starts.
      screen.finish();
      screen.startActivity(new Intent("ro.lanlerex.bancuriok.MessageList"));
      interrupt();
    }
  }
  
}
