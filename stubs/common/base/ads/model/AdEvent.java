// Replacement for the maker's ad event record; itemIndex -1 means no item.
package common.base.ads.model;

public class AdEvent {
    public String placement;
    public int adType;
    public String callToAction;
    public String cacheUsage;
    public int slotGroup;
    public int slotPosition;
    public int itemIndex = -1;
}
