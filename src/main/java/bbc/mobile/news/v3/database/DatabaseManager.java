package bbc.mobile.news.v3.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.format.DateUtils;
import android.util.LruCache;

import bbc.mobile.news.v3.adapters.StripedRunnable;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.backend.ExecutorManager;
import bbc.mobile.news.v3.backend.StripedExecutorService;
import bbc.mobile.news.v3.managers.LocationManager;
import bbc.mobile.news.v3.managers.LocationManagerInterface;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.app.AmbientNotificationModel;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemByline;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * An interface to access local database.
 */
public class DatabaseManager {
	private static final String TAG = DatabaseManager.class.getSimpleName();
	/**
	 * Monitor that serialises creation of the single instance in get; it is static because
	 * sInstance is static.
	 */
	private static final Object mLock = new Object();
	
	/**
	 * Assigned only inside get and never reset by this class, so every caller after the first
	 * shares one instance.
	 */
	private static DatabaseManager sInstance = null;
	/**
	 * Every read and write below is submitted to this manager as a task, and the manager supplies
	 * the SQLiteDatabase the task runs against.
	 */
	private final DatabaseLockManager mDatabaseLockManager;
	/**
	 * Holds at most 30 models keyed by content id; getContentAndRelationsFromDb fills it on a
	 * miss, and addContent refreshes an entry only when the id is already present.
	 */
	private final LruCache<String, ItemContent> mItemCache = new LruCache<String, ItemContent>(30);
	
	private DatabaseManager(Context context) {
		mDatabaseLockManager = new DatabaseLockManager(context);
	}
	
	/**
	 * Returns the shared instance, creating it on the first call, so the context is only used then
	 * and later calls ignore it. The loop keeps retrying construction for as long as it fails with
	 * a locked or cannot-open database error, logging each failure, so the caller stays blocked
	 * here until construction succeeds.
	 */
	public static DatabaseManager get(Context context) {
		synchronized(mLock) {
			while(sInstance == null) {
				try {
					sInstance = new DatabaseManager(context);
					
					// run the clean database method every time we recreate the instance
					ExecutorManager.getExecutor().submit(new StripedRunnable() {

						@Override
						public void run() {
							try {
								// Runs on the executor after get has returned; any exception is
								// caught and logged, so a failed purge leaves the instance usable.
								sInstance.cleanDatabase();
							} catch (Exception e) {
								BBCLog.e(TAG, "Error while cleaning database", e);
							}
						}

						@Override
						public DownloadManager.Priority getStripe() {
							// Uses the METRICS stripe, the same stripe as the metrics refreshes
							// queued by addContent.
							return DownloadManager.Priority.METRICS;
						}
					});
					
				} catch (SQLiteDatabaseLockedException e) {

                    BBCLog.e(TAG, "Error while cleaning database", e);

                } catch (SQLiteCantOpenDatabaseException e) {

                    BBCLog.e(TAG, "Error while cleaning database", e);

                }
			}
		}
		
		return sInstance;
	}
	
	/**
	 * Column lists, selections and column-index constants for the queries below. Each index
	 * constant is the position of its column in the matching PROJECTION, so reordering a
	 * projection means renumbering its constants.
	 */
	private interface Queries {
		
		interface GetCollection {	
			String[] PROJECTION = { "_id", "type", "data", "fetched" };
			
			/**
			 * The id column holds the content id string, while _id is the row key that is passed
			 * to unmarshall.
			 */
			String SELECT_BY_ID = "id = ?";
			
			/**
			 * Indices 0 to 3 follow the PROJECTION order of _id, type, data, fetched.
			 */
			int _ID = 0;
			int TYPE = 1;
			int DATA = 2;
			int FETCHED = 3;
		}
		
		interface GetEtag {
			String[] PROJECTION = { "etag" };
			
			/**
			 * Bound with the content id; getEtagFromDb reads at most one row.
			 */
			String SELECT_BY_ID = "id = ?";
			
			int ETAG = 0;
		}

		interface GetFetchedTime {
			String[] PROJECTION = { "fetched" };

			String SELECT_BY_ID = "id = ?";

			int FETCHED = 0;
		}
	
		/**
		 * Reads a parent's children by joining each relation row to its child's content row.
		 */
		interface GetRelations {
			String[] PROJECTION = { 
					"relations._id",
					"relations.primary_type",
					"relations.secondary_type",
					"content.type",
					"content.data",
					"content.fetched"
			};
			
			/**
			 * The LEFT JOIN keeps relation rows whose child has no content row. Such rows come
			 * back with a null type and null data, and getRelations drops them.
			 */
			String JOIN = "relations LEFT JOIN content ON (relations.child_id = content.id)";
			
			String SELECT_BY_PARENT_ID = "parent_id = ?";
			
			int _ID = 0;
			int PRIMARY = 1;
			int SECONDARY = 2;
			int TYPE = 3;
			int DATA = 4;
			int FETCHED = 5;
		}
		
		/**
		 * Index constants for the hand-written SELECT in getMyNewsByTime, which has no PROJECTION
		 * here. They follow that statement's column order: _id, type, data, following.content_id,
		 * following.name, fetched.
		 */
		interface MyNewsByTime {
			int _ID = 0;
			int TYPE = 1;
			int DATA = 2;
			int SECTION_ID = 3;
			int SECTION_NAME = 4;
			int FETCHED = 5;
		}
		
		/**
		 * Used by getTopMetrics to read content rows for topics that have a metrics entry.
		 */
		interface TopMetrics {
			String TABLE = "content";

			String[] PROJECTION = { "_id", "type", "data", "fetched" };
			
			/**
			 * Matches content rows whose id also appears as a metrics id; the caller caps the row
			 * count with a LIMIT.
			 */
			String SELECT = "content.id IN (SELECT metrics.id FROM metrics ORDER BY CAST(metrics.score AS INTEGER) DESC)";
		
			int _ID = 0;
			int TYPE = 1;
			int DATA = 2;
			int FETCHED = 3;
			
		}
		
		/**
		 * Shared by getRecentlyVisitedTopics; its NAME and ID indices also match the column order
		 * of getSuggested's own SELECT.
		 */
		interface Suggested {
			String TABLE = "metrics";
			String[] PROJECTION = { 
					"name", 
					"id"
			};
			/**
			 * Picks topics the user does not follow, meaning no following row matches the id, with
			 * a score above 10. Score is cast to INTEGER so that values stored as text compare as
			 * numbers.
			 */
			String SELECT = "metrics.id IN (SELECT metrics.id FROM metrics"
					+ " LEFT JOIN following ON following.content_id = metrics.id"
					+ " WHERE following.content_id IS NULL)"
					+ " AND CAST(metrics.score AS INTEGER) > 10";
			
			int NAME = 0;
			int ID = 1;
		}
		
		interface FrequentlyVisitedHandrail {
			String TABLE = "metrics";
			String[] PROJECTION = { 
					"_id",
					"name", 
					"id",
					"score"
			};
			/**
			 * Picks topics with a score above 10 that appear as children of the bound parent id. A
			 * relation's child id is the metrics id prefixed with 'ref;/', so a metrics id of abc
			 * matches child id ref;/abc.
			 */
			String SELECT = "metrics.id IN (SELECT metrics.id FROM metrics LEFT JOIN relations"
					+ " ON relations.child_id = 'ref;/' || metrics.id"
					+ " WHERE relations.parent_id = ?)"
					+ " AND CAST(metrics.score AS INTEGER) > 10";
		}
	}

	/**
	 * Overwrites only the fetched column of the content row with this id and leaves its data
	 * untouched. An unknown id updates no rows and raises no error. The notification is posted
	 * from finally, so it fires even when the update failed.
	 */
	public void updateFetchedTime(final String id, final Date fetched)
            throws DatabaseManager.DatabaseException {
        mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

			@Override
			protected void execute(SQLiteDatabase db)
					throws DatabaseManager.DatabaseException {
				beginTransaction(db);
				try {
					ContentValues values = new ContentValues(1);
					// Stored as epoch milliseconds, the same unit cleanDatabase compares against.
					values.put("fetched", fetched.getTime());
					
					String where = "id = ?";
					
					db.update("content", values, where, new String[] { String.valueOf(id) });
					
					setTransactionSuccessful(db);
				} catch (SQLException e) {
					throw new DatabaseException(e);
				} finally {
					endTransaction(db);
					
					Uri uri = Uri.parse("bbcnews://" + id);
					BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
				}
				
			}
        	
        });
	}

	/**
	 * Returns the stored fetch time of a content row, or null when no row has that id. addContent
	 * uses the null result to choose between insert and update.
	 */
	private Date getFetchedTime(final String contentId) throws DatabaseManager.DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<Date>() {

                    @Override
                    protected Date execute(SQLiteDatabase db) throws DatabaseManager.DatabaseException {
                        Cursor c = null;

                        try {
                        c = db.query("content",
                                    Queries.GetFetchedTime.PROJECTION,
                                    Queries.GetFetchedTime.SELECT_BY_ID,
                                    new String[] {
                                   contentId
                                    },
                                    null,
                                    null,
                                    null,
                                    String.valueOf(1));
                        if (c != null && c.moveToFirst()) {
                            // The fetched column holds epoch milliseconds and is turned back into
                            // a Date here.
                            return new Date(c.getLong(Queries.GetFetchedTime.FETCHED));
                        }

                        return null;

                        } catch (SQLException e) {
                            throw new DatabaseException(e);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }

                    }
		});
	}
	
	/**
	 * Stores an item and, for a collection, its non-collection, non-image children as content rows
	 * linked through relations. Nothing is written when the stored copy was fetched later than m.
	 * When writeMetricsData is set, metrics rows are refreshed on the executor, for the collection
	 * itself or, for a non-collection, for each of its related topics.
	 */
	public void addContent(final ItemContent m, boolean writeMetricsData) throws DatabaseManager.DatabaseException {
		// The cache is refreshed only when it already holds this id, so adding content never pulls
		// a new entry into the 30-slot cache.
		if (mItemCache.get(m.getId()) != null) {
			mItemCache.put(m.getId(), m);
		}
		//Don't write all handrail or most popular metrics
		if (m instanceof ItemCollection && writeMetricsData) {
			if (!"/handrail".equals(m.getId()) && !"/most_popular/news".equals(m.getId())) {
				ExecutorManager.getExecutor().submit(new StripedRunnable() {
					
					@Override
					public void run() {
						// A visited and viewed value of -1 leaves last_visited, last_viewed_topic
						// and visit_count unchanged on an existing metrics row, and a score of 0
						// adds nothing, so only name and last_updated_topic change.
						DatabaseManager.this.updateMetrics(m, 0, -1L, -1L);
					}
					
					@Override
					public DownloadManager.Priority getStripe() {
						return DownloadManager.Priority.METRICS;
					}
					
					@Override
					public String toString() {
						// The task's text form is the collection id.
						return m.getId();
					}
				});
			}
		} else if (writeMetricsData) {
			// Each related topic gets its own queued task, so N related topics mean N separate
			// write transactions.
			List<ItemCollection> c = m.getRelatedTopics();
			if (c != null) {
				for (final ItemCollection co : c) {
					ExecutorManager.getExecutor().submit(new StripedRunnable() {

						@Override
						public void run() {
							//We do not want to alter view count and last viewed topic for related topics
							DatabaseManager.this.updateMetrics(co, 0, -1L, -1L);
						}

						@Override
						public DownloadManager.Priority getStripe() {
							return DownloadManager.Priority.METRICS;
						}
					});
				}
			}
		}
		
		mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {
			
			@Override
			protected void execute(SQLiteDatabase db)
					throws DatabaseManager.DatabaseException {
				beginTransaction(db);
				try {
				    
					Date lastFetchedTime = getFetchedTime(m.getId());
				    // Keeps the newer stored copy: with a stored fetch time of 2000 and m fetched
				    // at 1000, the method returns here. The return skips setTransactionSuccessful,
				    // so the transaction ends with nothing committed, while the finally block
				    // still ends it and posts the notification.
				    if (lastFetchedTime != null && lastFetchedTime.getTime() > m.getFetchedTime().getTime()) {
						return;
				    }

					// An existing row is updated in place and its old relations are deleted, so
					// the child list written below fully replaces the previous one. A new id is
					// inserted instead.
					if (lastFetchedTime != null) {
                        String[] whereArgs = {
                                String.valueOf(m.getId())
                        };

                        db.update("content",
                                DatabaseContract.Content.marshall(m, false),
                                "id = ?",
                                whereArgs);

                        db.delete("relations", "parent_id = ?",
                                whereArgs);
					} else {
						db.insertOrThrow("content", null, DatabaseContract.Content.marshall(m, false));
					}
					
					if (m instanceof ItemCollection) {
						if (m.getRelations() != null) {
							for (RelationModel r : m.getRelations()) {
								final TrevorItem child = r.getContent();
								// Child collections get no content row or relation here; only
								// their metrics row is refreshed on the executor. Image children
								// get neither a content row nor a relation.
								if (child instanceof ItemCollection) {
									ExecutorManager.getExecutor().submit(new StripedRunnable() {
										
										@Override
										public void run() {
											DatabaseManager.this.updateMetrics((ItemCollection) child, 0, -1L, -1L);
										}
										
										@Override
										public DownloadManager.Priority getStripe() {
											return DownloadManager.Priority.METRICS;
										}
									});
									
								} else if (!(child instanceof ItemImage)) {
									// Children take the parent's fetch time, so cleanDatabase ages
									// them out together with the parent.
									child.setFetchedTime(m.getFetchedTime());
									// insertOrThrow raises SQLException on a constraint failure,
									// which the catch below turns into a DatabaseException and
									// which rolls back the whole item.
									db.insertOrThrow("content", null, DatabaseContract.Content.marshall(child, true));
									
									// Links the parent id to the child id. getRelations reads
									// these rows back in relations._id order.
									db.insertOrThrow("relations", null, DatabaseContract.Relations.marshall(r, m.getId(), child.getId()));
								}
							}
						}
					}
					
					setTransactionSuccessful(db);
				} catch (SQLException e) {
					throw new DatabaseException(e);
				} catch (IOException e) {
					// IOException comes from marshalling a model into its stored form.
					throw new DatabaseException(e);
				} finally {
					endTransaction(db);
					
					Uri uri = Uri.parse("bbcnews://" + m.getId());
					BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
				}
			}
		});
	}
	
	/**
	 * Reads the etag column of the first content row with this id, or returns null when there is
	 * none.
	 */
	private String getEtagFromDb(final String contentId) throws DatabaseManager.DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<String>() {

                    @Override
                    protected String execute(SQLiteDatabase db) throws DatabaseException {
                        Cursor c = null;
                        try {

                            c = db.query("content",
                                    Queries.GetEtag.PROJECTION,
                                    Queries.GetEtag.SELECT_BY_ID,
                                    new String[] {
                                            contentId
                                    },
                                    null,
                                    null,
                                    null,
                                    String.valueOf(1));
                            if (c != null && c.moveToFirst()) {
                                return c.getString(Queries.GetEtag.ETAG);
                            }

                            return null;

                        } catch (SQLException e) {
                            throw new DatabaseException(e);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                    }

                });
	}
	
	/**
	 * Loads one content row by id, taking the lowest _id if several rows match, and decodes it
	 * through unmarshall. T is cast unchecked, so a type mismatch only shows up as a
	 * ClassCastException where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getContentFromDb(final String contentId) throws DatabaseManager.DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<T>() {

                    @SuppressWarnings("unchecked")
                    @Override
                    protected T execute(SQLiteDatabase db) throws DatabaseException {
                        Cursor c = null;
                        try {
                        c = db.query("content",
                                Queries.GetCollection.PROJECTION,
                                Queries.GetCollection.SELECT_BY_ID,
                                new String[] {
                                contentId
                                },
                                null,
                                null,
                                BaseColumns._ID,
                                String.valueOf(1));
                        // moveToFirst returns false for an empty result, and that case falls
                        // through to return null.
                        if (c != null && c.moveToFirst()) {
                            long id = c.getLong(Queries.GetCollection._ID);
                            String type = c.getString(Queries.GetCollection.TYPE);
                            byte[] data = c.getBlob(Queries.GetCollection.DATA);
                            Date fetchedTime = new Date(c.getLong(Queries.GetCollection.FETCHED));

				// A row with a null type yields null here, and that null is returned as if the row
				// were absent.
				T model = (T) unmarshall(id, type, data, fetchedTime);
				
				return model;
			} 
			
			return null;
			
		} catch (SQLException exception) {
                            throw new DatabaseException(exception);
                        } catch (IOException exception) {
                            throw new DatabaseException(exception);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }

                    }

                });
	}
	
	/**
	 * Returns the parent's children in relations._id order, each wrapped with its primary and
	 * secondary relation type. Returns null when the parent has no relation rows.
	 */
	private ArrayList<RelationModel> getRelations(final String parentId) throws DatabaseManager.DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<ArrayList<RelationModel>>() {

                    @Override
                    protected ArrayList<RelationModel> execute(SQLiteDatabase db) throws DatabaseException {
                        Cursor c = null;
                        try {

                            c = db.query(Queries.GetRelations.JOIN,
                                    Queries.GetRelations.PROJECTION,
                                    Queries.GetRelations.SELECT_BY_PARENT_ID,
                                    new String[] {
                                            String.valueOf(parentId)
                                    },
                                    null,
                                    null,
                                    "relations._id"
                            );
                            if (c != null && c.moveToFirst()) {

                                // Sized from the row count, although rows skipped below leave the
                                // list shorter.
                                ArrayList<RelationModel> models = new ArrayList<RelationModel>(c.getCount());

                                do {
                                    long id = c.getLong(Queries.GetRelations._ID);
                                    String primary = c.getString(Queries.GetRelations.PRIMARY);
                                    String secondary = c.getString(Queries.GetRelations.SECONDARY);
                                    String type = c.getString(Queries.GetRelations.TYPE);
                                    byte[] data = c.getBlob(Queries.GetRelations.DATA);
                                    Date fetchedTime = new Date(c.getLong(Queries.GetRelations.FETCHED));

                                    TrevorItem content = unmarshall(id, type, data, fetchedTime);
                                     // A relation whose child has no content row has a null type,
                                     // so unmarshall returns null and the row is skipped. A
                                     // continue inside a do-while still evaluates moveToNext.
                                     if (content == null) {
                                       continue;
                                    }

                                    RelationModel model = new RelationModel();
                                    model.setPrimaryType(primary);
                                    model.setSecondaryType(secondary);
                                    model.setContent(content);

                                    models.add(model);

                                } while (c.moveToNext());

                            return models;
                        }


                        } catch(SQLException exception) {
                            throw new DatabaseException(exception);
                        } catch(IOException exception) {
                            throw new DatabaseException(exception);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }

                        // Reached only when the query returned no rows.
                        return null;
                    }

                });
	}
	
	/**
	 * Maps the stored type string to the model class that the data blob is decoded into. An
	 * unknown non-null type is logged and decoded as a plain TrevorItem, and a null type returns
	 * null without decoding.
	 */
	@SuppressWarnings("unchecked")
	private <T> T unmarshall(long id, String type, byte[] data, Date fetchedTime) throws IOException {
		Object result = null;
		if ("bbc.mobile.news.collection".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemCollection.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.item".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemContent.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.live_event".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemLiveEvent.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.live_event_ext".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemLiveEventExt.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.image".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemImage.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.video".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemVideo.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.audio".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemAudio.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.person".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemPerson.class, data, id, fetchedTime);
		} else if ("bbc.mobile.news.byline".equals(type)) {
			result = DatabaseContract.Content.unmarshall(ItemByline.class, data, id, fetchedTime);
		} else {
			// A null type arises when a LEFT JOIN finds no content row; leaving result null lets
			// callers skip the row.
			if (type != null) {
				BBCLog.w(TAG, "Unexpected item type: "+type);
				result = DatabaseContract.Content.unmarshall(TrevorItem.class, data, id, fetchedTime);
			}
		}
		return (T) result;
	}
	
	/**
	 * Deletes content rows fetched more than three days ago, together with the relations whose
	 * parent is such a row. A failure is logged and not rethrown, because the method runs only as
	 * a background task.
	 */
	private void cleanDatabase() {
		 try {
                     mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {
                                 @Override
                                 protected void execute(SQLiteDatabase db) throws DatabaseException {
                                     beginTransaction(db);
                                     try {
					// delete anything older than three days
                                     long fetched = new Date().getTime() - (3 * DateUtils.DAY_IN_MILLIS);

                                     // remove relations first
                                     String relationsQuery = "DELETE FROM relations WHERE parent_id IN (SELECT content.id FROM content WHERE content.fetched < " + fetched + ")";

                                     // The cutoff is now minus 259,200,000 ms, which is three
                                     // days. Relations go first because their subquery finds
                                     // expired parents in content; deleting content first would
                                     // leave those relation rows with nothing to match.
                                     db.execSQL(relationsQuery);

                                     // remove content items
                                     String query = "DELETE FROM content WHERE content.fetched < " + fetched;

                                     // Removes the expired content rows themselves, including
                                     // child items, because they carry their parent's fetch time.
                                     db.execSQL(query);
                                     setTransactionSuccessful(db);
                                 } finally {
                                     endTransaction(db);
                                 }
                                 }
                             });
                        } catch (DatabaseException e) {
                        	BBCLog.e(TAG, "Clean database failed", e);
                        }
	}
	
	/**
	 * Returns the cached model for the id, or reads the content row and caches a non-null result.
	 * This method does not read the relations table.
	 */
	@SuppressWarnings("unchecked")
	private <T extends ItemContent> T getContentAndRelationsFromDb(final String contentId) throws DatabaseManager.DatabaseException {
		
		T model = (T)mItemCache.get(contentId);
		if (model == null) {
			model = (T) getContentFromDb(contentId);
			if (model != null) {
				// A null result is not cached, so an absent id is looked up in the database again
				// on every call.
				mItemCache.put(contentId, model);
			}
		}
		
		return model;
	}
	
	/**
	 * Unlike getItem, a database failure is rethrown unchecked as a RuntimeException; an absent id
	 * returns null.
	 */
	public ItemCollection getCollection(final String contentId) {
		try {

			return getContentAndRelationsFromDb(contentId);
			
		} catch (DatabaseException exception) {
			throw new RuntimeException(exception);
		} 
	}
	
	/**
	 * Returns null both when the id is absent and when the read fails, and the failure is only
	 * logged.
	 */
	public ItemContent getItem(final String contentId) {
		ItemContent m = null;
		
		try {
			m = getContentAndRelationsFromDb(contentId);
		} catch (DatabaseManager.DatabaseException exception) {
			BBCLog.e(TAG, "getItem", exception);
		} 
		
		return m;
	}
	
	/**
	 * Cache-only lookup that never reads the database, so it returns null for items that are
	 * stored but not cached.
	 */
	public ItemContent getItemFromCache(String contentId) {
		return mItemCache.get(contentId);
	}
	
	/**
	 * Only drops the in-memory copy; the stored row is untouched and the next getItem reloads it.
	 */
	public void removeItemFromCache(String contentId) {
		mItemCache.remove(contentId);
	}
	
	public void flushCache() {
		mItemCache.evictAll();
	}
	
	/**
	 * Returns null when the row is absent or the read failed.
	 */
	public String getEtag(final String contentId) 
	{
		String res = null;
		try {

			res = getEtagFromDb(contentId);

		} catch (DatabaseManager.DatabaseException exception) {
			BBCLog.e(TAG, "getItem", exception);
		} 
		
		return res;
	}
	
	/**
	 * Pages through items that are children of a followed topic, newest content.date first. The
	 * followed topic's id and name are attached to each item as its homed section.
	 */
	public ArrayList<ItemContent> getMyNewsByTime(final int offset, final int limit, final boolean removeGalleries) throws DatabaseManager.DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<ArrayList<ItemContent>>() {

                    @Override
                    protected ArrayList<ItemContent> execute(SQLiteDatabase db) throws DatabaseException {
                        // GROUP BY content.id keeps one row per item when several followed topics
                        // contain it, and SQLite picks which topic's id and name are returned for
                        // it. LIMIT ?,? takes the offset first and then the count, so offset 20
                        // with limit 10 returns rows 21 to 30.
                        String query = "SELECT " +
                                "content._id, " +
                                "content.type, " +
                                "content.data, " +
                                "following.content_id, " +
                                "following.name, " +
                                "content.fetched" +
                                " FROM " +
                                "content" +
                                " LEFT JOIN " +
                                "relations" +
                                " ON relations.child_id = content.id" +
                                " LEFT JOIN " +
                                "following" +
                                " ON relations.parent_id = following.content_id" +
                                " WHERE content.id = relations.child_id" +
                                " AND relations.primary_type = 'bbc.mobile.news.item'" +
                                " AND following.content_id IS NOT NULL" +
                                " GROUP BY content.id" +
                                " ORDER BY content.date DESC"
                                + " LIMIT ?,?";
                        Cursor c = null;
                        try {
                            // Offset and limit are bound as strings, and SQLite converts them for
                            // LIMIT.
                            c = db.rawQuery(query, new String[] {

                                    String.valueOf(offset),
                                    String.valueOf(limit)
                            });
                            if (c != null && c.moveToFirst()) {

                                ArrayList<ItemContent> models = new ArrayList<ItemContent>(c.getCount());

                                do {

                                    long id = c.getLong(Queries.MyNewsByTime._ID);
                                    String type = c.getString(Queries.MyNewsByTime.TYPE);
                                    byte[] data = c.getBlob(Queries.MyNewsByTime.DATA);
                                    String sectionId = c.getString(Queries.MyNewsByTime.SECTION_ID);
                                    String sectionName = c.getString(Queries.MyNewsByTime.SECTION_NAME);
                                    Date fetchedTime = new Date(c.getLong(Queries.MyNewsByTime.FETCHED));

                                    ItemContent model = unmarshall(id, type, data, fetchedTime);
                                    // The homed section comes from the followed topic's row, not
                                    // from the stored item data.
                                    model.setHomedSection(sectionName, sectionId);

                                    // Galleries are filtered out after LIMIT is applied, so a page
                                    // can hold fewer than limit items when removeGalleries is set.
                                    if (!removeGalleries || !ItemContentFormat.PhotoGallery.equals(model.getFormat())) {
                                        models.add(model);
                                    }

                                } while (c.moveToNext());

                            return models;

                            }


                        } catch (SQLException exception) {
                            throw new DatabaseException(exception);
                        }   catch (IOException exception) {
                            throw new DatabaseException(exception);
                        } finally {
                            if(c != null) {
                                c.close();
                            }
                        }

                        // Returns null, not an empty list, when the page has no rows.
                        return null;

                    }

                });
	}
	
	/**
	 * Returns up to limit content items for topics that have a metrics row, or null when none
	 * match.
	 */
	public ArrayList<ItemContent> getTopMetrics(final int limit) throws DatabaseManager.DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<ArrayList<ItemContent>>() {

                    @Override
                    protected ArrayList<ItemContent> execute(SQLiteDatabase db) throws DatabaseException {
                        Cursor c = null;
                        try {

                            c = db.query(Queries.TopMetrics.TABLE,
                                    Queries.TopMetrics.PROJECTION,
                                    Queries.TopMetrics.SELECT,
                                    null,
                                    null,
                                    null,
                                    null,
                                    String.valueOf(limit)
                            );
                        if (c != null && c.moveToFirst()) {
                            ArrayList<ItemContent> models = new ArrayList<ItemContent>(c.getCount());
                            do {
                                long id = c.getLong(Queries.TopMetrics._ID);
                                String type = c.getString(Queries.TopMetrics.TYPE);
                                byte[] data = c.getBlob(Queries.TopMetrics.DATA);
                                Date fetchedTime = new Date(c.getLong(Queries.TopMetrics.FETCHED));

                                // Each decoded model is cast to ItemContent; a row whose type is
                                // null would be added as a null element.
                                models.add((ItemContent) unmarshall(id, type, data, fetchedTime));
                            } while (c.moveToNext());

                        return models;

                        }


                    } catch (SQLException exception) {
                        throw new DatabaseException(exception);
                    } catch (IOException exception) {
                        throw new DatabaseException(exception);
                    } finally {
                        if(c != null) {
                            c.close();
                        }
                    }

                    return null;

                    }

                });
	}
	
	/**
	 * Returns unfollowed topics with a score above 5 that were viewed within the last week, one
	 * row per name, highest score first, or null when none qualify.
	 */
	public ArrayList<MetricsModel> getSuggested(final int limit) throws DatabaseManager.DatabaseException {
		
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<ArrayList<MetricsModel>>() {

                    @Override
                    protected ArrayList<MetricsModel> execute(SQLiteDatabase db) throws DatabaseException {
                        // The cutoff is computed when the query is built: with now at
                        // 1,000,000,000,000 ms it is 999,395,200,000, since one week is
                        // 604,800,000 ms. limit is concatenated into the SQL rather than bound, so
                        // the argument array below is empty.
                        String query = "SELECT name, id FROM metrics WHERE metrics.id"
                                + " IN (SELECT metrics.id FROM metrics"
                                + " LEFT JOIN following ON following.content_id = metrics.id"
                                + " WHERE following.content_id IS NULL)"
                                + " AND CAST(metrics.score AS INTEGER) > 5"
                                + " AND CAST(metrics.last_viewed_topic AS INTEGER) >= "
                                + (new Date().getTime() - DateUtils.WEEK_IN_MILLIS)
                                + " GROUP BY metrics.name"
                                + " ORDER BY CAST(metrics.score AS INTEGER) DESC LIMIT " + limit;

                        Cursor c = null;

                        try {

                            c = db.rawQuery(query, new String[] {

                            });

                        if (c != null && c.moveToFirst()) {
                            ArrayList<MetricsModel> models = new ArrayList<MetricsModel>(c.getCount());

                            do {
                                // The index constants come from Queries.Suggested and match this
                                // SELECT's name, id column order.
                                String name = c.getString(Queries.Suggested.NAME);
                                String id = c.getString(Queries.Suggested.ID);
                                models.add(new MetricsModel(id, name));
                            } while (c.moveToNext());

                            return models;
                        }


                        } catch (SQLException e) {
                            throw new DatabaseException(e);
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }

                        return null;

                    }

                });
	}

	/**
	 * Returns topics under the current handrail id from PolicyManager, ordered by score descending
	 * and capped at limit, or null when none match.
	 */
	public ArrayList<MetricsModel> getFrequentlyVisitedHandrail(final int limit) throws DatabaseException{
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<ArrayList<MetricsModel>>() {

                    @Override
                    protected ArrayList<MetricsModel> execute(SQLiteDatabase db) throws DatabaseException {
                        Cursor c = null;
                        try {

                            c = db.query(Queries.FrequentlyVisitedHandrail.TABLE,
                                    Queries.FrequentlyVisitedHandrail.PROJECTION,
                                    Queries.FrequentlyVisitedHandrail.SELECT,
                                    new String[] { PolicyManager.get().getModel().getHandrailId()},
                                    null,
                                    null,
                                    "metrics.score DESC",
                                    String.valueOf(limit)
                            );
                        if (c != null && c.moveToFirst()) {
                            ArrayList<MetricsModel> models = new ArrayList<MetricsModel>(c.getCount());
                            do {
                                // Indices 1 and 2 are name and id in the FrequentlyVisitedHandrail
                                // projection; index 0 is _id.
                                String name = c.getString(1);
                                String id = c.getString(2);
                                models.add(new MetricsModel(id, name));
                            } while (c.moveToNext());

                        return models;

                        }

                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }

                    return null;
                    }

                });
	}

	/**
	 * Uses the same filter as Suggested.SELECT, unfollowed topics with a score above 10, ordered
	 * by most recent visit first and capped at limit.
	 */
	public ArrayList<MetricsModel> getRecentlyVisitedTopics(final int limit) throws DatabaseException {
		return mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<ArrayList<MetricsModel>>() {

                    @Override
                    protected ArrayList<MetricsModel> execute(SQLiteDatabase db) throws DatabaseException {
                        Cursor c = null;
                        try {

                            c = db.query(Queries.Suggested.TABLE,
                                    Queries.Suggested.PROJECTION,
                                    Queries.Suggested.SELECT,
                                    null,
                                    null,
                                    null,
                                    "metrics.last_visited DESC",
                                    String.valueOf(limit)
                            );
                        if (c != null && c.moveToFirst()) {
                            ArrayList<MetricsModel> models = new ArrayList<MetricsModel>(c.getCount());
                            do {
                                String name = c.getString(Queries.Suggested.NAME);
                                String id = c.getString(Queries.Suggested.ID);
                                models.add(new MetricsModel(id, name));
                            } while (c.moveToNext());

                        return models;

                        }

                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }

                    return null;

                    }

                });
	}

    /**
     * Checked wrapper for SQLite and marshalling failures raised inside lock-manager tasks. Public
     * methods either rethrow it or log it and return a fallback value.
     */
    public static class DatabaseException extends Exception {
		
    	private static final long serialVersionUID = 1L;

		public DatabaseException(String detailMessage) {
    		super(detailMessage);
    	}
    	
    	public DatabaseException(Throwable cause) {
    		super(cause);
    	}
    	
    }
    
    /**
     * Each topic is written through its own write task and transaction, with fromSearch set and
     * zeros for score, visited, viewed and fetched. A new row therefore gets a last_updated_topic
     * of 0, which searchFor treats as never expiring. A DatabaseException for one topic is logged
     * and the loop carries on.
     */
    public void updateMetricsBulk(List<SearchableTopic> searchableTopics) {
    	for (SearchableTopic r : searchableTopics) {
    		updateMetrics(r.getId(), r.getName(), r.getAlternativeNames(), r.getDisambiguationHint(), 0, 0, 0, 0, true);
    	}
    }
    
    private void setTransactionSuccessful(SQLiteDatabase db) {
    	db.setTransactionSuccessful();
    }
    
    /**
     * Starts an IMMEDIATE-mode transaction. A locked database becomes the unchecked
     * CannotAcquireDatabaseLockException, which callers that catch only DatabaseException do not
     * intercept.
     */
    private void beginTransaction(SQLiteDatabase db) {
    	try {
			db.beginTransactionNonExclusive();
		} catch (SQLiteDatabaseLockedException e) {
			throw new StripedExecutorService.CannotAcquireDatabaseLockException();
		}
    }
    
    /**
     * Commits if setTransactionSuccessful ran since the begin and rolls back otherwise; every
     * write task calls it from finally.
     */
    private void endTransaction(SQLiteDatabase db) {
    	db.endTransaction();
    }
    
	/**
	 * Records a view of the item. On an existing row, last_viewed_topic and last_updated_topic
	 * become now, visit_count rises by one and score is added, while the visited value of -1
	 * leaves last_visited alone.
	 */
	public void updateMetrics(final ItemContent c, final int score) {
		try {
                    mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                DatabaseManager.this.beginTransaction(db);
                                try {
                                    updateMetrics(db, c.getId(), c.getName(), null, null, score, -1, new Date().getTime(), new Date().getTime());
                                    setTransactionSuccessful(db);
                                } finally {
                                    DatabaseManager.this.endTransaction(db);
                                }

                                }
                            });
                } catch (DatabaseException e) {
                    BBCLog.e(TAG, "Update metrics failed", e);
		}
	}
	
	/**
	 * The caller supplies visited and viewed, and a value of 0 or less for either leaves that
	 * column unchanged. fetched is always set to now.
	 */
	public void updateMetrics(final ItemContent c, final int score, final long visited, final long viewed) {
		try {
                    mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                DatabaseManager.this.beginTransaction(db);
                                try {
                                    updateMetrics(db, c.getId(), c.getName(), null, null, score, visited, viewed, new Date().getTime());
                                    setTransactionSuccessful(db);
                                } finally {
                                    DatabaseManager.this.endTransaction(db);
                                }

                                }
                            });
                } catch (DatabaseException e) {
                    BBCLog.e(TAG, "Metrics update failed", e);
		}
	}
	
	private void updateMetrics(final String id, final String name, final String[] meta, final String disambiguationHint, final int score, final long visited, final long viewed, final long fetched) {
		updateMetrics(id, name, meta, disambiguationHint, score, visited, viewed, fetched, false);
	}
	
	/**
	 * Opens its own write task and transaction around the core update, and a DatabaseException is
	 * logged rather than thrown. It must not be called from inside another write task, which
	 * already holds a db to pass to the core overload.
	 */
	private void updateMetrics(final String id, final String name, final String[] meta, final String disambiguationHint, final int score, final long visited, final long viewed, final long fetched, final boolean fromSearch) {
		try {
                    mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                DatabaseManager.this.beginTransaction(db);
                                try {
                                    updateMetrics(db, id, name, meta, disambiguationHint, score, visited, viewed, fetched, fromSearch);
                                    setTransactionSuccessful(db);
                                } finally {
                                    DatabaseManager.this.endTransaction(db);
                                }

                                }
                            });
                } catch (DatabaseException e){
                    BBCLog.e(TAG, "Metrics update failed", e);
		}
	}
	
	private void updateMetrics(SQLiteDatabase db, String id, String name, String[] meta, String disambiguationHint, int score, long visited, long viewed, long fetched) {
		updateMetrics(db, id, name, meta, disambiguationHint, score, visited, viewed, fetched, false);
    }
	
	/**
	 * Inserts a metrics row for an unknown id, or else builds an UPDATE that touches only the
	 * columns the arguments ask for. On insert, score and visit_count start at 0 whatever score,
	 * visited or viewed is passed in.
	 */
	private void updateMetrics(SQLiteDatabase db, String id, String name, String[] meta, String disambiguationHint, int score, long visited, long viewed, long fetched, boolean fromSearch) {
		
		String topicName = name;
		
		Cursor c = null;
		
		try {
			// Reads in_search_file so the code below can decide whether the stored name may be
			// overwritten.
			c = db.query("metrics", new String[]{BaseColumns._ID, "in_search_file"}, "id = ?", new String[]{id}, null, null, null);
            			
			// A null cursor or an empty result means the id has no metrics row yet.
			if (c == null || c.getCount() == 0) {
				ContentValues cv = new ContentValues();
				cv.put("id", id);
				cv.put("name", name);
				cv.put("score", String.valueOf(0));
				cv.put("visit_count", String.valueOf(0));
				cv.put("last_updated_topic", String.valueOf(fetched));
				cv.put("last_visited", String.valueOf(visited));
				cv.put("last_viewed_topic",String.valueOf(viewed));
				cv.put("disambiguation", disambiguationHint);
				if (fromSearch) cv.put("in_search_file", 1);
				
				// The meta strings are joined with a semicolon after each one, so {a, b} becomes
				// a;b;.
				if (meta != null) {
					StringBuilder concat = new StringBuilder();
					for (String s : meta) {
						concat.append(s).append(";");
					}
					cv.put("meta", concat.toString());
				}
				db.insert("metrics", null, cv);
			} else {
				// Each clause is prefixed with ' ,', and the first two characters are cut off
				// before the statement is run.
				String set = "";
				// text values are bound in the same order as their placeholders appear in the statement
				List<Object> bindArgs = new ArrayList<Object>();
				// A non-positive visited or viewed, such as the -1 used by addContent, leaves the
				// timestamp unchanged. Numbers are concatenated into the statement, while text
				// values go through ? placeholders.
				if (visited > 0) {
					set += " ,last_visited = " + visited;
				}
				
				if (disambiguationHint != null) {
					set += " ,disambiguation = ?";
					bindArgs.add(disambiguationHint);
				}
				
				if (viewed > 0) {
					set += " ,last_viewed_topic = " + viewed;
				}
				
				c.moveToFirst();
				int positionInSearchFile = c.getColumnIndex("in_search_file");
				// Names on rows flagged as coming from the search file are kept; other rows take
				// the passed name. A column that cannot be found counts as not flagged.
				if (positionInSearchFile < 0 || c.getInt(positionInSearchFile) == 0) {
					set += " ,name = ?";
					bindArgs.add(topicName);
				}
				c.close();
				// Always added, so set is never just ' ,' and the guard below always passes.
				set += " ,last_updated_topic = " + fetched;
				
				
				if (meta != null) {
					StringBuilder concat = new StringBuilder();
					for (String s : meta) {
						concat.append(s).append(";");
					}
					set += " ,meta = ?";
					bindArgs.add(concat.toString());
				}
				
				// Any positive visited or viewed counts as one visit, even when both are given.
				if (viewed > 0 || visited > 0) {
					set += " ,visit_count = visit_count + 1";
				}
				
				// Score only ever grows here; a zero or negative score adds nothing.
				if (score > 0) {
					set += " ,score = score + " + score;
				}
				
				if (fromSearch) {
					set += " ,in_search_file =1 ";
				}
				
				// Worked example: visited 1000, viewed -1, no hint, an unflagged row, no meta,
				// score 0 and not from search give 'last_visited = 1000 ,name = ?
				// ,last_updated_topic = F ,visit_count = visit_count + 1', with the bind args name
				// and then id.
				if (!" ,".equals(set)) {
					set = set.substring(2, set.length());
					bindArgs.add(id);
					db.execSQL("UPDATE metrics SET " + set + " WHERE id = ?", bindArgs.toArray()); 
				}
			}
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
	}
	
	
	/**
	 * Returns the stored visit_count for the item's id, or 0 when there is no metrics row or the
	 * read fails.
	 */
	public int getMetricsVisitCount(final ItemContent content) {
		int result = 0;
		try {
			result = mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<Integer>() {

                            @Override
                            protected Integer execute(SQLiteDatabase db) throws DatabaseException {
                                int result = 0;
                                Cursor c = null;
                                try {
                                    c = db.query("metrics", new String[]{ BaseColumns._ID, "visit_count" }, "id = ?", new String[]{content.getId()}, null, null, null);

                                    if (c != null) {
                                        if (c.moveToFirst()) {
                                            // Column 1 is visit_count; column 0 is _id.
                                            result = c.getInt(1);
                                        } 
                                    }
                                } finally {
                                    if (c != null) {
                                        c.close();
                                        c = null;
                                    }
                                }
                                
                                return Integer.valueOf(result);

                                }

                            }).intValue();
                    } catch (DatabaseException e) {
                    	BBCLog.e(TAG, "Visit count read failed", e);
		}
		return result;
	}

	/**
	 * Fills the caller's list in place instead of returning one: the list is cleared first and
	 * then filled in following.position order. A failed read can leave the list empty or partly
	 * filled.
	 */
	public void getFollowed(final List<FollowModel> followed) {
		try {
			mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<List<FollowModel>>() {
				
				@SuppressWarnings("resource")
				@Override
				protected List<FollowModel> execute(SQLiteDatabase db)
						throws DatabaseException {
					
					followed.clear();

					Cursor c = null;
					try {
						String q1 = "SELECT following.content_id"
								+", metrics.name AS name2"
								+", following.name FROM following"
								+" LEFT JOIN metrics"
								+" ON following.content_id = metrics.id"
								+" ORDER BY following.position ASC";
						
						c = db.rawQuery(q1, null); 
						
						if (c.moveToFirst()) {
							do {
								String id = c.getString(0);
								String name = c.getString(1);
								// name2 is null when the followed topic has no metrics row, and
								// the name stored in the following row is used instead.
								if (name == null) {
									name = c.getString(2);
								}
								FollowModel m = new FollowModel(name, id);
								followed.add(m);
							} while (c.moveToNext());
						}
					} finally {
						if (c != null) {
							c.close();
						}
					}
					return followed;
				}
				
			});

            	} catch (DatabaseException e) {
            		BBCLog.e(TAG, "Followed topics read failed", e);
        	}
    	}

	public void follow(final int position, final FollowModel collection) {
		follow(position, collection, true);
	}

	/**
	 * Refreshes the topic's metrics row first in its own transaction. It then opens a slot at
	 * position by moving every entry at or after it up by one, and writes the topic there. With
	 * entries at 0, 1 and 2, a follow at 1 moves the old 1 and 2 to 2 and 3.
	 */
	private void follow(final int position, final FollowModel collection, final boolean notifyChange) {
        updateMetrics(collection.getId(), collection.getName(), null, null, 0, -1, -1, new Date().getTime());
        try {
		mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {
                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                beginTransaction(db);
                                try {
                                    // position is concatenated as an int, and this shift must run
                                    // before the insert so the new row is not shifted itself.
                                    db.execSQL("UPDATE following SET position= position + 1 WHERE position>=" + position);

                                    ContentValues cv = new ContentValues();
                                    cv.put("content_id", collection.getId());
                                    cv.put("name", collection.getName());
                                    cv.put("position", position);

                                    // replace deletes any row that conflicts on a uniqueness
                                    // constraint before inserting.
                                    db.replace("following", null, cv);
                                    setTransactionSuccessful(db);
                                } finally {
                                    DatabaseManager.this.endTransaction(db);
                                    if (notifyChange) {
                                        Uri uri = Uri.parse("bbcnews://following");
                                        BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
                                    }
                                }
                            }
        	});
        } catch (DatabaseException e) {
            BBCLog.e(TAG, "Follow topic failed", e);
        }
    }

	/**
	 * Rewrites the whole following list in list order with positions 0 to n-1, and inserts a
	 * zeroed metrics row for each topic. db.insert signals a conflicting row by returning -1
	 * rather than throwing, so existing metrics rows do not abort the loop.
	 */
	public void setFollowed(final List<FollowModel> followed)
    {
        try {
            mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() 
            		{

                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                beginTransaction(db);
                                try {
                                    // Clearing first makes the list the only source of following
                                    // rows and positions.
                                    db.delete("following", null, null); 

                                    int position = 0;
                                    for (FollowModel m : followed) 
                                    {
                                        ContentValues cv = new ContentValues();
                                        cv.put("content_id", m.getId());
                                        cv.put("name", m.getName());
                                        cv.put("position", position++);
                                        db.insert("following", null, cv);

                                        cv = new ContentValues();
                                        cv.put("id", m.getId());
                                        cv.put("name", m.getName());
                                        cv.put("score", String.valueOf(0));
                                        cv.put("visit_count", String.valueOf(0));
                                        cv.put("last_updated_topic", String.valueOf(0));
                                        db.insert("metrics", null, cv);
                                    }

                                    setTransactionSuccessful(db);
                                } finally {
                                    DatabaseManager.this.endTransaction(db);

                                    // Posted from finally, so observers are told even when the
                                    // rewrite rolled back.
                                    Uri uri = Uri.parse("bbcnews://following");
                                    BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
                                }
                            }
            });

            	} catch (DatabaseException e) {
            		BBCLog.e(TAG, "Unable to set followed topics", e);
            	}
		}

	/**
	 * For each override whose old content id is followed, unfollows it and, when a non-empty new
	 * id is given, follows the new id at the same position. A single notification is posted at the
	 * end instead of one per change, because both calls pass false for notifyChange.
	 */
	public void applyTopicOverrides(final FollowingJsonModel.TopicOverride[] topicOverrides) {
		if (topicOverrides == null || topicOverrides.length == 0) {
			return;
		}
		
		boolean contentChanged = false;
		
		for (final FollowingJsonModel.TopicOverride topicOverride : topicOverrides) 
		{
			if (topicOverride == null) 
			{
				continue;
			}
			
			// The model starts with the old id so that unfollow deletes the old row, and setId
			// then switches it to the new id before follow.
			final FollowModel model = new FollowModel(topicOverride.getName(), topicOverride.getContentIdOld());
			
			Cursor c = null;
			try {
				// The task returns the cursor itself, so the cursor is read and closed below,
				// after databaseRead has returned.
				c = mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<Cursor>() {

                                    @Override
                                    protected Cursor execute(SQLiteDatabase db) throws DatabaseException {
                                        return db.query("following", 
                                                new String[] {"position"}, 
                                                "content_id=?", 
                                                new String[] { topicOverride.getContentIdOld() }, 
                                                null, 
                                                null, 
                                                null);
                                    }

                            });
				if (c != null && c.moveToFirst() && c.getCount() > 0) 
				{
					int oldPosition = c.getInt(0);
					
					// Passing the stored position lets unfollow close the gap correctly, and
					// follow then reopens it at the same position.
					unfollow(oldPosition, model, false);
					
					String newContentId = topicOverride.getContentId();
					if (newContentId != null && newContentId.length() > 0) 
					{
						model.setId(topicOverride.getContentId());
						
						follow(oldPosition, model, false);
					}
					// Set even when there is no replacement id, because the old topic was still
					// removed.
					contentChanged = true;
				}
            		} catch (DatabaseException e) {
                		BBCLog.e(TAG, "Topic override failed", e);
            		} finally 
            		{
				if (c != null) 
				{
					c.close();
				}
			}
		}
		
		if (contentChanged) 
		{
			Uri uri = Uri.parse("bbcnews://following");
			BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
		}
	}
	
    public void unfollow(final int position, final FollowModel collection) {
		unfollow(position, collection, true);
	}

	/**
	 * Deletes the topic's row and closes the gap by moving the entries after position down one, so
	 * removing 1 from 0, 1, 2, 3 leaves 0, 1, 2. position must be the removed entry's stored
	 * position for the list to stay contiguous. Any exception, checked or not, is logged.
	 */
	private void unfollow(final int position, final FollowModel collection, final boolean notifyChange) 
    {
        try {
            mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() 
            		{

					@Override
					protected void execute(SQLiteDatabase db)
							throws DatabaseException {
						beginTransaction(db);
						try {
							db.delete("following", 
									"content_id=?", 
									new String[]{collection.getId()});

							db.execSQL("UPDATE following SET position=position - 1 WHERE position > "+position);

							setTransactionSuccessful(db);
						} finally {
							endTransaction(db);
							if (notifyChange) 
							{
								Uri uri = Uri.parse("bbcnews://following");
								BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
							}
						}
					}
            });
        } catch (Exception e) {
            BBCLog.e(TAG, "Unfollow topic failed", e);
        }
    }

    /**
     * Moves one entry from oldPos to newPos by shifting the entries in between one step toward the
     * vacated slot and then writing newPos on the moved entry by content id. Equal positions do
     * nothing and post no notification.
     */
    public void reorder(final int oldPos, final int newPos, final FollowModel collection)
    {
    	if (oldPos != newPos) {
            try {
    	            mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

                                    @Override
                                    protected void execute(SQLiteDatabase db) throws DatabaseException {
                                        beginTransaction(db);
                                        try {
                                          // Moving down, for example from 1 to 3, turns the
                                          // entries at 2 and 3 into 1 and 2. Moving up, from 3 to
                                          // 1, turns the entries at 1 and 2 into 2 and 3. The
                                          // moved entry lies outside each shifted range, so it is
                                          // untouched until the update below.
                                          if (newPos > oldPos) {
                                            db.execSQL("UPDATE following SET position = position - 1 WHERE position > "+oldPos+" AND position <= "+newPos);
                                          } else {
                                            db.execSQL("UPDATE following SET position = position + 1 WHERE position >= "+newPos+" AND position < "+oldPos);
                                          }

                                          ContentValues cv = new ContentValues();
                                          cv.put("position", newPos);

                                          db.update("following", cv, "content_id=?", new String[]{collection.getId()});

                                          setTransactionSuccessful(db);
                                        } finally {
                                          endTransaction(db);

                                          Uri uri = Uri.parse("bbcnews://following");
                                          BBCNewsApp.get().getContentResolver().notifyChange(uri, null);
                                       }
                                }
                            });
                } catch (Exception e) {
                   BBCLog.e(TAG, "Reorder topics failed", e);
         }
        }
    }
    
	/**
	 * Decodes the row's model blob, and returns null when decoding fails or the cursor is null.
	 */
	private static AmbientNotificationModel from(Cursor c) {
		AmbientNotificationModel m = null;

		if (c != null) {
			try {
				m = (AmbientNotificationModel)DatabaseContract.Notification.unmarshall(AmbientNotificationModel.class, c.getBlob(c.getColumnIndex("model")));
			} catch (IOException exception) {
				BBCLog.e(TAG, "from", exception);
			}
		}

		return m;
	}
	
	/**
	 * Returns one slot per row in cursor order, and a slot is null where decoding failed. The
	 * cursor is closed here, and a null cursor gives an empty array.
	 */
	private static AmbientNotificationModel[] getAll(Cursor c) {
		AmbientNotificationModel[] r = null;

		if (c != null) {
			r = new AmbientNotificationModel[c.getCount()];
			c.moveToFirst();

			int i = 0;

			while (!c.isAfterLast() && !c.isClosed()) {
				r[i] = from(c);

                i++;
				c.moveToNext();
			}

			c.close();
		} else {
			r = new AmbientNotificationModel[0];
		}

		return r;
	}
	
    /**
     * Returns pending notifications in ascending _id order, or an empty list after a
     * DatabaseException. Both lists come from Arrays.asList, so they are fixed-size and reject add
     * and remove.
     */
    public List<AmbientNotificationModel> getPending() {
        List<AmbientNotificationModel> result = null;

            try {
                result = mDatabaseLockManager.databaseRead(new DatabaseLockManager.ReadLockedTask<List<AmbientNotificationModel>>() {

                                @Override
                                protected List<AmbientNotificationModel> execute(SQLiteDatabase db) throws DatabaseException{
                                    Cursor c = null;

                                    try {
                                            String[] projection = { "push_id", "text", "type", "model" };
                                            // Only the model column is decoded; push_id, text and
                                            // type are selected but not read by from.
                                            c = db.query("notifications", projection, null, null, null, null, "_id ASC");

                                            return Arrays.asList(getAll(c));
                                    } finally {
                                        if (c != null) {
                                            c.close();
                                        }
                                    }
                                }

                        });
                } catch (DatabaseException e) {
                    BBCLog.e(TAG, "Get pending notifications failed", e);
                    result = Arrays.asList(new AmbientNotificationModel[0]);
                }

		return result;
    }

    /**
     * An IOException while marshalling is logged inside the task and the transaction is not marked
     * successful, so nothing is inserted.
     */
    public void add(final AmbientNotificationModel model) {
        try {
                mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                beginTransaction(db);
                                try {
                                    db.insert("notifications", null, DatabaseContract.Notification.marshall(model));
                                    setTransactionSuccessful(db);
                                } catch (IOException e) {
                                    BBCLog.e(TAG, "add", e);
                                } finally {
                                    endTransaction(db);
                                }
                                }
                  });
            } catch (Exception e) {
                BBCLog.e(TAG, "Add notification failed",e);
            }
    }

    /**
     * BREAKING notifications are deleted by a push_id equal to the model's id. Any other type is
     * deleted by matching text, which removes every row with that text.
     */
    public void remove(final AmbientNotificationModel collection) {
        try {
            mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

                            @Override
                            protected void execute(SQLiteDatabase db) throws DatabaseException {
                                beginTransaction(db);
                                try {

                                    if (!"BREAKING".equals(collection.getType())){
                                        db.delete("notifications", "text = ?", new String[] { collection.getText() });
                                    } else {
                                        db.delete("notifications", "push_id = ?", new String[] { String.valueOf(collection.getId()) });
                                    }

                                    setTransactionSuccessful(db);
                                } finally {
                                    endTransaction(db);
                                }
                                }
                    });
            } catch (Exception e) {
                BBCLog.e(TAG, "Remove notification failed", e);
            }
    }


	    /**
	     * Returns cached local-news entries fetched within the last 30 days that lie inside the
	     * policy's caching radius around the given point. Returns null when none qualify or the
	     * read fails.
	     */
	    public List<LocationManagerInterface.LocalNewsModel> getCachedLocalNewsModel(final double lat, final double longi) {
		List<LocationManagerInterface.LocalNewsModel> result = null;

		try {
			result = mDatabaseLockManager
					.databaseRead(new DatabaseLockManager.ReadLockedTask<List<LocationManagerInterface.LocalNewsModel>>() {

						@Override
						protected List<LocationManagerInterface.LocalNewsModel> execute(SQLiteDatabase db)
								throws DatabaseException {
							Cursor c = null;
							// 30 days is 2,592,000,000 ms before now.
							long fetched = new Date().getTime()
									- (30 * DateUtils.DAY_IN_MILLIS);
							BBCLog.d("LocationManager",
									String.format("Looking for entries before %d", fetched));
							try {
								c = db.query("location", new String[] { "name", "id", "lat", "long" },
										"fetched > ?",
										new String[] { String.valueOf(fetched) }, null, null,
										null, null);

								if (c != null && c.moveToFirst()) {
									ArrayList<LocationManagerInterface.LocalNewsModel> models = new ArrayList<LocationManagerInterface.LocalNewsModel>(
											c.getCount());
									do {
										String name = c.getString(0);
										String id = c.getString(1);
										double la = c.getDouble(2);
										double lr = c.getDouble(3);
										models.add(new LocationManagerInterface.LocalNewsModel(name, id, la
												, lr));
									} while (c.moveToNext());
									BBCLog.d("LocationManager",
											String.format("Filtering %d items",
													models.size()));
									// The HashSet drops entries that LocalNewsModel equality
									// treats as duplicates, so the order of the returned list is
									// not defined.
									HashSet<LocationManagerInterface.LocalNewsModel> l = new HashSet<LocationManagerInterface.LocalNewsModel>();
									for (LocationManagerInterface.LocalNewsModel m : models) {
										double distance = LocationManager.distance(
												m.lat, m.longi, lat, longi);
										// The radius value is multiplied by 1000 before the
										// comparison, so a radius of 5 accepts distances below
										// 5000.
										if (distance < PolicyManager.get()
												.getModel().getLocalNewsCachingRadius().intValue() * 1000) {
											BBCLog.d("LocationManager",
													String.format("Found item %s",
                                                            m.toString()));
											l.add(m);
										}
									}

									if (l.size() > 0) {
										return new ArrayList<LocationManagerInterface.LocalNewsModel>(l);
									}
								} else
                                    BBCLog.d("LocationManager", "Could not fetch any results from database");
							} catch (SQLException exception) {
								throw new DatabaseException(exception);
							} finally {
								if (c != null) {
									c.close();
								}
							}

							// Reached when no rows were found or none lay within the radius.
							return null;
						}

					});
		} catch (DatabaseException e) {
			BBCLog.e(TAG, "Cached local news model read failed", e);
		}

		return result;
	}

	    /**
	     * db.insert returns -1 on failure, which becomes a DatabaseException. That exception is
	     * caught and logged inside the task, so the transaction ends unmarked, rolls back, and the
	     * caller sees no error.
	     */
	    public void addLocalNewsModel(final LocationManagerInterface.LocalNewsModel model) {
		try {
			mDatabaseLockManager.databaseWrite(new DatabaseLockManager.WriteLockedTask() {

				@Override
				protected void execute(SQLiteDatabase db) throws DatabaseException {
					DatabaseManager.this.beginTransaction(db);
					try {
						if (db.insert("location", null,
								DatabaseContract.Location.marshall(model)) < 1)
							throw new DatabaseException("Could not add to database");
						setTransactionSuccessful(db);
					} catch (Exception e) {
						BBCLog.e(TAG, "add", e);
					} finally {
						DatabaseManager.this.endTransaction(db);
					}
				}
			});
		} catch (DatabaseException e) {
			BBCLog.e(TAG, "Adding local news model failed", e);
		}
	}

	/**
	 * Finds metrics topics whose name or meta matches the query text, limited to rows whose
	 * last_updated_topic is 0 or within the last 30 days. On failure it returns the topics
	 * collected before the error, possibly none, and never throws.
	 */
	public List<SearchableTopic> searchFor(final String query) {
		final List<SearchableTopic> topics = new ArrayList<SearchableTopic>();
		List<SearchableTopic> result = null;

		try {
			result = mDatabaseLockManager
					.databaseRead(new DatabaseLockManager.ReadLockedTask<List<SearchableTopic>>() {

						@Override
						protected List<SearchableTopic> execute(SQLiteDatabase db)
								throws DatabaseException {
							long fetched = new Date().getTime()
									- (30 * DateUtils.DAY_IN_MILLIS);
							SQLiteQueryBuilder b = new SQLiteQueryBuilder();
							// The cast is needed because last_updated_topic is written as a
							// string; a value of 0, set by updateMetricsBulk and setFollowed,
							// keeps a row searchable however old it is.
							String query1 = "SELECT id, name, disambiguation FROM metrics WHERE name MATCH ?"
									+ " AND (CAST(last_updated_topic AS INTEGER)= 0 OR CAST(last_updated_topic AS INTEGER) > "
									+ fetched + ")";
							String query2 = "SELECT id, name, disambiguation FROM metrics WHERE meta MATCH ?"
									+ " AND (CAST(last_updated_topic AS INTEGER)= 0 OR CAST(last_updated_topic AS INTEGER) > "
									+ fetched + ")";
							// buildUnionQuery joins the two SELECTs with UNION, so a topic matched
							// by both its name and its meta appears once.
							String unionquery = b.buildUnionQuery(
									new String[] { query1, query2 }, null, null);
							// the search text is bound once for each of the two MATCH placeholders
							String match = String.valueOf(query);
							Cursor c = null;
							try {
							c = db.rawQuery(unionquery, new String[] { match, match });

							if (c != null) {
								if (c.moveToFirst()) {
									do {
										String id = c.getString(0);
										String name = c.getString(1);
										String dis = c.getString(2);
										topics.add(new SearchableTopic(id, name, dis));
									} while (c.moveToNext());
								}
								c.close();
							}
							} catch (SQLException exception) {
								throw new DatabaseException(exception);
							} finally {
								if (c != null) {
									c.close();
								}
							}

							if (topics.size() == 0) {
								BBCLog.d("LocationManager", "Could not fetch any search results from database");
							}

							// Returns an empty list, not null, when nothing matched.
							return topics;
						}

					});
		} catch (DatabaseException e) {
			BBCLog.e(TAG, "Search topics failed", e);
			// topics may already hold rows read before the failure.
			result = topics;
		}

		return result;
	}
}
