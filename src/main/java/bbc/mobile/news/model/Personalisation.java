/*
 * Records, for each feed id, whether the feed is shown and where it sits in the feed order. The
 * state comes either from a feed list, where list position becomes the order index, or from
 * FeedState entries read back from JSON. toJSONArray and fromJSONArray round-trip it as objects
 * with id, visible and order keys. checkForNewFeed adds feeds not yet known. A later entry with
 * the same id replaces an earlier one.
 */
package bbc.mobile.news.model;

import android.util.SparseArray;

import bbc.mobile.news.helper.BBCLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Personalisation
{
    private static final String TAG = Personalisation.class.getSimpleName();
   
    /**
     * Keyed by feed id, and SparseArray iterates in ascending key order, so toJSONArray emits
     * entries sorted by id rather than by their order value.
     */
    private SparseArray<FeedState> mOrder = new SparseArray<Personalisation.FeedState>();
    
    public Personalisation(ArrayList<Feed> feeds)
    {
       int orderIndex = 0;
        
        for(Feed feed: feeds)
        {
            // A feed's default visibility applies unless the user has set one, so a default feed
            // the user hid stays hidden.
            boolean isVisible = feed.isDefault();
            
            if(feed.isVisibilitySet())
            {
                isVisible = feed.isVisible();
            }
            
            mOrder.put(feed.getId(), new FeedState(feed.getId(), isVisible, orderIndex));
            // Order follows list position: the third feed in the list gets order 2.
            orderIndex++;
        }
    }
    
    public Personalisation(FeedState[] states)
    {
        for(int x = 0; x < states.length; x++)
        {
            mOrder.put(states[x].getID(), states[x]);
        }
    }
    
    public int getFeedOrderIndex(Feed feed)
    {
        // Throws NullPointerException when the feed has no stored state, so the feed must be added
        // first, for example through checkForNewFeed.
        return mOrder.get(feed.getId()).getOrder();
    }
    
    /**
     * Checks if a feed is new or is equal to one already stored;
     * if new, adds it with isVisible set to the default value for that feed.
     * 
     * @param feed the feed to check
     * @param order the order index to use if the feed is new
     */
    public void checkForNewFeed(Feed feed,int order)
    {
        int id = feed.getId();
        FeedState fs = mOrder.get(id);
        
        // An existing entry keeps its visibility and order even when the order argument differs.
        if(fs == null)
        {
            mOrder.put(id, new FeedState(feed.getId(), feed.isDefault(), order));
        }
    }
    
    public boolean getFeedVisibility(Feed feed)
    {
        int id = feed.getId();
        FeedState fs = mOrder.get(id);
        
        // Feeds with no stored state are reported as hidden.
        boolean visibility = false;
        
        if(fs != null)
        {
            visibility = fs.getVisibility();
        }
        
        return visibility;
    }
    
    public JSONArray toJSONArray()
    {
        JSONArray feedStates = new JSONArray();
        
        for(int i = 0; i < mOrder.size(); i++)
        {
            try
            {
                // A state that fails to convert is logged and skipped, so the array can hold fewer
                // entries than mOrder.
                feedStates.put(mOrder.get(mOrder.keyAt(i)).toJSONObject());
            }
            catch (JSONException jsonException)
            {
                BBCLog.e(TAG, "Could not convert feed state to JSON Object", jsonException);
                jsonException.printStackTrace();
            }
        }
        
        return feedStates;
    }
    
    public static final Personalisation fromJSONArray(JSONArray jsonArray) throws JSONException
    {
        FeedState[] states = new FeedState[jsonArray.length()];
        
        for(int x = 0; x < jsonArray.length(); x++)
        {
            // Each element must be an object holding all three keys; a missing or mistyped key
            // throws out of this method and no Personalisation is built.
            states[x] = FeedState.fromJSONObject((JSONObject) jsonArray.get(x));
        }
        
        return new Personalisation(states);   
    }
    
    private static final class FeedState
    {
        private static final String ID = "id";
        private static final String VISIBLE = "visible";
        private static final String ORDER = "order";
        
        private int mId;
        private boolean mVisible;
        private int mOrder;
        
        private FeedState(int id, boolean visible, int order)
        {
            mId = id;
            mVisible = visible;
            mOrder = order;
        }
        
        private int getID()
        {
            return mId;
        }
        
        private boolean getVisibility()
        {
            return mVisible;
        }
        
        private int getOrder()
        {
            return mOrder;
        }
        
        private final JSONObject toJSONObject() throws JSONException
        {
            JSONObject state = new JSONObject();
            
            state.put(ID, mId);
            state.put(VISIBLE, mVisible);
            state.put(ORDER, mOrder);
            
            return state;
        }
        
        private static final FeedState fromJSONObject(JSONObject state) throws JSONException
        {
            return new FeedState(state.getInt(ID), state.getBoolean(VISIBLE), state.getInt(ORDER));
        }
    }
}
