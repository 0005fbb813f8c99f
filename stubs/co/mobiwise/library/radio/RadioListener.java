// Stand-in for the radio player library's listener, which no package registry serves: the
// callbacks that MainActivity implements.
package co.mobiwise.library.radio;

public interface RadioListener {

    void onRadioLoading();

    void onRadioConnected();

    void onRadioStarted();

    void onRadioStopped();

    void onMetaDataReceived(String key, String value);

    void onError();
}
