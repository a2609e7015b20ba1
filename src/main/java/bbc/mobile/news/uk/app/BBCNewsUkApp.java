/*
 * Application class for the UK edition: it fixes the region, names the UK alarm receiver, attaches
 * a Beacon to stats, and builds push settings from resources. onCreate sets region id 0 before the
 * superclass starts up, so shared startup code already sees that region. isUk and isWorldWide
 * return fixed answers for shared code to branch on.
 */
package bbc.mobile.news.uk.app;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.push.PushParameters;
import bbc.mobile.news.stats.Beacon;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.uk.R;
import bbc.mobile.news.uk.receiver.AlarmReceiverUk;
import bbc.mobile.news.util.GlobalSettings;

import java.util.Arrays;

public class BBCNewsUkApp extends NewsApplication {

    public static final String TAG = BBCNewsUkApp.class.getSimpleName();

    @Override
    public void onCreate() {
        GlobalSettings.setRegionId(0);

        super.onCreate();
    }

    @Override
    public Class<?> getAlarmReceiverClass() {
        return AlarmReceiverUk.class;
    }

    @Override
    protected void initStats(Stats stats) {
        BBCLog.d("stats_", "initStats");
        // A null argument gets a new Stats bound to this application, so the Beacon is always set
        // on a real instance before the parent receives it.
        if (stats == null) {
            stats = new Stats(this);
        }
        stats.setBeacon(new Beacon(this, getString(R.string.istats_prod_name), getString(R.string.istats_app_name),
                getAppEdition()));
        super.initStats(stats);
    }

    @Override
    public boolean isWorldWide() {
        return false;
    }

    @Override
    public boolean isUk() {
        return true;
    }

    @Override
    public String getPolicyUrl() {
        return getResources().getString(R.string.policy_url);
    }

    @Override
    public PushParameters getPushParameters() {
        // Each call builds a new PushParameters from resource values; the breaking-news tags come
        // from a string array wrapped by Arrays.asList, which gives a fixed-size list.
        PushParameters pushParameters = new PushParameters();

        pushParameters.setScheme(getResources().getString(R.string.pushScheme));
        pushParameters.setHost(getResources().getString(R.string.pushHost));
        pushParameters.setPort(getResources().getInteger(R.integer.pushPort));
        pushParameters.setKey(getResources().getString(R.string.pushKey));
        pushParameters.setSecret(getResources().getString(R.string.pushSecret));
        pushParameters.setBaseUrl(getResources().getString(R.string.pushBaseURL));
        pushParameters.setSenderId(getResources().getString(R.string.pushSenderId));
        pushParameters.setProdKey(getResources().getString(R.string.pushProdKey));

        pushParameters.setBreakingNewsTags(Arrays.asList(getResources().getStringArray(
                R.array.pushBreakingNewsTagsRelease)));

        return pushParameters;
    }
}
