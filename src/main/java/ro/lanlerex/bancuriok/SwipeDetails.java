/*
 * Shows the jokes of one category in a swipeable pager, opening at the position passed in the
 * intent, with a share action for the visible joke. While the activity is resumed, a Timer fires
 * after 30 s; AdTimerTask hops to the UI thread and AdRefreshTask calls adView.a and schedules
 * again, so this repeats every 30 s until onPause cancels the timer.
 */
package ro.lanlerex.bancuriok;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdView;
import com.google.ads.d;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;
import java.util.Timer;

import ro.lanlerex.bancuriok.adapter.JokePagerAdapter;
import ro.lanlerex.bancuriok.database.JokeDatabase;
import ro.lanlerex.bancuriok.data.Joke;

public class SwipeDetails extends BaseActivity {  
	  private ViewPager pager; 
	  private JokePagerAdapter pagerAdapter;
	  private List<Joke> jokes;
	  AdView adView;
	  private Timer timer;
	  

	  
	   
	  /**
	   * Schedules a single run after 30000 ms on a new Timer; the repeat comes from AdRefreshTask
	   * calling this again.
	   */
	  final void startAdTimer() 
	  {
	    timer = new Timer();
	    timer.schedule(new AdTimerTask(this), 30000);
	  }
	  
	  
	  private void stopAdTimer() 
	  {
	    // Does nothing when no timer is set; clearing the field marks the timer as stopped.
	    if (timer != null) 
	    {
	      timer.cancel();
	      timer = null;
	    }
	  }
	  
	  
	  private Intent createShareIntent() {
	    // Shares the joke on the pager's current page, with its HTML reduced to text and the link
	    // appended directly after it.
	    Joke joke = jokes.get(pager.getCurrentItem());
	    Intent shareIntent = new Intent(Intent.ACTION_SEND);	    
	    shareIntent.setType("text/plain");
	    shareIntent.putExtra(Intent.EXTRA_SUBJECT, joke.getTitle());
	    shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(joke.getContent()) + joke.getLink().toString());
	    
	    return Intent.createChooser(shareIntent, "Share");
	  }
	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);	   
	    setContentView(R.layout.swipe_details);
	         
	    // Only the category and position extras are read here; the pager shows the database list
	    // for that category.
	    jokes = new JokeDatabase(this).getJokesByCategory(getIntent().getStringExtra("category"));
	            
	    pager = (ViewPager) findViewById(R.id.viewPagerDetails);
	    
	    adView = (AdView) findViewById(R.id.ad);
	    
	    pagerAdapter = new JokePagerAdapter(getSupportFragmentManager(), jokes);
	    pager.setAdapter(pagerAdapter);
	    
	    UnderlinePageIndicator pageIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator); 
	    pageIndicator.setViewPager(pager); 
	    pageIndicator.setFades(false); 
	    pageIndicator.setSelectedColor(getResources().getColor(android.R.color.white));
	    
	    // The position falls back to 0 when the extra is absent.
	    pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        pager.setPageMargin(2);
      
        
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    
	    d adRequest = new d();     
	    adView.a(adRequest);
	  }

	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu);
		this.getSupportMenuInflater().inflate(R.menu.details, menu);

		return true;
	  }
	  
	  @Override   
	  public boolean onMenuItemSelected(int featureId, MenuItem item) {
	  super.onMenuItemSelected(featureId, item);
	  
	  // Returns true for every item, whether handled or not.
	  switch (item.getItemId()) {
	  case android.R.id.home:	  
			Base.tracker.a("ui_action", "button_press", "Menu Home Back",null);
			finish();
	        break;
	  case R.id.share:
		  Base.tracker.a("ui_action", "button_press", "Menu Share Joke",null);
		  startActivity(createShareIntent());
		  break;
	  }  
	  return true;
	  
	   } 
	  
	  @Override
	  protected void onPause() 
	  {
	    super.onPause();
	    stopAdTimer();
	   
	  }
	  
	  @Override
	  protected void onResume() 
	  {
	    super.onResume();	   
	    startAdTimer();
	  }
	  
	}
