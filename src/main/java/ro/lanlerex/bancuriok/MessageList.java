/*
 * Main screen listing jokes from the local database for the selected category, with a sliding side
 * menu of categories. A load shows the progress bar and starts LoadJokesThread, which parses the
 * category feed, stores new jokes and posts MessageLoadTask or MessageErrorTask to handler; both
 * hide the progress bar and call refreshList, which rebuilds the rows from the database. The
 * static feedUrl, categoryName and categoryIndex hold the current category and are read by the
 * click listener and the load thread, so selectCategory has to run before a load.
 */
package ro.lanlerex.bancuriok;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ro.lanlerex.bancuriok.database.JokeDatabase;
import ro.lanlerex.bancuriok.fragment.CategoryFragment;
import ro.lanlerex.bancuriok.listener.CategoryCallback;
import ro.lanlerex.bancuriok.data.Joke;
import ro.lanlerex.bancuriok.data.JokeParser;
import ro.lanlerex.bancuriok.data.LoadMode;
import ro.lanlerex.bancuriok.feeds.JokeCategories;

public class MessageList extends c implements CategoryCallback {
	private ProgressBar progressBar;
	private JokeDatabase database;
	private SimpleAdapter adapter;
	private ListView listView;
	/**
	 * SimpleAdapter rows, one map per joke with keys line1 to line3; refreshList clears and
	 * refills it.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Static, so the current category outlives a single activity instance within the process;
	 * selectCategory sets all three together.
	 */
	static String feedUrl = "http://feed.example/feed/";
	static String categoryName = "General";
	static int categoryIndex = 0;
	List<Joke> jokes;
	/**
	 * Written by the load thread: 1 on success, 0 on failure.
	 */
	protected int loadResult = 0;
	/**
	 * Created with the activity on the UI thread, so runnables posted to it run there.
	 */
	final Handler handler = new Handler();
	final Runnable loadedRunnable = new MessageLoadTask(this);
	final Runnable errorRunnable = new MessageErrorTask(this);
	Activity activity;
	
	/**
	 * Runs on the load thread; returns 1 once parsing and storing finish and 0 on any Throwable,
	 * which is logged.
	 */
	int loadJokes(final LoadMode loadMode, String categoryFeed) {
		int result = 0;
		
		try {
			List<Joke> jokes = JokeParser.createParser(loadMode, categoryFeed).parse();
			// Walks the parsed list from its end, so with three jokes the insert order is index 2,
			// then 1, then 0.
			for (int i = jokes.size() - 1; i >= 0; i--) {
				// A joke is inserted only when countByLink reports no row for its link yet.
				if (database.countByLink(jokes.get(i).getLink().toString()) == 0) {
					// The flag passed to insertJoke is true only when categoryFeed is the same
					// String object as feedUrls[0], the one selectCategory(0) assigns.
					if (categoryFeed == JokeCategories.feedUrls[0])
						database.insertJoke(jokes.get(i), true);
					else
						database.insertJoke(jokes.get(i), false);
				}
			}
			result = 1;			
		} catch (Throwable t) {
			Log.e("BancuriOK", t.getMessage(), t);
		}
		
		return result;
	}
	
	/**
	 * Keys match the from-array in initViews: line1 title, line2 summary text, line3 date.
	 */
	private void addItem(String title, String text, String date) {
		HashMap row = new HashMap();
		row.put("line1", title);
		row.put("line2", text);
		row.put("line3", date);		
		items.add(row);
	}
	
	private void loadWithToast(boolean touchProgress, boolean touchToast) {
		// The loading toast shows only if a load actually started and touchToast is set.
		if (startLoading(touchProgress, LoadMode.XML_PULL) && touchToast) {
			Toast.makeText(this, R.string.loading, Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Returns whether a load thread was started.
	 */
	private boolean startLoading(boolean touchProgressBar, LoadMode loadMode) {
		boolean started = false;
		
		// With touchProgressBar false, a visible progress bar means a load is running and nothing
		// starts; menu refresh uses this, while onCreate and onCategorySelected pass true and
		// always start a load.
		if (!touchProgressBar && progressBar.getVisibility() == View.VISIBLE) {
			started = false;
		} else {
			showProgress();
			new LoadJokesThread(this, loadMode).start();
			started = true;
		}
		
		return started;
	}
	
	/**
	 * Needs setContentView to have run, since it looks up views in the main layout.
	 */
	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBarLoading);
		adapter = new SimpleAdapter(this, items, R.layout.row, new String[] { "line1", "line2", "line3" }, new int[] { R.id.TextView01, R.id.TextView02, R.id.TextView03 });
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new JokeItemClickListener(this));
		listView.setAdapter(adapter);
	}
	/**
	 * The index must be valid in both feedUrls and categoryNames.
	 */
	private void selectCategory(int categoryIndexLocal){
		feedUrl = JokeCategories.feedUrls[categoryIndexLocal];
		categoryName = JokeCategories.categoryNames[categoryIndexLocal];
		categoryIndex = categoryIndexLocal;
	}
	private Intent createShareIntent() {
	    Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    shareIntent.putExtra(Intent.EXTRA_TEXT, "Descarca Bancuri OK pt Android http://short.example/android sau iPhone http://short.example/iphone");
	    
	    return Intent.createChooser(shareIntent, "Share");
	}
	
	  /**
	   * Hide the progress bar.
	   */
	  final void hideProgress() {
		  progressBar.setVisibility(View.GONE);
	  }
	  
	  private void showProgress(){
		  progressBar.setVisibility(View.VISIBLE);
	  }
	  
	  /**
	   * Reload the list contents from the database.
	   */
	  final void refreshList() {
	    boolean failed = false;
	    try{
	      // The overall feed reads every stored joke; any other category reads only its own jokes.
	      if (feedUrl == JokeCategories.feedUrls[0]) 
	        jokes = database.getAllJokes();
	     
	      else
	        jokes = database.getJokesByCategory(categoryName);
	        
	      // Cleared before refilling so rows never pile up across refreshes.
	      items.clear();
	      
	      for (Joke joke : jokes) {
	        Spanned spannedTitle = Html.fromHtml(joke.getTitle());
	        Spanned spannedDescription = Html.fromHtml(joke.getSummary());
	        addItem(spannedTitle.toString(), spannedDescription.toString(), joke.getDate());
	      }
	      
	      adapter.notifyDataSetChanged();
	     
	    } catch(Exception e){      
	      // Any exception counts as failure; items may then hold only the rows added before it was
	      // thrown.
	      failed = true;
	    }
	    
	    // The error toast shows both on failure and when the category simply has no stored jokes.
	    if (failed || items.size() == 0) 
	    {
	      Toast.makeText(this, R.string.error_loading, Toast.LENGTH_LONG).show();
	    }
	  }
	  final boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		    return (activeNetworkInfo != null) && activeNetworkInfo.isConnected();
		  }

	  @Override
	  public void onCategorySelected(int category) {
	    // Empties the list at once, so the old category's rows disappear while the new load runs.
	    items.clear();
	    adapter.notifyDataSetChanged();
	    
	    Toast.makeText(getApplicationContext(), "Se incarca " + JokeCategories.categoryNames[category] + "...", Toast.LENGTH_LONG).show();
	    Base.tracker.a("ui_action", "select_category", JokeCategories.categoryNames[category], null);
	    
	    selectCategory(category);
	    // Forces a load even if one is running, without the generic loading toast, since a
	    // category toast was already shown.
	    loadWithToast(true, false);
	    a().b();
	  }
	  
	  @Override
	  public String[] getCategoryNames() {
	    return JokeCategories.categoryNames;
	  }
	  
	  public void imageButtonBannerClick (View view)
	      {
	        Intent Email = new Intent(Intent.ACTION_SEND);

	       Email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        Email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "developer@mail.example"});
	        Email.putExtra(Intent.EXTRA_SUBJECT, "Dezvoltare aplicatii Android");
	        Email.setType("plain/text");
	        startActivity(Intent.createChooser(Email, "Trimite email folosind"));    
	      }

	@Override
    public void onCreate(Bundle icicle) {
        // The fade transition is applied only on a fresh start, not when state is restored.
        if (icicle == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
        	overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
        
        // super.onCreate creates the sliding-menu helper, so setContentView and every a(...) call
        // must come after it.
        super.onCreate(icicle);
        com.a.a.d.a(this);
        activity = this;
       
		database = new JokeDatabase(this);
        
        setContentView(R.layout.main);
        // by default, select the overall list
        selectCategory(0);
        
        a(false);
    	// Inflates slide_menu and sets it as the behind view at full width and height.
    	a(R.layout.slide_menu);
        // customize the SlidingMenu
        a().setBehindOffset(getResources().getDimensionPixelSize(
        	    R.dimen.side_menu_offset));
        a().setShadowDrawable(R.drawable.shadow);
        a().setShadowWidth(20);
        
        a().setOnClosedListener(new MenuClosedListener(this));
        a().setOnOpenedListener(new MenuOpenedListener(this));
        
        initViews();
        // Comes after initViews because startLoading reads progressBar.
        loadWithToast(true, true);
        
        // add the fragment for the category list
        FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
        CategoryFragment categories = new CategoryFragment();
        t.add(R.id.frameLayoutBehind,categories);
        t.commit();
        
        // Starts enabled; the two menu listeners switch it as the menu opens and closes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.getSupportMenuInflater().inflate(R.menu.main, menu);
		    
		return true;
    }
	
	@Override   
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	super.onMenuItemSelected(featureId, item);
	
	// Each handled item is tracked before it acts; unhandled ids still return true.
	switch (item.getItemId()) {
	case R.id.refresh:
		Base.tracker.a("ui_action", "button_press", "Menu Refresh",null);
		loadWithToast(false, true);
		break;
	
	case android.R.id.home:
		Base.tracker.a("ui_action", "button_press", "Menu Home Drawer",null);
        a().a();
        break;
	case R.id.category:
		Base.tracker.a("ui_action", "button_press", "Menu Category",null);
		a().a();
		break;
	case R.id.qr:
		Base.tracker.a("ui_action", "button_press", "Menu QR",null);
        startActivity(new Intent(this, Qr.class));
        break;
	case R.id.share:
		Base.tracker.a("ui_action", "button_press", "Menu Share App",null);
		startActivity(createShareIntent());
		break;
	}
	return true;
	 } 
	
	@Override
	public void onStart() {
	 super.onStart();
	 
	 // Repeats the tracking in BaseActivity, because this class extends c rather than
	 // BaseActivity.
	 Base.tracker.a(this.getClass().getSimpleName());	
	}

	@Override
	public void onStop() {
	  super.onStop();
	}
	
}
