/*
 * Page-view stats for the manage-topics tab, reported under a fixed page name and section, and
 * only while the fragment says it is not showing split view.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.fragments.BaseFragmentStatsDelegate;

class MyNewsTabFragmentStatsDelegate extends BaseFragmentStatsDelegate
    implements TopicFragmentStatsDelegate {

  private final EditMyNewsTabFragment fragment;

  MyNewsTabFragmentStatsDelegate(EditMyNewsTabFragment fragment) {
    super(fragment, "news.personalisation.manage_topics.page", "personalisation");
    this.fragment = fragment;
  }

  @Override protected boolean shouldReportPageViews() {
    return fragment.isNotShowingSplitView();
  }
}
