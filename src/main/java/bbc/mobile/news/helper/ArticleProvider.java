package bbc.mobile.news.helper;

import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

import java.util.ArrayList;

public class ArticleProvider {

	private static ArticleProvider INSTANCE;
	private ArrayList<Category> mCategorys;

	/**
	 * Each construction replaces the shared INSTANCE.
	 */
	public ArticleProvider(ArrayList<Category> categories) {
		INSTANCE = this;
		mCategorys = categories;
	}

	/**
	 * This returns null until an instance has been created.
	 */
	public static ArticleProvider getInstance(){
		return INSTANCE;
	}
	
	public static synchronized ArticleProvider getInstance(
			ArrayList<Category> categories) {
		if (INSTANCE == null) {
			INSTANCE = new ArticleProvider(categories);
		}
		return INSTANCE;
	}

	/**
	 * Method to find a single article by id
	 * 
	 * @param articleID
	 */
	public synchronized Article getArticle(String articleID) {
		// Stays null if we do not find the one we are looking for.
		Article article = null;

		// The result is null when mCategorys is null or when no article has the id. Every article
		// needs a non-null id.
		if (mCategorys != null) {
			for (int i = 0; i < mCategorys.size(); i++) {
				ArrayList<Article> articles = mCategorys.get(i).getArticles();
				for (int x = 0; x < articles.size(); x++) {
					Article tempArticle = articles.get(x);
					if (tempArticle.getId().equals(articleID)) {
						// Once we found the article we are looking for, exit
						// the for loops!
						article = tempArticle;
						// Setting i to the size ends the outer loop after the break, so the first
						// match in category order wins.
						i = mCategorys.size();
						break;
					}
				}
				 
			}
		}
		return article;
	}

}
