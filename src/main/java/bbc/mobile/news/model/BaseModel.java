/*
 * An empty superclass with no members; Category extends it.
 */
package bbc.mobile.news.model;

public class BaseModel {
	
}
