package bbc.mobile.news.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ordered list of ticker items, in the order they were parsed or added.
 */
public class Ticker extends BaseModel {

	public static final String TAG = "Ticker";
	public static final int TICKER_REQUEST = 102;
	
	/**
	 * Static method that creates a ticker directly from the json building process.
	 * 
	 * @param json JSONObject Items in ticker
	 * @return The ticker containing all the items, or null if the json is missing or invalid
	 */
	public static Ticker create(JSONObject json) {
		if(json == null) {
			return null;
		}
		
		Ticker ticker = new Ticker();
		try {
			// getJSONArray throws JSONException when "entries" is missing or not an array. The
			// catch below then makes create return null.
			JSONArray elements = json.getJSONArray("entries");
			if(elements == null) {
				return null;
			}
			
			for(int i= 0; i<elements.length(); i++) {
				// A non-object entry throws and discards the whole ticker. Bad fields inside an
				// entry do not, because TickerItem handles them itself.
				TickerItem ti = new TickerItem( (JSONObject) elements.getJSONObject(i) );
				ticker.items.add(ti);
			}
			
		} catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
		return ticker;
	}

	public ArrayList<TickerItem> getItems() {
		// Returns the live list, so changes made through it change this ticker.
		return items;
	}
	
	/**
	 * Returns the ticker item in the position specified. If the ticker
	 * is empty, exception.
	 * 
	 * @param position The position of the ticker item to be obtained
	 * @return The ticker item in the specified position
	 * @throws IndexOutOfBoundsException In case the index to element to fetch is out of range of the element number
	 */
	public TickerItem getItem(int position) {
		return items.get(position);
	}
	
	/**
	 * Returns the number of elements in the Ticker
	 */
	public int size() {
		return items.size();
	}
	
	/**
	 * Adds an item to the end of the ticker.
	 * @param item The item to be added
	 */
	public void addItem(TickerItem item) {
		items.add(item);
	}

	/**
	 * Initialised here so create and addItem can use it without a constructor.
	 */
	private ArrayList<TickerItem> items = new ArrayList<TickerItem>();
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
