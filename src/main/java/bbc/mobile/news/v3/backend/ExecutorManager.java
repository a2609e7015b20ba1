package bbc.mobile.news.v3.backend;

import java.util.concurrent.ExecutorService;

/**
 * Manages a {@link ExecutorService}.
 * 
 * This class is a Singleton and can be accessed using the static method {@link ExecutorManager#getExecutor()}.
 */
public class ExecutorManager {

	private ExecutorService mExecutor;
	
	/**
	 * Built eagerly in the static initializer, so every caller shares the one
	 * StripedExecutorService.
	 */
	public static final ExecutorManager sInstance;
	
	static {
		sInstance = new ExecutorManager();
	}

	/**
	 * Return a reference to {@link ExecutorService} instance.
	 * 
	 * @return an {@link ExecutorService} instance.
	 */
	public static ExecutorService getExecutor(){
		return sInstance.mExecutor;
	}
	
	private ExecutorManager(){
		mExecutor = new StripedExecutorService();
	}
}
