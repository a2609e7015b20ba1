package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.fragments.FragmentStatsDelegate;

/**
 * The stats delegate of the manage-topics tab, which its child fragments report through.
 */
interface TopicFragmentStatsDelegate extends FragmentStatsDelegate {
}
