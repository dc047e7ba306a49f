// Stand-in for the ad SDK's mediation source: nothing is mediated here.
package vendor.sdk.ads.mediation;

public class AdMediator {
    private static AdMediator instance;

    public static synchronized AdMediator getInstance() {
        if (instance == null) {
            instance = new AdMediator();
        }
        return instance;
    }

    public Object getAd(int type) {
        return null;
    }
}
