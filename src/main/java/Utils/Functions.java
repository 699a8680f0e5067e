/*
 * Static helpers for the packing code: weight and taxability sums, weighted centre offsets, a
 * zone-weight feasibility test, box overlap, random reorderings of item lists, a fractional upper
 * bound on taxability, Pareto filters over solutions, rounding, and loading the properties file
 * into Configuration. The class keeps no state, but several methods change the lists they are
 * given: some sort them in place, itemsOverlapping removes an element, and the randomizers reorder
 * and return the same list. Callers that need the original order must pass a copy.
 */
package Utils;

import Components.Container;
import Components.Item;

import Results.Solution;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Class with useful functions.
 */
public class Functions {

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static void swapItems(Item[] items, int i, int j) {
        Item tmp = items[i];
        items[i] = items[j];
        items[j] = tmp;
    }

    public static double totalWeightOfItems(ArrayList<Item> items) {
        double result = 0;
        for (Item i : items)
            result += i.getWeight();
        return result;
    }

    /** Return the weight-weighted distance of the items from the container central axes
     **/

    public static double dev_x(ArrayList<Item> items, Container container) {
        // num/den is the weight-weighted mean of each centre's X offset: a 10 kg item at offset 2
        // and a 30 kg item at offset -2 give (20 - 60) / 40 = -1. An empty list or zero total
        // weight gives 0/0, which is NaN.
        double num = 0, den = 0;
        for (Item i : items) {
            num += (i.getCentre().getX() - container.getCentre().getX()) * i.getWeight();
            den += i.getWeight();
        }
        return num / den;
    }

    // Returns the distance from the left of the container.
    public static double dev_y(ArrayList<Item> items, Container container) {
        // Weighted mean of the raw centre X values, with no container offset; an empty list gives
        // NaN.
        double num = 0, den = 0;
        for (Item i : items) {
            num += i.getCentre().getX() * i.getWeight();
            den += i.getWeight();
        }
        return num / den;
    }

    /**
     * Computed as in dev_x but on the Z offset, with NaN for an empty list.
     */
    public static double dev_z(ArrayList<Item> items, Container container) {
        double num = 0, den = 0;
        for (Item i : items) {
            num += (i.getCentre().getZ() - container.getCentre().getZ()) * i.getWeight();
            den += i.getWeight();
        }
        return num / den;
    }

    // Taxability.
    public static double objFunction(ArrayList<Item> items) {
        double res = 0;
        for (Item item : items) {
            res += item.getTaxability();
            }
        return res;
    }

    // Set difference between two lists of Items (the second list must be a subset of the first).
    public static ArrayList<Item> getUnpackedItems(ArrayList<Item> fullList, ArrayList<Item> packedItems) {
        // Keeps fullList's order and matches items with contains, so equality follows Item's
        // equals and each item costs one scan of packedItems.
        ArrayList<Item> unpackedItems = new ArrayList<Item>();
        for (Item item : fullList)
            if (!packedItems.contains(item))
                unpackedItems.add(item);

        return unpackedItems;
    }

    /**
     * itemsPriorityOneUnpacked and itemsPriorityZeroUnpacked return the same counts as this method
     * with 1 and 0.
     */
    public static int countItemsWithPriority(int priority, ArrayList<Item> list) {
        int res = 0;
        for (Item item : list) {
            if (item.getPriority() == priority) {
                res++;
            }
        }
        return res;
    }

    public static int itemsPriorityOneUnpacked(ArrayList<Item> unpackedItem) {
        int res = 0;
        for (Item item : unpackedItem)
            if (item.getPriority() == 1) {
                res++;
            }
        return res;
    }
    

    public static int itemsPriorityZeroUnpacked(ArrayList<Item> unpackedItem) {
        int res = 0;
        for (Item item : unpackedItem)
            if (item.getPriority() == 0) {
                res++;
            }
        return res;
    }

    public static boolean feasibilityCheck(Container container, double totWeight, double zone1Weight,
            double zone2Weight, double zone3Weight,
            double zone4Weight, int p1Left) {

        // All limits are inclusive and must hold together: zone caps 1000 and 600 with a mixed 1+2
        // cap of 1400 accept zone weights 900 and 500, but reject 900 and 600, since their sum
        // 1500 exceeds the mixed cap.
        if (totWeight <= container.getMaxWeight() && zone1Weight <= container.maxZone1Weight && zone2Weight <= container.maxZone2Weight &&
            zone3Weight <= container.maxZone3Weight && zone4Weight <= container.maxZone4Weight &&
            zone1Weight + zone2Weight <= container.maxMixed12Zones && zone3Weight + zone4Weight <= container.maxMixed34Zones) {
                
              
            return true;
        }
        return false;
    }

    // Checks if the item overlaps any of the loaded items (the item itself is removed from the list first).
    public static boolean itemsOverlapping(Item i, ArrayList<Item> itemsLoaded) {
        double minX = i.bottomLeftFront.getX();
        double minY = i.bottomLeftFront.getY();
        double minZ = i.bottomLeftFront.getZ();
        double maxX = i.topRightRear.getX();
        double maxY = i.topRightRear.getY();
        double maxZ = i.topRightRear.getZ();
        // The removal is made on the caller's list and stays after the method returns.
        itemsLoaded.remove(i);
        for (Item item : itemsLoaded) {
            // Boxes overlap only when their ranges overlap on all three axes; the comparisons are
            // strict, so boxes that just touch, one ending at x = 100 and the next starting there,
            // do not count.
            if (maxX > item.bottomLeftFront.getX() && item.topRightRear.getX() > minX
                    && maxY > item.bottomLeftFront.getY() && item.topRightRear.getY() > minY
                    && maxZ > item.bottomLeftFront.getZ() && item.topRightRear.getZ() > minZ) {
                return true;
            }
        }
        return false;
    }

    public static double getSmallestHeight(ArrayList<Item> items) {
        // Sorts the caller's list by height in place; an empty list throws
        // IndexOutOfBoundsException.
        items.sort(Comparator.comparing(Item::getHeight));
        double res = items.get(0).getHeight();
        return res;
    }

    public static ArrayList<Item> sweetRandomization(ArrayList<Item> items) {
        // Each index i is, with probability 0.3, swapped with a random index in [i, size), i
        // itself included; the item sent back can be moved again at a later step.
        for (int i = 0; i < items.size(); i++) {
            double rnd = Math.random();
            if ((rnd) <= 0.3) {
                Collections.swap(items, i, ThreadLocalRandom.current().nextInt(i, items.size()));
            }
        }
        return items;
    }

    public static ArrayList<Item> taxabilityRandomization(ArrayList<Item> items) {
        int cnt = -1;
        int dim = items.size();
        double totTaxability = 0, mediumTaxability = 0;
        for (Item i : items) {
            totTaxability += i.getTaxability();
        }
        mediumTaxability = totTaxability / dim;
        for (Item item : items) {
            cnt++;
            double rnd = Math.random();
            // Below-mean items are, with probability 0.8, swapped to a random position from cnt to
            // the end; Collections.swap only calls set, so the for-each sees no
            // ConcurrentModificationException.
            if (item.getTaxability() < mediumTaxability && rnd > 0.2) {
                Collections.swap(items, cnt, ThreadLocalRandom.current().nextInt(cnt, items.size()));
            }
        }
        return items;
    }

    // Swaps neighbouring items of similar weight with probability 0.5.
    public static ArrayList<Item> probWeightRandomization(ArrayList<Item> items) {
        int dim = items.size();
        double similarity=0.7;
        for (int i = 0; i < dim - 1; i++) {
            // The lighter-to-heavier ratio must exceed 0.7: weights 80 and 100 give 0.8 and may
            // swap, 60 and 100 give 0.6 and never do. Two zero weights give NaN and fail. A
            // swapped item is tested again at i + 1, so it can move several places.
            if (Math.min(items.get(i).getWeight(), items.get(i + 1).getWeight())
                    / Math.max(items.get(i).getWeight(), items.get(i + 1).getWeight()) > similarity) {
                double rnd = Math.random();
                if (rnd > 0.5) {
                    Collections.swap(items, i, i + 1);
                }
            }
        }
        return items;
    }

    public static ArrayList<Item> similarityVolumeRandomization(ArrayList<Item> items) {
        int dim = items.size();
        for (int i = 0; i < dim - 1; i++) {
            // Same pairwise test as probWeightRandomization, applied to volume.
            if (Math.min(items.get(i).getVolume(), items.get(i + 1).getVolume())
                    / Math.max(items.get(i).getVolume(), items.get(i + 1).getVolume()) > 0.7) {
                double rnd = Math.random();
                if (rnd > 0.5) {
                    Collections.swap(items, i, i + 1);
                }
            }
        }
        return items;
    }

    // HELPER METHOD TO ROUND NUMBERS
    public static double round(double value, int places) {
        if (places < 0)
            throw new IllegalArgumentException();

        // round(3.14159, 2) scales to 314.159, Math.round gives 314, and 314 / 100 returns 3.14.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public static void initialConfiguration(String propertiesFile) throws IOException {
        Properties properties = new Properties();
        // Reads the properties file at the given path.
        try (InputStream is = new FileInputStream(propertiesFile)) {
            properties.load(is);
        }
        // Runs after the stream is closed; an IOException while opening or loading skips it and
        // leaves Configuration unset.
        Configuration.setProperties(properties);
    }

    public static double upperBoundFullContainer(ArrayList<Item> items, Container container) {
        // Greedy fractional knapsack: whole items in descending taxability per volume, then a
        // share of the first that does not fit. With 1 m3, items of 600000 cm3 and taxability 10
        // then 8 give 10 + 8 × 400000/600000 ≈ 15.33; later items of positive volume add 0.
        items.sort(Comparator.comparing(Item::getTaxabilityOverVolume).reversed());
        // The container volume is in m3 and the items' in cm3, so it is scaled by 10^6.
        double volumeToOccupy = container.getVolume() * Math.pow(10, 6);
        double res = 0;
        double res_2 = 0;
        for (Item i : items) {
            if (i.getVolume() <= volumeToOccupy) {
                res += i.getTaxability();
                volumeToOccupy -= i.getVolume();
            } else {
                res += i.getTaxability() * (volumeToOccupy / i.getVolume());
                volumeToOccupy = 0;
            }
        }

        // Second pass over the same volume in descending taxability per weight; the caller's list
        // is left in this order.
        items.sort(Comparator.comparing(Item::getTaxabilityOverWeight).reversed());
        volumeToOccupy = container.getVolume() * Math.pow(10, 6);
        for (Item i : items) {
            if (i.getVolume() <= volumeToOccupy) {
                res_2 += i.getTaxability();
                volumeToOccupy -= i.getVolume();
            } else {
                res_2 += i.getTaxability() * (volumeToOccupy / i.getVolume());
                volumeToOccupy = 0;
            }
        }

        if (res < res_2)
            return res;
        else
            return res_2;
    }

    public static ArrayList<Solution> paretoFrontTaxabilityObstacles(ArrayList<Solution> solutions) {
        ArrayList<Solution> sol = new ArrayList<>();
        // Sorts the caller's list, highest total taxability first; an empty list throws
        // IndexOutOfBoundsException.
        solutions.sort(Comparator.comparing(Solution::getTotalTaxability).reversed());
        Solution dom = solutions.get(0);
        sol.add(dom);
        dom.getTaxability();
        double lessObs = dom.checkUnloadingOrderFeasibilityWithCounter();
        // A solution is added only when its obstacle count is strictly below all kept so far:
        // counts 5, 5, 3, 4, 1 in taxability order keep the first, third and fifth.
        for (int i = 1; i < solutions.size(); i++) {
            if (solutions.get(i).checkUnloadingOrderFeasibilityWithCounter() < lessObs) {
                lessObs = solutions.get(i).checkUnloadingOrderFeasibilityWithCounter();
                sol.add(solutions.get(i));
            }
        }
        return sol;
    }


    public static ArrayList<Solution> paretoFrontVolumeObstacles(ArrayList<Solution> solutions) {
        ArrayList<Solution> sol = new ArrayList<>();
        // Keeps solution i unless another solution has at least as much volume and no more
        // obstacles, and more volume or fewer obstacles.
        for(int i = 0; i < solutions.size(); i++){
            boolean cont = false;
            double amount = solutions.get(i).getVolumeOccupied();
            int obstacles = solutions.get(i).checkUnloadingOrderFeasibilityWithCounter();
            for(int j = 0; j < solutions.size(); j++){
                double otherAmount = solutions.get(j).getVolumeOccupied();
                int otherObstacles = solutions.get(j).checkUnloadingOrderFeasibilityWithCounter();
                // A solution never dominates itself, since the last clause needs a strict gain, so
                // solutions equal in both values are all kept; the counter runs for every pair.
                if(otherAmount >= amount && otherObstacles <= obstacles && (otherAmount > amount || otherObstacles < obstacles)){
                    cont = true;
                }
            }
            if(!cont){
                sol.add(solutions.get(i));
            }
        }

        return sol;
    }

    public static ArrayList<Solution> paretoFrontWeighObstacles(ArrayList<Solution> solutions) {
        ArrayList<Solution> sol = new ArrayList<>();
        // Same dominance filter with loaded weight: 500 kg with 2 obstacles drops out if another
        // solution has 500 kg and 1.
        for(int i = 0; i < solutions.size(); i++){
            boolean cont = false;
            double amount = solutions.get(i).getLoadedWeight();
            int obstacles = solutions.get(i).checkUnloadingOrderFeasibilityWithCounter();
            for(int j = 0; j < solutions.size(); j++){
                double otherAmount = solutions.get(j).getLoadedWeight();
                int otherObstacles = solutions.get(j).checkUnloadingOrderFeasibilityWithCounter();
                if(otherAmount >= amount && otherObstacles <= obstacles && (otherAmount > amount || otherObstacles < obstacles)){
                    cont = true;
                }
            }
            if(!cont){
                sol.add(solutions.get(i));
            }
        }

        return sol;
    }

    public static ArrayList<Item> groupOrderItems(ArrayList<Item> items) {
        // reversed applies only to unloading order, so ties sort by priority ascending: (order 2,
        // priority 1) precedes (2, 3), and both precede any order 1.
        items.sort(Comparator.comparing(Item::getUnloadingOrder).reversed().thenComparing(Item::getPriority));
        return items;
    }

}
