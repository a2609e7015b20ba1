/*
 * Holds a list of modules and the last lifecycle callback reached, so each module gets onStart and
 * onPause in step with the fragment. Modules already present are notified in list order. A module
 * added later is first brought up to the current state. Resume, stop and destroy are recorded but
 * not forwarded.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;

import bbc.mobile.news.v3.modules.Module;

import java.util.Vector;

public class BaseModuleFragment extends BaseFragment
{
    // modules
    protected Vector<Module> mModules = new Vector<Module>();
    /**
     * Compared only with ==, so the declaration order of the enum values carries no meaning.
     */
    private State mState = State.CREATED;

    public boolean addModule(Module module)
    {
        updateModule(module);
        return mModules.add(module);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mState = State.CREATED;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        mState = State.ACTIVITY_CREATED;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        mState = State.STARTED;
        super.onStart();

        for (Module module : mModules)
        {
            module.onStart();
        }
    }

    @Override
    public void onResume()
    {
        mState = State.RESUMED;
        super.onResume();
    }

    @Override
    public void onPause()
    {
        mState = State.PAUSED;
        super.onPause();

        for (Module module : mModules)
        {
            module.onPause();
        }
    }

    @Override
    public void onStop()
    {
        mState = State.STOPPED;
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        mState = State.DESTROYED;
        super.onDestroy();
    }

    /**
     * A module added while paused or stopped gets onStart then onPause, as if it had gone through
     * them. While created or destroyed it gets nothing and waits for the next onStart.
     */
    private void updateModule(Module module)
    {
        if (mState == State.STARTED || mState == State.RESUMED)
        {
            module.onStart();
        }
        if (mState == State.PAUSED)
        {
            module.onStart();
            module.onPause();
        }
        if (mState == State.STOPPED)
        {
            module.onStart();
            module.onPause();
        }
    }

    private enum State
    {
        CREATED, ACTIVITY_CREATED, STARTED, PAUSED, RESUMED, STOPPED, DESTROYED
    }
}
