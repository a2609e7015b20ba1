/*
 * Read-only holder for named sections, each with its topics, plus a list of topic overrides. No
 * field has a setter or a constructor here, so values can only be set from outside through
 * reflection and otherwise stay null. Getters hand back the stored arrays themselves, so callers
 * share them and can change their elements.
 */
package bbc.mobile.news.v3.common.model.content;

public class FollowingJsonModel {

    private FollowingSections[] mSections;
    private TopicOverride[] mTopic_overrides;

    public FollowingSections[] getSections() {
        return mSections;
    }

    public TopicOverride[] getTopicOverrides() {
        return mTopic_overrides;
    }

    public static class TopicOverride {
        private String mId;
        private String mId_old;
        private String mName;

        public String getContentIdOld() {
            return mId_old;
        }

        public String getContentId() {
            return mId;
        }

        public String getName() {
            return mName;
        }
    }

    public static class TopicsModel {

        private String mContentId;
        private String mName;

        public String getName() {
            return mName;
        }

        public String getId() {
            return mContentId;
        }
    }

    public static class FollowingSections {

        private String mName;
        private TopicsModel[] mTopics;

        public String getName() {
            return mName;
        }

        public TopicsModel[] getTopics() {
            return mTopics;
        }
    }
}
