/*
 * Supplies the app's two variant experiments and reports their goals through the Optimizely SDK.
 * initialise must run first: it stores the application and switch, builds the goal-tag resolver,
 * makes the SDK calls and fills the experiment list. start then launches the SDK, and its listener
 * only logs the outcome. getExperiment hands out a listed experiment only when its id matches and
 * the ExperimentSwitch enables it. Each experiment works out its group from a named live variable
 * whenever asked, and reports goals through a method reference that maps the goal to a
 * string-resource tag.
 */
package bbc.mobile.news.v3.varianttesting.optimizely;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NewstreamExperiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NoOpExperiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.VideoStreamExperiment;

import com.optimizely.Optimizely;
import com.optimizely.Variable.LiveVariable;
import com.optimizely.integration.DefaultOptimizelyEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptimizelyVariantTester implements VariantTestingManager {
    public static final String TAG = OptimizelyVariantTester.class.getSimpleName();
    /**
     * Appended to by addExperiments on each initialise call; getExperiment scans it in order and
     * returns the first match.
     */
    private final List<Experiment> experiments = new ArrayList<>();
    private Application application;
    private boolean editorEnabled;
    /**
     * Null until initialise runs, so recordGoal and trackGoal need initialise to have been called.
     */
    private GoalTagResolver goalTagResolver;
    private ExperimentSwitch experimentSwitch;

    @Override
    public void initialise(Application application, ExperimentSwitch experimentSwitch,
            boolean editorEnabled) {
        this.application = application;
        this.editorEnabled = editorEnabled;
        this.goalTagResolver = new GoalTagResolver(application);
        this.experimentSwitch = experimentSwitch;
        Optimizely.d(false);
        Optimizely.c(false);
        // The two further SDK calls are made only when the flag passed to initialise is true.
        if (this.editorEnabled) {
            Optimizely.f();
            Optimizely.e();
        }
        addExperiments();
    }

    @Override
    public void start() {
        // Needs initialise first, because the application field passed here is null until then;
        // the anonymous listener only writes log lines.
        Optimizely.a("YOUR_OPTIMIZELY_API_TOKEN", application,
                new DefaultOptimizelyEventListener() {
                    @Override
                    public void a() {
                        BBCLog.d(TAG, "Optimizely started");
                    }

                    @Override
                    public void a(String error) {
                        BBCLog.w(TAG, "Optimizely failed to start.  Error was: " + error);
                    }
                });
    }

    private void addExperiments() {
        experiments.addAll(Arrays.<Experiment>asList(
                createNewstreamExperiment(),
                createVideoStreamExperiment()
        ));
    }

    @Override
    @NonNull
    public Experiment getExperiment(Experiment.Id experimentId) {
        // Ids are compared by their string form, and a match still needs the switch to be on for
        // that id.
        for (Experiment experiment : experiments) {
            if (experiment.getId().toString().equals(experimentId.toString())
                    && experimentSwitch.isEnabled(experimentId)) {
                return experiment;
            }
        }
        // An unlisted or switched-off id yields a fresh NoOpExperiment, so callers never receive
        // null.
        return new NoOpExperiment();
    }

    private NewstreamExperiment createNewstreamExperiment() {
        // Group 1 when the live variable is switched on, otherwise group 0
        final Experiment.GroupProvider groupAProvider = () -> {
            // The variable is looked up by name each time the provider runs, so the group can
            // differ between calls.
            LiveVariable<Boolean> showNewsStream =
                    Optimizely.a("newstream_initial_launch", Boolean.valueOf(false));
            return showNewsStream.a().booleanValue() ? 1 : 0;
        };
        // Goals from this experiment are reported through recordGoal.
        return new NewstreamExperiment(groupAProvider,
                this::recordGoal);
    }

    /**
     * Resolves the goal to a tag and passes it to the SDK; an unresolvable goal is logged and
     * dropped instead of reaching the caller.
     */
    void recordGoal(Experiment.Goal goal) {
        try {
            Optimizely.a(goalTagResolver.resolveGoalTag(goal));
        } catch (UnresolvedGoalException e) {
            BBCLog.w(TAG, "Could not resolve tag for the supplied goal");
        }
    }

    private VideoStreamExperiment createVideoStreamExperiment() {
        // Group 1 when the live variable is switched on, otherwise group 0
        final Experiment.GroupProvider groupAProvider = () -> {
            LiveVariable<Boolean> showVideoStream =
                    Optimizely.a("video_stream_trial", Boolean.valueOf(false));
            return showVideoStream.a().booleanValue() ? 1 : 0;
        };
        // Goals from this experiment are reported through trackGoal.
        return new VideoStreamExperiment(groupAProvider,
                this::trackGoal);
    }

    /**
     * Same steps as recordGoal, used by the video-stream experiment.
     */
    void trackGoal(Experiment.Goal goal) {
        try {
            Optimizely.a(goalTagResolver.resolveGoalTag(goal));
        } catch (UnresolvedGoalException e) {
            BBCLog.w(TAG, "Could not resolve tag for the supplied goal");
        }
    }

    /**
     * Chooses a tag by the goal's concrete class and integer type; for example a VideoStreamGoal
     * of type 2 resolves to the optimizely_vs_map_video_played string.
     */
    class GoalTagResolver {

        private final Context context;

        private GoalTagResolver(Context context) {
            this.context = context;
        }

        @Nullable
        String resolveGoalTag(Experiment.Goal goal) throws UnresolvedGoalException {
            // Types 1 to 4 each map to one string; any other type breaks out and falls through to
            // the next class check.
            if (goal instanceof NewstreamExperiment.NewstreamGoal) {
                switch (goal.getType()) {
                    case 1:
                        return context.getString(R.string.optimizely_newstream_video_played);
                    case 2:
                        return context.getString(R.string.optimizely_map_video_played);
                    case 3:
                        return context.getString(R.string.optimizely_video_play);
                    case 4:
                        return context.getString(R.string.optimizely_story_read);
                    default:
                        break;
                }
            }
            if (goal instanceof VideoStreamExperiment.VideoStreamGoal) {
                switch (goal.getType()) {
                    case 1:
                        return context.getString(R.string.optimizely_vs_video_stream_video_played);
                    case 2:
                        return context.getString(R.string.optimizely_vs_map_video_played);
                    case 3:
                        return context.getString(R.string.optimizely_vs_video_play);
                    case 4:
                        return context.getString(R.string.optimizely_vs_story_read);
                    default:
                        break;
                }
            }
            // Reached for goals of any other class, or with a type outside 1 to 4.
            throw new UnresolvedGoalException();
        }
    }

    /**
     * Checked exception that recordGoal and trackGoal catch and log.
     */
    class UnresolvedGoalException extends Exception {
    }
}
