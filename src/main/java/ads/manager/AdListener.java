/*
 * Receives the outcome of one interstitial show request: shown, dismissed, or not shown.
 */
package ads.manager;

public interface AdListener {

    void onAdDismissed();

    void onAdFailed();

    void onAdShown();
}
