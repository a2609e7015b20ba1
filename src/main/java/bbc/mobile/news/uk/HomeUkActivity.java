/*
 * UK home screen that runs the shared edition setup first, then reschedules the periodic update
 * service so that its alarms are delivered to AlarmReceiverUk.
 */
package bbc.mobile.news.uk;

import bbc.mobile.news.HomeScreenActivity;
import bbc.mobile.news.uk.receiver.AlarmReceiverUk;
import bbc.mobile.news.uk.service.UpdateService;

public class HomeUkActivity extends HomeScreenActivity {

    public static final String TAG = HomeUkActivity.class.getSimpleName();

    @Override
    public void initWWOrUkSpecifics() {
        super.initWWOrUkSpecifics();
        UpdateService.rescheduleUpdateService(getApplicationContext(), AlarmReceiverUk.class);
    }

}
