/*
 * Holds one packing result: the placed items, the zone item lists and zone weights taken from a
 * Container when it is built, and the potential points left after packing. Totals for taxability,
 * weight and volume are summed from the packed items on each call rather than read from the
 * matching fields. zoneWeightFeasibility reads the zone weights of the Container passed in, so the
 * caller must load that container with this solution's items first, as Solver does. Both unloading
 * checks sort the packed list in place by Z position. They then test pairs of items for one
 * sitting above or in front of another with a different unloading order.
 */
package Results;

import Components.Container;
import Components.Item;
import Components.PotentialPoint;

import Utils.Configuration;
import Utils.Functions;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * This class represents a solution for the Container Loading Problem
 */
public class Solution {

    /**
     * The constructor stores the caller's list itself, so the in-place sorts below also reorder
     * the list the caller holds.
     */
    private ArrayList<Item> itemsPacked;
    /**
     * Only the setter writes this, so it is null after construction until setItemsNotPacked is
     * called.
     */
    private ArrayList<Item> itemsNotPacked;

    private double bound;
    /**
     * Written by getPercentageBound(allItems); the no-argument getter returns the last value
     * computed or set, or 0 before either.
     */
    private double percentageBound;

    private double volumeOccupied;
    private double weightLoaded;
    /**
     * Returned by getTaxability and printed by toString; getTotalTaxability sums the items instead
     * and does not read this field.
     */
    private double taxability;
    /**
     * Zone weights are doubles copied in the constructor, so later changes to the container's
     * weights are not seen here.
     */
    private double zone1Weight;
    private double zone2Weight;
    private double zone3Weight;
    private double zone4Weight;

    private boolean zoneWeightConstraint;
    private boolean unloadingConstraint;

    /**
     * Starts true. Within this class it changes only through the setter, or when
     * checkUnloadingOrderFeasibilityWithCounter finds an item with another resting above it; that
     * method never sets it back to true.
     */
    private boolean unloadFromTopFeasibility = true;

    private ArrayList<Item> zone1Items = new ArrayList<Item>();
    private ArrayList<Item> zone2Items = new ArrayList<Item>();
    private ArrayList<Item> zone3Items = new ArrayList<Item>();
    private ArrayList<Item> zone4Items = new ArrayList<Item>();

    private ArrayList<PotentialPoint> potentialPoints;

    /**
     * itemsNotPacked, bound, taxability and both constraint flags keep their defaults here; the
     * zone lists are replaced by whatever the container's getters return.
     */
    public Solution (ArrayList<Item> itemsPacked, Container c, ArrayList<PotentialPoint> potentialPoints){
        this.itemsPacked=itemsPacked;
        this.zone1Items = c.getZone1Items();
        this.zone2Items = c.getZone2Items();
        this.zone3Items = c.getZone3Items();
        this.zone4Items = c.getZone4Items();
        this.zone1Weight = c.getZone1Weight();
        this.zone2Weight = c.getZone2Weight();
        this.zone3Weight = c.getZone3Weight();
        this.zone4Weight = c.getZone4Weight();
        this.potentialPoints = potentialPoints;
    }

    public boolean isUnloadingConstraint() {
        return unloadingConstraint;
    }

    public void setUnloadingConstraint(boolean unloadingConstraint) {
        this.unloadingConstraint = unloadingConstraint;
    }

    public boolean isUnloadFromTopFeasibility() {
        return unloadFromTopFeasibility;
    }

    public void setUnloadFromTopFeasibility(boolean unloadFromTopFeasibility) {
        this.unloadFromTopFeasibility = unloadFromTopFeasibility;
    }

    /**
     * Sums item taxability on every call, so it follows the list's current contents; an empty list
     * gives 0.
     */
    public double getTotalTaxability(){
        double res = 0;
        for (Item i : this.getItemsPacked()){
            res += i.getTaxability();
        }
        return res;
    }


    /**
     * Reads the zone weights of the container argument, not this solution's fields. Each weight is
     * tested against 5000, 6000, 10000 and 5000, each raised by WEIGHT_SURPLUS_PARAMETER times
     * itself, and a weight equal to its limit passes. With a surplus of 0.1, zone 3 may hold up to
     * 11000.
     */
    public boolean zoneWeightFeasibility(Container c){
        if(!(c.zone1Weight>5000.0+(Configuration.WEIGHT_SURPLUS_PARAMETER * 5000.0)) &&
                !(c.zone2Weight>6000.0+(Configuration.WEIGHT_SURPLUS_PARAMETER * 6000.0)) &&
                !(c.zone3Weight>10000.0+(Configuration.WEIGHT_SURPLUS_PARAMETER * 10000.0)) &&
                !(c.zone4Weight>5000.0+(Configuration.WEIGHT_SURPLUS_PARAMETER * 5000.0)))  {
            return true;
        }
        return false;
    }

    /**
     * Installs new empty zone lists rather than clearing the old ones, so a list obtained earlier
     * keeps its items; packed items and potential points are left as they are.
     */
    public void wipe(){
        this.setZone1Weight(0);
        this.setZone2Weight(0);
        this.setZone3Weight(0);
        this.setZone4Weight(0);
        this.setZone1Items(new ArrayList<Item>());
        this.setZone2Items(new ArrayList<Item>());
        this.setZone3Items(new ArrayList<Item>());
        this.setZone4Items(new ArrayList<Item>());
    }

    public ArrayList<PotentialPoint> getPotentialPoints() {
        return potentialPoints;
    }

    public void setPotentialPoints(ArrayList<PotentialPoint> potentialPoints) {
        this.potentialPoints = potentialPoints;
    }

    public ArrayList<Item> getZone1Items() {
        return zone1Items;
    }

    public void setZone1Items(ArrayList<Item> zone1Items) {
        this.zone1Items = zone1Items;
    }

    public ArrayList<Item> getZone2Items() {
        return zone2Items;
    }

    public void setZone2Items(ArrayList<Item> zone2Items) {
        this.zone2Items = zone2Items;
    }

    public ArrayList<Item> getZone3Items() {
        return zone3Items;
    }

    public void setZone3Items(ArrayList<Item> zone3Items) {
        this.zone3Items = zone3Items;
    }

    public ArrayList<Item> getZone4Items() {
        return zone4Items;
    }

    public void setZone4Items(ArrayList<Item> zone4Items) {
        this.zone4Items = zone4Items;
    }

    public double getZone1Weight() {
        return zone1Weight;
    }

    public void setZone1Weight(double zone1Weight) {
        this.zone1Weight = zone1Weight;
    }

    public double getZone2Weight() {
        return zone2Weight;
    }

    public void setZone2Weight(double zone2Weight) {
        this.zone2Weight = zone2Weight;
    }

    public double getZone3Weight() {
        return zone3Weight;
    }

    public void setZone3Weight(double zone3Weight) {
        this.zone3Weight = zone3Weight;
    }

    public double getZone4Weight() {
        return zone4Weight;
    }

    public void setZone4Weight(double zone4Weight) {
        this.zone4Weight = zone4Weight;
    }

    /**
     * Summed from item weights on each call; the weightLoaded field plays no part.
     */
    public double getLoadedWeight(){
        double res = 0;
        for (Item i : this.getItemsPacked()){
            res += i.getWeight();
        }
        return res;
    }

    public ArrayList<Item> getItemsPacked() {
        return itemsPacked;
    }

    public void setItemsPacked(ArrayList<Item> itemsPacked) {
        this.itemsPacked = itemsPacked;
    }

    public ArrayList<Item> getItemsNotPacked() {
        return itemsNotPacked;
    }

    public void setItemsNotPacked(ArrayList<Item> itemsNotPacked) {
        this.itemsNotPacked = itemsNotPacked;
    }

    public double getBound() {
        return bound;
    }

    public void setBound(double bound) {
        this.bound = bound;
    }

    /**
     * Divides the objective of the packed items by that of all items, scales it to a percentage
     * and caches it; e.g. 300 over 400 gives 75. A zero upper bound gives an infinite or NaN
     * double.
     */
    public double getPercentageBound(ArrayList<Item> allItems){
        double upper_bound = Functions.objFunction(allItems);
        double myResult = Functions.objFunction(this.itemsPacked);
        percentageBound = (myResult/upper_bound)*100;
        return percentageBound;
    }

    public void setPercentageBound(double percentageBound) {
        this.percentageBound = percentageBound;
    }

    public double getVolumeOccupied() {
        double res = 0;
        for (Item i : this.getItemsPacked()){
            res+= i.getVolume();
        }
        return res;
    }

    public double getTaxability() {
        return taxability;
    }

    public void setVolumeOccupied(double volumeOccupied) {
        this.volumeOccupied = volumeOccupied;
    }

    public double getWeightLoaded() {
        return weightLoaded;
    }

    public void setWeightLoaded(double weightLoaded) {
        this.weightLoaded = weightLoaded;
    }

    public double getPercentageBound() {
        return percentageBound;
    }

    public void setTaxability(double taxability) {
        this.taxability = taxability;
    }

    public boolean isZoneWeightConstraint() {
        return zoneWeightConstraint;
    }

    public void setZoneWeightConstraint(boolean zoneWeightConstraint) {
        this.zoneWeightConstraint = zoneWeightConstraint;
    }

    /**
     * Only items sharing the unloading order of the smallest-Z item are checked. For such an item
     * i, each later item j in Z order with a greater unloading order counts if its origin lies at
     * or above i's top face within i's X and Z extent, or at or beyond i's far Z face within i's X
     * and Y extent.
     */
    public boolean checkUnloadingOrderFeasibility(){
        ArrayList<Item> items = this.getItemsPacked();
        items.sort(Comparator.comparing(Item::getZPosition));
        int dim = items.size();
        // get(0) throws on an empty packed list, so this check needs at least one item.
        int firstUnloadingOrder = items.get(0).getUnloadingOrder();
        boolean onTop = false;
        boolean obstacle = false;
        for(int i = 0; i < dim -1; i++){
            if(items.get(i).getUnloadingOrder()==firstUnloadingOrder){
                for (int j = (i+1); j < dim; j++) {
                    if (items.get(j).getUnloadingOrder() > firstUnloadingOrder) {
                        //controllo sopra
                        if (items.get(j).getYPosition() >= (items.get(i).getYPosition() + items.get(i).getHeight()) &&
                                items.get(i).getXPosition() <= items.get(j).getXPosition() &&
                                items.get(j).getXPosition() <= (items.get(i).getXPosition() + items.get(i).getWidth()) &&
                                items.get(i).getZPosition() <= items.get(j).getZPosition() &&
                                items.get(j).getZPosition() <= (items.get(i).getZPosition() + items.get(i).getDepth())) {
                            onTop = true;
                        }
                        //controllo davanti
                        if (items.get(j).getZPosition() >= (items.get(i).getZPosition() + items.get(i).getDepth()) &&
                                items.get(i).getXPosition() <= items.get(j).getXPosition() &&
                                items.get(j).getXPosition() <= (items.get(i).getXPosition() + items.get(i).getWidth()) &&
                                items.get(i).getYPosition() <= items.get(j).getYPosition() &&
                                items.get(j).getYPosition() <= (items.get(i).getYPosition() + items.get(i).getHeight())) {
                            obstacle = true;
                        }
                    }
                }
                // The flags are never reset, so the first blocked item makes the whole check
                // false.
                if (onTop || obstacle){ return false;}
            }
        }
        return true;
    }


    /**
     * Counts packed items that have another item, with a lower unloading order, resting above them
     * or standing in front of them. It uses the same origin-in-extent tests as the check above but
     * over all pairs. The obstacles list makes each item add at most 1, so an item with two such
     * neighbours still counts once. An empty list returns 0.
     */
    public int checkUnloadingOrderFeasibilityWithCounter() {
        ArrayList<Item> items = this.getItemsPacked();
        items.sort(Comparator.comparing(Item::getZPosition));
        int dim = items.size();
        int counter = 0;
        ArrayList<Item> obstacles = new ArrayList<Item>();
        for (Item i : items){
            for (int j = 0; j < dim; j++) {
                if (!obstacles.contains(i)){
                    if (i.getUnloadingOrder() > items.get(j).getUnloadingOrder() && (!i.equals(items.get(j)))) {
                        //controllo sopra
                        if (items.get(j).getYPosition() >= (i.getYPosition() + i.getHeight()) &&
                                i.getXPosition() <= items.get(j).getXPosition() &&
                                items.get(j).getXPosition() <= (i.getXPosition() + i.getWidth()) &&
                                i.getZPosition() <= items.get(j).getZPosition() &&
                                items.get(j).getZPosition() <= (i.getZPosition() + i.getDepth())) {
                            counter++;
                            // Only the above case clears this flag; the in-front case below leaves
                            // it alone.
                            unloadFromTopFeasibility = false;
                            obstacles.add(i);
                        }
                        //controllo davanti
                        if (!obstacles.contains(i)){
                            if (items.get(j).getZPosition() >= (i.getZPosition() + i.getDepth()) &&
                                i.getXPosition() <= items.get(j).getXPosition() &&
                                items.get(j).getXPosition() <= (i.getXPosition() + i.getWidth()) &&
                                i.getYPosition() <= items.get(j).getYPosition() &&
                                items.get(j).getYPosition() <= (i.getYPosition() + i.getHeight())) {
                                counter++;
                                obstacles.add(i);
                            }
                        }
                    }
                }
            }
        }
        return counter;
    }

    /**
     * Prints the stored taxability field, which can differ from the summed total.
     */
    @Override
    public String toString() {
        return "Solution{" +
                "itemsPacked=" + itemsPacked +
                ", percentageBound=" + percentageBound +
                ", taxability=" + taxability +
                ", zoneWeightConstraint=" + zoneWeightConstraint +
                '}';
    }

    /**
     * Uses the argument s, not this, and yields one CSV line of total taxability and obstacle
     * count, e.g. "1250.0,3". The count call reorders s's packed items and may clear its
     * unloadFromTopFeasibility.
     */
    public String toCSVParetoSol(Solution s){
        String str = s.getTotalTaxability() + "," + s.checkUnloadingOrderFeasibilityWithCounter() + "\n";
        return  str;
    }

}
