package bbc.mobile.app;

/**
 * Names the receiver class that the update alarms are sent to; each edition's application gives its own.
 */
public interface AlarmReceiverProvider {

    Class<?> getAlarmReceiverClass();
}
