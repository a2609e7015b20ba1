package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;

import io.reactivex.Observable;

/**
 * One source of navigation drawer items (a policy entry, My News, local news, the handrail).
 */
interface NavigationUnit {
    Observable<NavDrawerItemModel> getNavigationItem();
}
