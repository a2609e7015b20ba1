/*
 * Plain data holder for a following configuration: named sections that each list topics by id and
 * name, and topic overrides that pair an old id with a new id and name. There are no setters, so
 * apart from the TopicOverride constructor the fields are filled from outside these methods, and
 * any field left unset is returned as null.
 */
package bbc.mobile.news.v3.model.content;

public class FollowingJsonModel {

    public static class TopicOverride {
        private String mId;
        private String mId_old;
        private String mName;

        public TopicOverride() {}

        /**
         * Takes the old id first and the new id second, which is not the order the fields are
         * declared in.
         */
        public TopicOverride(String idOld, String id, String name) {
            mId_old= idOld;
            mId = id;
            mName = name;
        }

        public String getContentId() {
            return mId;
        }

        public String getContentIdOld() {
            return mId_old;
        }

        public String getName() {
            return mName;
        }

    }

    public static class TopicsModel {
        private String mContentId;
        private String mName;

        public String getId() {
            return mContentId;
        }

        public String getName (){
            return mName;
        }
    }

    public static class FollowingSections {
        private String mName;
        private TopicsModel [] mTopics;

        public String getName() {
            return mName;
        }

        public TopicsModel [] getTopics() {
            return mTopics;
        }
    }

    private FollowingSections[] mSections;
    private TopicOverride [] mTopic_overrides;

    public FollowingSections[] getSections() {
        return mSections;
    }

    public TopicOverride[] getTopicOverrides() {
        return mTopic_overrides;
    }
}
