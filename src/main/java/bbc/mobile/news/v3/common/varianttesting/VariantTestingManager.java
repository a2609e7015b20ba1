package bbc.mobile.news.v3.common.varianttesting;

import android.app.Application;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;

/**
 * Runs the app's variant tests (A/B experiments): initialise once with the application, start
 * before reading experiments, then look each experiment up by its id. An unknown or switched-off
 * id gives an experiment that tracks nothing, never null.
 */
public interface VariantTestingManager {

    void initialise(Application application, ExperimentSwitch experimentSwitch, boolean editorEnabled);

    void start();

    @NonNull
    Experiment getExperiment(Experiment.Id experimentId);

    /** Sends an achieved goal to the testing service. */
    interface Tracker {
        void track(Experiment.Goal goal);
    }

    /** Says whether an experiment is switched on for this install. */
    interface ExperimentSwitch {
        boolean isEnabled(Experiment.Id experimentId);
    }
}
